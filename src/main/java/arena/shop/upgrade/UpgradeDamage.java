/*
 * Damage upgrade: each level adds step percent of the kit gun's base damage to the player's base
 * damage. The name, price, max level and step come from ConfigUpgrade, with 250, 5 and 10 used
 * when a value is missing or not a number.
 */
package arena.shop.upgrade;

import arena.combact.gun.Gun;
import arena.playersManager.ArenaPlayer;

import configs.ConfigUpgrade;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class UpgradeDamage extends Upgrade {

	/** Percent of the gun's damage added by each level. **/
	private final double step;

	public UpgradeDamage() {
		super(configUpgrade.getValue(ConfigUpgrade.DAMAGE_NAME), Material.IRON_SWORD, Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.DAMAGE_PRICE), 250), (int) Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.DAMAGE_MAX_LEVEL), 5));
		step = Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.DAMAGE_STEP), 10);
	}

	@Override
	protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
		// Levels add the same amount each time and do not compound. A gun with damage 8 and step
		// 10 gains 0.8 per level.
		arenaPlayer.setBaseDamage(arenaPlayer.getBaseDamage() + arenaPlayer.getKit().getGun().getBaseDamage() * step / 100);
	}

}
