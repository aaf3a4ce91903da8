// Stand-in for the Minecraft server: a packet sent to a client.
package net.minecraft.server.v1_16_R1;

public interface Packet<T> {
}
