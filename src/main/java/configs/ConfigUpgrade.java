/*
 * Builds the defaults of upgrade.yml and exposes its keys as constants: two lore templates, then a
 * name, price and max level for each of four upgrades, plus a percent-per-level step for all of
 * them except nexus repair. UpgradeResistance reads the four resistance keys through getValue on
 * the singleton. The Config constructor saves these defaults wherever the file lacks them, and
 * resetInstance rereads the file.
 */
package configs;

import java.io.File;

import main.SpaceWars;

/**
 * A file to keep the names, prices and levels of the shop upgrades.
 */
public class ConfigUpgrade extends Config {

    // DEFINITIONS ========================================================================

    private static final File UPGRADE_FILE = new File(SpaceWars.FOLDER + "upgrade.yml");
    private static ConfigUpgrade instance;

    public static ConfigUpgrade getInstance() {
        if (instance == null) {
            instance = new ConfigUpgrade();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = new ConfigUpgrade();
    }

    // KEYS ===============================================================================

    public static final String LEVEL_LORE = "Upgrade-level-lore";
    public static final String PRICE_LORE = "Upgrade-price-lore";

    // The price is the one of the first level: level n costs n times as much
    private static final String DAMAGE = "Upgrade-damage.";
    /**
     * Section prefixes end in a dot, so DAMAGE_NAME is Upgrade-damage.name, a name leaf inside the
     * Upgrade-damage section.
     */
    public static final String DAMAGE_NAME = DAMAGE + "name";
    public static final String DAMAGE_PRICE = DAMAGE + "price";
    public static final String DAMAGE_MAX_LEVEL = DAMAGE + "max-level";
    public static final String DAMAGE_STEP = DAMAGE + "percent-per-level";

    private static final String RESISTANCE = "Upgrade-resistance.";
    public static final String RESISTANCE_NAME = RESISTANCE + "name";
    public static final String RESISTANCE_PRICE = RESISTANCE + "price";
    public static final String RESISTANCE_MAX_LEVEL = RESISTANCE + "max-level";
    public static final String RESISTANCE_STEP = RESISTANCE + "percent-per-level";

    private static final String FIRE_RATE = "Upgrade-fire-rate.";
    public static final String FIRE_RATE_NAME = FIRE_RATE + "name";
    public static final String FIRE_RATE_PRICE = FIRE_RATE + "price";
    public static final String FIRE_RATE_MAX_LEVEL = FIRE_RATE + "max-level";
    public static final String FIRE_RATE_STEP = FIRE_RATE + "percent-per-level";

    private static final String NEXUS_REPAIR = "Upgrade-nexus-repair.";
    public static final String NEXUS_REPAIR_NAME = NEXUS_REPAIR + "name";
    public static final String NEXUS_REPAIR_PRICE = NEXUS_REPAIR + "price";
    /**
     * Nexus repair has no STEP key, so the file holds no percent-per-level value for it.
     */
    public static final String NEXUS_REPAIR_MAX_LEVEL = NEXUS_REPAIR + "max-level";

    /**
     * Private, so instances come only from getInstance or resetInstance.
     */
    private ConfigUpgrade() { super(UPGRADE_FILE); }

    @Override
    protected void createDefault() {
        // The braced words stay literal: getValue converts only & colour codes and unicode
        // escapes, so replacing {level} and {max level} is left to the caller.
        fileConfiguration.set(LEVEL_LORE, "&7Level: &a{level}&7/&a{max level}");
        fileConfiguration.set(PRICE_LORE, "&7Price: &6{price}");

        fileConfiguration.set(DAMAGE_NAME, "&cDamage");
        fileConfiguration.set(DAMAGE_PRICE, "250");
        fileConfiguration.set(DAMAGE_MAX_LEVEL, "5");
        fileConfiguration.set(DAMAGE_STEP, "10");

        fileConfiguration.set(RESISTANCE_NAME, "&9Resistance");
        fileConfiguration.set(RESISTANCE_PRICE, "250");
        fileConfiguration.set(RESISTANCE_MAX_LEVEL, "5");
        // The resistance price, level cap and step here are the same 250, 5 and 5 that
        // UpgradeResistance passes as its fallbacks.
        fileConfiguration.set(RESISTANCE_STEP, "5");

        fileConfiguration.set(FIRE_RATE_NAME, "&eFire rate");
        fileConfiguration.set(FIRE_RATE_PRICE, "300");
        fileConfiguration.set(FIRE_RATE_MAX_LEVEL, "5");
        fileConfiguration.set(FIRE_RATE_STEP, "8");

        fileConfiguration.set(NEXUS_REPAIR_NAME, "&5Nexus repair");
        fileConfiguration.set(NEXUS_REPAIR_PRICE, "500");
        fileConfiguration.set(NEXUS_REPAIR_MAX_LEVEL, "2");
    }
}
