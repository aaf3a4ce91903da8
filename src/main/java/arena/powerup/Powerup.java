package arena.powerup;

import arena.playersManager.ArenaPlayer;

import configs.ConfigPowerups;

import org.bukkit.entity.Player;

/**
 * Subclass constructors read configPowerups, so reset must run before any powerup is built, or
 * they hit a null config.
 */
public abstract class Powerup {

    /** Instance for {@link ConfigPowerups}. **/
    protected static ConfigPowerups configPowerups;

    /** Name of the {@link Powerup}. **/
    private final String name;
    /**
     * Filled from each powerup's "short-name" config key.
     */
    private final String commandName;
    /** Chance of spawning of the {@link Powerup}. **/
    private final int spawnChance;

    public Powerup(String name, String commandName, int spawnChance) {
        this.name = name;
        this.commandName = commandName;
        this.spawnChance = spawnChance;
    }
    
    /**
     * Only later constructions see the new config. Powerups built before keep their old names.
     */
    public static void reset(final ConfigPowerups config) {
        configPowerups = config;
    }

    /*******************************************************************
     *                               Getters
     ******************************************************************/

    public final String getName() {
        return name;
    }

    public final String getCommandName() {
        return commandName;
    }
    
    /**
     * Weight used by PowerupsManager: a powerup's chance is this value divided by the sum over its
     * group.
     */
    public final int getSpawnChance() {
        return spawnChance;
    }

    /**
     * Method to do the powerup item action.
     * 
     * @param player
     *            {@link Player} who has picked up the powerup.
     * @param arenaPlayer
     *            {@link ArenaPlayer} instance for the player.
     * @return true if successful, false otherwise.
     */
    public abstract boolean doAction(Player player, ArenaPlayer arenaPlayer);

}
