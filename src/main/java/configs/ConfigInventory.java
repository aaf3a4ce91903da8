/*
 * Supplies the display names for the game's items from inventory.yml, shared through one lazily
 * created instance. Each constant is a key, and createDefault gives every key a starting name.
 */
package configs;

import java.io.File;

import main.SpaceWars;

public class ConfigInventory extends Config {

    private static final File INVENTORY_FILE = new File(SpaceWars.FOLDER + "inventory.yml");
    private static ConfigInventory instance;

    public static final String PICKAXE_NAME = "Pickaxe-name";
    public static final String FUEL_NAME = "Fuel-name";
    public static final String EMP_NAME = "Emp-name";
    public static final String ELYTRA_NAME = "Elytra-name";
    public static final String MISSILE_NAME = "Missile-name";
    public static final String INVIS_NAME = "Stealth-name";

    private ConfigInventory() {
        super(INVENTORY_FILE);
    }

    public static ConfigInventory getInstance() {
        if (instance == null) {
            instance = new ConfigInventory();
        }
        return instance;
    }

    public static void resetInstance() {
        // Builds a new instance even if one exists; references fetched earlier still point at the
        // old object.
        instance = new ConfigInventory();
    }

    @Override
    protected void createDefault() {
        // The ampersand sequences are stored exactly as written; nothing here converts them.
        fileConfiguration.set(PICKAXE_NAME, "&b&lThe Drill");
        fileConfiguration.set(FUEL_NAME, "&eFuel");
        fileConfiguration.set(EMP_NAME, "&9EMP");
        fileConfiguration.set(ELYTRA_NAME, "&a&lIcarus's Wings");
        fileConfiguration.set(MISSILE_NAME, "&4Homing Missile");
        fileConfiguration.set(INVIS_NAME, "&7&oStealth");
    }
}
