// Stand-in for the Minecraft server: the in-memory server (worlds, players, entities, plug-ins, commands, scheduler).
package org.bukkit.craftbukkit.v1_16_R1;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_16_R1.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R1.command.LpCommand;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R1.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_16_R1.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class CraftServer implements Server {
    public static final Logger LOGGER = Logger.getLogger("Minecraft");

    public final CraftScheduler scheduler = new CraftScheduler(this);
    public final SimplePluginManager pluginManager = new SimplePluginManager(this);
    private final List<World> worlds = new CopyOnWriteArrayList<>();
    public final List<CraftPlayer> players = new CopyOnWriteArrayList<>();
    public final List<CraftEntity> entities = new CopyOnWriteArrayList<>();
    /** Permissions granted by name (lower case), kept while players are offline. */
    private final Map<String, Set<String>> permissions = new ConcurrentHashMap<>();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender console = new CraftConsoleCommandSender();
    private final ScoreboardManager scoreboardManager = new CraftScoreboardManager();

    public CraftServer() throws IOException {
        CraftWorld world = new CraftWorld(this, "world");
        world.load();
        worlds.add(world);
        commandMap.register("luckperms", new LpCommand(this));
        scheduler.start();
    }

    /** Prints a line of what players and the console see, at once. */
    public static synchronized void print(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /** The permissions granted to a player name. */
    public Set<String> permissionsOf(String name) {
        return permissions.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> ConcurrentHashMap.newKeySet());
    }

    /** The offline-mode UUID of a name. */
    public static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** One main-thread tick of the entities: burning. */
    public void tick() {
        for (CraftEntity entity : entities)
            if (entity instanceof CraftLivingEntity)
                ((CraftLivingEntity) entity).tick();
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine))
            return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /**
     * The real getPlayer also returns the closest name that starts with the given text; this stub
     * matches whole names only, case-sensitive first and then ignoring case.
     */
    @Override
    public CraftPlayer getPlayer(String name) {
        for (CraftPlayer player : players)
            if (player.getName().equals(name))
                return player;
        for (CraftPlayer player : players)
            if (player.getName().equalsIgnoreCase(name))
                return player;
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        UUID uuid = uuid(name);
        return player != null ? player : () -> uuid;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public World getWorld(String name) {
        for (World world : worlds)
            if (world.getName().equals(name))
                return world;
        return null;
    }

    @Override
    public List<World> getWorlds() {
        return Collections.unmodifiableList(worlds);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped here, unlike the real server, whose inventory gives it back as its
        // holder.
        return new CraftInventory(size, title);
    }

    @Override
    public boolean getOnlineMode() {
        // This is fixed to offline mode, unlike the real server, which reads it from its settings;
        // uuid() gives the UUIDs of that mode.
        return false;
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.16.1)";
    }

    @Override
    public String getName() {
        return "CraftBukkit";
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void restart() {
                // The real restart runs the configured restart script; this stub only disables,
                // saves and exits with status 0.
                print("[console] Restarting the server");
                shutdown();
            }
        };
    }

    /** Disables the plug-ins and saves the worlds on the main thread, then exits. */
    public void shutdown() {
        try {
            scheduler.sync(() -> {
                pluginManager.disablePlugins();
                for (World world : worlds)
                    ((CraftWorld) world).save();
                return null;
            });
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "Could not stop cleanly", ex);
        }
        System.exit(0);
    }
}
