package arena.powerup;

import arena.playersManager.ArenaPlayer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PowerupFMJ extends Powerup {

    public PowerupFMJ(int chance) {
        super(new ItemStack(Material.EGG),
                configPowerups.getValue("Powerup-FMJ.Powerup-FMJ-name"),
                configPowerups.getValue("Powerup-FMJ.Powerup-FMJ-short-name"),
                chance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        boolean res = !arenaPlayer.hasFMJ();
        if (res) {
            arenaPlayer.setFMJ(true);
            arenaPlayer.updateWoolStats();
        }
        return res;
    }
}
