// Stand-in for the Minecraft server (CraftBukkit): the meta data of leather armour.
package org.bukkit.craftbukkit.v1_16_R1.inventory;

import java.util.Map;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftLeatherArmorMeta extends CraftItemMeta implements LeatherArmorMeta {
    private Color color;

    @Override
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    protected Map<String, Object> values() {
        Map<String, Object> values = super.values();
        if (color != null)
            values.put("color", color);
        return values;
    }
}
