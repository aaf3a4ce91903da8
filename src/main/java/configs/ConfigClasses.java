/*
 * Builds the defaults of classes.yml: a section for each kit with its gun's name, damage and fire
 * ratio, its class effect and its description lines, plus the class-effect cost and the gun-info
 * texts. The Config constructor calls createDefault before loading the file, so these values are
 * written only for keys the file lacks. getInstance creates the singleton on first use, and
 * resetInstance builds a new one, which reads the file again.
 */
package configs;

import java.io.File;

import main.SpaceWars;

/**
 * A file to keep the kits' descriptions, guns and class effects.
 */
public class ConfigClasses extends Config {

    /**
     * SpaceWars.FOLDER is joined to the name with no separator added, so it must end with one for
     * the file to land inside that folder.
     */
    private static final File CLASSES_FILE = new File(SpaceWars.FOLDER + "classes.yml");
    private static ConfigClasses instance;

    private ConfigClasses() {
        super(CLASSES_FILE);
    }

    public static ConfigClasses getInstance() {
        if (instance == null) {
            instance = new ConfigClasses();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = new ConfigClasses();
    }

    // A "-" stands for an empty description line
    @Override
    protected void createDefault() {
        // Kept as text like every value here, so whoever reads it through getValue has to parse
        // the number.
        fileConfiguration.set("Classes-effect-cost", "1000");

        // For Miner this writes Miner.Miner-kit-description-line-1 to line-5, then
        // Miner.Miner-gun-name, Miner.Miner-gun-damage, Miner.Miner-gun-fire-ratio and
        // Miner.Class-effect-haste.
        setKit("Miner", "&6Miner's blaster", "3.75", "1.2", "haste", "&eHaste",
                "&7Digs through the enemy defences", "&7Class effect: &eHaste", "-", "-", "-");
        setKit("Sniper", "&bSniper rifle", "10", "0.55", "viewfinder", "&eViewfinder",
                "&7Slow but deadly from afar", "&7Long barrel included", "&7Class effect: &eViewfinder", "&7(sneak to zoom)", "-");
        setKit("Soldier", "&7Assault rifle", "4", "2", "resistance", "&eResistance",
                "&7The fastest trigger of the team", "&7Class effect: &eResistance", "-", "-", "-");
        setKit("Stormtrooper", "&fStormtrooper blaster", "3.25", "1.4", "regeneration", "&eRegeneration",
                "&7Full metal jacket bullets", "&7Class effect: &eRegeneration", "-", "-", "-");
        setKit("Defender", "&eDefender pistol", "3.75", "1.75", "strenght", "&eStrength",
                "&7Shoots faster near his own nexus", "&7Class effect: &eStrength", "-", "-", "-");
        setKit("Tank", "&8Tank shotgun", "2.8", "1.7", "noslow", "&eNo slowness",
                "&7Hard to take down", "&7Class effect: &eNo slowness", "-", "-", "-");
        setKit("Destroyer", "&4Destroyer cannon", "7.5", "0.3", "missiles", "&eMissiles",
                "&7Few shots, huge damage", "&7Class effect: &eMissiles", "-", "-", "-");
        setKit("Pyromaniac", "&cFlamethrower", "3.1", "1.8", "soulfire", "&eSoul fire",
                "&7Sets the enemies on fire", "&7Immune to fire", "&7Class effect: &eSoul fire", "-", "-");
        setKit("Traceur", "&aTraceur pistol", "3.75", "1.75", "dodge", "&eDodge",
                "&7Deals more damage while gliding", "&7Class effect: &eDodge", "-", "-", "-");

        // These sit under Info, outside every kit section, so all kits share them.
        fileConfiguration.set("Info.Gun-info-title", "&6&lGun info");
        fileConfiguration.set("Info.Gun-fire-ratio", "&eFire ratio: &a{fire ratio}");
        fileConfiguration.set("Info.Gun-base-damage", "&eBase damage: &a{base damage}");
        fileConfiguration.set("Info.Gun-FMJ", "&eFMJ: {has FMJ}");
        fileConfiguration.set("Info.Gun-long-barrel", "&eLong barrel: {has long barrel}");
    }

    /**
     * Each key repeats the kit name inside the kit's section, so Sniper's damage sits at
     * Sniper.Sniper-gun-damage. Description lines are numbered from 1 in the order given, and
     * every call above passes five.
     */
    private void setKit(String kit, String gunName, String gunDamage, String gunFireRatio, String effect, String effectName,
            String... description) {
        for (int i = 0; i < description.length; i++) {
            fileConfiguration.set(kit + "." + kit + "-kit-description-line-" + (i + 1), description[i]);
        }
        fileConfiguration.set(kit + "." + kit + "-gun-name", gunName);
        fileConfiguration.set(kit + "." + kit + "-gun-damage", gunDamage);
        fileConfiguration.set(kit + "." + kit + "-gun-fire-ratio", gunFireRatio);
        // The effect id is part of the key, so a reader needs the id to find the display name, as
        // in Tank.Class-effect-noslow.
        fileConfiguration.set(kit + ".Class-effect-" + effect, effectName);
    }
}
