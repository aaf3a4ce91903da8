package arena.powerup;

import arena.playersManager.ArenaPlayer;
import arena.playersManager.CachedPlayer;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This powerup raises the Efficiency level of the diamond pickaxe of every player in the collector's team who has one in the
 * inventory by one.
 */
public class PowerupBetterPickaxe extends Powerup {

    public PowerupBetterPickaxe(int spawnChance) {
        super(configPowerups.getValue("Powerup-pickaxe.Powerup-upgraded-pickaxe-name"),
                configPowerups.getValue("Powerup-pickaxe.Powerup-upgraded-pickaxe-short-name"),
                spawnChance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        List<CachedPlayer> players = arenaPlayer.getTeam().getPlayers();
        for (CachedPlayer cp : players) {
            Inventory i = cp.getPlayer().getInventory();
            // first() returns the lowest matching slot, so only one diamond pickaxe per player is
            // upgraded; -1 means none.
            int slot = i.first(Material.DIAMOND_PICKAXE);
            if (slot != -1) {
                ItemStack pickaxe = i.getItem(slot);
                // Unsafe enchanting allows levels above the normal Efficiency cap; an unenchanted
                // pickaxe reads 0 and becomes level 1.
                pickaxe.addUnsafeEnchantment(Enchantment.DIG_SPEED, pickaxe.getEnchantmentLevel(Enchantment.DIG_SPEED) + 1);
            }
        }
        // Succeeds even when no teammate carries a pickaxe.
        return true;
    }
}
