package arena.powerup;

import org.bukkit.Location;

/**
 * Class to store spawn location of a powerup.
 */
public final class ItemSpawner {

    /** {@link Location} to spawn {@link Powerup}. **/
    private final Location location;
    /** Angle of rotation. **/
    private final double rotation;

    /**
     * Constructs a new {@link ItemSpawner} with given {@link Location}.
     *
     * @param location {@link Location} to spawn powerups at.
     * @param rotation Angle of rotation.
     */
    public ItemSpawner(Location location, double rotation) {
        // The Location is stored by reference. A caller that mutates it moves this spawner too.
        this.location = location;
        this.rotation = rotation;
    }

    /*******************************************************************
     *                               Getters
     ******************************************************************/

    /**
     * Getter for spawn {@link Location}.
     * 
     * @return {@link #location}
     */
    public Location getLocation() {
        // Returns the stored instance itself, not a clone.
        return location;
    }

    public double getRotation() {
        return rotation;
    }

}
