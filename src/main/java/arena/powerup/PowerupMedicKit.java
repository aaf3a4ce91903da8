/*
 * Powerup that restores the collecting player's health and always reports success.
 */
package arena.powerup;

import arena.playersManager.ArenaPlayer;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

public class PowerupMedicKit extends Powerup {

    public PowerupMedicKit(int chance) {
        super(configPowerups.getValue("Powerup-medic-kit.Powerup-medic-kit-name"),
                configPowerups.getValue("Powerup-medic-kit.Powerup-medic-kit-short-name"),
                chance);
    }

    /**
     * Health is set to the base value of GENERIC_MAX_HEALTH, which leaves out attribute modifiers;
     * with a base of 20, health becomes 20.
     */
    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        //heal
        player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
        return true;
    }
}
