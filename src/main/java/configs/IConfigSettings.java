package configs;

/**
 * Contract for a config class that prepares its own file.
 */
public interface IConfigSettings {

    /**
     * Implements the setup of the ConfigFile
     */
    void setup();
}
