// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    void setUnbreakable(boolean unbreakable);

    void addItemFlags(ItemFlag... itemFlags);
}
