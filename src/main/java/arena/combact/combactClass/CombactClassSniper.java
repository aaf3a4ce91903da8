/*
 * Sniper kit: it takes 10 percent more damage, and buying its class effect turns on the sniper
 * flag of the ArenaPlayer, which this class never turns off. CombactClass.setup builds it once the
 * config values are stored.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunSniper;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import org.bukkit.entity.Player;

public class CombactClassSniper extends CombactClass {

	public CombactClassSniper() {
		super("Sniper", new GunSniper(), -10, combactClassesValues.getSniperDescription1(), combactClassesValues.getSniperDescription2(),
				combactClassesValues.getSniperDescription3(), combactClassesValues.getSniperDescription4(), combactClassesValues.getSniperDescription5());
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunSniperClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				arenaPlayer.setSniperUpgrade(true);
			}
		});
	}

}
