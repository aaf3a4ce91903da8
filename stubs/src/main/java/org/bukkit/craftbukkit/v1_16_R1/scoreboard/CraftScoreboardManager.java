// Stand-in for the Minecraft server (CraftBukkit): hands out scoreboards.
package org.bukkit.craftbukkit.v1_16_R1.scoreboard;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftScoreboardManager implements ScoreboardManager {
    @Override
    public Scoreboard getNewScoreboard() {
        return new CraftScoreboard();
    }
}
