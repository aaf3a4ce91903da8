/*
 * Builds the gun on a golden hoe; fire ratio and damage come from configuration, with 1.75 and
 * 3.75 as fallbacks.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunDefender extends Gun {

	public GunDefender() {
		super(combactClassesValues.getGunDefenderName(), Material.GOLDEN_HOE, getValueFromStringOrDefault(combactClassesValues.getGunDefenderFireRatio(), 1.75), getValueFromStringOrDefault(combactClassesValues.getGunDefenderDamage(), 3.75), false, false);
	}
	
}
