package arena.powerup;

import arena.playersManager.ArenaPlayer;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PowerupMedicKit extends Powerup {

    public PowerupMedicKit(int chance) {
        super(new ItemStack(Material.POTION),
                configPowerups.getValue("Powerup-medic-kit.Powerup-medic-kit-name"),
                configPowerups.getValue("Powerup-medic-kit.Powerup-medic-kit-short-name"),
                chance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        //heal
        player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
        return true;
    }
}
