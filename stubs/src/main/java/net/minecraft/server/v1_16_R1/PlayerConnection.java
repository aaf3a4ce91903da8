// Stand-in for the Minecraft server: a player's connection; no client is behind it, so a packet goes nowhere.
package net.minecraft.server.v1_16_R1;

public class PlayerConnection {
    public void sendPacket(Packet<?> packet) {
    }
}
