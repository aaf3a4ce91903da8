/*
 * Positive powerup that raises efficiency by one level on a diamond pickaxe for every player on
 * the picker's team, not only the picker.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.playersManager.CachedPlayer;
import arena.powerup.Powerup;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PowerupBetterPickaxe extends Powerup {

    public PowerupBetterPickaxe(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-pickaxe.Powerup-upgraded-pickaxe-name"),
            configPowerups.getValue("Powerup-pickaxe.Powerup-upgraded-pickaxe-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        List<CachedPlayer> players = arenaPlayer.getTeam().getPlayers();
        for (CachedPlayer cachedPlayer : players) {
            // efficiency
            Inventory inventory = cachedPlayer.getPlayer().getInventory();
            // first returns the lowest slot holding a diamond pickaxe, or -1 when there is none.
            // So only one pickaxe per player is upgraded, and players without one are skipped.
            int slot = inventory.first(Material.DIAMOND_PICKAXE);
            if (slot != -1) {
                ItemStack pickaxe = inventory.getItem(slot);
                // Unsafe enchanting lets the level pass the normal cap: level 5 becomes 6. A
                // pickaxe without efficiency reads 0 and becomes 1.
                pickaxe.addUnsafeEnchantment(Enchantment.DIG_SPEED, pickaxe.getEnchantmentLevel(Enchantment.DIG_SPEED) + 1);
            }
        }
        // Reports success even when no teammate held a pickaxe.
        return true;
    }
}
