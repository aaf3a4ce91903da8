// Stand-in for the Minecraft server: a villager (the plug-in's shop keeper).
package org.bukkit.craftbukkit.v1_16_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.entity.Villager;

public final class CraftVillager extends CraftLivingEntity implements Villager {
    public CraftVillager(CraftServer server, Location location) {
        super(server, location);
    }

    @Override
    public void setProfession(Profession profession) {
        // no trades here
    }

    @Override
    public void setVillagerLevel(int level) {
        // no trades here
    }
}
