// Stand-in for the Minecraft server: a lightning effect.
package org.bukkit.craftbukkit.v1_16_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.entity.LightningStrike;

public final class CraftLightningStrike extends CraftEntity implements LightningStrike {
    public CraftLightningStrike(CraftServer server, Location location) {
        super(server, location);
    }
}
