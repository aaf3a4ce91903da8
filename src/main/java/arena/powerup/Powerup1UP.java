package arena.powerup;

import arena.playersManager.ArenaPlayer;

import org.bukkit.entity.Player;

public class Powerup1UP extends Powerup {

    public Powerup1UP(int spawnChance) {
        super(configPowerups.getValue("Powerup-1UP.Powerup-1UP-name"),
                configPowerups.getValue("Powerup-1UP.Powerup-1UP-short-name"),
                spawnChance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        //add one to team's life counter
        //return true on success, false on fail

        boolean res = !arenaPlayer.getTeam().getNexus().isBroken();
        // A life is granted only while the team's nexus is unbroken; after it breaks, the pickup
        // reports failure.
        if (res) {
            arenaPlayer.addLife();
        }
        return res;
    }
}
