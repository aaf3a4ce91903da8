/*
 * Declares one operation, send, that implementations carry out for a given Bukkit player.
 */
package arena.playersManager;

import org.bukkit.entity.Player;

public interface IPacketMapChunk {
	public void send(Player player);
}
