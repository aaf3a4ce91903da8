// Stand-in for the Minecraft server: a 1.16 R2 packet, for compiling only.
package net.minecraft.server.v1_16_R2;

public interface Packet<T> {
}
