/*
 * Shop upgrade whose purchase adds a fixed step to the player's base resistance. Its name, price,
 * level cap and step come from the upgrade configuration, with 250, 5 and 5 passed to
 * Gun.getValueFromStringOrDefault as fallbacks.
 */
package arena.shop.upgrade;

import arena.combact.gun.Gun;
import arena.playersManager.ArenaPlayer;

import configs.ConfigUpgrade;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class UpgradeResistance extends Upgrade {

	/** Percent of resistance added by each level. **/
	private final double step;

	public UpgradeResistance() {
		super(configUpgrade.getValue(ConfigUpgrade.RESISTANCE_NAME), Material.IRON_CHESTPLATE, Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.RESISTANCE_PRICE), 250), (int) Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.RESISTANCE_MAX_LEVEL), 5));
		step = Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.RESISTANCE_STEP), 5);
	}

	@Override
	protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
		// The step is additive: with a step of 5, three calls add 15 to the base.
		arenaPlayer.setBaseResistance(arenaPlayer.getBaseResistance() + step);
	}

}
