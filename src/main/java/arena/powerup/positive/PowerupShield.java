/*
 * Positive powerup that gives the player absorption through the common helper's infinite-effect
 * call, passing 4 as its third argument. The helper decides how that number is applied.
 */
package arena.powerup.positive;

import arena.playersManager.ArenaPlayer;
import arena.powerup.Powerup;

import helpers.CommonsHelper;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class PowerupShield extends Powerup {

    public PowerupShield(int spawnChance) {
        super(
            configPowerups.getValue("Powerup-shield.Powerup-shield-name"),
            configPowerups.getValue("Powerup-shield.Powerup-shield-short-name"),
            spawnChance
        );
    }

    @Override
    public boolean doAction(Player player, ArenaPlayer arenaPlayer) {
        CommonsHelper.addInfiniteEffect(player, PotionEffectType.ABSORPTION, 4);
        return true;
    }
}
