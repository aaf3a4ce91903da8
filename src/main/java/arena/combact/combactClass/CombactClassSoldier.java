/*
 * Soldier kit: it takes normal damage, and its class effect adds a flat 20 to the player's base
 * resistance percent when bought. The constructor reads config values stored by
 * CombactClass.setup.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunSoldier;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import org.bukkit.entity.Player;

public class CombactClassSoldier extends CombactClass {

	/** Resistance percent given by the class effect. **/
	private static final double RESISTANCE = 20;

	public CombactClassSoldier() {
		super("Soldier", new GunSoldier(), 0, combactClassesValues.getSoldierDescription1(), combactClassesValues.getSoldierDescription2(),
				combactClassesValues.getSoldierDescription3(), combactClassesValues.getSoldierDescription4(), combactClassesValues.getSoldierDescription5());
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunSoldierClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// This adds to whatever base resistance the player already has. For example, a
				// base resistance of 10 becomes 30 after this upgrade.
				arenaPlayer.setBaseResistance(arenaPlayer.getBaseResistance() + RESISTANCE);
			}
		});
	}

}
