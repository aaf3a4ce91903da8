// Stand-in for the Minecraft server (CraftBukkit): a scoreboard, kept in memory.
package org.bukkit.craftbukkit.v1_16_R1.scoreboard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {
    private final List<CraftObjective> objectives = new CopyOnWriteArrayList<>();

    @Override
    public synchronized Objective registerNewObjective(String name, String criteria, String displayName) {
        for (CraftObjective objective : objectives)
            if (objective.getName().equals(name))
                throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        // The criteria is ignored here, and the name gets no length check as it does in Bukkit.
        CraftObjective objective = new CraftObjective(this, name, displayName);
        objectives.add(objective);
        return objective;
    }

    /** The registered objectives, in order. */
    public List<CraftObjective> getObjectives() {
        return objectives;
    }
}
