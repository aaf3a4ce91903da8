package arena.playersManager;

import org.bukkit.Location;

/**
 * The two corners an admin has chosen for a new arena.
 */
public class AdminArenaCreator {

    /** Name of the admin. **/
    private String playerName;
    /** First corner, null until set. **/
    private Location pos1;
    /** Second corner, null until set. **/
    private Location pos2;

    public AdminArenaCreator(String playerName, Location location, boolean isPos1) {
        this.playerName = playerName;
        if (isPos1) {
            pos1 = location;
        } else {
            pos2 = location;
        }
    }

    public String getPlayerName() {
        return playerName;
    }

    public Location getPos1() {
        return pos1;
    }

    public void setPos1(Location pos1) {
        this.pos1 = pos1;
    }

    public Location getPos2() {
        return pos2;
    }

    public void setPos2(Location pos2) {
        this.pos2 = pos2;
    }
}
