// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Directional;

public interface WallSign extends Directional {
}
