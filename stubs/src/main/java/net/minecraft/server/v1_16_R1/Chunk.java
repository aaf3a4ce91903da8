// Stand-in for the Minecraft server: the NMS chunk behind a CraftChunk.
package net.minecraft.server.v1_16_R1;

public class Chunk {
}
