/*
 * Positive powerup that sets the player's long shot flag. It delivers only when the flag was not
 * already set; otherwise it changes nothing and returns false.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import org.bukkit.entity.Player;

public class PowerupLongShot extends Powerup {

    public PowerupLongShot(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-long-barrel.Powerup-long-barrel-name"),
            configPowerups.getValue("Powerup-long-barrel.Powerup-long-barrel-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        boolean delivered = !arenaPlayer.hasLongShot();
        if (delivered) {
            arenaPlayer.setLongShot(true);
        }
        return delivered;
    }
}
