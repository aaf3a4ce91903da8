package helpers;

import configs.ConfigPermissions;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class CommonsHelper {
    private CommonsHelper() {
    }

    /**
     * Replaces every occurrence of target with replacement, literally (no regex).
     */
    public static String replaceAll(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /**
     * Replaces targets[i] with replacements[i], in order.
     */
    public static String replaceAll(String text, String[] targets, String[] replacements) {
        for (int i = 0; i < targets.length; i++)
            text = replaceAll(text, targets[i], replacements[i]);
        return text;
    }

    /**
     * @return the size of an inventory with room for all the elements: a multiple of 9, from 9 to 54.
     */
    public static int getGuiSizeFromNumOfElements(Object[] elements) {
        return Math.min(54, Math.max(9, (elements.length + 8) / 9 * 9));
    }

    public static void info(CommandSender sender, String message) {
        sender.sendMessage(message);
    }

    /**
     * Turns the & colour codes into § codes.
     */
    public static String toChatColors(String text) {
        return text == null ? null : text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }

    public static void addInfiniteEffect(Player player, PotionEffectType type) {
        addInfiniteEffect(player, type, 0);
    }

    /**
     * Adds an effect lasting until the effects are cleared.
     */
    public static void addInfiniteEffect(Player player, PotionEffectType type, int amplifier) {
        player.addPotionEffect(new PotionEffect(type, Integer.MAX_VALUE, amplifier, false, false, false));
    }

    /**
     * Gives a permission to a player, running the command of {@link ConfigPermissions} as the console.
     */
    public static void addPermission(ConfigPermissions configPermissions, Player player, String permission) {
        String command = replaceAll(configPermissions.getValue(ConfigPermissions.COMMAND_TO_SET_PERMISSIONS),
                new String[] { "{player}", "{permission}" }, new String[] { player.getName(), permission });
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }
}
