/*
 * Builds the gun on a wooden hoe, with configured fire ratio and damage falling back to 1.2 and
 * 3.75.
 */
package arena.combact.gun;

import org.bukkit.Material;

public class GunMiner extends Gun {

	public GunMiner() {
		super(combactClassesValues.getGunMinerName(), Material.WOODEN_HOE, getValueFromStringOrDefault(combactClassesValues.getGunMinerFireRatio(), 1.2), getValueFromStringOrDefault(combactClassesValues.getGunMinerDamage(), 3.75), false, false);
	}

}
