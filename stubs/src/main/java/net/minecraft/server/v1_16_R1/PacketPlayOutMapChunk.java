// Stand-in for the Minecraft server: the packet that resends a chunk.
package net.minecraft.server.v1_16_R1;

public class PacketPlayOutMapChunk implements Packet<Object> {
    /**
     * The arguments are ignored in this stub, unlike the server's packet, which is built from the
     * chunk.
     */
    public PacketPlayOutMapChunk(Chunk chunk, int i, boolean flag) {
    }
}
