/*
 * Positive powerup that turns on the player's full metal jacket flag. A second pickup while the
 * flag is already set gives nothing and returns false.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import org.bukkit.entity.Player;

/**
 * NOTA: FMJ means Full Metal Jacket.
 */
public class PowerupFMJ extends Powerup {

    public PowerupFMJ(int chance) {
        super(
            configPowerups.getValue("Powerup-FMJ.Powerup-FMJ-name"),
            configPowerups.getValue("Powerup-FMJ.Powerup-FMJ-short-name"),
            chance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        boolean delivered = !arenaPlayer.hasFMJ();
        if (delivered) {
            arenaPlayer.setFMJ(true);
            // Wool stats are refreshed after the flag changes, so they are recomputed with the
            // flag set.
            arenaPlayer.updateWoolStats();
        }
        return delivered;
    }
}
