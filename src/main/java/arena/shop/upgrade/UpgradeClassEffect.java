package arena.shop.upgrade;

import org.bukkit.Material;

/**
 * The effect of a kit, unlocked once; each kit says what it does.
 */
public abstract class UpgradeClassEffect extends Upgrade {

	public UpgradeClassEffect(String name, Material material) {
		super(name, material, getValueFromStringOrDefault(combactClassesValues.getUpgradeClassesCost(), 1000), 1);
	}

}
