/*
 * Powerup that turns on the collecting player's FMJ flag and succeeds only when the flag was off.
 */
package arena.powerup;

import arena.playersManager.ArenaPlayer;

import org.bukkit.entity.Player;

public class PowerupFMJ extends Powerup {

    public PowerupFMJ(int chance) {
        super(configPowerups.getValue("Powerup-FMJ.Powerup-FMJ-name"),
                configPowerups.getValue("Powerup-FMJ.Powerup-FMJ-short-name"),
                chance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        // res is true only when FMJ is off, so a second pickup returns false and changes nothing.
        boolean res = !arenaPlayer.hasFMJ();
        if (res) {
            arenaPlayer.setFMJ(true);
            // Wool stats are updated after the flag is set, so the update sees the new value.
            arenaPlayer.updateWoolStats();
        }
        return res;
    }
}
