// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum ChatColor {
    RED('c'), BLUE('9'), GREEN('a'), YELLOW('e'), WHITE('f'), GRAY('7'), LIGHT_PURPLE('d'), DARK_PURPLE('5');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
