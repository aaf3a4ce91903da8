// Stand-in for the Minecraft server: a packet sent to a client.
package net.minecraft.server.v1_16_R2;

public interface Packet<T> {
}
