/*
 * Traceur kit: it takes 10 percent more damage, can only be chosen with a permission, and its
 * class effect enables dodging on the ArenaPlayer. The constructor reads the config stored by
 * CombactClass.setup.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunTraceur;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import org.bukkit.entity.Player;

public class CombactClassTraceur extends CombactClass {

	public CombactClassTraceur() {
		super("Traceur", new GunTraceur(), -10, combactClassesValues.getTraceurDescription1(), combactClassesValues.getTraceurDescription2(),
				combactClassesValues.getTraceurDescription3(), combactClassesValues.getTraceurDescription4(), combactClassesValues.getTraceurDescription5());
	}

	/** Unlocked by the Nexus Hunter quest. **/
	@Override
	public boolean needsPermission() {
		// This overrides the base false. The permission suffix is the raw name, "traceur".
		return true;
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunTraceurClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// The dodge flag stays set, since nothing here turns it off.
				arenaPlayer.setCanDodge(true);
			}
		});
	}

}
