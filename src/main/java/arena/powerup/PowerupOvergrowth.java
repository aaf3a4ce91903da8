/*
 * Powerup that passes the collecting player and an amount to the static Arena.addBaseLife, then
 * always reports success.
 */
package arena.powerup;

import arena.Arena;
import arena.playersManager.ArenaPlayer;

import org.bukkit.entity.Player;

public class PowerupOvergrowth extends Powerup {

    public PowerupOvergrowth(int chance) {
        super(configPowerups.getValue("Powerup-overgrowth.Powerup-overgrowth-name"),
                configPowerups.getValue("Powerup-overgrowth.Powerup-overgrowth-short-name"),
                chance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {

        // The amount is fixed at 4 here rather than read from the config like the names.
        Arena.addBaseLife(player, 4);
        return true;
    }
}
