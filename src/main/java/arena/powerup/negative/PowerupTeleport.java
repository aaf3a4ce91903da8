/*
 * Negative powerup that moves the player to the nexus of a randomly chosen team. That team may be
 * the player's own.
 */
package arena.powerup.negative;

import arena.playersManager.ArenaPlayer;
import arena.playersManager.Team;
import arena.powerup.Powerup;

import java.util.List;

import org.bukkit.entity.Player;

public class PowerupTeleport extends Powerup {

    public PowerupTeleport(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-teleport.Powerup-teleport-name"),
            configPowerups.getValue("Powerup-teleport.Powerup-teleport-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        List<Team> teams = arenaPlayer.getArena().getTeams();
        // Math.random is in [0,1), so the index lies in 0..size-1. With three teams, 0.7 * 3 = 2.1
        // gives index 2.
        int index = (int)(Math.random() * teams.size());
        // The location is cloned before adding one block up, so the nexus's own Location object is
        // not moved.
        player.teleport(teams.get(index).getNexus().getLocation().clone().add(.0d, 1.d, .0d));
        return true;
    }
}
