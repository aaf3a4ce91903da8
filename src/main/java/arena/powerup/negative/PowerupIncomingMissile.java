/*
 * Negative powerup that hands the player to their arena, which registers a negative incoming
 * missile for that player. The arena owns what the missile then does.
 */
package arena.powerup.negative;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import org.bukkit.entity.Player;

public class PowerupIncomingMissile extends Powerup {

    public PowerupIncomingMissile(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-incoming-missile.Powerup-incoming-missile-name"),
            configPowerups.getValue("Powerup-incoming-missile.Powerup-incoming-missile-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        // The pickup always counts as delivered, because the outcome is left to the arena.
        arenaPlayer.getArena().addNegativeIncomingMissile(player);
        return true;
    }
}
