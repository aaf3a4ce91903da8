// Stand-in for the Minecraft server (CraftBukkit): the meta data of an item stack.
package org.bukkit.craftbukkit.v1_16_R1.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /** The meta type the item type gets, as in Minecraft: books and leather armour have their own. */
    public static CraftItemMeta of(Material type) {
        // Only written books and LEATHER_ types get their own meta here; Bukkit also has dedicated
        // metas for potions, skulls, banners, maps and more.
        if (type == Material.WRITTEN_BOOK)
            return new CraftBookMeta();
        return type.name().startsWith("LEATHER_") ? new CraftLeatherArmorMeta() : new CraftItemMeta();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    /** The values set, by name: what equal metas share. */
    protected Map<String, Object> values() {
        Map<String, Object> values = new LinkedHashMap<>();
        if (displayName != null)
            values.put("display-name", displayName);
        if (lore != null)
            values.put("lore", lore);
        if (unbreakable)
            values.put("unbreakable", true);
        if (!flags.isEmpty())
            values.put("flags", flags);
        return values;
    }

    @Override
    public CraftItemMeta clone() {
        try {
            CraftItemMeta meta = (CraftItemMeta) super.clone();
            meta.setLore(lore);
            meta.flags = EnumSet.copyOf(flags);
            return meta;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && ((CraftItemMeta) obj).values().equals(values());
    }
}
