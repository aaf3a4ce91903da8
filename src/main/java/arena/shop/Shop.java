/*
 * One player's upgrade shop: five upgrades in a fixed order, with the kit's class effect fourth,
 * shown in an inventory that is built on the first request. The GUI items are made once, from the
 * upgrade levels at that moment.
 */
package arena.shop;

import arena.VillagerShop;
import arena.shop.upgrade.Upgrade;
import arena.shop.upgrade.UpgradeDamage;
import arena.shop.upgrade.UpgradeFireRate;
import arena.shop.upgrade.UpgradeNexusRepair;
import arena.shop.upgrade.UpgradeResistance;

import helpers.CommonsHelper;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

/**
 * The upgrades of one player: slot i of the GUI shows upgrades[i].
 */
public class Shop {

	private Upgrade[] upgrades;
	private Upgrade upgradeClassEffect;
	private Inventory gui;

	public Shop(Upgrade upgradeClassEffect) {
		this.upgradeClassEffect = upgradeClassEffect;
		// This order is also the GUI slot order, so slot 3 always holds the class effect given to
		// the constructor.
		upgrades = new Upgrade[]{new UpgradeDamage(), new UpgradeResistance(), new UpgradeFireRate(), upgradeClassEffect, new UpgradeNexusRepair()};
	}

	public Inventory getGui() {
		// The inventory is built lazily and cached, so later calls return the same inventory
		// without rebuilding its items.
		if (gui == null) {
			gui = Bukkit.createInventory(null, CommonsHelper.getGuiSizeFromNumOfElements(upgrades), VillagerShop.getShopName());
			for (int i = 0; i < upgrades.length; ++i) {
				gui.setItem(i, upgrades[i].getDisplayItem());
			}
		}
		return gui;
	}

	public Upgrade[] getUpgrades() {
		return upgrades;
	}

	public Upgrade getUpgradeClassEffect() {
		return upgradeClassEffect;
	}

}
