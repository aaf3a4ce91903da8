/*
 * Builds the gun on a golden hoe; fire ratio and damage come from configuration, with 1.8 and 3.1
 * as fallbacks.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunPyromaniac extends Gun {

	public GunPyromaniac() {
		super(combactClassesValues.getGunPyromaniacName(), Material.GOLDEN_HOE, getValueFromStringOrDefault(combactClassesValues.getGunPyromaniacFireRatio(), 1.8), getValueFromStringOrDefault(combactClassesValues.getGunPyromaniacDamage(), 3.1), false, false);
	}

}
