// Stand-in for the Minecraft server (CraftBukkit): an objective of a scoreboard.
package org.bukkit.craftbukkit.v1_16_R1.scoreboard;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class CraftObjective implements Objective {
    private final CraftScoreboard scoreboard;
    private final String name;
    private volatile String displayName;
    private volatile DisplaySlot displaySlot;
    private final Map<String, Integer> scores = Collections.synchronizedMap(new LinkedHashMap<>());

    CraftObjective(CraftScoreboard scoreboard, String name, String displayName) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    @Override
    public void setDisplaySlot(DisplaySlot slot) {
        // Several objectives may hold the same slot here, and sidebar() takes the first one
        // registered; Bukkit keeps one objective per slot.
        displaySlot = slot;
    }

    @Override
    public void unregister() {
        scoreboard.getObjectives().remove(this);
    }

    @Override
    public Score getScore(String entry) {
        return new CraftScore(this, entry);
    }

    /** Entry to score, in the order the entries were first set. */
    public Map<String, Integer> getScores() {
        return scores;
    }
}
