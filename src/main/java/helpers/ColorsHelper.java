/*
 * Maps a team index from 0 to 7 to a set of per-team attributes: a display name read from the
 * arena config, a Bukkit color, a GlowAPI glow color, a chat code string, a ChatColor and a wool
 * item. Index i in every array here is the same team, in the order red, blue, green, yellow,
 * white, gray, fuchsia/magenta, purple. The names live in a lazily created singleton, and
 * resetInstance rebuilds it so that they are read from the config again.
 */
package helpers;

import configs.ConfigArena;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.inventivetalent.glow.GlowAPI;

public final class ColorsHelper {
    /**
     * Chat code that belongs to no team index.
     */
    public final static String DEFAULT_CODE = "§6";
    private static ColorsHelper instance;
    /**
     * Static, yet assigned in each constructor call, so it always holds the ConfigArena in use
     * when the current instance was built.
     */
    private static ConfigArena configArena;

    private String[] teamsColorsNames;

    /**
     * Reads the eight names in team order, so a name lines up with the color arrays at the same
     * index.
     */
    private ColorsHelper() {
        configArena = ConfigArena.getInstance();
        teamsColorsNames = new String[]{
                configArena.getValue("Red-team-name"), 
                configArena.getValue("Blue-team-name"), 
                configArena.getValue("Green-team-name"), 
                configArena.getValue("Yellow-team-name"), 
                configArena.getValue("White-team-name"), 
                configArena.getValue("Gray-team-name"), 
                configArena.getValue("Fuchsia-team-name"), 
                configArena.getValue("Purple-team-name")
        };
    }

    /**
     * Built on the first call; later calls return that same object until resetInstance replaces
     * it.
     */
    public static ColorsHelper getInstance() {
        if (instance == null)
            instance = new ColorsHelper();
        return instance;
    }

    /**
     * Builds a new instance right away and re-reads the names; code still holding the old
     * instance, or an array it returned, keeps the old names.
     */
    public static void resetInstance() {
        instance = new ColorsHelper();
    }

    /**
     * Returns the internal array itself, not a copy, so a write by a caller changes the names for
     * everyone.
     */
    public String[] getTeamsColorsNames() {
        return teamsColorsNames;
    }

    // Teams
    public final static Color[] TEAMS_COLOR = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW,
            Color.WHITE, Color.GRAY, Color.FUCHSIA, Color.PURPLE};
    public final static GlowAPI.Color[] TEAMS_GLOWING_COLOR = {GlowAPI.Color.RED, GlowAPI.Color.BLUE, GlowAPI.Color.GREEN, GlowAPI.Color.YELLOW,
            GlowAPI.Color.WHITE, GlowAPI.Color.GRAY, GlowAPI.Color.PURPLE, GlowAPI.Color.DARK_PURPLE};
    public final static String[] COLORS_CODE = {"§c", "§9", "§a", "§e", "§f", "§8", "§d", "§5"};
    public final static ChatColor[] CHAT_COLORS = {
            ChatColor.RED, ChatColor.BLUE, ChatColor.GREEN, ChatColor.YELLOW,
            ChatColor.WHITE, ChatColor.GRAY, ChatColor.LIGHT_PURPLE, ChatColor.DARK_PURPLE
    };

    /**
     * Private, so the shared stacks can only leave this class through the cloning getter.
     */
    private static final ItemStack[] WOOLS = {
        new ItemStack(Material.RED_WOOL), new ItemStack(Material.BLUE_WOOL),
        new ItemStack(Material.GREEN_WOOL), new ItemStack(Material.YELLOW_WOOL),
        new ItemStack(Material.WHITE_WOOL), new ItemStack(Material.GRAY_WOOL),
        new ItemStack(Material.MAGENTA_WOOL), new ItemStack(Material.PURPLE_WOOL)
    };

    /**
     * The clone lets callers change amount or meta without changing the shared template; an index
     * outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public static ItemStack getWoolForTeamIndex(int index) {
        return WOOLS[index].clone();
    }
}
