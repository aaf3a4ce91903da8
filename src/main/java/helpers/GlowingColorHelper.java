/*
 * Makes a player glow in their team color. It uses GlowAPI when SpaceWars reports it present, and
 * otherwise falls back to the uncolored GLOWING potion effect.
 */
package helpers;

import arena.playersManager.CachedPlayer;

import java.util.List;

import main.SpaceWars;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.inventivetalent.glow.GlowAPI;

public final class GlowingColorHelper {
    private GlowingColorHelper() {
    }

    /**
     * With GlowAPI, the glow is set per viewer and only for the given cached players, and
     * teamIndex must be 0 to 7. Without it, teamIndex and both lists are ignored.
     */
    public static void setGlowingColor(Player player, int teamIndex, List<CachedPlayer> players, List<Player> spectators) {
        if (SpaceWars.hasGlowAPI()) {
            for (CachedPlayer cachedPlayer : players)
                GlowAPI.setGlowing(player, ColorsHelper.TEAMS_GLOWING_COLOR[teamIndex], cachedPlayer.getPlayer());
        } else
            // Glowing effect
            CommonsHelper.addInfiniteEffect(player, PotionEffectType.GLOWING);
    }

    /**
     * Clears the glow for every online player as viewer, not just those it was set for, so it
     * covers all earlier viewers still online.
     */
    public static void removeGlowingColor(Player player) {
        if (SpaceWars.hasGlowAPI()) {
            for (Player viewer : Bukkit.getOnlinePlayers())
                GlowAPI.setGlowing(player, null, viewer);
        } else
            // Remove glowing effect
            player.removePotionEffect(PotionEffectType.GLOWING);
    }
}
