// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Sign extends BlockData {
}
