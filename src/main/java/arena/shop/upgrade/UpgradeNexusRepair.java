/*
 * Nexus repair: canBuy refuses when the team's nexus is broken or already has all its branches,
 * and otherwise each bought level calls the nexus's build. The price and max level default to 500
 * and 2.
 */
package arena.shop.upgrade;

import arena.combact.gun.Gun;
import arena.Nexus;
import arena.playersManager.ArenaPlayer;

import configs.ConfigUpgrade;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Builds again the broken pillars of the own nexus.
 */
public class UpgradeNexusRepair extends Upgrade {

	public UpgradeNexusRepair() {
		super(configUpgrade.getValue(ConfigUpgrade.NEXUS_REPAIR_NAME), Material.OBSIDIAN, Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.NEXUS_REPAIR_PRICE), 500), (int) Gun.getValueFromStringOrDefault(configUpgrade.getValue(ConfigUpgrade.NEXUS_REPAIR_MAX_LEVEL), 2));
	}

	@Override
	protected BuyResult canBuy(ArenaPlayer arenaPlayer) {
		// This needs the player's team, which is set when the game starts. The broken check comes
		// first, so a destroyed nexus reports NEXUS_DESTROYED rather than CANT_UPGRADE.
		Nexus nexus = arenaPlayer.getTeam().getNexus();
		if (nexus.isBroken())
			return BuyResult.NEXUS_DESTROYED;
		if (nexus.hasAllBranches())
			return BuyResult.CANT_UPGRADE;
		return BuyResult.SUCCESS;
	}

	@Override
	protected void onBuy(Player player, ArenaPlayer arenaPlayer) {
		arenaPlayer.getTeam().getNexus().build();
	}

}
