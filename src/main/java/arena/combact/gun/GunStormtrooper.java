/*
 * Builds the gun on a stone hoe with fallbacks 1.4 and 3.25; it is the only gun here whose fifth
 * argument is true.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunStormtrooper extends Gun {

	public GunStormtrooper() {
		super(combactClassesValues.getGunStormtrooperName(), Material.STONE_HOE, getValueFromStringOrDefault(combactClassesValues.getGunStormtrooperFireRatio(), 1.4), getValueFromStringOrDefault(combactClassesValues.getGunStormtrooperDamage(), 3.25), true, false);
	}

}
