// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.scoreboard;

public interface Score {
    void setScore(int score) throws IllegalStateException;
}
