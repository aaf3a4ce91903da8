/*
 * Positive powerup that adds the plugin's shared stealth item to the player's inventory. It always
 * returns true, whatever the inventory could hold.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import main.SpaceWars;

import org.bukkit.entity.Player;

public class PowerupStealth extends Powerup {

    public PowerupStealth(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-stealth.Powerup-stealth-name"),
            configPowerups.getValue("Powerup-stealth.Powerup-stealth-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        player.getInventory().addItem(SpaceWars.STEALTH);
        return true;
    }
}
