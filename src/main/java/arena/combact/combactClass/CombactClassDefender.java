/*
 * Defender kit: it takes normal damage, but a fixed 20 percent resistance applies while the player
 * is near the own nexus, and its class effect raises base damage. The constructor reads the static
 * config values, so CombactClass.setup must store them before it builds the kits.
 */
package arena.combact.combactClass;

import arena.combact.gun.GunDefender;
import arena.playersManager.ArenaPlayer;
import arena.shop.Shop;
import arena.shop.upgrade.UpgradeClassEffect;

import org.bukkit.entity.Player;

public class CombactClassDefender extends CombactClass {

	/** Percent of the gun damage added by the class effect. **/
	private static final double STRENGTH = 20;
	/** Resistance percent near the own nexus. **/
	private static final double NEXUS_DAMAGE_REDUCTION = 20;

	public CombactClassDefender() {
		super("Defender", new GunDefender(), 0, combactClassesValues.getDefenderDescription1(), combactClassesValues.getDefenderDescription2(),
				combactClassesValues.getDefenderDescription3(), combactClassesValues.getDefenderDescription4(), combactClassesValues.getDefenderDescription5());
	}

	@Override
	public double getDamageReduction(ArenaPlayer arenaPlayer) {
		// Near the nexus the 20 takes the place of the kit's 0 instead of adding to it. Elsewhere
		// the base value is returned.
		return arenaPlayer.isNearOwnNexus() ? NEXUS_DAMAGE_REDUCTION : super.getDamageReduction(arenaPlayer);
	}

	@Override
	public Shop getNewShop() {
		return new Shop(new UpgradeClassEffect(combactClassesValues.getGunDefenderClassEffect(), getGun().getMaterial()) {
			@Override
			protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
				// This adds 20 percent of the gun's own base damage, not of the player's current
				// damage. A gun with base damage 10 adds 2, whatever earlier damage upgrades gave.
				arenaPlayer.setBaseDamage(arenaPlayer.getBaseDamage() + getGun().getBaseDamage() * STRENGTH / 100);
			}
		});
	}

}
