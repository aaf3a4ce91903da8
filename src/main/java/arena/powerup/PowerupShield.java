/*
 * Powerup that gives the collecting player a long, strong absorption effect and always reports
 * success.
 */
package arena.powerup;

import arena.playersManager.ArenaPlayer;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PowerupShield extends Powerup {

    public PowerupShield(int spawnChance) {
        super(configPowerups.getValue("Powerup-shield.Powerup-shield-name"),
                configPowerups.getValue("Powerup-shield.Powerup-shield-short-name"),
                spawnChance);
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {

        // Amplifier 4 is absorption level 5, 999999 ticks is about 13.9 hours at 20 ticks per
        // second, and the two false flags mean not ambient and no particles.
        PotionEffect res = new PotionEffect(PotionEffectType.ABSORPTION, 999999, 4, false, false);
        // The true argument forces this effect to replace any absorption effect the player already
        // has.
        player.addPotionEffect(res, true);

        return true;
    }
}
