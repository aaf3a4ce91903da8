/*
 * Builds the gun on a diamond hoe with fallbacks 0.55 and 10; it is the only gun here passing true
 * as the last flag.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunSniper extends Gun {

	public GunSniper() {
		super(combactClassesValues.getGunSniperName(), Material.DIAMOND_HOE, getValueFromStringOrDefault(combactClassesValues.getGunSniperFireRatio(), 0.55), getValueFromStringOrDefault(combactClassesValues.getGunSniperDamage(), 10), false, true);
	}

}
