/*
 * Positive powerup that puts the plugin's shared EMP item into the player's inventory. It always
 * reports success, whatever addItem could actually fit.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import main.SpaceWars;

import org.bukkit.entity.Player;

public class PowerupEMP extends Powerup {

    public PowerupEMP(int spawnChance) {
        super(configPowerups.getValue("EMP.Powerup-EMP-name"),
            configPowerups.getValue("EMP.Powerup-EMP-short-name"),
            spawnChance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        player.getInventory().addItem(SpaceWars.EMP);
        return true;
    }
}
