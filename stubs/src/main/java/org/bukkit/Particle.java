// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum Particle {
    CRIT, CRIT_MAGIC, FLAME, REDSTONE, VILLAGER_HAPPY;

    /** Particles are only counted by type here, so the colour and size are not kept. */
    public static class DustOptions {
        /**
         * There is no null check here; Bukkit rejects a null colour with IllegalArgumentException.
         */
        public DustOptions(Color color, float size) {
        }
    }
}
