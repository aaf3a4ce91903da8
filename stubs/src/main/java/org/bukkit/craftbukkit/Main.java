// Stand-in for the Minecraft server: the console host. Loads plugins/*.jar, then reads player actions and console
// commands from stdin (the lines are listed in the README) and prints what players and the console see.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.craftbukkit.v1_16_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R1.block.CraftBlockData;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventoryView;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * Unlike CraftBukkit's Main, which starts a real game server from command-line options, main
 * builds an in-memory CraftServer, loads every jar in the plugins folder on the scheduler's main
 * thread, then reads stdin one line at a time until "stop" or end of input. Each line is echoed
 * with "> " and handled on the main thread: world and player look-ups and edits, player actions
 * that fire the matching Bukkit events, and anything else sent to the console as a command. A line
 * that throws is reported with "[host] cannot do" and the loop goes on.
 */
public final class Main {
    private static final List<String> ACTIONS = Arrays.asList("chat", "move", "hold", "use", "rclick", "lclick", "entity", "click",
            "break", "sign", "sneak", "glide", "damage", "pack", "drop", "swap", "food");

    private final CraftServer server;

    private Main(CraftServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s [%3$s] %5$s%6$s%n");
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        server.scheduler.sync(() -> {
            server.pluginManager.loadPlugins(new File("plugins"));
            return null;
        });
        Main main = new Main(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String input; (input = in.readLine()) != null;) {
            String line = input.trim();
            CraftServer.print("> " + input);
            String[] words = line.split(" +");
            if (words[0].equals("stop"))
                break;
            if (words[0].equals("wait")) {
                // "wait" sleeps on the reading thread, outside the main thread, so scheduled
                // plugin tasks can run meanwhile, for example "wait 0.5" pauses 500 ms.
                Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                continue;
            }
            try {
                server.scheduler.sync(() -> {
                    main.handle(line, words);
                    return null;
                });
            } catch (Exception ex) {
                CraftServer.print("[host] cannot do '" + line + "': " + ex);
            }
        }
        server.shutdown();
    }

    /** One stdin line, on the main thread. */
    private void handle(String line, String[] w) {
        if (line.isEmpty())
            return;
        CraftWorld world = (CraftWorld) server.getWorlds().get(0);
        switch (w[0]) {
        case "join":
            join(w[1], world);
            return;
        case "quit":
            quit(player(w[1]));
            return;
        case "block":
            CraftBlock block = (CraftBlock) world.getBlockAt(i(w[1]), i(w[2]), i(w[3]));
            BlockData data = block.getBlockData();
            CraftServer.print("[block] " + w[1] + " " + w[2] + " " + w[3] + " " + block.getType()
                    + (data instanceof WallSign ? " facing " + ((WallSign) data).getFacing() : "")
                    + (block.isSign() ? " \"" + String.join("|", world.getLines(block.getPos())) + "\"" : ""));
            return;
        case "set":
            world.setData(new CraftWorld.Pos(i(w[1]), i(w[2]), i(w[3])),
                    CraftBlockData.of(Material.valueOf(w[4].toUpperCase(Locale.ROOT)),
                            w.length > 5 ? BlockFace.valueOf(w[5].toUpperCase(Locale.ROOT)) : BlockFace.NORTH));
            return;
        case "entities":
            for (CraftEntity entity : server.entities)
                CraftServer.print("[entities] " + entity);
            return;
        case "particles":
            // the particle calls since the last look-up
            CraftServer.print("[particles] " + new TreeMap<>(world.particles));
            world.particles.clear();
            return;
        case "state":
            state(player(w[1]));
            return;
        case "rain":
            if (!server.pluginManager.callEvent(new WeatherChangeEvent(world)).isCancelled())
                world.storm = w[1].equals("on");
            return;
        default:
        }
        // A second word that names an action makes the first word a player name, so a console
        // command whose second word is in ACTIONS never reaches dispatchCommand and fails with
        // "not online" instead.
        if (w.length > 1 && ACTIONS.contains(w[1]))
            act(player(w[0]), line, w);
        else
            server.dispatchCommand(server.getConsoleSender(), line);
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null)
            throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static int i(String text) {
        return Integer.parseInt(text);
    }

    private static double d(String text) {
        return Double.parseDouble(text);
    }

    private void join(String name, CraftWorld world) {
        if (server.getPlayer(name) != null)
            throw new IllegalArgumentException(name + " is already online");
        CraftPlayer player = new CraftPlayer(server, name, world.getSpawnLocation());
        server.players.add(player);
        server.entities.add(player);
        String message = server.pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game")).getJoinMessage();
        if (message != null)
            for (CraftPlayer online : server.players)
                online.sendMessage(message);
    }

