// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, MONITOR
}
