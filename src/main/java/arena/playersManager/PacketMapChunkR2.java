/*
 * Resends one chunk to a player: the Bukkit chunk is unwrapped into its server chunk once, then
 * each send builds a new chunk packet and writes it to the player's connection.
 */
package arena.playersManager;

import net.minecraft.server.v1_16_R2.Chunk;
import net.minecraft.server.v1_16_R2.PacketPlayOutMapChunk;

import org.bukkit.craftbukkit.v1_16_R2.CraftChunk;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class PacketMapChunkR2 implements IPacketMapChunk {

    /** Chunk to be send. **/
    private final Chunk chunk;

    public PacketMapChunkR2(org.bukkit.Chunk chunk) {
        // Any Chunk that is not a CraftChunk throws ClassCastException here.
        this.chunk = ((CraftChunk) chunk).getHandle();
    }

    @Override
    public final void send(final Player player) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(
            new PacketPlayOutMapChunk(chunk, 65535, true)
        );
    }

}
