// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_UNBREAKABLE
}
