// Stand-in for the GlowAPI plug-in: coloured glowing as seen by one player (no GlowAPI plug-in is loaded here).
package org.inventivetalent.glow;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class GlowAPI {
    public enum Color {
        RED, BLUE, GREEN, YELLOW, WHITE, GRAY, DARK_PURPLE, PURPLE;
    }

    public static void setGlowing(Entity entity, Color color, Player receiver) {
        receiver.sendMessage("glowing " + entity.getName() + " " + color);
    }
}
