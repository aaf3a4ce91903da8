// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum Particle {
    CRIT, CRIT_MAGIC, FLAME, REDSTONE, VILLAGER_HAPPY;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        @Override
        public String toString() {
            return "DustOptions{" + color + ", size=" + size + "}";
        }
    }
}
