/*
 * Pyromaniac kit: it takes normal damage, and its class effect only sets a soul fire flag on the
 * ArenaPlayer. The constructor depends on CombactClass.setup having stored the config values.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunPyromaniac;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import org.bukkit.entity.Player;

public class CombactClassPyromaniac extends CombactClass {

	public CombactClassPyromaniac() {
		super("Pyromaniac", new GunPyromaniac(), 0, combactClassesValues.getPyromaniacDescription1(), combactClassesValues.getPyromaniacDescription2(),
				combactClassesValues.getPyromaniacDescription3(), combactClassesValues.getPyromaniacDescription4(), combactClassesValues.getPyromaniacDescription5());
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunPyromaniacClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// The class effect has a single level, so this flag is set at most once per shop.
				// Nothing here clears it.
				arenaPlayer.setSoulFireUpgrade(true);
			}
		});
	}

}
