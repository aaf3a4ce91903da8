// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

public interface Villager extends LivingEntity {
    void setProfession(Profession profession);

    void setVillagerLevel(int level);

    enum Profession {
        LIBRARIAN
    }
}
