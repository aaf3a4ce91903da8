/*
 * Places a team nexus block with four obsidian pillars around and below it, and tracks whether the
 * nexus is broken and which of the four pillar flags are still set. build() writes the blocks
 * through Arena.setBlock and resets all state to intact. It then resends the chunks holding the
 * pillars to every player in the arena as version-specific packets. The broken flag and pillar
 * flags change only through the setters afterwards; hasBranches() and hasAllBranches() summarise
 * the pillar flags.
 */
package arena;

import arena.playersManager.CachedPlayer;
import arena.playersManager.IPacketMapChunk;
import arena.playersManager.PacketMapChunkR1;
import arena.playersManager.PacketMapChunkR2;

import java.lang.reflect.Constructor;

import main.SpaceWars;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Nexus {

    private Arena arena;
    private Location location;
    
    private boolean isBroken;
    
    /**
     * One flag per pillar position; all start true, and build() sets them back to true.
     */
    private boolean north;
    private boolean east;
    private boolean south;
    private boolean west;

    public Nexus(Arena arena, Location location) {
        this.arena = arena;
        this.location = location;
        isBroken = false;
        north = true;
        east = true;
        south = true;
        west = true;
    }
    
    /**
     * Pillar offsets: north is +X, east is -X, south is +Z, west is -Z, all moved down by the Y
     * distance; with DISTANCE_PILLARS_NEXUS 5 and DISTANCE_Y_PILLARS_NEXUS 2, a nexus at (100, 64,
     * 200) gets pillars at (105, 62, 200), (95, 62, 200), (100, 62, 205) and (100, 62, 195).
     */
    public void build() {
        World world = location.getWorld();
        // These locals shadow the boolean fields of the same names, which is why the resets below
        // use this.
        Location north = new Location(world, location.getBlockX() + Arena.DISTANCE_PILLARS_NEXUS, 
                location.getBlockY() - Arena.DISTANCE_Y_PILLARS_NEXUS, location.getBlockZ());
        Location east = new Location(world, location.getBlockX() - Arena.DISTANCE_PILLARS_NEXUS, 
                location.getBlockY() - Arena.DISTANCE_Y_PILLARS_NEXUS, location.getBlockZ());
        Location south = new Location(world, location.getBlockX(), 
                location.getBlockY() - Arena.DISTANCE_Y_PILLARS_NEXUS, location.getBlockZ() + Arena.DISTANCE_PILLARS_NEXUS);
        Location west = new Location(world, location.getBlockX(), 
                location.getBlockY() - Arena.DISTANCE_Y_PILLARS_NEXUS, location.getBlockZ() - Arena.DISTANCE_PILLARS_NEXUS);
        Arena.setBlock(world, Arena.NEXUS_MATERIAL, location.getBlockX(), location.getBlockY(), location.getBlockZ());
        Arena.setBlock(world, Material.OBSIDIAN, north.getBlockX(), north.getBlockY(), north.getBlockZ());
        Arena.setBlock(world, Material.OBSIDIAN, east.getBlockX(), east.getBlockY(), east.getBlockZ());
        Arena.setBlock(world, Material.OBSIDIAN, south.getBlockX(), south.getBlockY(), south.getBlockZ());
        Arena.setBlock(world, Material.OBSIDIAN, west.getBlockX(), west.getBlockY(), west.getBlockZ());
        // Resetting the flags makes a rebuilt nexus count as whole again, even if it was broken
        // before.
        isBroken = false;
        this.north = true;
        this.east = true;
        this.south = true;
        this.west = true;

        // The argument order is north, south, east, west, matching the parameter list rather than
        // the order used above.
        refreshChunk(world, north, south, east, west);
    }
    
    
    /**
     * Chunks are compared by reference, so a chunk is skipped only when getChunkAt returned the
     * same object for an earlier pillar; when all four pillars lie in one chunk each player gets
     * one packet, and when they span four chunks each player gets four.
     */
    private void refreshChunk(World world, Location north, Location south, Location east, Location west) {
        Chunk northChunk = world.getChunkAt(north);
        Chunk eastChunk = world.getChunkAt(east);
        Chunk southChunk = world.getChunkAt(south);
        Chunk westChunk = world.getChunkAt(west);

        Constructor<? extends IPacketMapChunk> constructor;
        
        try {
            // Pick the chunk packet implementation matching the server version
            if (SpaceWars.IS_1_16_R1) {
                 // The constructor is looked up by reflection with a Chunk parameter, and a new
                 // packet object is created for each chunk for each player.
                 constructor = PacketMapChunkR1.class.getDeclaredConstructor(Chunk.class);
            } else {
                 constructor = PacketMapChunkR2.class.getDeclaredConstructor(Chunk.class);
            }
        
            // Resend each distinct chunk only once per player
            for (CachedPlayer cachedPlayer : arena.getPlayers()) {
                Player player = cachedPlayer.getPlayer();
                constructor.newInstance(northChunk).send(player);
                if (northChunk != eastChunk) {
                    constructor.newInstance(eastChunk).send(player);
                }
                if ((northChunk != southChunk) && (eastChunk != southChunk)) {
                    constructor.newInstance(southChunk).send(player);
                }
                if ((northChunk != westChunk) && (eastChunk != westChunk) && (southChunk != westChunk)) {
                    constructor.newInstance(westChunk).send(player);
                }
            }

        } catch (Exception e) {
            // The whole loop sits inside the try, so the first exception from the lookup,
            // construction or sending stops the remaining sends for all later players; it is only
            // printed.
            e.printStackTrace();
        }
    }

    public Location getLocation() {
        return location;
    }

    public boolean isBroken() {
        return isBroken;
    }

    /**
     * Nothing here ties this flag to the pillar flags; callers set it on their own.
     */
    public void setBroken(boolean isBroken) {
        this.isBroken = isBroken;
    }

    public boolean isNorth() {
        return north;
    }

    public void setNorth(boolean north) {
        this.north = north;
    }

    public boolean isEast() {
        return east;
    }

    public void setEast(boolean east) {
        this.east = east;
    }

    public boolean isSouth() {
        return south;
    }

    public void setSouth(boolean south) {
        this.south = south;
    }

    public boolean isWest() {
        return west;
    }

    public void setWest(boolean west) {
        this.west = west;
    }
    
    /**
     * True while at least one of the four pillar flags is set; false only once all four have been
     * cleared through the setters.
     */
    public boolean hasBranches() {
        if (north || east || south || west) {
            return true;
        }
        return false;
    }
    
    /**
     * True only when all four flags are set, as they are right after construction or build().
     */
    public boolean hasAllBranches() {
        if (north && east && south && west) {
            return true;
        }
        return false;
    }

}
