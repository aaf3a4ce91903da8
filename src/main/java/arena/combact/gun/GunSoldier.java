/*
 * Builds the gun on an iron hoe, with configured fire ratio and damage falling back to 2 and 4.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunSoldier extends Gun {

	public GunSoldier() {
		super(combactClassesValues.getGunSoldierName(), Material.IRON_HOE, getValueFromStringOrDefault(combactClassesValues.getGunSoldierFireRatio(), 2), getValueFromStringOrDefault(combactClassesValues.getGunSoldierDamage(), 4), false, false);
	}

}
