// Stand-in for the Minecraft server: the 1.16 R2 packet that resends a chunk, for compiling only.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutMapChunk implements Packet<Object> {
    /**
     * This stub ignores its arguments, while the server's packet reads the chunk's data.
     */
    public PacketPlayOutMapChunk(Chunk chunk, int i, boolean flag) {
    }
}