    private void quit(CraftPlayer player) {
        String message = server.pluginManager.callEvent(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"))
                .getQuitMessage();
        player.closeInventory();
        server.players.remove(player);
        server.entities.remove(player);
        if (message != null)
            for (CraftPlayer online : server.players)
                online.sendMessage(message);
    }

    /** A player action: "NAME verb args". */
    private void act(CraftPlayer p, String line, String[] w) {
        CraftInventoryPlayer inventory = p.getInventory();
        ItemStack hand = inventory.getItemInMainHand();
        if (hand.getType() == Material.AIR)
            hand = null;
        switch (w[1]) {
        case "chat":
            p.chat(line.split(" +", 3)[2]);
            break;
        case "move":
            Location from = p.getLocation();
            Location to = new Location(p.getWorld(), d(w[2]), d(w[3]), d(w[4]), w.length > 6 ? (float) d(w[5]) : from.getYaw(),
                    w.length > 6 ? (float) d(w[6]) : from.getPitch());
            // The velocity is set to the whole displacement of this one step, with no physics:
            // moving from 0 64 0 to 3 64 4 gives a velocity of 3 0 4.
            p.setVelocity(to.toVector().subtract(from.toVector()));
            p.move(to);
            if (server.pluginManager.callEvent(new PlayerMoveEvent(p)).isCancelled())
                p.teleport(from);
            break;
        case "hold":
            inventory.setHeldItemSlot(i(w[2]));
            break;
        case "use":
            server.pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, hand, null));
            break;
        case "rclick":
        case "lclick":
            Action action = w[1].equals("rclick") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
            server.pluginManager.callEvent(new PlayerInteractEvent(p, action, hand, p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]))));
            break;
        case "entity":
            for (CraftEntity entity : server.entities)
                if (w[2].equals(String.valueOf(entity.getEntityId())) || w[2].equals(entity.getName())
                        || w[2].equals(entity.getName().replaceAll("§.", ""))) {
                    server.pluginManager.callEvent(new PlayerInteractEntityEvent(p, entity));
                    return;
                }
            throw new IllegalArgumentException("no entity " + w[2]);
        case "click":
            InventoryView view = p.getOpenInventory();
            // without an open inventory the click is in the player's own
            view = view != null ? view : new CraftInventoryView(p, inventory, "Crafting");
            server.pluginManager.callEvent(new InventoryClickEvent(view, i(w[2])));
            break;
        case "break":
            CraftBlock block = (CraftBlock) p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
            if (!server.pluginManager.callEvent(new BlockBreakEvent(block, p)).isCancelled())
                block.setType(Material.AIR);
            break;
        case "sign":
            CraftBlock sign = (CraftBlock) p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
            sign.setType(Material.OAK_SIGN);
            String[] parts = line.split(" +", 6);
            // Text after the fifth word is split on "|" into exactly four sign lines, with missing
            // ones padded with "" and extra ones dropped, so "a|b" gives a, b, "", "".
            String[] lines = Arrays.copyOf((parts.length > 5 ? parts[5] : "").split("\\|", -1), 4);
            for (int n = 0; n < 4; n++)
                lines[n] = lines[n] == null ? "" : lines[n];
            SignChangeEvent change = server.pluginManager.callEvent(new SignChangeEvent(sign, p, lines));
            if (!change.isCancelled()) {
                Sign state = (Sign) sign.getState();
                for (int n = 0; n < 4; n++)
                    state.setLine(n, change.getLines()[n]);
                state.update();
            }
            break;
        case "sneak":
            if (!server.pluginManager.callEvent(new PlayerToggleSneakEvent(p, w[2].equals("on"))).isCancelled())
                p.setSneaking(w[2].equals("on"));
            break;
        case "glide":
            p.setGliding(w[2].equals("on"));
            break;
        case "damage":
            p.damage(d(w[3]), DamageCause.valueOf(w[2].toUpperCase(Locale.ROOT)));
            break;
        case "pack":
            PlayerResourcePackStatusEvent.Status status = PlayerResourcePackStatusEvent.Status.valueOf(w[2].toUpperCase(Locale.ROOT));
            server.pluginManager.callEvent(new PlayerResourcePackStatusEvent(p, status));
            break;
        case "drop":
            if (!server.pluginManager.callEvent(new PlayerDropItemEvent(p)).isCancelled())
                inventory.setItem(inventory.getHeldItemSlot(), null);
            break;
        case "swap":
            inventory.swapHands();
            break;
        case "food":
            // the level asked for is not kept: food does not change here
            server.pluginManager.callEvent(new FoodLevelChangeEvent(p));
            break;
        default:
        }
    }

    /** The look-up "state NAME". */
    private void state(CraftPlayer p) {
        String tag = "[state] " + p.getName() + " ";
        InventoryView view = p.getOpenInventory();
        CraftInventoryPlayer inventory = p.getInventory();
        CraftServer.print(tag + "health " + p.getHealthText() + ", " + p.getGameMode() + ", " + CraftWorld.format(p.getLocation())
                + ", level " + p.getLevel() + ", held " + inventory.getHeldItemSlot() + (p.isGliding() ? ", gliding" : "")
                + (p.isSneaking() ? ", sneaking" : "") + (view != null ? ", open \"" + view.getTitle() + "\"" : "")
                + String.format(Locale.ROOT, ", velocity %.2f %.2f %.2f", p.getVelocity().getX(), p.getVelocity().getY(), p.getVelocity().getZ()));
        ItemStack[] armour = { inventory.getHelmet(), inventory.getChestplate(), inventory.getLeggings(), inventory.getBoots() };
        String[] names = { "helmet", "chestplate", "leggings", "boots" };
        StringBuilder text = new StringBuilder(CraftPlayer.slots(inventory, 36));
        for (int n = 0; n < 4; n++)
            if (armour[n] != null && armour[n].getType() != Material.AIR)
                text.append("; ").append(names[n]).append('=').append(CraftPlayer.describe(armour[n]));
        CraftServer.print(tag + "inventory: " + text);
        StringBuilder effects = new StringBuilder();
        for (PotionEffect effect : p.getActivePotionEffects())
            effects.append(' ').append(effect.getType().getName()).append(' ').append(effect.getAmplifier());
        CraftServer.print(tag + "effects:" + effects);
        CraftServer.print(tag + "permissions: " + String.join(" ", server.permissionsOf(p.getName())));
        if (!p.hidden.isEmpty())
            CraftServer.print(tag + "hides: " + p.hidden.stream().map(Player::getName).collect(Collectors.joining(" ")));
        if (p.sidebar() != null)
            CraftServer.print(tag + "sidebar " + p.sidebar());
    }
}
