// Stand-in for the Minecraft server: the 1.16 R2 chunk, for compiling only.
package org.bukkit.craftbukkit.v1_16_R2;

import net.minecraft.server.v1_16_R2.Chunk;

public abstract class CraftChunk implements org.bukkit.Chunk {
    public abstract Chunk getHandle();
}
