/*
 * Builds the gun on a golden hoe; fire ratio and damage come from configuration, with 1.75 and
 * 3.75 as fallbacks.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunTraceur extends Gun {

	public GunTraceur() {
		super(combactClassesValues.getGunTraceurName(), Material.GOLDEN_HOE, getValueFromStringOrDefault(combactClassesValues.getGunTraceurFireRatio(), 1.75), getValueFromStringOrDefault(combactClassesValues.getGunTraceurDamage(), 3.75), false, false);
	}

}
