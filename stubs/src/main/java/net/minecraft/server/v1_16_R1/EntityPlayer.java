// Stand-in for the Minecraft server: the NMS player behind a CraftPlayer.
package net.minecraft.server.v1_16_R1;

public class EntityPlayer {
    public PlayerConnection playerConnection = new PlayerConnection();
}
