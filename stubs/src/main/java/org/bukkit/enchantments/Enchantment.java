// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED") {
    };

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
