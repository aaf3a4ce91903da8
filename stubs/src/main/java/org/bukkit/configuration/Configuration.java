// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
}
