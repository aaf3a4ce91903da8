// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.UUID;

import org.bukkit.permissions.ServerOperator;

public interface OfflinePlayer extends ServerOperator {
    UUID getUniqueId();
}
