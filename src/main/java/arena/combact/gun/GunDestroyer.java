/*
 * Builds the gun on a diamond hoe; fire ratio and damage come from configuration, with 0.3 and 7.5
 * as fallbacks.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunDestroyer extends Gun {

	public GunDestroyer() {
		super(combactClassesValues.getGunDestroyerName(), Material.DIAMOND_HOE, getValueFromStringOrDefault(combactClassesValues.getGunDestroyerFireRatio(), 0.3), getValueFromStringOrDefault(combactClassesValues.getGunDestroyerDamage(), 7.5), false, false);
	}

}
