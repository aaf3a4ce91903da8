// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block.data;

public interface Waterlogged extends BlockData {
}
