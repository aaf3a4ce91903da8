package arena.shop.upgrade;

import arena.combact.gun.Gun;

import org.bukkit.Material;

/**
 * The effect of a kit, unlocked once; each kit says what it does.
 */
public abstract class UpgradeClassEffect extends Upgrade {

	public UpgradeClassEffect(String name, Material material) {
		super(name, material, Gun.getValueFromStringOrDefault(combactClassesValues.getUpgradeClassesCost(), 1000), 1);
	}

}
