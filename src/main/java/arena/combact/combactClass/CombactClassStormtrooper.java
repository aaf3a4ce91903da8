/*
 * Stormtrooper kit: it takes normal damage, and its class effect gives the buyer a regeneration
 * potion effect through CommonsHelper.addInfiniteEffect. Like the other kits, it reads the config
 * that CombactClass.setup stores.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunStormtrooper;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import helpers.CommonsHelper;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CombactClassStormtrooper extends CombactClass {

	public CombactClassStormtrooper() {
		super("Stormtrooper", new GunStormtrooper(), 0, combactClassesValues.getStormtrooperDescription1(), combactClassesValues.getStormtrooperDescription2(),
				combactClassesValues.getStormtrooperDescription3(), combactClassesValues.getStormtrooperDescription4(), combactClassesValues.getStormtrooperDescription5());
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunStormtrooperClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// The effect is put on the Player entity itself, not recorded on the ArenaPlayer.
				CommonsHelper.addInfiniteEffect(player, PotionEffectType.REGENERATION);
			}
		});
	}

}
