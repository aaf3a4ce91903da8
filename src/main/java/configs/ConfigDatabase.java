/*
 * Holds the database connection settings and table names from database.yml in the plugin folder,
 * shared through one lazily created instance. Each string constant is a key in that file, and
 * createDefault gives every key a starting value.
 */
package configs;

import java.io.File;

import main.SpaceWars;

public class ConfigDatabase extends Config {

    private static final File DATABASE_FILE = new File(SpaceWars.FOLDER + "database.yml");
    private static ConfigDatabase instance;

    public static final String HOST = "Host";
    public static final String PORT = "Port";
    public static final String USER = "User";
    public static final String PASSWORD = "Password";
    public static final String DATABASE = "Database";
    public static final String TABLE_PLAYERS = "Table-players";
    public static final String TABLE_KITS = "Table-kits";
    public static final String TABLE_QUESTS = "Table-quests";


    private ConfigDatabase() {
        super(DATABASE_FILE);
    }

    public static ConfigDatabase getInstance() {
        // Built on the first call; later calls return the same object until resetInstance runs.
        if (instance == null) instance = new ConfigDatabase();
        return instance;
    }

    public static void resetInstance() {
        // Replaces the shared object even if one exists, so references fetched earlier keep the
        // old one.
        instance = new ConfigDatabase();
    }

    @Override
    protected void createDefault() {
        fileConfiguration.set(HOST, "127.0.0.1");
        // The port is stored as text, not as a number.
        fileConfiguration.set(PORT, "3306");
        fileConfiguration.set(USER, "root");
        fileConfiguration.set(PASSWORD, "password");
        fileConfiguration.set(DATABASE, "spacewars");


        fileConfiguration.set(TABLE_PLAYERS, "sw_player");
        fileConfiguration.set(TABLE_KITS, "sw_kits");
        fileConfiguration.set(TABLE_QUESTS, "sw_quests");

    }
}
