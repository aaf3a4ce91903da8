// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    /** Block-style YAML, one line per value, keys in insertion order, the header as comment lines on top. */
    @Override
    public String saveToString() {
        if (options.copyDefaults() && defaults != null)
            for (String key : defaults.getKeys(true))
                if (!(defaults.get(key) instanceof MemorySection) && !isSet(key))
                    set(key, defaults.get(key));
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setSplitLines(false);
        String dump = new Yaml(dumperOptions).dump(toMap());
        String header = options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n\n";
        return header + (dump.equals("{}\n") ? "" : dump);
    }

    /** A missing or empty file gives an empty configuration; an unreadable one is reported and also gives one. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                Object data = new Yaml().load(Files.readString(file.toPath()));
                if (data instanceof Map)
                    config.load((Map<?, ?>) data);
            } catch (IOException | YAMLException e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }
}
