// Stand-in for the Minecraft server: the 1.16 R2 player's connection, for compiling only.
package net.minecraft.server.v1_16_R2;

public class PlayerConnection {
    /**
     * This does nothing here; the server's connection sends the packet to the client.
     */
    public void sendPacket(Packet<?> packet) {
    }
}
