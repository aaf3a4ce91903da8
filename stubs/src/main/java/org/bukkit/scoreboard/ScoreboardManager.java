// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getNewScoreboard();
}
