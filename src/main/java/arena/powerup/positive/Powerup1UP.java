/*
 * Positive powerup that grants the player an extra life, but only while their team's nexus still
 * stands.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import org.bukkit.entity.Player;

public class Powerup1UP extends Powerup {

    public Powerup1UP(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-1UP.Powerup-1UP-name"),
            configPowerups.getValue("Powerup-1UP.Powerup-1UP-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        // With a broken nexus no life is given and false is returned, so the caller sees the
        // pickup as not delivered.
        boolean delivered = !arenaPlayer.getTeam().getNexus().isBroken();
        if (delivered) {
            arenaPlayer.addLife();
        }
        return delivered;
    }
}
