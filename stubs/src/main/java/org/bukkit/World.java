// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LightningStrike;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Chunk getChunkAt(Location location);

    List<Entity> getEntities();

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    void spawnParticle(Particle particle, Location location, int count);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            double extra);

    boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks);

    LightningStrike strikeLightningEffect(Location loc);

    Location getSpawnLocation();

    boolean hasStorm();
}
