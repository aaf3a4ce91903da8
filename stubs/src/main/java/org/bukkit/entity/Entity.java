// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Nameable;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender, Nameable {
    String getName();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void setVelocity(Vector velocity);

    Vector getVelocity();

    List<Entity> getNearbyEntities(double x, double y, double z);

    void setFireTicks(int ticks);

    void remove();

    void setGravity(boolean gravity);

    void setInvulnerable(boolean flag);
}
