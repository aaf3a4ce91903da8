/*
 * Miner kit: it takes normal damage, and its class effect gives the buyer a haste (fast digging)
 * potion effect through CommonsHelper.addInfiniteEffect. Like every kit, its constructor reads
 * config values stored earlier by CombactClass.setup.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunMiner;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import helpers.CommonsHelper;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CombactClassMiner extends CombactClass {

	public CombactClassMiner() {
		super("Miner", new GunMiner(), 0, combactClassesValues.getMinerDescription1(), combactClassesValues.getMinerDescription2(),
				combactClassesValues.getMinerDescription3(), combactClassesValues.getMinerDescription4(), combactClassesValues.getMinerDescription5());
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunMinerClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// This runs only once per shop, because the class effect has a max level of 1 and
				// buy refuses later attempts.
				CommonsHelper.addInfiniteEffect(player, PotionEffectType.FAST_DIGGING);
			}
		});
	}

}
