/*
 * Negative powerup that blinds the player who picked it up. Its name and short name come from the
 * shared powerup config, so Powerup.reset must run before this is constructed.
 */
package arena.powerup.negative;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PowerupBlindness extends Powerup {

    public PowerupBlindness(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-blindness.Powerup-blindness-name"),
            configPowerups.getValue("Powerup-blindness.Powerup-blindness-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        // At twenty ticks a second, 20 * 6 is six seconds at amplifier 0 (level I). The three
        // false flags turn off ambient, particles and icon.
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * 6, 0, false, false, false));
        return true;
    }
}
