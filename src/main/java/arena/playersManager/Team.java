package arena.playersManager;

import arena.Nexus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;

/**
 * Class to store team infos.
 */
public class Team {

    /** Spawn {@link Location}. **/
    private Location spawnLocation;
    /** {@link CachedPlayer}s in the {@link Team}. **/
    private List<CachedPlayer> players;
    /** {@link Nexus} of the {@link Team}. **/
    private Nexus nexus;
    /** {@link Team}'s color. **/
    private Color color;
    /** Name of the {@link Team}'s color. **/
    private String colorName;
    /** Faction index. **/
    private int index;

    /**
     * Constructs a new {@link Team} with color and {@link Location}.
     *
     * @param color 
     *            {@link Color} of the {@link Team}.
     * @param colorName 
     *            {@link String} name of the {@link Team} color.
     * @param spawnLocation 
     *            {@link Location} of the {@link Team} spawn.
     * @param nexus 
     *            The {@link Nexus} of the {@link Team}.
     * @param index
     *            Index for faction.
     */
    public Team(Color color, String colorName, Location spawnLocation, Nexus nexus, int index) {
        this.color = color;
        this.spawnLocation = spawnLocation;
        // Each add, remove and contains call is synchronized on its own, but iterating over the
        // list from getPlayers still needs a manual synchronized block on it.
        this.players = Collections.synchronizedList(new ArrayList<>());
        this.nexus = nexus;
        this.colorName = colorName;
        this.index = index;
    }

    /*******************************************************************
     *                               Getters
     ******************************************************************/

    /**
     * Getter for {@link Team}'s {@link Nexus}.
     * 
     * @return {@link #nexus}
     */
    public Nexus getNexus() {
        return nexus;
    }

    /**
     * Getter for {@link Team}'s spawn {@link Location}.
     * 
     * @return {@link #spawnLocation}
     */
    public Location getSpawnLocation() {
        return spawnLocation;
    }

    /**
     * Informs if a {@link CachedPlayer} is in the {@link Team}.
     * 
     * @param cachedPlayer
     *            {@link CachedPlayer} to check.
     * @return true if the {@link CachedPlayer} is in the {@link Team}, false
     *         otherwise.
     */
    public boolean hasPlayer(CachedPlayer cachedPlayer) {
        // Membership goes by CachedPlayer.equals, not identity.
        return players.contains(cachedPlayer);
    }

    /**
     * Add a {@link CachedPlayer} to the {@link Team}.
     * 
     * @param cachedPlayer
     *            {@link CachedPlayer} to add.
     */
    public void addPlayer(CachedPlayer cachedPlayer) {
        // There is no duplicate check, so adding the same player twice stores two entries.
        players.add(cachedPlayer);
    }

    /**
     * Remove a {@link CachedPlayer} from the {@link Team}.
     * 
     * @param cachedPlayer
     *            {@link CachedPlayer} to remove.
     */
    public void removePlayer(CachedPlayer cachedPlayer) {
        // Removes only the first matching entry and does nothing if the player is absent. After a
        // double add, one entry stays.
        players.remove(cachedPlayer);
    }

    /**
     * Getter for {@link Team}'s {@link #players}.
     * 
     * @return {@link #players}
     */
    public List<CachedPlayer> getPlayers() {
        // Returns the live list, not a copy, so changes made by callers change the team itself.
        return players;
    }

    /**
     * Getter for the name of the {@link Team}'s color.
     * 
     * @return {@link #colorName}
     */
    public String getColorName() {
        return colorName;
    }

    /**
     * Getter for {@link Team}'s {@link Color}.
     * 
     * @return {@link #color}
     */
    public Color getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }
}
