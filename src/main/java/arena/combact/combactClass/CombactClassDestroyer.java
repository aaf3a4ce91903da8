/*
 * Destroyer kit: it takes 10 percent more damage (reduction -10), and its class effect puts three
 * missile items into the buyer's inventory. Its values come from the config that
 * CombactClass.setup stores before building the kits.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunDestroyer;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import main.SpaceWars;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CombactClassDestroyer extends CombactClass {

	/** Missiles given by the class effect. **/
	private static final int MISSILES = 3;

	public CombactClassDestroyer() {
		super("Destroyer", new GunDestroyer(), -10, combactClassesValues.getDestroyerDescription1(), combactClassesValues.getDestroyerDescription2(),
				combactClassesValues.getDestroyerDescription3(), combactClassesValues.getDestroyerDescription4(), combactClassesValues.getDestroyerDescription5());
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunDestroyerClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// The shared missile template is cloned so that setting the amount to 3 does not
				// change the stack that every other buyer copies from.
				ItemStack missiles = SpaceWars.MISSILE.clone();
				missiles.setAmount(MISSILES);
				player.getInventory().addItem(missiles);
			}
		});
	}

}
