// Stand-in for the Minecraft server: the 1.16 R2 NMS player, for compiling only.
package net.minecraft.server.v1_16_R2;

public class EntityPlayer {
    /**
     * This is null in this stub; on the server it is set when the player connects.
     */
    public PlayerConnection playerConnection;
}
