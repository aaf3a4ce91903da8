// Stand-in for the Minecraft server (CraftBukkit): an inventory a player has open.
package org.bukkit.craftbukkit.v1_16_R1.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Keeps the player, top inventory and title fixed as given at construction.
 */
public class CraftInventoryView extends InventoryView {
    private final HumanEntity player;
    private final Inventory top;
    private final String title;

    public CraftInventoryView(HumanEntity player, Inventory top, String title) {
        this.player = player;
        this.top = top;
        this.title = title;
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
