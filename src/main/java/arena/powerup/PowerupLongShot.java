/*
 * Powerup that enables long shot on the collecting player; picking it up while already active
 * returns false.
 */
package arena.powerup;

import arena.playersManager.ArenaPlayer;

import org.bukkit.entity.Player;

public class PowerupLongShot extends Powerup {

    public PowerupLongShot(int spawnChance) {
        super(configPowerups.getValue("Powerup-long-barrel.Powerup-long-barrel-name"),
                configPowerups.getValue("Powerup-long-barrel.Powerup-long-barrel-short-name"),
                spawnChance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        // res is the inverse of the current flag, so setLongShot(true) runs only when long shot
        // was off.
        boolean res = !arenaPlayer.hasLongShot();
        if (res) {
            arenaPlayer.setLongShot(true);
        }
        return res;
    }
}
