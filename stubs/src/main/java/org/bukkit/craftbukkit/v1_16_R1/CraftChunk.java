// Stand-in for the Minecraft server: one chunk of a world, with its NMS handle.
package org.bukkit.craftbukkit.v1_16_R1;

import net.minecraft.server.v1_16_R1.Chunk;

public final class CraftChunk implements org.bukkit.Chunk {
    private final Chunk handle = new Chunk();

    public Chunk getHandle() {
        return handle;
    }
}
