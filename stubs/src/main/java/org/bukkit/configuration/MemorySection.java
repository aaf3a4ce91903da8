// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Values by key in insertion order; a dotted path walks down nested sections. */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof MemorySection)
                ((MemorySection) value).getKeys(true).forEach(sub -> keys.add(key + "." + sub));
        });
        return keys;
    }

    public Object get(String path) {
        return lookup(path);
    }

    private Object lookup(String path) {
        int dot = path.indexOf('.');
        if (dot < 0)
            return map.get(path);
        Object section = map.get(path.substring(0, dot));
        return section instanceof MemorySection ? ((MemorySection) section).lookup(path.substring(dot + 1)) : null;
    }

    /** Creates the sections a dotted path names; null removes the value. */
    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null)
                map.remove(path);
            else
                map.put(path, value);
            return;
        }
        Object section = map.get(path.substring(0, dot));
        if (!(section instanceof MemorySection)) {
            if (value == null)
                return;
            section = new MemorySection();
            map.put(path.substring(0, dot), section);
        }
        ((MemorySection) section).set(path.substring(dot + 1), value);
    }

    /** Ignores defaults. */
    public boolean isSet(String path) {
        return lookup(path) != null;
    }

    /** Any value as text, numbers too. */
    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** Takes the keys (as text) and values of a loaded map, nested maps becoming sections. */
    protected void load(Map<?, ?> values) {
        values.forEach((key, value) -> {
            if (value instanceof Map) {
                MemorySection section = new MemorySection();
                section.load((Map<?, ?>) value);
                map.put(String.valueOf(key), section);
            } else if (value != null)
                map.put(String.valueOf(key), value);
        });
    }

    /** The values as nested maps, for saving. */
    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> values.put(key, value instanceof MemorySection ? ((MemorySection) value).toMap() : value));
        return values;
    }
}
