// Stand-in for the Minecraft server (CraftBukkit): a player's inventory, kept in memory.
package org.bukkit.craftbukkit.v1_16_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Slots 0-35 are the storage (0-8 the hotbar), 36-39 the boots, leggings, chestplate and helmet, 40 the off hand. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private static final int BOOTS = 36, LEGGINGS = 37, CHESTPLATE = 38, HELMET = 39, OFF_HAND = 40;

    private volatile int heldItemSlot;

    public CraftInventoryPlayer() {
        super(41, 36, "Inventory");
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(HELMET, helmet);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(CHESTPLATE, chestplate);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(LEGGINGS, leggings);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(BOOTS, boots);
    }

    public ItemStack getHelmet() {
        return getItem(HELMET);
    }

    public ItemStack getChestplate() {
        return getItem(CHESTPLATE);
    }

    public ItemStack getLeggings() {
        return getItem(LEGGINGS);
    }

    public ItemStack getBoots() {
        return getItem(BOOTS);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        // There is no range check here; the server rejects a slot outside 0-8 with
        // IllegalArgumentException.
        heldItemSlot = slot;
    }

    /** Swaps the held stack and the one in the off hand (the F key; SpaceWars has no listener for it). */
    public synchronized void swapHands() {
        ItemStack held = items[heldItemSlot];
        items[heldItemSlot] = items[OFF_HAND];
        items[OFF_HAND] = held;
    }

    /** The held stack itself, or a new AIR stack when the slot is empty. */
    @Override
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item != null ? item : new ItemStack(Material.AIR);
    }
}
