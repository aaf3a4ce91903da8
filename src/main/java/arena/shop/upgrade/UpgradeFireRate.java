/*
 * Fire rate upgrade: each level takes step percent of the gun's base time between shots off the
 * player's waiting time. The price, max level and step default to 300, 5 and 8.
 */
package arena.shop.upgrade;

import arena.combact.gun.Gun;
import arena.playersManager.ArenaPlayer;

import configs.ConfigUpgrade;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class UpgradeFireRate extends Upgrade {

	/** Percent of the gun's reloading time taken away by each level. **/
	private final double step;

	public UpgradeFireRate() {
		super(configUpgrade.getValue(ConfigUpgrade.FIRE_RATE_NAME), Material.CLOCK, Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.FIRE_RATE_PRICE), 300), (int) Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.FIRE_RATE_MAX_LEVEL), 5));
		step = Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.FIRE_RATE_STEP), 8);
	}

	@Override
	protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
		// The base wait is 1000 divided by shots per second. At 4 shots per second that is 250 ms,
		// and step 8 takes 20 ms off per level, or 100 ms over five levels. The cast to long drops
		// any fraction.
		double gunMillis = 1000d / arenaPlayer.getKit().getGun().getFireRatio();
		arenaPlayer.setMillisToWaitToShootAgain(arenaPlayer.getMillisToWaitToShootAgain() - (long) (gunMillis * step / 100));
	}

}
