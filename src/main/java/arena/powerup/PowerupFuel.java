/*
 * Powerup that gives the collecting player three fireworks copied from the shared
 * SpaceWars.FIREWORK stack, refused while the player is hit by an EMP.
 */
package arena.powerup;

import arena.playersManager.ArenaPlayer;

import main.SpaceWars;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PowerupFuel extends Powerup {

    public PowerupFuel(int spawnChance) {
        super(configPowerups.getValue("Powerup-fuel.Powerup-fuel-name"),
                configPowerups.getValue("Powerup-fuel.Powerup-fuel-short-name"),
                spawnChance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {

        // While isHitByEMP is true, nothing is given and false is returned.
        boolean can = !arenaPlayer.isHitByEMP();
        if(can) {
            // Cloning means setAmount(3) changes only the copy, not the shared static stack.
            ItemStack temp = SpaceWars.FIREWORK.clone();
            temp.setAmount(3);
            player.getInventory().addItem(temp);
        }
        return can;
    }
}
