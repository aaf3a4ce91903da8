/*
 * Holds the resource-pack settings and player messages for texture.yml in SpaceWars.FOLDER, using
 * the same shared-object pattern as ConfigQuests. getInstance creates the object lazily, and
 * resetInstance replaces it. The private constructor hands the file to Config, and createDefault
 * fills the inherited fileConfiguration under the String key constants.
 */
package configs;

import java.io.File;

import main.SpaceWars;

public class ConfigTexture extends Config {

    // DEFINITIONS ========================================================================

    private static final File TEXTURE_FILE = new File(SpaceWars.FOLDER + "texture.yml");
    private static ConfigTexture instance;

    /**
     * Returns the existing object, creating it only on the first call.
     */
    public static ConfigTexture getInstance() {
        if (instance == null) {
            instance = new ConfigTexture();
        }
        return instance;
    }

    /**
     * Replaces the object unconditionally; references obtained earlier still point at the old one.
     */
    public static void resetInstance() {
        instance = new ConfigTexture();
    }

    // MESSAGES ===========================================================================

    public static final String SHOULD_USE_TEXTURE = "Should-propose-texture-true-false";
    public static final String TEXTURE_URL = "Texture-URL";

    public static final String PLAYER_ACCEPTED_TEXTURE = "Player-accepted-texture";
    public static final String PLAYER_REFUSED_TEXTURE = "Player-refused-texture";
    public static final String PLAYER_DOWNLOADED_TEXTURE = "Player-downloaded-texture";
    public static final String PLAYER_FAILED_TEXTURE = "Player-failed-texture";

    private ConfigTexture() { super(TEXTURE_FILE); }

    @Override
    protected void createDefault() {
        // The flag is stored as the string "true" rather than as a boolean value.
        fileConfiguration.set(SHOULD_USE_TEXTURE, "true");
        fileConfiguration.set(TEXTURE_URL, "http://downloads.example/texture/PlaneWingsElytra.zip");
        fileConfiguration.set(PLAYER_ACCEPTED_TEXTURE, "The texture is now being downloaded!");
        fileConfiguration.set(PLAYER_REFUSED_TEXTURE, "Since you refused the texture the game experience will be &cworse");
        fileConfiguration.set(PLAYER_DOWNLOADED_TEXTURE, "&aNow you can play!");
        fileConfiguration.set(PLAYER_FAILED_TEXTURE, "&cWoops! You couldn't download the texture! Try to login again!");
    }
}
