// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block;

public interface BlockState {
    boolean update();
}
