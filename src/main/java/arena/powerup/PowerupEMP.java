/*
 * Powerup that puts the shared SpaceWars.EMP item into the collecting player's inventory and
 * always returns true.
 */
package arena.powerup;

import arena.playersManager.ArenaPlayer;

import main.SpaceWars;

import org.bukkit.entity.Player;

public class PowerupEMP extends Powerup {
    //constructor

    public PowerupEMP(int spawnChance) {
        // Name and short name come from the EMP section of the powerup config, and spawnChance is
        // passed on unchanged.
        super(configPowerups.getValue("EMP.Powerup-EMP-name"),
                configPowerups.getValue("EMP.Powerup-EMP-short-name"),
                spawnChance);
    }

    //gives the collecting player an EMP item
    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        player.getInventory().addItem(SpaceWars.EMP);
        return true;
    }
}
