package arena.playersManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Extends BukkitRunnable so the teleport can be handed to the scheduler and run later instead of
 * right away.
 */
public class SpawnTeleporter extends BukkitRunnable {

    /** {@link Location} where the {@link Player} must be teleported to. **/
    private Location where;
    /** {@link Player} to teleport. **/
    private Player who;

    public SpawnTeleporter(Location where, Player who) {
        this.where = where;
        this.who = who;
    }

    public void run() {
        who.teleport(where);
    }
}
