// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    String getString(String path);

    ConfigurationSection getConfigurationSection(String path);

    void set(String path, Object value);
}
