/*
 * Negative powerup that sets the player on fire. Its labels are read from the powerup config that
 * Powerup.reset must load first.
 */
package arena.powerup.negative;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import org.bukkit.entity.Player;

public class PowerupIgnite extends Powerup {

    public PowerupIgnite(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-ignite.Powerup-ignite-name"),
            configPowerups.getValue("Powerup-ignite.Powerup-ignite-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        // Fire ticks count at twenty a second, so 200 ticks burn for ten seconds. The pickup
        // always reports success.
        player.setFireTicks(20 * 10);
        return true;
    }
}
