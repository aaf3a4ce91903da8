// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

    void setItem(int index, ItemStack item);

    ItemStack getItem(int index);

    ItemStack[] getContents();

    int first(Material material) throws IllegalArgumentException;

    void remove(Material material) throws IllegalArgumentException;

    void remove(ItemStack item);

    void clear();
}
