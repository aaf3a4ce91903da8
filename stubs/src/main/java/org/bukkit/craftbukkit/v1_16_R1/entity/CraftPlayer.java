// Stand-in for the Minecraft server: an online player; what the player is shown is printed as "[Name] ...".
package org.bukkit.craftbukkit.v1_16_R1.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.server.v1_16_R1.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.craftbukkit.v1_16_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_16_R1.scoreboard.CraftObjective;
import org.bukkit.craftbukkit.v1_16_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Only the behaviour noted below differs from Bukkit's real player; the rest is recorded in fields
 * or printed.
 */
public final class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final UUID uniqueId;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final EntityPlayer handle = new EntityPlayer();
    /** Players this player does not see. */
    public final Set<Player> hidden = ConcurrentHashMap.newKeySet();
    private volatile InventoryView openView;
    private volatile GameMode gameMode = GameMode.SURVIVAL;
    private volatile Scoreboard scoreboard;
    private String shownSidebar;
    private volatile int level;
    private volatile boolean sneaking;

    public CraftPlayer(CraftServer server, String name, Location location) {
        super(server, location);
        this.name = name;
        this.uniqueId = CraftServer.uuid(name);
    }

    @Override
    protected void say(String text) {
        CraftServer.print("[" + name + "] " + text);
    }

    /** An item as shown: type, amount, display name and lore. */
    public static String describe(ItemStack item) {
        String text = item.getType() + (item.getAmount() != 1 ? " x" + item.getAmount() : "");
        ItemMeta meta = item.getItemMeta();
        if (meta.hasDisplayName())
            text += " \"" + meta.getDisplayName() + "\"";
        if (!item.getEnchantments().isEmpty())
            text += " " + item.getEnchantments();
        return meta.getLore() == null ? text : text + " " + meta.getLore();
    }

    /** The non-empty slots of an inventory as "slot=item; ...". */
    public static String slots(Inventory inventory, int size) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < size; i++) {
            ItemStack item = inventory.getItem(i);
            if (item != null && item.getType() != Material.AIR)
                text.append(text.length() > 0 ? "; " : "").append(i).append('=').append(describe(item));
        }
        return text.toString();
    }

    /** The sidebar as shown: its title, then the entries by score, highest first; or null. */
    public String sidebar() {
        Scoreboard board = scoreboard;
        if (board != null)
            for (CraftObjective objective : ((CraftScoreboard) board).getObjectives())
                if (objective.getDisplaySlot() == DisplaySlot.SIDEBAR) {
                    List<Map.Entry<String, Integer>> entries;
                    synchronized (objective.getScores()) {
                        entries = new ArrayList<>(objective.getScores().entrySet());
                    }
                    entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
                    return "\"" + objective.getDisplayName() + "\": " + entries.stream().map(entry -> entry.getKey() + "=" + entry.getValue())
                            .collect(Collectors.joining(" | "));
                }
        return null;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.permissionsOf(name).contains(permission);
    }

    @Override
    public boolean teleport(Location location) {
        super.teleport(location);
        say("teleport " + CraftWorld.format(location));
        return true;
    }

    @Override
    public void chat(String message) {
        if (message.startsWith("/")) {
            server.dispatchCommand(this, message.substring(1));
        } else if (!server.pluginManager.callEvent(new AsyncPlayerChatEvent(this, message)).isCancelled()) {
            for (Player player : server.getOnlinePlayers())
                player.sendMessage("<" + name + "> " + message);
            server.getConsoleSender().sendMessage("<" + name + "> " + message);
        }
    }

    @Override
    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        String title = ((CraftInventory) inventory).getTitle();
        openView = new CraftInventoryView(this, inventory, title);
        say("opens \"" + title + "\": " + slots(inventory, ((CraftInventory) inventory).getSize()));
        return openView;
    }

    @Override
    public void closeInventory() {
        InventoryView view = openView;
        openView = null;
        if (view != null)
            say("closes \"" + view.getTitle() + "\"");
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        say("game mode " + mode);
    }

    @Override
    public void setPlayerListName(String name) {
        say("list name " + name);
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
        // shown at the next tick, as the client draws it; printed when it changes
        server.scheduler.runTask(null, () -> {
            String sidebar = sidebar();
            if (sidebar != null && this.scoreboard == scoreboard && !sidebar.equals(shownSidebar))
                say("sidebar " + sidebar);
            shownSidebar = sidebar;
        });
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player);
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        say("title: " + (title == null ? "" : title) + " / " + (subtitle == null ? "" : subtitle));
    }

    @Override
    public void resetTitle() {
        // the shown title simply ends
    }

    @Override
    public void setExp(float exp) {
        // the bar follows the level shown by state
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setFoodLevel(int value) {
        // food does not change here
    }

    @Override
    public void setResourcePack(String url) {
        say("resource pack " + url);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        // Particles go to the whole world with offsets, extra and data dropped; Bukkit's
        // Player.spawnParticle shows them to this player only and applies those arguments.
        location.getWorld().spawnParticle(particle, location, count);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            double extra) {
        location.getWorld().spawnParticle(particle, location, count);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        location.getWorld().spawnParticle(particle, location, count);
    }
}
