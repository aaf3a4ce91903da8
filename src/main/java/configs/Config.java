package configs;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpers.CommonsHelper;

import main.SpaceWars;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Base class of the configuration files.
 *
 * <p>
 * Loads the yml file and writes back the default values it lacks (all of them when the file is missing).
 * </p>
 * */
public abstract class Config {

    /**
     * Unicode escapes (a backslash, a u and four hex digits) written literally in the values, like the heart in messages.yml.
     * */
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private final File file;
    protected FileConfiguration fileConfiguration;

    protected Config(File file) {
        this.file = file;
        fileConfiguration = new YamlConfiguration();
        createDefault();

        if (file.exists()) {
            FileConfiguration defaults = fileConfiguration;
            fileConfiguration = YamlConfiguration.loadConfiguration(file);
            for (String key : defaults.getKeys(true)) {
                if (defaults.getConfigurationSection(key) == null && fileConfiguration.getString(key) == null)
                    fileConfiguration.set(key, defaults.getString(key));
            }
        }

        try {
            saveConfig();
        } catch (IOException e) {
            SpaceWars.consoleInfo("§cCan't save configuration file \"" + file.getPath() + "\"!");
            e.printStackTrace();
        }
    }

    /**
     * Sets the default values in {@link #fileConfiguration}.
     * */
    protected abstract void createDefault();

    /**
     * Gets a value with its & colour codes turned into § codes and its unicode escapes decoded.
     *
     * @param key the key of the value.
     * @return the value, or null if the key is missing.
     */
    public String getValue(String key) {
        String value = CommonsHelper.toChatColors(fileConfiguration.getString(key));
        if (value == null)
            return null;
        return UNICODE_ESCAPE.matcher(value).replaceAll(
                match -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(match.group(1), 16))));
    }

    public void saveConfig() throws IOException {
        fileConfiguration.save(file);
    }
}
