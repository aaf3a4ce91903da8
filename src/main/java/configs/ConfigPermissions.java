/*
 * Keeps two permission settings from permissions.yml, a command template for setting a permission
 * and a no-permission message, behind one shared instance.
 */
package configs;

import java.io.File;

import main.SpaceWars;

public class ConfigPermissions extends Config {

    private static final File PERMISSIONS_FILE = new File(SpaceWars.FOLDER + "permissions.yml");

    private static ConfigPermissions instance;

    public static final String COMMAND_TO_SET_PERMISSIONS = "Command-for-permissions";
    public static final String NO_PERMISSION_MESSAGE = "No-permission-message";

    /**
     * Public, unlike the other config constructors here, so instances can be built apart from the
     * shared one.
     */
    public ConfigPermissions() {
        super(PERMISSIONS_FILE);
    }

    public static ConfigPermissions getInstance() {
        if (instance == null) {
            instance = new ConfigPermissions();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = new ConfigPermissions();
    }

    @Override
    protected void createDefault() {
        // The {player} and {permission} placeholders stay in the stored text for callers to
        // replace.
        fileConfiguration.set(COMMAND_TO_SET_PERMISSIONS, "lp user {player} permission set {permission}");
        fileConfiguration.set(NO_PERMISSION_MESSAGE, "&cYou don't have the permission {permission}");
    }
}
