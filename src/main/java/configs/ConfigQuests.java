/*
 * Holds the quest messages and per-quest keys for quests.yml inside SpaceWars.FOLDER as one shared
 * ConfigQuests object. getInstance builds it on first use, resetInstance swaps in a fresh one, and
 * the private constructor passes the file to Config. The public String constants are lookup keys,
 * and createDefault writes a default value under each of them into the inherited
 * fileConfiguration.
 */
package configs;

import java.io.File;

import main.SpaceWars;

/**
 * A file to keep strings about quests
 */
public class ConfigQuests extends Config {

    // DEFINITIONS ========================================================================

    private static final File QUESTS_FILE = new File(SpaceWars.FOLDER + "quests.yml");
    /**
     * Shared object; stays null until getInstance or resetInstance first runs.
     */
    private static ConfigQuests instance;

    /**
     * Lazy creation: the first call builds the object, and later calls return that same one until
     * resetInstance replaces it.
     */
    public static ConfigQuests getInstance() {
        if (instance == null) {
            instance = new ConfigQuests();
        }
        return instance;
    }

    /**
     * Always builds a new object even when one exists, so references taken earlier from
     * getInstance keep pointing at the old one.
     */
    public static void resetInstance() {
        instance = new ConfigQuests();
    }

    public static final String QUEST_COMPLETED = "Quest-completed";
    public static final String QUEST_COMPLETED_BROADCAST = "Quest-completed-broadcast";

    public static final String QUESTS_INVENTORY_NAME = "Quests-inventory-name";

    /**
     * Prefix ending in a dot; each quest's three keys append to it, so "Quest-killer-I." plus
     * "name" gives "Quest-killer-I.name". The other three quests repeat this pattern.
     */
    private static final String QUEST_KILLER_I = "Quest-killer-I.";
    public static final String QUEST_KILLER_I_TABLE_NAME = QUEST_KILLER_I + "table-name";
    public static final String QUEST_KILLER_I_NAME = QUEST_KILLER_I + "name";
    public static final String QUEST_KILLER_I_DESCRIPTION = QUEST_KILLER_I + "description";

    private static final String QUEST_NEXUS_HUNTER_I = "Quest-nexus-hunter-I.";
    public static final String QUEST_NEXUS_HUNTER_I_TABLE_NAME = QUEST_NEXUS_HUNTER_I + "table-name";
    public static final String QUEST_NEXUS_HUNTER_I_NAME = QUEST_NEXUS_HUNTER_I + "name";
    public static final String QUEST_NEXUS_HUNTER_I_DESCRIPTION = QUEST_NEXUS_HUNTER_I + "description";

    private static final String QUEST_UPGRADER_I = "Quest-upgrader-I.";
    public static final String QUEST_UPGRADER_I_TABLE_NAME = QUEST_UPGRADER_I + "table-name";
    public static final String QUEST_UPGRADER_I_NAME = QUEST_UPGRADER_I + "name";
    public static final String QUEST_UPGRADER_I_DESCRIPTION = QUEST_UPGRADER_I + "description";

    private static final String QUEST_POWERUPPER_I = "Quest-powerupper-I.";
    public static final String QUEST_POWERUPPER_I_TABLE_NAME = QUEST_POWERUPPER_I + "table-name";
    public static final String QUEST_POWERUPPER_I_NAME = QUEST_POWERUPPER_I + "name";
    public static final String QUEST_POWERUPPER_I_DESCRIPTION = QUEST_POWERUPPER_I + "description";

    /**
     * Private, so new objects come only from getInstance and resetInstance.
     */
    private ConfigQuests() { super(QUESTS_FILE); }

    /**
     * Sets a value for every key constant declared above, in the same grouping. The {reward},
     * {quest} and {player} tokens are stored as literal text.
     */
    @Override
    protected void createDefault() {
        fileConfiguration.set(QUEST_COMPLETED, "You received &6{reward}&f for completing the quest &b{quest}&f!");
        fileConfiguration.set(QUEST_COMPLETED_BROADCAST, "&6{player}&r has completed the quest &a{quest}&r!");

        fileConfiguration.set(QUESTS_INVENTORY_NAME, "&b&oQuests");

        // The table-name value is a short identifier with no & codes, unlike the display name and
        // description set just after it.
        fileConfiguration.set(QUEST_KILLER_I_TABLE_NAME, "KillerI");
        fileConfiguration.set(QUEST_KILLER_I_NAME, "&c&oKiller &b&oI");
        fileConfiguration.set(QUEST_KILLER_I_DESCRIPTION, "&7Reach 100 kills");

        fileConfiguration.set(QUEST_NEXUS_HUNTER_I_TABLE_NAME, "NexusI");
        fileConfiguration.set(QUEST_NEXUS_HUNTER_I_NAME, "&a&oNexus_Hunter &b&oI");
        fileConfiguration.set(QUEST_NEXUS_HUNTER_I_DESCRIPTION, "&7Destroy 15 enemy Nexus");

        fileConfiguration.set(QUEST_UPGRADER_I_TABLE_NAME, "UpgraderI");
        fileConfiguration.set(QUEST_UPGRADER_I_NAME, "&e&oUpgrader &b&oI");
        fileConfiguration.set(QUEST_UPGRADER_I_DESCRIPTION, "&7Spend 25000 in-game coins");

        fileConfiguration.set(QUEST_POWERUPPER_I_TABLE_NAME, "PowerupperI");
        fileConfiguration.set(QUEST_POWERUPPER_I_NAME, "&e&oPowerupper &b&oI");
        fileConfiguration.set(QUEST_POWERUPPER_I_DESCRIPTION, "&7Pick up at least 100 powerups");
    }
}
