/*
 * Positive powerup that gives three fireworks. It is refused, returning false, while the player is
 * hit by an EMP.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import main.SpaceWars;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PowerupFuel extends Powerup {

    public PowerupFuel(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-fuel.Powerup-fuel-name"),
            configPowerups.getValue("Powerup-fuel.Powerup-fuel-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        boolean delivered = !arenaPlayer.isHitByEMP();
        if (delivered) {
            // The shared firework template is cloned before its amount is set. Without the clone,
            // the constant's own stack size would change for every later use.
            ItemStack threeFireworks = SpaceWars.FIREWORK.clone();
            threeFireworks.setAmount(3);
            player.getInventory().addItem(threeFireworks);
        }
        return delivered;
    }
}
