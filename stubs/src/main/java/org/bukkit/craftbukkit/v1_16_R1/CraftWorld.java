// Stand-in for the Minecraft server: a world held in memory (sparse blocks, AIR by default; entities; recorded effects).
package org.bukkit.craftbukkit.v1_16_R1;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R1.block.CraftBlockData;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftLightningStrike;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftVillager;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Villager;

public final class CraftWorld implements World {
    public record Pos(int x, int y, int z) {
    }

    private final CraftServer server;
    private final String name;
    private final Map<Pos, CraftBlockData> blocks = new ConcurrentHashMap<>();
    private final Map<Pos, String[]> signLines = new ConcurrentHashMap<>();
    private final Map<Long, CraftChunk> chunks = new ConcurrentHashMap<>();
    /** Set by the host's "rain on|off" unless the WeatherChangeEvent is cancelled. */
    public volatile boolean storm;
    /** Particle calls per particle type. */
    public final Map<Particle, Integer> particles = new ConcurrentHashMap<>();

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    /** Reads the blocks saved in the world folder, if any. */
    public void load() throws IOException {
        File file = new File(name, "blocks.txt");
        if (!file.exists())
            return;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t", -1);
            Pos pos = new Pos(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), Integer.parseInt(fields[2]));
            blocks.put(pos, CraftBlockData.of(Material.valueOf(fields[3]), BlockFace.valueOf(fields[4])));
            if (fields.length > 5)
                signLines.put(pos, Arrays.copyOfRange(fields, 5, 9));
        }
    }

    /** Writes the blocks and sign texts to the world folder, as a server does when it stops. */
    public void save() throws IOException {
        List<String> lines = new ArrayList<>();
        blocks.forEach((pos, data) -> {
            String line = pos.x() + "\t" + pos.y() + "\t" + pos.z() + "\t" + data.getMaterial() + "\t"
                    + (data instanceof Directional ? ((Directional) data).getFacing() : BlockFace.NORTH);
            String[] text = signLines.get(pos);
            lines.add(text == null ? line : line + "\t" + String.join("\t", text));
        });
        new File(name).mkdirs();
        Files.write(new File(name, "blocks.txt").toPath(), lines, StandardCharsets.UTF_8);
    }

    public CraftBlockData getData(Pos pos) {
        return blocks.getOrDefault(pos, CraftBlockData.AIR);
    }

    /** Sets a block; a new block has no sign text. */
    public void setData(Pos pos, CraftBlockData data) {
        signLines.remove(pos);
        if (data.getMaterial() == Material.AIR)
            blocks.remove(pos);
        else
            blocks.put(pos, data);
    }

    public String[] getLines(Pos pos) {
        return signLines.getOrDefault(pos, new String[] { "", "", "", "" }).clone();
    }

    public void setLines(Pos pos, String[] lines) {
        signLines.put(pos, lines.clone());
    }

    public static String format(Location location) {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f", location.getWorld().getName(), location.getX(), location.getY(),
                location.getZ());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, new Pos(x, y, z));
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Chunk getChunkAt(Location location) {
        int x = location.getBlockX() >> 4, z = location.getBlockZ() >> 4;
        return chunks.computeIfAbsent(((long) x << 32) ^ (z & 0xffffffffL), key -> new CraftChunk());
    }

    @Override
    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>();
        for (CraftEntity entity : server.entities)
            if (entity.getWorld() == this)
                list.add(entity);
        return list;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException {
        // Only villagers can be spawned here; the real world spawns any spawnable entity class.
        if (clazz != Villager.class)
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        CraftVillager villager = new CraftVillager(server, location);
        server.entities.add(villager);
        return clazz.cast(villager);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        // Particles are only counted here, one per call whatever the count. Unlike in the real
        // world, no player sees them.
        particles.merge(particle, 1, Integer::sum);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            double extra) {
        particles.merge(particle, 1, Integer::sum);
    }

    @Override
    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        // No block breaks, nothing burns and no entity is hurt here, whatever setFire and
        // breakBlocks say. The real world does these and returns false when the explosion is
        // cancelled.
        CraftServer.print("[" + name + "] explosion " + format(new Location(this, x, y, z)) + " power " + power);
        return true;
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        CraftServer.print("[" + name + "] lightning " + format(location));
        return new CraftLightningStrike(server, location);
    }

    @Override
    public Location getSpawnLocation() {
        // This is a fixed spawn point, unlike the real world, whose spawn can be moved.
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public boolean hasStorm() {
        return storm;
    }
}
