// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST
}
