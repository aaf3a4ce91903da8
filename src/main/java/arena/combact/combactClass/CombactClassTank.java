/*
 * Tank kit: it gets 25 percent extra resistance from the start, offset by a slowness effect
 * applied at game start. Buying the class effect removes that slowness, so the shop's effect only
 * matters after runStartActions has run.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunTank;
import arena.playersManager.ArenaPlayer;
import arena.playersManager.CachedPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import helpers.CommonsHelper;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CombactClassTank extends CombactClass {

	public CombactClassTank() {
		super("Tank", new GunTank(), 25, combactClassesValues.getTankDescription1(), combactClassesValues.getTankDescription2(),
				combactClassesValues.getTankDescription3(), combactClassesValues.getTankDescription4(), combactClassesValues.getTankDescription5());
	}

	/** The tank is slow until the class effect is unlocked. **/
	@Override
	public void runStartActions(CachedPlayer cachedPlayer) {
		// The slowness goes on through CommonsHelper.addInfiniteEffect on the main thread when the
		// game starts.
		CommonsHelper.addInfiniteEffect(cachedPlayer.getPlayer(), PotionEffectType.SLOW);
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunTankClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// This removes the slowness effect whatever applied it, not only the one given at
				// game start.
				player.removePotionEffect(PotionEffectType.SLOW);
			}
		});
	}

}
