// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public final class Color {
    public static final Color RED = new Color(0xFF, 0, 0), BLUE = new Color(0, 0, 0xFF), GREEN = new Color(0, 0x80, 0),
            YELLOW = new Color(0xFF, 0xFF, 0), WHITE = new Color(0xFF, 0xFF, 0xFF), GRAY = new Color(0x80, 0x80, 0x80),
            FUCHSIA = new Color(0xFF, 0, 0xFF), PURPLE = new Color(0x80, 0, 0x80);

    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    /**
     * Accepts any value, whereas Bukkit's Color throws IllegalArgumentException for a red value
     * outside 0 to 255.
     */
    public Color setRed(int red) {
        return new Color(red, green, blue);
    }

    /** Leather metas are equal when their colours are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).red == red && ((Color) o).green == green && ((Color) o).blue == blue;
    }
}
