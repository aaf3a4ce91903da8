// Stand-in for the Minecraft server (CraftBukkit): the meta data of a written book.
package org.bukkit.craftbukkit.v1_16_R1.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.meta.BookMeta;

public class CraftBookMeta extends CraftItemMeta implements BookMeta {
    private List<String> pages = new ArrayList<>();
    private String author;
    private Generation generation;

    @Override
    public void addPage(String... pages) {
        // Pages are added without Bukkit's limits on page count and page length.
        this.pages.addAll(Arrays.asList(pages));
    }

    @Override
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public void setGeneration(Generation generation) {
        this.generation = generation;
    }

    @Override
    protected Map<String, Object> values() {
        Map<String, Object> values = super.values();
        if (author != null)
            values.put("author", author);
        if (generation != null)
            values.put("generation", generation);
        if (!pages.isEmpty())
            values.put("pages", pages);
        return values;
    }

    @Override
    public CraftBookMeta clone() {
        CraftBookMeta meta = (CraftBookMeta) super.clone();
        meta.pages = new ArrayList<>(pages);
        return meta;
    }
}
