// Stand-in for the Minecraft server (CraftBukkit): an inventory of item slots, kept in memory.
package org.bukkit.craftbukkit.v1_16_R1.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Slots hold copies of the stacks put in; getters hand out the stacks themselves, edited in place. */
public class CraftInventory implements Inventory {
    /**
     * Every type stacks to 64 here; Bukkit uses each material's own maximum stack size, such as 16
     * for ender pearls and 1 for tools.
     */
    private static final int MAX_STACK = 64;

    protected final ItemStack[] items;
    /** The first slots, which addItem, first and remove look at. */
    private final int storage;
    private final String title;

    public CraftInventory(int size, String title) {
        this(size, size, title);
    }

    protected CraftInventory(int size, int storage, String title) {
        items = new ItemStack[size];
        this.storage = storage;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    /** Fills similar stacks up to 64, then empty slots; returns what did not fit, by argument index. */
    @Override
    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            int amount = stacks[n].getAmount();
            for (int i = 0; i < storage && amount > 0; i++) {
                if (stacks[n].isSimilar(items[i]) && items[i].getAmount() < MAX_STACK) {
                    int moved = Math.min(amount, MAX_STACK - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int i = 0; i < storage && amount > 0; i++) {
                if (items[i] == null) {
                    items[i] = stacks[n].clone();
                    items[i].setAmount(Math.min(amount, MAX_STACK));
                    amount -= items[i].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = stacks[n].clone();
                rest.setAmount(amount);
                leftover.put(n, rest);
            }
        }
        return leftover;
    }

    @Override
    public synchronized void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    @Override
    public synchronized ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public synchronized ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public synchronized int first(Material material) {
        for (int i = 0; i < storage; i++)
            if (items[i] != null && items[i].getType() == material)
                return i;
        return -1;
    }

    @Override
    public synchronized void remove(Material material) {
        for (int i = 0; i < storage; i++)
            if (items[i] != null && items[i].getType() == material)
                items[i] = null;
    }

    @Override
    public synchronized void remove(ItemStack item) {
        for (int i = 0; i < storage; i++)
            if (item.equals(items[i]))
                items[i] = null;
    }

    @Override
    public synchronized void clear() {
        Arrays.fill(items, null);
    }
}
