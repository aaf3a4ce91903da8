// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory.meta;

public interface BookMeta extends ItemMeta {
    void addPage(String... pages);

    void setAuthor(String author);

    void setGeneration(Generation generation);

    enum Generation {
        ORIGINAL
    }
}
