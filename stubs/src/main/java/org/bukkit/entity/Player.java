// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
    void chat(String msg);

    void setPlayerListName(String name);

    void setScoreboard(Scoreboard scoreboard) throws IllegalArgumentException, IllegalStateException;

    void hidePlayer(Plugin plugin, Player player);

    void showPlayer(Plugin plugin, Player player);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void resetTitle();

    void setExp(float exp);

    void setLevel(int level);

    void setFoodLevel(int value);

    void setResourcePack(String url);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            double extra);

    <T> void spawnParticle(Particle particle, Location location, int count, T data);
}
