// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration;

/** A root section with defaults, which get falls back to. */
public class MemoryConfiguration extends MemorySection {
    protected MemorySection defaults;

    public void addDefault(String path, Object value) {
        if (defaults == null)
            defaults = new MemorySection();
        defaults.set(path, value);
    }

    @Override
    public Object get(String path) {
        Object value = super.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }
}
