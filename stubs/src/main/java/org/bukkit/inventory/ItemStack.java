// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftItemMeta;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount = 1;
    private CraftItemMeta meta;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this.type = type;
        meta = CraftItemMeta.of(type);
    }

    public Material getType() {
        return type;
    }

    /** Keeps the meta, as the plug-in turns one leather stack into every armour piece. */
    @Deprecated
    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy: changes reach the stack only through setItemMeta. */
    public ItemMeta getItemMeta() {
        // Every type, AIR included, has a meta here; Bukkit returns null for AIR.
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Always returns true here, and null is not accepted; Bukkit clears the meta on null.
        meta = ((CraftItemMeta) itemMeta).clone();
        return true;
    }

    public int getEnchantmentLevel(Enchantment ench) {
        return enchantments.getOrDefault(ench, 0);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        enchantments.put(ench, level);
    }

    /** Same type, meta and enchantments: the stacks may merge. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && meta.equals(stack.meta) && enchantments.equals(stack.enchantments);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemStack && isSimilar((ItemStack) obj) && amount == ((ItemStack) obj).amount;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack stack = (ItemStack) super.clone();
            stack.meta = meta.clone();
            stack.enchantments = new LinkedHashMap<>(enchantments);
            return stack;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
