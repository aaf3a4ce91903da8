// Stand-in for the Minecraft server (CraftBukkit): an attribute value of an entity.
package org.bukkit.craftbukkit.v1_16_R1.attribute;

import org.bukkit.attribute.AttributeInstance;

public class CraftAttributeInstance implements AttributeInstance {
    private volatile double base;

    public CraftAttributeInstance(double base) {
        this.base = base;
    }

    @Override
    public double getBaseValue() {
        return base;
    }

    @Override
    public void setBaseValue(double value) {
        base = value;
    }
}
