// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.scoreboard;

public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria, String displayName) throws IllegalArgumentException;
}
