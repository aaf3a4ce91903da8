// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType ABSORPTION = new PotionEffectType("ABSORPTION") {
    }, BLINDNESS = new PotionEffectType("BLINDNESS") {
    }, FAST_DIGGING = new PotionEffectType("FAST_DIGGING") {
    }, GLOWING = new PotionEffectType("GLOWING") {
    }, INVISIBILITY = new PotionEffectType("INVISIBILITY") {
    }, REGENERATION = new PotionEffectType("REGENERATION") {
    }, SLOW = new PotionEffectType("SLOW") {
    };

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
