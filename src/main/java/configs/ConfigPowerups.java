/*
 * Builds the defaults of powerups.yml: for each of fourteen powerups, a display name, a short name
 * and a spawn chance, all stored as strings. The Config constructor runs createDefault, then
 * writes these values into the file only where a key is missing, so edited values survive a
 * reload. getInstance makes the singleton on first use, while resetInstance always builds a new
 * one that loads and saves the file again.
 */
package configs;

import java.io.File;

import main.SpaceWars;

public class ConfigPowerups extends Config {

    private static final File POWERUPS_FILE = new File(SpaceWars.FOLDER + "powerups.yml");
    private static ConfigPowerups instance;

    private ConfigPowerups() {
        super(POWERUPS_FILE);
    }

    public static ConfigPowerups getInstance() {
        if (instance == null) {
            instance = new ConfigPowerups();
        }
        return instance;
    }

    /**
     * Unlike getInstance, this replaces an existing instance, which runs the whole load, merge and
     * save of the Config constructor again.
     */
    public static void resetInstance() {
        instance = new ConfigPowerups();
    }

    // The short name is the word used by "/sw cheat powerup <powerup>"
    @Override
    protected void createDefault() {
        // Each powerup has a section with the same three leaves, and the section name is repeated
        // inside each key, as in Powerup-fuel.Powerup-fuel-spawn-chance.
        fileConfiguration.set("Powerup-medic-kit.Powerup-medic-kit-name", "Medic kit");
        fileConfiguration.set("Powerup-medic-kit.Powerup-medic-kit-short-name", "medkit");
        // The fourteen default chances add up to 208, not 100.
        fileConfiguration.set("Powerup-medic-kit.Powerup-medic-kit-spawn-chance", "15");

        fileConfiguration.set("Powerup-FMJ.Powerup-FMJ-name", "Full metal jacket");
        fileConfiguration.set("Powerup-FMJ.Powerup-FMJ-short-name", "fmj");
        fileConfiguration.set("Powerup-FMJ.Powerup-FMJ-spawn-chance", "12");

        fileConfiguration.set("Powerup-1UP.Powerup-1UP-name", "1UP");
        fileConfiguration.set("Powerup-1UP.Powerup-1UP-short-name", "1up");
        fileConfiguration.set("Powerup-1UP.Powerup-1UP-spawn-chance", "8");

        fileConfiguration.set("Powerup-shield.Powerup-shield-name", "Shield");
        fileConfiguration.set("Powerup-shield.Powerup-shield-short-name", "shield");
        fileConfiguration.set("Powerup-shield.Powerup-shield-spawn-chance", "14");

        fileConfiguration.set("Powerup-fuel.Powerup-fuel-name", "Fuel");
        fileConfiguration.set("Powerup-fuel.Powerup-fuel-short-name", "fuel");
        fileConfiguration.set("Powerup-fuel.Powerup-fuel-spawn-chance", "12");

        fileConfiguration.set("Powerup-long-barrel.Powerup-long-barrel-name", "Long barrel");
        fileConfiguration.set("Powerup-long-barrel.Powerup-long-barrel-short-name", "barrel");
        fileConfiguration.set("Powerup-long-barrel.Powerup-long-barrel-spawn-chance", "12");

        // In this section the name keys say upgraded-pickaxe but the chance key says pickaxe, so
        // readers must use each key exactly as written.
        fileConfiguration.set("Powerup-pickaxe.Powerup-upgraded-pickaxe-name", "Upgraded pickaxe");
        fileConfiguration.set("Powerup-pickaxe.Powerup-upgraded-pickaxe-short-name", "pickaxe");
        fileConfiguration.set("Powerup-pickaxe.Powerup-pickaxe-spawn-chance", "11");

        // This section is named EMP, without the Powerup- prefix of the others, while its keys
        // keep the prefix, as in EMP.Powerup-EMP-name.
        fileConfiguration.set("EMP.Powerup-EMP-name", "EMP");
        fileConfiguration.set("EMP.Powerup-EMP-short-name", "emp");
        fileConfiguration.set("EMP.Powerup-EMP-spawn-chance", "5");

        fileConfiguration.set("Powerup-overgrowth.Powerup-overgrowth-name", "Overgrowth");
        fileConfiguration.set("Powerup-overgrowth.Powerup-overgrowth-short-name", "overgrowth");
        fileConfiguration.set("Powerup-overgrowth.Powerup-overgrowth-spawn-chance", "11");

        fileConfiguration.set("Powerup-stealth.Powerup-stealth-name", "Stealth");
        fileConfiguration.set("Powerup-stealth.Powerup-stealth-short-name", "stealth");
        fileConfiguration.set("Powerup-stealth.Powerup-stealth-spawn-chance", "8");

        fileConfiguration.set("Powerup-blindness.Powerup-blindness-name", "Blindness");
        fileConfiguration.set("Powerup-blindness.Powerup-blindness-short-name", "blindness");
        fileConfiguration.set("Powerup-blindness.Powerup-blindness-spawn-chance", "30");

        fileConfiguration.set("Powerup-ignite.Powerup-ignite-name", "Ignite");
        fileConfiguration.set("Powerup-ignite.Powerup-ignite-short-name", "ignite");
        fileConfiguration.set("Powerup-ignite.Powerup-ignite-spawn-chance", "30");

        fileConfiguration.set("Powerup-incoming-missile.Powerup-incoming-missile-name", "Incoming missile");
        fileConfiguration.set("Powerup-incoming-missile.Powerup-incoming-missile-short-name", "missile");
        fileConfiguration.set("Powerup-incoming-missile.Powerup-incoming-missile-spawn-chance", "25");

        fileConfiguration.set("Powerup-teleport.Powerup-teleport-name", "Teleport");
        fileConfiguration.set("Powerup-teleport.Powerup-teleport-short-name", "teleport");
        fileConfiguration.set("Powerup-teleport.Powerup-teleport-spawn-chance", "15");
    }
}
