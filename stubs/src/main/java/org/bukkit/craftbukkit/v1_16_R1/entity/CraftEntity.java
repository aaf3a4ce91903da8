// Stand-in for the Minecraft server: an entity of the in-memory server (no physics or AI).
package org.bukkit.craftbukkit.v1_16_R1.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.craftbukkit.v1_16_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public abstract class CraftEntity implements Entity {
    private static final AtomicInteger IDS = new AtomicInteger();

    protected final CraftServer server;
    private final int entityId = IDS.incrementAndGet();
    private volatile Location location;
    private volatile Vector velocity = new Vector(0, 0, 0);
    private volatile String customName;
    protected volatile int fireTicks;

    protected CraftEntity(CraftServer server, Location location) {
        this.server = server;
        this.location = location.clone();
    }

    /** What this entity is shown; only players see anything. */
    protected void say(String text) {
    }

    public int getEntityId() {
        return entityId;
    }

    @Override
    public String getName() {
        return customName != null ? customName : getType();
    }

    /** The kind of entity, e.g. "Villager". */
    public String getType() {
        return getClass().getSimpleName().substring("Craft".length());
    }

    @Override
    public String toString() {
        return "#" + entityId + " " + getType() + " \"" + getName() + "\" " + CraftWorld.format(location);
    }

    @Override
    public void sendMessage(String message) {
        say(message);
    }

    @Override
    public boolean hasPermission(String name) {
        // This is always false here. The real entity grants a permission whose default allows
        // non-operators.
        return false;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /** Host only: a walk to the location (no teleport). */
    public void move(Location location) {
        this.location = location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        move(location);
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> list = new ArrayList<>();
        Location here = location;
        for (CraftEntity entity : server.entities) {
            Location there = entity.location;
            // Only positions are compared, not the bounding boxes the real server grows by x, y
            // and z. An entity whose box is in range but whose position is not is left out.
            if (entity != this && there.getWorld() == here.getWorld() && Math.abs(there.getX() - here.getX()) <= x
                    && Math.abs(there.getY() - here.getY()) <= y && Math.abs(there.getZ() - here.getZ()) <= z)
                list.add(entity);
        }
        return list;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    @Override
    public void remove() {
        server.entities.remove(this);
    }

    @Override
    public void setGravity(boolean gravity) {
        // no physics here
    }

    @Override
    public void setInvulnerable(boolean flag) {
        // nothing but players' damage() hurts here
    }
}
