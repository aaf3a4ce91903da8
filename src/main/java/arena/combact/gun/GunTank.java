/*
 * Builds the gun on a wooden hoe, with configured fire ratio and damage falling back to 1.7 and
 * 2.8.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunTank extends Gun {

	public GunTank() {
		super(combactClassesValues.getGunTankName(), Material.WOODEN_HOE, getValueFromStringOrDefault(combactClassesValues.getGunTankFireRatio(), 1.7), getValueFromStringOrDefault(combactClassesValues.getGunTankDamage(), 2.8), false, false);
	}

}
