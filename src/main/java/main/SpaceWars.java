/*
 * Runs the Space Wars plugin. On startup it loads the configuration singletons, saved arenas,
 * saved signs and instruction books, connects to the database, registers listeners and starts a
 * Clock thread that ticks every arena at a configured interval. Commands under the configurable
 * main command go first to the admin handler, whose commands also work from the console, and then
 * to the player handler. Static state is shared with the rest of the plugin: the arena list, the
 * per-player User map, the config objects and item templates. On shutdown the shared HandShake
 * flag stops the clock, and arenas, signs, online players and config files are saved.
 */
package main;

import arena.Arena;
import arena.ArenaValues;
import arena.SavedArenas;
import arena.VillagerShop;
import arena.combact.combactClass.CombactClass;
import arena.playersManager.AdminArenaCreator;
import arena.playersManager.ArenaPlayer;
import arena.powerup.ItemSpawner;
import arena.powerup.Powerup;
import arena.powerup.PowerupsManager;
import arena.powerup.negative.PowerupBlindness;
import arena.powerup.negative.PowerupIgnite;
import arena.powerup.negative.PowerupIncomingMissile;
import arena.powerup.negative.PowerupTeleport;
import arena.powerup.positive.Powerup1UP;
import arena.powerup.positive.PowerupBetterPickaxe;
import arena.powerup.positive.PowerupEMP;
import arena.powerup.positive.PowerupFMJ;
import arena.powerup.positive.PowerupFuel;
import arena.powerup.positive.PowerupLongShot;
import arena.powerup.positive.PowerupMedicKit;
import arena.powerup.positive.PowerupOvergrowth;
import arena.powerup.positive.PowerupShield;
import arena.powerup.positive.PowerupStealth;
import arena.shop.upgrade.Upgrade;

import configs.CombactClassesValues;
import configs.ConfigArena;
import configs.ConfigClasses;
import configs.ConfigDatabase;
import configs.ConfigInventory;
import configs.ConfigMessages;
import configs.ConfigPermissions;
import configs.ConfigPowerups;
import configs.ConfigQuests;
import configs.ConfigTexture;
import configs.ConfigUpgrade;
import configs.IConfigSettings;

import database.DBTablePrinter;
import database.DatabaseManager;
import database.User;

import helpers.ColorsHelper;
import helpers.CommonsHelper;
import helpers.PluginCommandRedefiner;
import helpers.math.CachedCircleEuclidean;
import helpers.math.CircleEuclideanHelper;
import helpers.math.Point3D;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import listeners.ServerResourcePackListener;
import listeners.SignsListener;
import listeners.SpaceWarsListener;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Sign;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import quests.Quest;
import quests.QuestsManager;
import quests.QuestsPlayer;
import quests.QuestsValues;

/**
 * Space Wars main class.
 *
 * <p>
 * This is the main class of the plugin. This class has many static constants, a
 * Clock class that handles the arenas and a preload of settings (variable with
 * all messages) read from the configuration files.
 * </p>
 *
 */
public final class SpaceWars extends JavaPlugin implements IConfigSettings {

    /**
     * Passed to the bStats Metrics constructor in bStats() to identify this plugin's metrics.
     */
    private static final int BSTATS_PLUGIN_ID = 8646;
    
    /**
     * Captured when the class loads, so consoleInfo can print through info and console lines get
     * the same TITLE prefix as chat messages.
     */
    private static ConsoleCommandSender console = Bukkit.getConsoleSender();

    /**
     * Built in onEnable only after the database settings parse. If they do not, it stays null and
     * onDisable swallows the resulting NullPointerException.
     */
    private DatabaseManager databaseManager;
    /**
     * Holds each online player's User. pushPlayer adds entries, getUser reads them and popPlayer
     * drops them when savePlayer runs. The synchronizedMap wrapper makes each single call atomic,
     * and pushPlayer also locks the map itself, the same lock the wrapper uses.
     */
    private static Map<Player, User> SYNCHRONIZED_MAP = Collections.synchronizedMap(new HashMap<>());

    /**
     * Replaced by the list from SavedArenas in loadExistingMaps. The Clock gets this exact list
     * object when it is built, which happens later, so arenas that commands add or remove are the
     * ones it ticks.
     */
    private static List<Arena> arenas = new ArrayList<>();
    /**
     * At most one entry per admin name, added by the first pos1/pos2 command. It keeps that
     * admin's two corner selections until a create command reads them.
     */
    private static List<AdminArenaCreator> CREATORS = new ArrayList<>();
    /**
     * Rebuilt as new arrays by createPowerups every time setup runs. The cheat command searches
     * this array first, then the negative one.
     */
    private Powerup[] POSITIVE_POWERUPS;
    private Powerup[] NEGATIVE_POWERUPS;
    /**
     * Cached config singletons. resetConfigurations reassigns them after each reset, so they
     * always point at the latest loaded instances.
     */
    private static ConfigDatabase configDatabase;
    private static ConfigArena configArena;
    private static ConfigMessages configMessages;
    private static ConfigPowerups configPowerups;
    private static ConfigInventory configInventory;
    private static ConfigTexture configTexture;
    private static ConfigPermissions configPermissions;
    private static ArenaValues arenaValues;
    private static CombactClassesValues combactClassesValues;
    /**
     * Created once in onEnable. A reload does not recreate it; it only calls the static
     * SignsManager.reset with the new messages.
     */
    private static SignsManager signsManager;
    /**
     * Obtained in onEnable only after the database settings parse. Joins, quest menus and
     * savePlayer all read it.
     */
    private static QuestsManager questsManager;

    /**
     * Created and started only when onEnable succeeds. Several error paths report through it via
     * writeExceptionOnErrorsFile.
     */
    private Clock clock;
    private SavedArenas savedArenas;

    /**
     * Loaded from saved data, replaced by the main-lobby command and saved in onDisable. While it
     * is null the join command refuses every player.
     */
    private static Location mainLobby;

    /**
     * Public item templates shared with other code. renameInventoryItems overwrites their display
     * names on every setup, and the missile cheat hands out a clone of MISSILE so the template
     * itself is never given away.
     */
    public static ItemStack FIREWORK = new ItemStack(Material.FIREWORK_ROCKET);
    public static ItemStack EMP = new ItemStack(Material.ENDER_EYE);

    public static ItemStack PICKAXE = new ItemStack(Material.DIAMOND_PICKAXE);
    public static ItemStack ELYTRA = new ItemStack(Material.ELYTRA);
    public static ItemStack MISSILE;
    public static ItemStack STEALTH;
    
    static {
        // Runs at class load, before any config is read. It makes only the pickaxe and elytra
        // unbreakable; MISSILE and STEALTH are created plain just below.
        setUnbreakable(PICKAXE);
        setUnbreakable(ELYTRA);
        MISSILE = new ItemStack(Material.SPECTRAL_ARROW);
        STEALTH = new ItemStack(Material.POPPED_CHORUS_FRUIT);
    }

    /**
     * Flag shared with the Clock. The Clock loops while it is true; onDisable or a fatal error
     * sets it to false.
     */
    private HandShake handShake;
    /**
     * Set by the constructor so static code and getSpaceWars can reach the single plugin instance.
     */
    private static SpaceWars thePlugin;

    public static int MAX_TEAMS = 8;
    
    /**
     * Filled by checkDependecies from whether a plugin named GlowAPI is loaded.
     */
    private static boolean hasGlowAPI;

    /**
     * Computed once at class initialisation by comparing getNMSVersion with the fixed suffix.
     */
    public static final boolean IS_1_16_R1 = getNMSVersion().equals("1_16_R1");

    public static String PLUGIN_NAME = "Space Wars";
    public static String INITMSG = "§c[";
    public static String ENDMSG = "§c]§f ";
    /**
     * Concatenated when the class initialises, so changing INITMSG or ENDMSG later does not change
     * TITLE.
     */
    public static String TITLE = INITMSG + "§6SW" + ENDMSG;
    public static String VERSION = PLUGIN_NAME + "-2.2.2";

    /**
     * Relative paths, resolved against the server's working directory. checkFolder creates the
     * folder before any of these files are read.
     */
    public static String FOLDER = "plugins/SpaceWars/";
    public static String MAPS = FOLDER + "maps.txt";
    public static String INSTRUCTIONS_BOOK = FOLDER + "book.txt";
    public static String MINIMAL_INSTRUCTIONS_BOOK = FOLDER + "minimal-book.txt";
    public static String ERRORS = FOLDER + "errors.txt";
    public static String SIGNS = FOLDER + "signs.txt";

    /**
     * A kit permission is this prefix plus the kit's raw name. getKitsAvailableFor checks it and
     * unlockKit grants it.
     */
    public static String KITS_ROOT_PERM = "spacewars.kit.";
    public static String PLAYERS_PERMS = "spacewars.play";
    public static String ADMINS_PERMS = "spacewars.admin";

    /**
	 * Space Wars constructor.
	 *
	 * <p>
	 * Create a new instance of this class and store it as the shared plugin instance.
	 * </p>
	 *
	 */
    public SpaceWars() {
        SpaceWars.thePlugin = this;
    }

    /**
     * Remembers which command name is registered, so setPluginMainCommand can unregister it after
     * a reload changes the configured name.
     */
    private String oldMainCommandName = null;

    /**
     * Always returns true, so Bukkit never prints a usage message of its own. Any exception is
     * written to the errors file through the clock rather than passed on to the server.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        try {
            // Compared with the current configured name, ignoring case. It is registered again on
            // every reload, so the label follows the config.
            if (label.equalsIgnoreCase(mainCommandName)) {
                if (args.length == 0) {
                    info(sender, commandHelpHelp);
                    return true;
                }

                // Admins try the admin handler first. It returns false for commands it does not
                // know, and those then fall through to the player handler.
                boolean isAdmin = hasAdminPerms(sender),
                        isPlayer = sender instanceof Player;

                boolean executed = false;

                if (isAdmin) {
                    executed = runCommandsForOp(sender, args, isPlayer);
                }

                // An admin on the console whose command is not console-usable gets the
                // players-only message, not the help hint.
                if (!executed) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        if (!runCommandsForPlayer(player, args, isAdmin)) {
                            info(player, commandHelpHelp);
                        }
                    } else {
                        info(sender, onlyPlayers);
                    }
                }
            }
        } catch (Exception e) {
            clock.writeExceptionOnErrorsFile(e);
        }
        return true;
    }
    
    /**
     * Help lines every player may use. The admin help also calls this, for players only.
     */
    private void showHelpForPlayer(CommandSender sender) {
        info(sender, commandJoinHelp);
        info(sender, commandLeaveHelp);
        info(sender, commandKitHelp);
        info(sender, commandStatsHelp);
        info(sender, commandQuestsHelp);
        info(sender, commandSpectateHelp);
        info(sender, commandVersionHelp);
    }
    
    /**
     * Handles admin commands that need no location, so they also work from the console. It returns
     * true whenever args[0] matches one of them, even when that command then reports an error, and
     * false to let onCommand try the player handler.
     */
    @SuppressWarnings("deprecation")
    private boolean runCommandsForOp(CommandSender sender, String[] args, boolean isPlayer) {
        boolean executed = true;

        if (args[0].equalsIgnoreCase(commandHelp)) {
            info(sender, commandVersionHelp);
            info(sender, commandDeleteHelp);
            info(sender, commandReloadHelp);
            info(sender, commandEnableHelp);
            info(sender, commandDisableHelp);
            info(sender, commandDelSpawnpointsHelp);
            info(sender, commandDelNexusHelp);
            info(sender, commandDelItemspawnersHelp);
            info(sender, commandDelShopsHelp);
            info(sender, commandSqlHelp);
            info(sender, commandsKitsStatsHelp);
            info(sender, commandRenameHelp);
            // Commands that read the sender's location or act on the sender's own game are listed
            // only to players, since the console cannot run them.
            if (isPlayer) {
                showHelpForPlayer(sender);
                info(sender, commandMainLobbyHelp);
                info(sender, commandCheatHelp);
                info(sender, commandPosHelp);
                info(sender, commandCreateHelp);
                info(sender, commandSpawnpointHelp);
                info(sender, commandLobbyHelp);
                info(sender, commandNexusHelp);
                info(sender, commandItemspawnerHelp);
                info(sender, commandShopHelp);
                info(sender, commandStartHelp);
                info(sender, commandEndHelp);
                info(sender, commandVardumpHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandVersion)) {
            info(sender, getFormattedPluginVersion());
        } else if (args[0].equalsIgnoreCase(commandKitsStats)) {
            try {
                // Each value is printed after casting to int, which truncates: a stored 3.7 is
                // shown as 3. On SQLException the exception is logged and the command still counts
                // as executed.
                Map<String, Double> stats = databaseManager.getKitStats();

                for (Map.Entry<String, Double> entry : stats.entrySet()) {
                    info(sender, entry.getKey() + ": " + ((int) entry.getValue().doubleValue()));
                }
                return executed;
            } catch (SQLException e) {
                clock.writeExceptionOnErrorsFile(e);
                info(sender, "SQL error while querying for the stats. Exception reported");
            }
        } else if (args[0].equalsIgnoreCase(commandDelSpawnpoints)) {
            // Each del-* command needs the arena id as its second word and clears one kind of
            // setup from that arena. Without an id it shows its own help.
            if (args.length > 1) {
                try {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        arena.delSpawnpoints();
                        info(sender, spawnpointsDeleted);
                    } else {
                        info(sender, arenaNotFound);
                    }
                } catch (NumberFormatException e) {
                    info(sender, notInteger);
                }
            } else {
                info(sender, commandDelSpawnpointsHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandDelNexus)) {
            if (args.length > 1) {
                try {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        arena.delNexus();
                        info(sender, nexusDeleted);
                    } else {
                        info(sender, arenaNotFound);
                    }
                } catch (NumberFormatException e) {
                    info(sender, notInteger);
                }
            } else {
                info(sender, commandDelNexusHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandDelItemspawners)) {
            if (args.length > 1) {
                try {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        arena.delItemSpawners();
                        info(sender, itemspawnersDeleted);
                    } else {
                        info(sender, arenaNotFound);
                    }
                } catch (NumberFormatException e) {
                    info(sender, notInteger);
                }
            } else {
                info(sender, commandDelItemspawnersHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandDelShops)) {
            if (args.length > 1) {
                try {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        arena.delShops();
                        info(sender, shopsDeleted);
                    } else {
                        info(sender, arenaNotFound);
                    }
                } catch (NumberFormatException e) {
                    info(sender, notInteger);
                }
            } else {
                info(sender, commandDelShopsHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandRename)) {
            // Needs exactly the old id and the new id. The rename goes ahead only when the old id
            // exists and no arena already uses the new one; setId changes the arena in place.
            if (args.length == 3) {
                Arena from = getArenaByID(args[1]);
                Arena to = getArenaByID(args[2]);
                if (from != null) {
                    if (to == null) {
                        from.setId(args[2]);
                        info(sender, arenaNameChanged);
                    } else {
                        info(sender, arenaNameAlreadyExists);
                    }
                } else {
                    info(sender, parseArenaNotFound(args[1]));
                }
            } else {
                info(sender, commandRenameHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandReload)) {
            // resetConfigurations also force-stops every arena. Signs are then redrawn for each
            // arena under its current id, so they show the reloaded messages.
            info(sender, reloadStarted);
            resetConfigurations();
            for (Arena arena : arenas)
                signsManager.updateSigns(arena, arena.getId());
            info(sender, reloadEnded);
        } else if (args[0].equalsIgnoreCase(commandDelete)) {
            if (args.length > 1) {
                try {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        // The arena leaves the list before the signs update. Passing null with its
                        // id lets the signs bound to that id show that there is no arena.
                        arenas.remove(arena);
                        signsManager.updateSigns(null, arena.getId());
                        info(sender, CommonsHelper.replaceAll(arenaDeleted, "{id}", args[1]));
                    } else {
                        info(sender, parseArenaNotFound(args[1]));
                    }
                } catch (NumberFormatException e) {
                    info(sender, notInteger);
                }
            } else {
                info(sender, commandDeleteHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandSql)) {
            executeSql(sender, args);
        } else {
            executed = false;
        }
        
        return executed;
    }

    /**
     * getItemMeta returns a meta that has to be written back with setItemMeta for the change to
     * stick. The hide flag removes the "Unbreakable" line from the tooltip.
     */
    private static void setUnbreakable(ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setUnbreakable(true);
        itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        itemStack.setItemMeta(itemMeta);
    }

    /**
     * Returns false only when args[0] matches no branch, or matches an admin command but the
     * sender is not an admin; onCommand then shows the help hint.
     */
    private boolean runCommandsForPlayer(Player player, String[] args, boolean isAdmin) {
        boolean executed = true;

        String name = player.getName();

        if (args[0].equalsIgnoreCase(commandHelp)) {
            showHelpForPlayer(player);
        } else if (args[0].equalsIgnoreCase(commandStats)) {
            // With only the subcommand it shows the sender's own stats. One more word names
            // another player; more words show the usage line.
            if (args.length == 1) {
                showStatsFor(player, name);
            } else if (args.length == 2) {
                showStatsFor(player, args[1]);
            } else {
                info(player, commandStatsHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandQuests)) {
            showQuestsFor(player);
        } else if (args[0].equalsIgnoreCase(commandSpectate)) {
            // A player already in an arena cannot spectate. addSpectator decides whether the
            // target arena accepts a spectator.
            if (args.length == 2) {
                Arena playingArena = getArenaPlayedBy(player);
                if (playingArena == null) {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        if (arena.addSpectator(player)) {
                            info(player, nowSpectating);
                        } else {
                            info(player, cantSpectate);
                        }
                    } else {
                        info(player, arenaNotFound);
                    }
                } else {
                    info(player, cantSpectate);
                }
            } else {
                info(player, commandSpectateHelp);
            }
        } else if (args[0].equalsIgnoreCase(commandJoin)) {
            // Joining is refused until a main lobby exists. It is also refused when the player is
            // already in an arena.
            if (mainLobby != null) {
                Arena test = getArenaPlayedBy(name);
                if (test != null) {
                    info(player, alreadyInGame);
                } else {
                    // With no id the player tries arenas in list order and joins the first that
                    // has a lobby and accepts them. Example: A has no lobby, B refuses, C accepts,
                    // so the player joins C. If none accepts, they see allArenasFull.
                    if (args.length <= 1) {
                        boolean joined = false;
                        for (Arena arena : arenas) {
                            if (arena.getLobby() != null) {
                                // Each join passes the player's quest data and the User cached in
                                // SYNCHRONIZED_MAP.
                                if (arena.playerJoin(player, questsManager.getPlayer(player), getUser(player))) {
                                    joined = true;
                                    break;
                                }
                            }
                        }

                        if (!joined) {
                            info(player, allArenasFull);
                        }
                        return executed;
                    }

                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        if (arena.getLobby() != null) {
                            if (!arena.playerJoin(player, questsManager.getPlayer(player), getUser(player))) {
                                info(player, arenaFull);
                            }
                        } else {
                            info(player, arenaDoesNotHaveLobby);
                        }
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                }
            } else {
                info(player, mainLobbyNotSet);
            }
        } else if (args[0].equalsIgnoreCase(commandLeave)) {
            // A player who is not in any game is treated as a possible spectator, and
            // removeSpectatorFromArena stops at the first arena that held them.
            Arena arena = getArenaPlayedBy(name);
            if (arena != null) {
                arena.playerLeave(player);
            } else {
                if (removeSpectatorFromArena(player)) {
                    info(player, noLongerSpectating);
                } else {
                    info(player, notInGame);
                }
            }
        } else if (args[0].equalsIgnoreCase(commandKit)) {
            Arena arena = getArenaPlayedBy(name);
            if (arena != null) {
                // The kit menu opens only before the game starts; after that the player gets
                // gameAlreadyBegun.
                if (!arena.isGameRunning()) {
                    arena.createKitMenuFor(player);
                } else {
                    info(player, gameAlreadyBegun);
                }
            } else {
                info(player, selfNotPlaying);
            }
        } else if (isAdmin) {
            if (args[0].equalsIgnoreCase(commandMainLobby)) {
                mainLobby = player.getLocation();
                info(player, mainLobbyChanged);
            } else if (args[0].equals("circle")) {
                if (args.length > 1) {
                    if (args[1].equalsIgnoreCase("add")) {
                        if (args.length == 3) {
                            try {
                                // Any failure here, including a rotation that is not a number,
                                // ends in the generic retry message.
                                circles.add(CircleEuclideanHelper.getInstance().getParticlesLocations(
                                        player.getLocation(), Double.parseDouble(args[2])));
                            } catch (Exception e) {
                                info(player, "Hai sbagliato qualcosa. Ritenta!");
                            }
                        } else {
                            info(player, "Digita \"/sw circle add <rotazione>\"");
                        }
                    } else if (args[1].equalsIgnoreCase("reset")) {
                        circles.clear();
                    } else {
                        info(player, "Digita \"/sw circle <'add' | 'reset'>");
                    }
                } else {
                    info(player, "Digita \"/sw circle <'add' | 'reset'>");
                }
            } else if (args[0].equalsIgnoreCase(commandCheat)) {
                if (args.length == 1) {
                    helpCheats(player);
                } else if (args[1].equalsIgnoreCase("powerup")) {
                    if (args.length == 2) {
                        info(player, commandCheatHelp);
                    } else {
                        // The layout is cheat powerup <name> [player]. With exactly three words
                        // the target is the sender; otherwise args[3] is looked up among online
                        // players.
                        Player target = player;
                        if (args.length != 3) {
                            target = Bukkit.getPlayer(args[3]);
                        }

                        if (target != null) {
                            String playerName = target.getName();
                            Arena arena = getArenaPlayedBy(playerName);
                            if (arena != null) {
                                if (arena.isGameRunning()) {
                                    Powerup powerup = null;
                                    boolean isPositive = true;

                                    // Positive powerups are searched first, so a command name
                                    // found in both arrays resolves to the positive one with
                                    // isPositive still true.
                                    for (Powerup testPowerup : POSITIVE_POWERUPS) {
                                        if (testPowerup.getCommandName().equalsIgnoreCase(args[2])) {
                                            powerup = testPowerup;
                                            break;
                                        }
                                    }

                                    if (powerup == null) {
                                        for (Powerup testPowerup : NEGATIVE_POWERUPS) {
                                            if (testPowerup.getCommandName().equalsIgnoreCase(args[2])) {
                                                powerup = testPowerup;
                                                isPositive = false;
                                                break;
                                            }
                                        }
                                    }

                                    if (powerup != null) {
                                        arena.givePowerup(target, powerup, isPositive);
                                        info(player, powerupDelivered);
                                    } else {
                                        // An unknown name is followed by every valid command name,
                                        // positive ones first.
                                        info(player, powerupNotFound);
                                        for (Powerup helpPowerup : POSITIVE_POWERUPS)
                                            info(player, helpPowerup.getCommandName());
                                        for (Powerup helpPowerup : NEGATIVE_POWERUPS)
                                            info(player, helpPowerup.getCommandName());

                                    }
                                } else {
                                    info(player, gameNotStartedYet);
                                }
                            } else {
                                // Three words means the sender was the target, so the message says
                                // the sender is not playing; otherwise it names the other player.
                                if (args.length == 3) {
                                    info(player, selfNotPlaying);
                                } else {
                                    info(player, CommonsHelper.replaceAll(playerNotPlaying, "{player}", playerName));
                                }
                            }
                        } else {
                            info(player, CommonsHelper.replaceAll(playerNotOnline, "{player}", args[3]));
                        }
                    }
                } else if (args[1].equalsIgnoreCase("invincible")) {
                    // The layout is cheat invincible [player]. The flag is toggled, and the
                    // message is chosen from the value before the toggle.
                    Player target = player;
                    if (args.length != 2) {
                        target = Bukkit.getPlayer(args[2]);
                    }

                    if (target != null) {
                        String playerName = target.getName();

                        Arena arena = getArenaPlayedBy(playerName);
                        if (arena != null) {
                            ArenaPlayer arenaPlayer = arena.getArenaPlayer(target);

                            boolean isInvincible = arenaPlayer.isInvincible();

                            arenaPlayer.setInvincible(!isInvincible);

                            if (isInvincible) {
                                info(player, CommonsHelper.replaceAll(playerNoLongerInvincible, "{player}", playerName));
                            } else {
                                info(player, CommonsHelper.replaceAll(playerIsNowInvincible, "{player}", playerName));
                            }
                        } else {
                            info(player, CommonsHelper.replaceAll(playerNotPlaying, "{player}", playerName));
                        }
                    } else {
                        info(player, CommonsHelper.replaceAll(playerNotOnline, "{player}", args[2]));
                    }
                } else if (args[1].equalsIgnoreCase("money")) {
                    if (args.length > 2) {
                        try {
                            // The amount is parsed before the target is resolved, so a non-numeric
                            // amount always gives notInteger. The layout is cheat money <amount>
                            // [player].
                            int money = Integer.parseInt(args[2]);

                            Player target = player;
                            if (args.length > 3) {
                                target = Bukkit.getPlayer(args[3]);
                            }

                            if (target != null) {
                                String playerName = target.getName();

                                Arena arena = getArenaPlayedBy(playerName);
                                if (arena != null) {
                                    arena.getArenaPlayer(target).addMoney(money);
                                    // The placeholders are filled in this order: money symbol,
                                    // then amount, then player name.
                                    info(player, CommonsHelper.replaceAll(
                                            CommonsHelper.replaceAll(
                                                    CommonsHelper.replaceAll(playerGotMoney, "{money symbol}", "⛂"),
                                                    "{money}", money + ""),
                                            "{player}", playerName));
                                } else {
                                    if (args.length == 3) {
                                        info(player, selfNotPlaying);
                                    } else {
                                        info(player,
                                                CommonsHelper.replaceAll(playerNotPlaying, "{player}", playerName));
                                    }
                                }
                            } else {
                                info(player, CommonsHelper.replaceAll(playerNotOnline, "{player}", args[3]));
                            }
                        } catch (NumberFormatException e) {
                            info(player, notInteger);
                        }
                    } else {
                        info(player, commandCheatHelp);
                    }
                } else if (args[1].equalsIgnoreCase("missile")) {
                    // Only exactly three words name a target; any other count gives the missile to
                    // the sender.
                    Player target;
                    if (args.length == 3) {
                        target = Bukkit.getPlayer(args[2]);
                    } else {
                        target = player;
                    }

                    if (target != null) {
                        if (getArenaPlayedBy(target) != null) {
                            // A clone goes into the inventory, so the shared MISSILE template is
                            // never handed out.
                            target.getInventory().addItem(MISSILE.clone());
                            info(player, CommonsHelper.replaceAll(playerGotMissile, "{player}", target.getName()));
                        } else {
                            info(player, CommonsHelper.replaceAll(playerNotPlaying, "{player}", target.getName()));
                        }
                    } else {
                        info(player, CommonsHelper.replaceAll(playerNotOnline, "{player}", args[2]));
                    }
                } else {
                    helpCheats(player);
                }
            } else if (args[0].equalsIgnoreCase(commandVardump)) {
                // Without an id it dumps the sender's own arena. When a given id is not found, the
                // not-found message and the not-playing hint are both sent.
                Arena arena = null;
                if (args.length == 1) {
                    arena = getArenaPlayedBy(name);
                } else {
                    arena = getArenaByID(args[1]);
                    if (arena == null) {
                        info(player, parseArenaNotFound(args[1]));
                    }
                }

                if (arena != null) {
                    info(player, arena.getVardump());
                } else {
                    info(player, selfNotPlaying + " " + commandVardumpHelp);
                }
            } else if (args[0].equalsIgnoreCase(commandPos + "1") || args[0].equalsIgnoreCase(commandPos + "2")) {
                // Updates the sender's existing creator entry, or adds one holding only this
                // position. The flag tells the new entry which corner it received.
                boolean found = false;
                for (AdminArenaCreator creator : CREATORS) {
                    if (creator.getPlayerName().equals(name)) {
                        if (args[0].equalsIgnoreCase(commandPos + "1")) {
                            creator.setPos1(player.getLocation());
                        } else {
                            creator.setPos2(player.getLocation());
                        }
                        found = true;
                        break;
                    }
                }

                boolean isPos1 = args[0].equalsIgnoreCase(commandPos + "1");
                // Sent before a new creator is added; the message names the corner as "1" or "2".
                info(player, CommonsHelper.replaceAll(posSetSuccessfully, "{pos}", isPos1 ? "1" : "2"));

                if (!found)
                    CREATORS.add(new AdminArenaCreator(name, player.getLocation(), isPos1));
            } else if (args[0].equalsIgnoreCase(commandStart)) {
                // Without an id, start and end act on the sender's own arena. With an id they act
                // on that arena even if the sender is not in it.
                if (args.length == 1) {
                    Arena arena = getArenaPlayedBy(name);
                    if (arena != null) {
                        arena.forceStart();
                        info(player, gameForciblyStarted);
                    } else {
                        info(player, selfNotPlaying + " " + commandStartHelp);
                    }
                } else {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        arena.forceStart();
                        info(player, gameForciblyStarted);
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                }
            } else if (args[0].equalsIgnoreCase(commandEnd)) {
                if (args.length == 1) {
                    Arena arena = getArenaPlayedBy(name);
                    if (arena != null) {
                        arena.onForceStop();
                        info(player, gameForciblyEnded);
                    } else {
                        info(player, selfNotPlaying + " " + commandEndHelp);
                    }
                } else {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        arena.onForceStop();
                        info(player, gameForciblyEnded);
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                }
            } else if (args[0].equalsIgnoreCase(commandCreate)) {
                // Needs exactly one id, compared case-sensitively with existing ids. The creator
                // loop has no break, so the last entry with the sender's name wins; pos adds at
                // most one per name.
                if (args.length == 2) {
                    Arena arena = null;
                    for (Arena test : arenas) {
                        if (test.getId().equals(args[1])) {
                            arena = test;
                            break;
                        }
                    }

                    if (arena == null) {
                        AdminArenaCreator admin = null;
                        for (AdminArenaCreator creator : CREATORS) {
                            if (creator.getPlayerName().equals(name)) {
                                admin = creator;
                            }
                        }

                        // Both corners must be set. The new arena gets a fresh PowerupsManager
                        // built over the powerup arrays as they are at this moment.
                        if (admin != null && admin.getPos1() != null && admin.getPos2() != null) {
                            arenas.add(new Arena(this, args[1], new PowerupsManager(POSITIVE_POWERUPS, NEGATIVE_POWERUPS),
                                    admin.getPos1(), admin.getPos2()));
                            // Looks the arena up again by id right after adding it, so the signs
                            // bound to that id show the new arena.
                            signsManager.updateSigns(getArenaByID(args[1]), args[1]);
                            info(player, CommonsHelper.replaceAll(arenaCreated, "{id}", args[1]));
                        } else {
                            info(player, posNotSet + ". " + commandPosHelp);
                        }
                    } else {
                        info(player, arenaAlreadyExists);
                    }
                } else {
                    info(player, commandCreateHelp);
                }
            } else if (args[0].equalsIgnoreCase(commandLobby)) {
                if (args.length > 1) {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        Location location = player.getLocation();
                        arena.setLobby(location);
                        info(player, CommonsHelper.replaceAll(
                                CommonsHelper.replaceAll(lobbySet, "{id}", args[1]),
                                "{location}", getFormattedLocation(location)));
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                } else {
                    info(player, commandLobbyHelp);
                }
            } else if (args[0].equalsIgnoreCase(commandSpawnpoint)) {
                if (args.length > 1) {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        // addSpawnPoint returns the team that owns the new point, or null when the
                        // arena already has its maximum.
                        String teamName = arena.addSpawnPoint(player.getLocation());
                        if (teamName != null) {
                            info(player, CommonsHelper.replaceAll(spawnpointSet, "{team}", teamName.toUpperCase()));
                        } else {
                            info(player, alreadyMaxSpawnpoints);
                        }
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                } else {
                    info(player, commandSpawnpointHelp);
                }
            } else if (args[0].equalsIgnoreCase(commandNexus)) {
                if (args.length > 1) {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        // A null team name from addNexusLocation leads to the message about too
                        // few spawnpoints.
                        String teamName = arena.addNexusLocation(player.getLocation());
                        if (teamName != null) {
                            info(player, CommonsHelper.replaceAll(nexusSet, "{team}", teamName.toUpperCase()));
                        } else {
                            info(player, notEnaughSpawnpoints);
                        }
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                } else {
                    info(player, commandNexusHelp);
                }
            } else if (args[0].equalsIgnoreCase(commandShop)) {
                if (args.length == 2) {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        arena.addShop(player.getLocation());
                        info(player, shopSet);
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                } else {
                    info(player, commandShopHelp);
                }
            } else if (args[0].equalsIgnoreCase(commandItemspawner)) {
                // Needs the arena id and a rotation. The rotation is parsed as a double, and a
                // parse failure reuses the notInteger message.
                if (args.length == 3) {
                    Arena arena = getArenaByID(args[1]);
                    if (arena != null) {
                        try {
                            arena.addItemSpawner(
                                    new ItemSpawner(player.getLocation(), Double.parseDouble(args[2])));
                            info(player, itemSpawnerSet);
                        } catch (NumberFormatException e) {
                            info(player, notInteger);
                        }
                    } else {
                        info(player, parseArenaNotFound(args[1]));
                    }
                } else {
                    info(player, commandItemspawnerHelp);
                }
            } else {
                executed = false;
            }
        }
        else
        {
            executed = false;
        }
        return executed;
    }

    // The server package ends with the version, e.g. "...craftbukkit.v1_16_R1"
    private static String getNMSVersion() {
        String name = Bukkit.getServer().getClass().getPackage().getName();
        // If the package name has no 'v', lastIndexOf returns -1, adding one gives 0, and the
        // whole package name is returned.
        return name.substring(name.lastIndexOf('v') + 1);
    }

    /**
     * Stops at the first arena that reports it removed the player. Returns false if no arena held
     * them as a spectator.
     */
    private boolean removeSpectatorFromArena(Player player) {
        boolean result = false;
        for (Arena test : arenas) {
            if (test.removeSpectator(player)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void showQuestsFor(Player player) {
        QuestsPlayer questsPlayer = questsManager.getPlayer(player);
        Quest[] quests = questsPlayer.getQuests();

        // The GUI size comes from the number of quests. Each quest is one item: a diamond block
        // when completed, a coal block otherwise.
        int inventorySize = CommonsHelper.getGuiSizeFromNumOfElements(quests);

        Inventory inventory = Bukkit.createInventory(null, inventorySize,
                QuestsValues.getInstance().getQuestsInventoryName());

        for (Quest quest : quests) {
            Material material = quest.isCompleted() ? Material.DIAMOND_BLOCK : Material.COAL_BLOCK;

            ItemStack itemStack = new ItemStack(material);

            ItemMeta itemMeta = itemStack.getItemMeta();

            List<String> description = new ArrayList<>();

            // Quest names and descriptions swap '&' for '§' so colour codes written in config show
            // as colours.
            description.add(CommonsHelper.replaceAll(quest.getDescription(), "&", "§"));

            itemMeta.setLore(description);
            itemMeta.setDisplayName(CommonsHelper.replaceAll(quest.getName(), "&", "§"));

            itemStack.setItemMeta(itemMeta);

            inventory.addItem(itemStack);
        }

        player.openInventory(inventory);
    }

    private static String getFormattedLocation(Location location) {
        // Block coordinates and world name. Example: a location at x 10.7, y 64, z -3.2 in world
        // "world" becomes "[10,64,-4@world]", since getBlockX/Z floor the values.
        return "[" + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "@"
                + location.getWorld().getName() + "]";
    }

    public static void updateSigns(Arena arena) {
        // Passing a null id leaves SignsManager to find the signs from the arena alone.
        signsManager.updateSigns(arena, null);
    }

    private void showStatsFor(Player player, String request) {
        try {
            // An online player's stats come from the User in SYNCHRONIZED_MAP; anyone else's come
            // from a database query. An SQLException reports that the player's stats were not
            // found.
            Player requestPlayer = Bukkit.getPlayer(request);
            User user;
            if (requestPlayer != null) {
                user = getUser(requestPlayer);
            } else {
                user = databaseManager.getUserData(request, true);
            }

            info(player, CommonsHelper.replaceAll(statsTitle, "{player}", request));
            info(player, statsSeparator);
            info(player, CommonsHelper.replaceAll(statsKills, "{kills}", user.getKills() + ""));
            info(player, CommonsHelper.replaceAll(statsDeaths, "{deaths}", user.getDeaths() + ""));
            info(player, CommonsHelper.replaceAll(statsWins, "{wins}", user.getWins() + ""));
            info(player, CommonsHelper.replaceAll(statsGames, "{games}", user.getGames() + ""));
            info(player, CommonsHelper.replaceAll(statsMoneySpent, "{money}", user.getSpentMoney() + ""));
            info(player, CommonsHelper.replaceAll(statsNexusDestroyed, "{nexus}", user.getNexusDestroyed() + ""));
            // The money balance appears only when the requester is looking at their own stats. The
            // check compares object identity with the online player looked up by name.
            if (player == requestPlayer)
                info(player, CommonsHelper.replaceAll(statsMoney, "{money}", user.getMoney() + ""));
            info(player, statsKitsTitle);
            for (Map.Entry<String, Integer> entry : user.getKits().entrySet()) {
                info(player, CommonsHelper.replaceAll(statsKit, new String[] { "{kit name}", "{uses}" },
                        new String[] { entry.getKey(), entry.getValue() + "" }));
            }
            info(player, statsSeparator);
        } catch (SQLException e) {
            info(player, CommonsHelper.replaceAll(statsNotFound, "{player}", request));
        }
    }

    /**
     * Makes the player type the join command, so it goes through onCommand and its checks.
     * Example: main command "sw", join word "join", arena "a1" gives "/sw join a1".
     */
    public void runJoinCommand(Player player, String name) {
        player.chat("/" + mainCommandName + " " + commandJoin + " " + name);
    }

    /**
     * Order matters. Messages and powerups reset before setup, because setup reads messages and
     * Powerup.reset must precede createPowerups. ConfigClasses resets before CombactClassesValues,
     * Upgrade and CombactClass. Texture resets before the listeners. Running arenas are
     * force-stopped. The main command is registered last, because setup may have changed its name.
     */
    private void resetConfigurations() {
        ConfigDatabase.resetInstance();
        configDatabase = ConfigDatabase.getInstance();

        ConfigArena.resetInstance();
        configArena = ConfigArena.getInstance();

        ConfigMessages.resetInstance();
        configMessages = ConfigMessages.getInstance();

        ConfigPowerups.resetInstance();
        configPowerups = ConfigPowerups.getInstance();
        Powerup.reset(configPowerups);

        setup();

        ArenaValues.resetInstance();
        arenaValues = ArenaValues.getInstance();

        ConfigClasses.resetInstance();
        CombactClassesValues.resetInstance();
        combactClassesValues = CombactClassesValues.getInstance();
        
        ConfigUpgrade.resetInstance();
        
        ColorsHelper.resetInstance();
        ArenaPlayer.reset(configMessages);

        ConfigTexture.resetInstance();
        configTexture = ConfigTexture.getInstance();
        
        SpaceWarsListener.reset(configMessages, configTexture);
        ServerResourcePackListener.reset(configTexture);
        
        // Read with getInstance only, without a reset, unlike the configs above.
        configPermissions = ConfigPermissions.getInstance();
        
        Upgrade.reset(combactClassesValues, ConfigUpgrade.getInstance());
        CombactClass.setup(combactClassesValues);

        Arena.resetConfigurations(arenaValues);
        SignsManager.reset(configMessages);
        SignsListener.reset(configMessages);

        Quest.reset();

        for (Arena arena : arenas) {
            arena.onForceStop();
        }
        
        VillagerShop.setShopName(shopName);

        setPluginMainCommand();
    }
    
    /**
     * The previous name is unregistered before the new one is registered, so a renamed command
     * does not leave the old one behind; on the first call there is none. Players without
     * permission see the version string.
     */
    private void setPluginMainCommand() {
        PluginCommandRedefiner pluginCommandRedefiner = new PluginCommandRedefiner(this);
        
        if (oldMainCommandName != null) {
            pluginCommandRedefiner.unregisterCommand(oldMainCommandName);
        }
        
        oldMainCommandName = mainCommandName;
        
        pluginCommandRedefiner.registerCommand(mainCommandName);
        
        getServer().getPluginCommand(mainCommandName).setPermissionMessage(getFormattedPluginVersion());
    }

    private String parseArenaNotFound(String id) {
        return CommonsHelper.replaceAll(arenaNotFound, "{id}", id);
    }

    private final void helpCheats(CommandSender sender) {
        info(sender, cheatsList);
        info(sender, cheatPowerupHelp);
        info(sender, cheatInvincibleHelp);
        info(sender, cheatMoneyHelp);
        info(sender, cheatMissileHelp);
    }

    /**
     * Joins every word after the subcommand with single spaces. Example: sql SELECT * FROM t runs
     * "SELECT * FROM t". A null result set means the statement returned no rows, reported as
     * "Query executed".
     */
    private final void executeSql(CommandSender sender, String[] args) {
        if (args.length > 1) {
            String sql = "";
            for (int i = 1; i < args.length - 1; i++) {
                sql += args[i] + " ";
            }
            sql += args[args.length - 1];
            try {
                ResultSet resultSet = this.databaseManager.executeSomething(sql);
                if (resultSet != null) {
                    List<String> lines = DBTablePrinter.printResultSet(resultSet);
                    for (String line : lines) {
                        // A printed row may span several lines. Each line is sent separately in
                        // grey, and empty ones are skipped.
                        String[] trueLines = line.split("\n");
                        for (String trueLine : trueLines)
                            if (!trueLine.equals(""))
                                info(sender, "§7" + trueLine);
                    }
                } else {
                    info(sender, "Query executed");
                }
            } catch (SQLException e) {
                info(sender, "Error " + e.getErrorCode() + " while executing SQL query!");
            }
        } else {
            info(sender, commandSqlHelp);
        }
    }

    /**
     * Every online player gets the message with the TITLE prefix.
     */
    public static void broadcast(String msg) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            info(player, msg);
        }
    }

    /**
     * A plain Java thread, separate from the Bukkit scheduler, that runs each arena's tick in a
     * loop. Work that touches the world, such as particles, is scheduled back onto the main
     * thread.
     */
    private final class Clock extends Thread {

        private final HandShake handShake;
        private final List<Arena> arenas;
        /**
         * Milliseconds between passes, read from Arena-refresh-time-millis; a value that is not a
         * number falls back to 1000.
         */
        private long timeout;

        public Clock(final HandShake handShake, final List<Arena> arenas) {
            this.handShake = handShake;
            this.arenas = arenas;
            try {
                this.timeout = Long
                        .parseLong(SpaceWars.configArena.getValue("Arena-refresh-time-millis"));
            } catch (NumberFormatException e) {
                this.timeout = 1000;
                SpaceWars.consoleInfo("§cCouldn't read value of arena refresh time, using 1000 milliseconds instead");
            }
        }

        @Override
        public void run() {
            // Holds the duration of the most recent arena tick. It shortens the next sleep, never
            // below zero: timeout 1000 with a 200 ms tick sleeps 800, and a 1500 ms tick sleeps 0.
            long tickTime = 0;
            // Checked once per pass, so clearing the flag stops the thread after the current pass
            // and its sleep.
            while (this.handShake.isValue()) {
                try {
                    Thread.sleep(Math.max(this.timeout - tickTime, 0));
                } catch (InterruptedException e) {
                }

                for (Arena arena : this.arenas) {
                    try {
                        long millis = System.currentTimeMillis();
                        arena.runTick();
                        tickTime = System.currentTimeMillis() - millis;
                        // Runs inside the per-arena loop, so circles are scheduled once for each
                        // arena per pass and not at all when there are no arenas.
                        drawCircles();
                    } catch (IllegalPluginAccessException ex) {
                        this.handShake.setValue(false);
                    } catch (Exception e) {
                        // The arena that failed is told and closed, and the other arenas keep
                        // ticking. If closing also fails, the thread warns everyone, waits ten
                        // timeouts, logs, stops itself, closes the database and restarts the
                        // server.
                        try {
                            writeExceptionOnErrorsFile(e);
                            arena.broadcast(fatalErrorArena);
                            arena.closeArena(true);
                        } catch (Exception e1) {
                            writeExceptionOnErrorsFile(e1);
                            broadcast(fatalErrorServer);

                            try {
                                Thread.sleep(this.timeout * 10);
                            } catch (InterruptedException e2) {
                            }

                            SpaceWars.consoleInfo(
                                    "§cFatal error while trying to handle an exception generated by one of the arenas! Server restarted!");
                            printStackTrace(e1);

                            this.handShake.setValue(false);
                            databaseManager.closeConnection();

                            getServer().spigot().restart();
                        }
                    }
                }
            }
        }

        private void drawCircles() {
            // A synchronizedList has to be locked by hand while it is iterated, so this holds off
            // add and clear from the circle command until the draw calls are queued.
            synchronized (circles) {
                for (CachedCircleEuclidean circle : circles)
                    drawCircle(circle);
            }
        }

        private void drawCircle(CachedCircleEuclidean circle) {
            Location center = circle.getCenter();
            // Scheduled on the main thread because it reads player locations. Only players in the
            // circle's world and within 50 blocks of its centre receive the particles.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(SpaceWars.this, new Runnable() {
                @Override
                public void run() {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        Location playerLocation = player.getLocation();
                        if (playerLocation.getWorld() == center.getWorld())
                            if (playerLocation.distance(center) < 50.0D)
                                createCircleParticlesFor(player, circle);
                    }
                }
            });
        }

        private void createCircleParticlesFor(Player player, CachedCircleEuclidean circle) {
            World world = player.getWorld();
            Point3D[] points = circle.getPoints();
            for (int i = 0; i < points.length; i++) {
                Point3D point = points[i];
                // One particle per cached point, sent only to this player. A count of zero with
                // zero offsets places it exactly at the point with no spread.
                player.spawnParticle(Particle.VILLAGER_HAPPY, new Location(world, point.getX(), point.getY(), point.getZ()), 0, 0.0D, 0.0D, 0.0D);
            }
        }

        /**
         * Rebuilds the whole errors file each time. It reads the existing lines, appends a dated
         * header, the exception text and one line per stack frame between markers, and writes
         * everything back. If the file cannot be written, both exceptions go to standard error.
         */
        public void writeExceptionOnErrorsFile(Exception e) {
            File errorsFile = new File(SpaceWars.ERRORS);
            try {
                String newLine = System.getProperty("line.separator");

                List<String> lines;

                if (!errorsFile.exists()) {
                    errorsFile.createNewFile();
                    lines = new ArrayList<>();
                } else {
                    lines = getLinesFromFile(SpaceWars.ERRORS);
                }

                // readLine strips line endings, so each old line gets its separator back. The
                // remove-then-add at the same index replaces the element and keeps the order.
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    lines.remove(i);
                    lines.add(i, line + newLine);
                }

                BufferedWriter bw = new BufferedWriter(new FileWriter(errorsFile));

                List<String> exception = getLinesFromException(e);

                lines.add("In date " + getFormattedDate(System.currentTimeMillis()) + " an exception caused by \""
                        + e.toString() + "\" has been generated! D:" + newLine + newLine);
                lines.add("*** BEGIN EXCEPTION STACKTRACE ***" + newLine + newLine);

                for (String line : exception) {
                    lines.add(line + newLine);
                }

                lines.add(newLine + "*** END EXCEPTION STACKTRACE ***" + newLine + newLine);

                for (String line : lines)
                    bw.write(line);

                bw.close();
            } catch (IOException e2) {
                SpaceWars.consoleInfo("§cCan't report the plugin exception! Here's shown");
                e.printStackTrace();
                SpaceWars.consoleInfo("§cReason why it couldn't be saved:");
                e2.printStackTrace();
            }
        }
    }

    private static String getFormattedDate(long time) {
        String dateString = null;
        try {
            Date data = new Date(time);
            // Year, full English month name, day, then 24-hour time. On any failure the stack
            // trace is printed and null is returned.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMMM dd HH:mm:ss", Locale.ENGLISH);
            dateString = sdf.format(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Exact, case-sensitive id match; the first hit in list order wins. Returns null when none
     * matches.
     */
    public static Arena getArenaByID(String id) {
        Arena arena = null;

        for (Arena test : arenas) {
            if (test.getId().equals(id)) {
                arena = test;
                break;
            }
        }

        return arena;
    }

    public Arena getArenaPlayedBy(HumanEntity player) {
        Arena playedArena = null;

        for (Arena arena : arenas)
            if (arena.hasPlayer(player)) {
                playedArena = arena;
                break;
            }

        return playedArena;
    }

    public Arena getArenaPlayedBy(String name) {
        // Only online players can be found this way, so an offline name gives null.
        Player player = Bukkit.getPlayer(name);
        return player != null ? getArenaPlayedBy(player) : null;
    }

    /**
     * Sent to every online player with the admin permission and to the console. It holds only the
     * exception's own frames, as getLinesFromException does not walk the causes.
     */
    public static void printStackTrace(Exception e) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.hasPermission(ADMINS_PERMS)) {
                print(player, e);
            }
        }

        print(console, e);
    }

    private static void print(CommandSender sender, Exception e) {
        info(sender, "§c" + e.toString());
        List<String> lines = getLinesFromException(e);

        for (String line : lines)
            info(sender, "§c" + line);
    }

    /**
     * One string per stack frame, in the order getStackTrace returns them.
     */
    private static List<String> getLinesFromException(Exception e) {
        List<String> lines = new ArrayList<>();

        StackTraceElement[] trace = e.getStackTrace();
        
        for (int i = 0; i < trace.length; i++) {
            lines.add(trace[i].toString());
        }

        return lines;
    }

    @Override
    public void onEnable() {
        consoleInfo("Detected server version: " + getNMSVersion());
        // Built before the Clock starts, because drawCircles locks and reads it from the clock
        // thread.
        circles = Collections.synchronizedList(new ArrayList<>());

        checkDependecies();
        checkFolder();
        // createConfigs has to come before resetConfigurations, because setup reads
        // configInventory and only createConfigs assigns it. resetConfigurations also registers
        // the main command.
        createConfigs();
        resetConfigurations();
        checkBookFile();
        checkMinimalBookFile();
        // Needs the configMessages that resetConfigurations just set, and must exist before
        // loadSavedSigns fills it.
        signsManager = new SignsManager(configMessages);

        loadExistingMaps();
        loadSavedSigns(signsManager);
        // Removes shop villagers left over from a previous run, matched by the configured shop
        // name.
        killVillagers();

        // Built after setup, because the titles and lore come from message strings that setup
        // loads.
        book = createInstructionsBook();
        minimalBook = createMinimalInstructionsBook();

        PluginManager pluginManager = getServer().getPluginManager();

        boolean enabled = true;

        try {
            String host = configDatabase.getValue("Host");
            String database = configDatabase.getValue("Database");
            String username = configDatabase.getValue("User");
            String password = configDatabase.getValue("Password");
            // NumberFormatException is a subclass of IllegalArgumentException, so a port that is
            // not a number ends in the same "port not valid" catch as one outside 1 to 65535.
            int port = Integer.parseInt(configDatabase.getValue("Port"));

            if (port < 1 || port > 65535)
                throw new IllegalArgumentException();

            String tablePlayers = configDatabase.getValue("Table-players");
            String tableKits = configDatabase.getValue("Table-kits");
            String tableQuests = configDatabase.getValue("Table-quests");

            this.databaseManager = new DatabaseManager(host, database, username, password, port, tablePlayers, tableKits, tableQuests);
            // Kits and quests are registered with the managers before the connection opens. A
            // failure to connect only disables the plugin.
            CombactClass[] kits = CombactClass.getKits();

            for (CombactClass kit : kits)
                this.databaseManager.registerKit(kit.getRawName());
            
            questsManager = QuestsManager.getInstance(this.databaseManager);

            Quest[] quests = Quest.getQuests();

            for (Quest quest : quests)
                questsManager.registerQuest(quest);

            try {
                databaseManager.openConnection();
            } catch (ClassNotFoundException | SQLException e1) {
                consoleInfo(
                        "Error while opening the connection with the database! Plugin disabled. If this is the first run, compile the database.yml file, then restart the server. Otherwise, here's the stacktrace:");
                printStackTrace(e1);
                enabled = false;
            }


        } catch (IllegalArgumentException e) {
            consoleInfo("§cThe number of port provided is not valid");
            enabled = false;
        } catch (Exception e) {
            consoleInfo(
                    "It's the first run for this plugin. You should compile the database configuration file and restart the server");
            e.printStackTrace();
            enabled = false;
        }

        if (enabled) {
            pluginManager.registerEvents(new SpaceWarsListener(this, questsManager, configMessages, configTexture), this);
            pluginManager.registerEvents(new ServerResourcePackListener(configTexture), this);
            pluginManager.registerEvents(new SignsListener(this, configMessages, signsManager), this);

            // The flag starts true, and the same object goes to the Clock, so onDisable can stop
            // the thread by clearing it.
            handShake = new HandShake(true);

            // Receives the current arenas list, the one loadExistingMaps installed.
            this.clock = new Clock(handShake, arenas);
            this.clock.start();
            
            bStats();
            
            consoleInfo(VERSION + " " + pluginEnabled + "! :)");
        } else {
            // Disabling runs onDisable. handShake is still null there, so that step is skipped.
            pluginManager.disablePlugin(this);
        }
    }
    
    /**
     * Reported through bStats and changed only by setTextureWorking.
     */
    private static boolean isTextureWorking = false;
    
    private void bStats() {
       Metrics metrics = new Metrics(this, BSTATS_PLUGIN_ID);

       // The callback reads the flag each time metrics are collected, so the chart reflects the
       // latest value and not the value at startup.
       metrics.addCustomChart(new SimplePie("uses_texture", new Callable<String>() {
           @Override
           public String call() { return isTextureWorking ? "true" : "false"; }
       }));
    }

    private static void checkDependecies() {
        hasGlowAPI = Bukkit.getPluginManager().getPlugin("GlowAPI") != null;
    }

    /**
     * Each non-empty line has the form "<arena id> <world> <x> <y> <z>". A missing world or a
     * block that is not a standing or wall sign is reported and skipped. Too few words or a bad
     * number lands in the catch, and only that line is skipped.
     */
    private static void loadSavedSigns(SignsManager signsManager) {
        List<String> lines = getLinesFromFile(SIGNS);

        for (String line : lines) {
            if (!line.equals("")) {
                String[] words = line.split(" ");

                try {
                    World world = Bukkit.getWorld(words[1]);
                    
                    if (world != null) {
                        int x = Integer.parseInt(words[2]);
                        int y = Integer.parseInt(words[3]);
                        int z = Integer.parseInt(words[4]);
                        
                        Location location = new Location(world, x, y, z);

                        BlockData blockData = world.getBlockAt(location).getBlockData();

                        boolean isSign = blockData instanceof Sign || blockData instanceof WallSign;

                        if (isSign) {
                            signsManager.addSign(words[0], location);
                        } else {
                            consoleInfo("§cAn error occurred while trying to locate a sign at "
                                    + getFormattedLocation(location) + ": " + blockData.getMaterial().name()
                                    + " is not a sign!");
                        }
                    } else {
                        consoleInfo("§cAn error occurred while trying to read the saved data of a sign. The world \""
                                + words[1] + "\" does not exists!");
                    }
                } catch (Exception e) {
                    consoleInfo("§cThe signs file is corrupted! Can't parse the line \"" + line
                            + "\" to get a valid sign!");
                }
            }
        }
    }

    private static void saveSignsToFile(SignsManager signsManager) {
        // Overwrites the signs file with one line per entry from getSigns, the format
        // loadSavedSigns reads back. Write errors are shown to admins and the console.
        List<String> lines = signsManager.getSigns();

        String newLine = System.getProperty("line.separator");

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(SIGNS));

            for (String line : lines) {
                bw.write(line + newLine);
            }

            bw.close();
        } catch (IOException e) {
            printStackTrace(e);
        }
    }

    private static void killVillagers() {
        // Every villager, in every loaded world, whose name equals the configured shop name is
        // removed. This runs at both enable and disable.
        String villagersName = configMessages.getValue("GUI-shop-name");

        for (World world : Bukkit.getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (entity instanceof Villager) {
                    if (entity.getName().equals(villagersName)) {
                        entity.remove();
                    }
                }
            }
        }
    }

    /**
     * Each spawn chance is parsed from the powerups config, and a value that is not a number falls
     * back to a fixed default with a console warning. Example: a medic-kit chance of "abc" gives
     * 15. Array order sets both the lookup order and the listing order in the powerup cheat.
     */
    private final void createPowerups() {
        PowerupMedicKit powerupMedicKit;
        try {
            powerupMedicKit = new PowerupMedicKit(Integer.parseInt(configPowerups.getValue("Powerup-medic-kit.Powerup-medic-kit-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupMedicKit = new PowerupMedicKit(15);
            consoleInfo("§cCouldn't read spawn chance for Powerup-medic-kit.Powerup-medic-kit-spawn-chance");
        }

        PowerupFMJ powerupFMJ;
        try {
            powerupFMJ = new PowerupFMJ(Integer.parseInt(configPowerups.getValue("Powerup-FMJ.Powerup-FMJ-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupFMJ = new PowerupFMJ(12);
            consoleInfo("§cCouldn't read spawn chance for Powerup-FMJ.Powerup-FMJ-spawn-chance");
        }

        Powerup1UP powerup1up;
        try {
            powerup1up = new Powerup1UP(Integer.parseInt(configPowerups.getValue("Powerup-1UP.Powerup-1UP-spawn-chance")));
        } catch (NumberFormatException e) {
            powerup1up = new Powerup1UP(8);
            consoleInfo("§cCouldn't read spawn chance for Powerup-1UP.Powerup-1UP-spawn-chance");
        }

        PowerupShield powerupShield;
        try {
            powerupShield = new PowerupShield(Integer.parseInt(configPowerups.getValue("Powerup-shield.Powerup-shield-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupShield = new PowerupShield(14);
            consoleInfo("§cCouldn't read spawn chance for Powerup-shield.Powerup-shield-spawn-chance");
        }

        PowerupFuel powerupFuel;
        try {
            powerupFuel = new PowerupFuel(Integer.parseInt(configPowerups.getValue("Powerup-fuel.Powerup-fuel-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupFuel = new PowerupFuel(12);
            consoleInfo("§cCouldn't read spawn chance for Powerup-fuel.Powerup-fuel-spawn-chance");
        }

        PowerupLongShot powerupLongShot;
        try {
            powerupLongShot = new PowerupLongShot(Integer.parseInt(configPowerups.getValue("Powerup-long-barrel.Powerup-long-barrel-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupLongShot = new PowerupLongShot(12);
            consoleInfo("§cCouldn't read spawn chance for Powerup-long-barrel.Powerup-long-barrel-spawn-chance");
        }

        PowerupBetterPickaxe powerupBetterPickaxe;
        try {
            powerupBetterPickaxe = new PowerupBetterPickaxe(Integer.parseInt(configPowerups.getValue("Powerup-pickaxe.Powerup-pickaxe-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupBetterPickaxe = new PowerupBetterPickaxe(11);
            consoleInfo("§cCouldn't read spawn chance for Powerup-pickaxe.Powerup-pickaxe-spawn-chance");
        }

        PowerupEMP powerupEMP;
        try {
            powerupEMP = new PowerupEMP(Integer.parseInt(configPowerups.getValue("EMP.Powerup-EMP-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupEMP = new PowerupEMP(5);
            consoleInfo("§cCouldn't read spawn chance for EMP.Powerup-EMP-spawn-chance");
        }

        PowerupOvergrowth powerupOvergrowth;
        try {
            powerupOvergrowth = new PowerupOvergrowth(
                    Integer.parseInt(configPowerups.getValue("Powerup-overgrowth.Powerup-overgrowth-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupOvergrowth = new PowerupOvergrowth(11);
            consoleInfo("§cCouldn't read spawn chance for Powerup-overgrowth.Powerup-overgrowth-spawn-chance");
        }

        PowerupStealth powerupStealth;
        try {
            powerupStealth = new PowerupStealth(Integer.parseInt(configPowerups.getValue("Powerup-stealth.Powerup-stealth-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupStealth = new PowerupStealth(8);
            consoleInfo("§cCouldn't read spawn chance for Powerup-stealth.Powerup-stealth-spawn-chance");
        }

        // A new array on every call, so arenas created afterwards get PowerupsManagers built over
        // these instances.
        POSITIVE_POWERUPS = new Powerup[] { 
                powerupMedicKit, 
                powerupFMJ, 
                powerup1up, 
                powerupShield, 
                powerupFuel, 
                powerupLongShot,
                powerupBetterPickaxe, 
                powerupEMP, 
                powerupOvergrowth, 
                powerupStealth 
        };
        
        PowerupBlindness powerupBlindness;
        try {
            powerupBlindness = new PowerupBlindness(Integer.parseInt(configPowerups.getValue("Powerup-blindness.Powerup-blindness-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupBlindness = new PowerupBlindness(30);
            consoleInfo("§cCouldn't read spawn chance for Powerup-blindness.Powerup-blindness-spawn-chance");
        }

        PowerupIgnite powerupIgnite;
        try {
            powerupIgnite = new PowerupIgnite(Integer.parseInt(configPowerups.getValue("Powerup-ignite.Powerup-ignite-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupIgnite = new PowerupIgnite(30);
            consoleInfo("§cCouldn't read spawn chance for Powerup-ignite.Powerup-ignite-spawn-chance");
        }

        PowerupIncomingMissile powerupIncomingMissile;
        try {
            powerupIncomingMissile = new PowerupIncomingMissile(
                    Integer.parseInt(configPowerups.getValue("Powerup-incoming-missile.Powerup-incoming-missile-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupIncomingMissile = new PowerupIncomingMissile(25);
            consoleInfo("§cCouldn't read spawn chance for Powerup-incoming-missile.Powerup-incoming-missile-spawn-chance");
        }

        PowerupTeleport powerupTeleport;
        try {
            powerupTeleport = new PowerupTeleport(Integer.parseInt(configPowerups.getValue("Powerup-teleport.Powerup-teleport-spawn-chance")));
        } catch (NumberFormatException e) {
            powerupTeleport = new PowerupTeleport(15);
            consoleInfo("§cCouldn't read spawn chance for Powerup-teleport.Powerup-teleport-spawn-chance");
        }

        NEGATIVE_POWERUPS = new Powerup[] { 
                powerupBlindness, 
                powerupIgnite,
                powerupIncomingMissile, 
                powerupTeleport 
        };
    }

    /** Items */
    private String pickaxeName;
    private String fuelName;
    private String empName;
    private String elytraName;
    private String missileName;
    private String invisName;
    /** Messages, titles and commands */
    private String mainCommandName;
    /**
     * The command fields hold the configured words matched against args[0]; the *Help fields hold
     * finished messages that setup builds from them.
     */
    private String pleaseType;
    private String commandHelp;
    private String commandJoin;
    private String commandLeave;
    private String commandKit;
    private String commandVersion;
    private String commandStats;
    private String commandQuests;
    private String commandSpectate;
    private String commandKitsStats;
    private String commandPos;
    private String commandCreate;
    private String commandDelete;
    private String commandSpawnpoint;
    private String commandLobby;
    private String commandNexus;
    private String commandItemspawner;
    private String commandShop;
    private String commandStart;
    private String commandEnd;
    private String commandReload;
    private String commandCheat;
    private String commandVardump;
    private String commandSql;
    private String commandEnable;
    private String commandDisable;
    private String commandDelSpawnpoints;
    private String commandDelNexus;
    private String commandDelItemspawners;
    private String commandDelShops;
    private String commandRename;
    private String commandMainLobby;
    /**
     * Built in setup with the full kit command quoted into the message, and exposed through
     * getKitCommandReminder.
     */
    private String kitCommandReminder;
    private String commandHelpHelp;
    private String commandJoinHelp;
    private String commandLeaveHelp;
    private String commandKitHelp;
    private String commandVersionHelp;
    private String commandStatsHelp;
    private String commandQuestsHelp;
    private String commandSpectateHelp;
    private String commandsKitsStatsHelp;
    private String commandPosHelp;
    private String commandCreateHelp;
    private String commandDeleteHelp;
    private String commandSpawnpointHelp;
    private String commandLobbyHelp;
    private String commandNexusHelp;
    private String commandItemspawnerHelp;
    private String commandShopHelp;
    private String commandStartHelp;
    private String commandEndHelp;
    private String commandReloadHelp;
    private String commandCheatHelp;
    private String commandVardumpHelp;
    private String commandSqlHelp;
    private String commandDelShopsHelp;
    private String commandDelItemspawnersHelp;
    private String commandDelNexusHelp;
    private String commandDelSpawnpointsHelp;
    private String commandDisableHelp;
    private String commandEnableHelp;
    private String commandRenameHelp;
    private String commandMainLobbyHelp;
    private String arenaNameChanged;
    private String arenaNameAlreadyExists;
    private String spawnpointsDeleted;
    private String nexusDeleted;
    private String itemspawnersDeleted;
    private String shopsDeleted;
    private String alreadyInGame;
    private String arenaFull;
    private String arenaDoesNotHaveLobby;
    private String arenaNotFound;
    private String notInteger;
    private String allArenasFull;
    private String arenaAlreadyExists;
    private String notInGame;
    private String gameAlreadyBegun;
    private String powerupDelivered;
    private String powerupNotFound;
    private String gameNotStartedYet;
    private String selfNotPlaying;
    private String playerNotPlaying;
    private String playerNotOnline;
    private String playerIsNowInvincible;
    private String playerNoLongerInvincible;
    private String playerGotMoney;
    private String playerGotMissile;
    private String posSetSuccessfully;
    private String gameForciblyStarted;
    private String gameForciblyEnded;
    private String arenaCreated;
    private String posNotSet;
    private String lobbySet;
    private String spawnpointSet;
    private String alreadyMaxSpawnpoints;
    private String nexusSet;
    private String notEnaughSpawnpoints;
    private String itemSpawnerSet;
    private String shopSet;
    private String arenaDeleted;
    private String onlyPlayers;
    private String minimalInstructions;
    private String instructions;
    private String instructionsForUse;
    private String reloadStarted;
    private String reloadEnded;
    private String shopName;
    private String mainLobbyChanged;
    private String mainLobbyNotSet;
    private String nowSpectating;
    private String noLongerSpectating;
    private String cantSpectate;
    /** Messages */
    private String statsTitle;
    private String statsSeparator;
    private String statsKills;
    private String statsDeaths;
    private String statsWins;
    private String statsGames;
    private String statsNexusDestroyed;
    private String statsMoneySpent;
    private String statsKitsTitle;
    private String statsKit;
    private String statsMoney;
    private String statsNotFound;
    private String cheatsList;
    private String cheatPowerupHelp;
    private String cheatInvincibleHelp;
    private String cheatMoneyHelp;
    private String cheatMissileHelp;
    private String fatalErrorArena;
    private String fatalErrorServer;
    private String pluginEnabled;
    private String pluginDisabled;

    /**
     * Uses the plugin-keyed overload, so only showPlayer with this same plugin undoes the hiding.
     * The loop also covers the player themself.
     */
    public void hidePlayer(Player player) {
        for (Player target : Bukkit.getOnlinePlayers()) {
            target.hidePlayer(this, player);
        }
    }

    public void showPlayer(Player player) {
        for (Player target : Bukkit.getOnlinePlayers()) {
            target.showPlayer(this, player);
        }
    }

    @Override
    public void setup() {
        pickaxeName = configInventory.getValue("Pickaxe-name");
        fuelName = configInventory.getValue("Fuel-name");
        empName = configInventory.getValue("Emp-name");
        elytraName = configInventory.getValue("Elytra-name");
        missileName = configInventory.getValue("Missile-name");
        invisName = configInventory.getValue("Stealth-name");
        renameInventoryItems();

        mainCommandName = configMessages.getValue("Main-command");
        pleaseType = configMessages.getValue("Please-type-words");
        commandHelp = configMessages.getValue("Command-help");
        commandJoin = configMessages.getValue("Command-join");
        commandLeave = configMessages.getValue("Command-leave");
        commandKit = configMessages.getValue("Command-kit");
        commandVersion = configMessages.getValue("Command-version");
        commandStats = configMessages.getValue("Command-stats");
        commandQuests = configMessages.getValue("Command-quests");
        commandSpectate = configMessages.getValue("Command-spectate");
        commandKitsStats = configMessages.getValue("Command-admin-kits-stats");
        commandPos = configMessages.getValue("Command-admin-pos");
        commandCreate = configMessages.getValue("Command-admin-create");
        commandDelete = configMessages.getValue("Command-admin-delete");
        commandSpawnpoint = configMessages.getValue("Command-admin-spawnpoint");
        commandLobby = configMessages.getValue("Command-admin-lobby");
        commandNexus = configMessages.getValue("Command-admin-nexus");
        commandItemspawner = configMessages.getValue("Command-admin-itemspawner");
        commandShop = configMessages.getValue("Command-admin-shop");
        commandStart = configMessages.getValue("Command-admin-start");
        commandEnd = configMessages.getValue("Command-admin-end");
        commandReload = configMessages.getValue("Command-admin-reload");
        commandCheat = configMessages.getValue("Command-admin-cheat");
        commandVardump = configMessages.getValue("Command-admin-vardump");
        commandSql = configMessages.getValue("Command-admin-sql");
        commandEnable = configMessages.getValue("Command-admin-enable");
        commandDisable = configMessages.getValue("Command-admin-disable");
        commandDelSpawnpoints = configMessages.getValue("Command-admin-del-spawnpoints");
        commandDelNexus = configMessages.getValue("Command-admin-del-nexus");
        commandDelItemspawners = configMessages.getValue("Command-admin-del-itemspawners");
        commandDelShops = configMessages.getValue("Command-admin-del-shops");
        commandRename = configMessages.getValue("Command-admin-rename");
        commandMainLobby = configMessages.getValue("Command-admin-main-lobby");
        // Replaces {command} with the quoted kit command so the reminder follows the configured
        // command names.
        kitCommandReminder = CommonsHelper.replaceAll(configMessages.getValue("Choose-kit-command-reminder"),
                "{command}", "\"/" + mainCommandName + " " + commandKit + "\"");
        commandHelpHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-help-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandHelp + "\"" });
        commandJoinHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-join-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandJoin + " <id>" + "\"" });
        commandLeaveHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-leave-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandLeave + "\"" });
        commandKitHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-kit-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandKit + "\"" });
        commandVersionHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-version-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandVersion + "\"" });
        commandStatsHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-stats-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandStats + " <player>" + "\"" });
        commandQuestsHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-quests-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandQuests + "\"" });
        commandSpectateHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-spectate-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandSpectate + " <id>" + "\"" });
        commandsKitsStatsHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-kits-stats-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandKitsStats + "\"" });
        commandPosHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-pos-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " <'" + commandPos + "1' | '"
                        + commandPos + "2'>" + "\"" });
        commandCreateHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-create-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandCreate + "\"" });
        commandDeleteHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-delete-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandDelete + " <id>" + "\"" });
        commandSpawnpointHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-spawnpoint-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandSpawnpoint + " <id>" + "\"" });
        commandLobbyHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-lobby-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandLobby + " <id>" + "\"" });
        commandNexusHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-nexus-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandNexus + " <id>" + "\"" });
        commandItemspawnerHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-itemspawner-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] {
                        pleaseType,
                        "\"/" + mainCommandName + " " + commandItemspawner + " <id> <rotation>" + "\"" });
        commandShopHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-shop-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandShop + " <id>" + "\"" });
        commandStartHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-start-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandStart + " [id]" + "\"" });
        commandEndHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-end-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandEnd + " [id]" + "\"" });
        commandReloadHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-reload-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandReload + "\"" });
        commandCheatHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-cheat-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandCheat + " <cheat>" + "\"" });
        commandVardumpHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-vardump-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandVardump + " [id]" + "\"" });
        commandSqlHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-sql-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandSql + " <sql>" + "\"" });
        commandEnableHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-enable-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandEnable + "\"" });
        commandDisableHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-disable-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandDisable + "\"" });
        commandDelSpawnpointsHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-del-spawnpoints-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandDelSpawnpoints + "\"" });
        commandDelNexusHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-del-nexus-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandDelNexus + "\"" });
        commandDelItemspawnersHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-del-itemspawners-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandDelItemspawners + "\"" });
        commandDelShopsHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-del-shops-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"/" + mainCommandName + " " + commandDelShops + "\"" });
        commandRenameHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-rename-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"" + mainCommandName + " " + commandRename + " <from> <to>" + "\"" });
        commandMainLobbyHelp = CommonsHelper.replaceAll(configMessages.getValue("Command-admin-main-lobby-help"),
                new String[] { "{please type words}", "{command}" },
                new String[] { pleaseType, "\"" + mainCommandName + " " + commandMainLobby + "\"" });
        // Several fields read the same key: arenaFull and gameAlreadyBegun both use
        // Arena-already-started, and notInGame and playerNotPlaying both use Player-not-playing.
        alreadyInGame = configMessages.getValue("Already-in-game");
        arenaFull = configMessages.getValue("Arena-already-started");
        arenaDoesNotHaveLobby = configMessages.getValue("Lobby-not-set");
        arenaNotFound = configMessages.getValue("Arena-not-found");
        notInteger = configMessages.getValue("not-integer");
        allArenasFull = configMessages.getValue("All-arenas-full");
        arenaAlreadyExists = configMessages.getValue("Arena-already-exists");
        notInGame = configMessages.getValue("Player-not-playing");
        gameAlreadyBegun = configMessages.getValue("Arena-already-started");
        powerupDelivered = configMessages.getValue("Powerup-delivered");
        powerupNotFound = configMessages.getValue("Powerup-not-found-list");
        gameNotStartedYet = configMessages.getValue("Arena-not-yet-started");
        selfNotPlaying = configMessages.getValue("Self-not-playing");
        playerNotPlaying = configMessages.getValue("Player-not-playing");
        playerNotOnline = configMessages.getValue("Player-not-online");
        playerIsNowInvincible = configMessages.getValue("Player-is-now-invincible");
        playerNoLongerInvincible = configMessages.getValue("Player-no-longer-invincible");
        playerGotMoney = configMessages.getValue("Player-got-money");
        playerGotMissile = configMessages.getValue("Player-got-missile");
        posSetSuccessfully = configMessages.getValue("Pos-set");
        gameForciblyStarted = configMessages.getValue("Game-started-forcibly");
        gameForciblyEnded = configMessages.getValue("Game-ended-forcibly");
        arenaCreated = configMessages.getValue("Arena-created");
        posNotSet = configMessages.getValue("Pos-not-set");
        lobbySet = configMessages.getValue("Lobby-set");
        spawnpointSet = configMessages.getValue("Spawnpoint-set");
        alreadyMaxSpawnpoints = configMessages.getValue("Already-max-spawnpoints");
        nexusSet = configMessages.getValue("Nexus-set");
        notEnaughSpawnpoints = configMessages.getValue("Not-enaugh-teams");
        itemSpawnerSet = configMessages.getValue("Itemspawner-set");
        shopSet = configMessages.getValue("Shop-set");
        arenaDeleted = configMessages.getValue("Arena-deleted");
        spawnpointsDeleted = configMessages.getValue("Spawnpoints-deleted");
        nexusDeleted = configMessages.getValue("Nexus-deleted");
        itemspawnersDeleted = configMessages.getValue("Itemspawners-deleted");
        shopsDeleted = configMessages.getValue("Shops-deleted");
        onlyPlayers = configMessages.getValue("Only-players");
        minimalInstructions = configMessages.getValue("Minimal-instructions-book-title");
        instructions = configMessages.getValue("Instructions-book-title");
        instructionsForUse = configMessages.getValue("Instructions-books-lore");
        reloadStarted = configMessages.getValue("Reload-started");
        reloadEnded = configMessages.getValue("Reload-ended");
        shopName = configMessages.getValue("GUI-shop-name");
        mainLobbyChanged = configMessages.getValue("Main-lobby-changed");
        mainLobbyNotSet = configMessages.getValue("Main-lobby-not-set");
        nowSpectating = configMessages.getValue("Now-spectating");
        noLongerSpectating = configMessages.getValue("No-longer-spectating");
        cantSpectate = configMessages.getValue("Cant-spectate");
        arenaNameChanged = configMessages.getValue("Arena-name-changed");
        arenaNameAlreadyExists = configMessages.getValue("Arena-name-already-exists");
        statsTitle = configMessages.getValue("Stats-title");
        statsSeparator = configMessages.getValue("Stats-separator");
        statsKills = configMessages.getValue("Stats-kills");
        statsDeaths = configMessages.getValue("Stats-deaths");
        statsWins = configMessages.getValue("Stats-wins");
        statsGames = configMessages.getValue("Stats-games");
        statsNexusDestroyed = configMessages.getValue("Stats-nexus-destroyed");
        statsMoneySpent = configMessages.getValue("Stats-money-spent");
        statsKitsTitle = configMessages.getValue("Stats-kits-title");
        statsKit = configMessages.getValue("Stats-kit");
        statsMoney = configMessages.getValue("Stats-money");
        statsNotFound = configMessages.getValue("Stats-not-found");
        cheatsList = configMessages.getValue("Cheats-list");
        cheatPowerupHelp = configMessages.getValue("Cheat-powerup-help");
        cheatInvincibleHelp = configMessages.getValue("Cheat-invincible-help");
        cheatMoneyHelp = configMessages.getValue("Cheat-money-help");
        cheatMissileHelp = configMessages.getValue("Cheat-missile-help");
        fatalErrorArena = configMessages.getValue("Fatal-error-arena");
        fatalErrorServer = configMessages.getValue("Fatal-error-server");
        pluginEnabled = configMessages.getValue("Plugin-enabled");
        pluginDisabled = configMessages.getValue("Plugin-disabled");
        // Needs the configPowerups assigned earlier in resetConfigurations.
        createPowerups();
    }

    /**
     * Each call overwrites the display names on the shared static templates with the current
     * config values.
     */
    private void renameInventoryItems() {
        ItemMeta pickaxeMeta = PICKAXE.getItemMeta();
        pickaxeMeta.setDisplayName(pickaxeName);
        PICKAXE.setItemMeta(pickaxeMeta);

        ItemMeta fuelMeta = FIREWORK.getItemMeta();
        fuelMeta.setDisplayName(fuelName);
        FIREWORK.setItemMeta(fuelMeta);

        ItemMeta empMeta = EMP.getItemMeta();
        empMeta.setDisplayName(empName);
        EMP.setItemMeta(empMeta);

        ItemMeta elytraMeta = ELYTRA.getItemMeta();
        elytraMeta.setDisplayName(elytraName);
        ELYTRA.setItemMeta(elytraMeta);

        ItemMeta missileMeta = MISSILE.getItemMeta();
        missileMeta.setDisplayName(missileName);
        MISSILE.setItemMeta(missileMeta);
        
        ItemMeta invisMeta = STEALTH.getItemMeta();
        invisMeta.setDisplayName(invisName);
        STEALTH.setItemMeta(invisMeta);
    }

    /**
     * The first load of the configs, before resetConfigurations. ConfigClasses and ConfigUpgrade
     * are fetched here only so they get created.
     */
    private static void createConfigs() {
        configArena = ConfigArena.getInstance();
        configMessages = ConfigMessages.getInstance();
        configPowerups = ConfigPowerups.getInstance();
        configInventory = ConfigInventory.getInstance();
        ConfigClasses.getInstance();
        ConfigUpgrade.getInstance();
    }

    /**
     * Lines gather into a page until a line that is exactly "-". Text after the last "-" is never
     * added. Example: "a", "b", "-", "c" gives one page "a\nb\n", and "c" is dropped.
     */
    private final ItemStack createInstructionsBook() {
        ItemStack instructionsBook = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta bookMeta = (BookMeta) instructionsBook.getItemMeta();
        List<String> lines = getLinesFromFile(INSTRUCTIONS_BOOK);

        String currentPage = "";
        for (String line : lines) {
            if (!line.equals("-")) {
                currentPage += line + "\n";
            } else {
                bookMeta.addPage(currentPage);
                currentPage = "";
            }
        }

        bookMeta.setAuthor("§e§oExampleAuthor");
        bookMeta.setGeneration(BookMeta.Generation.ORIGINAL);
        bookMeta.setDisplayName(instructions);

        ArrayList<String> lore = new ArrayList<>();

        lore.add(instructionsForUse);

        bookMeta.setLore(lore);

        instructionsBook.setItemMeta(bookMeta);

        return instructionsBook;
    }

    /**
     * Uses the same page format as createInstructionsBook, read from the minimal book file.
     */
    private final ItemStack createMinimalInstructionsBook() {
        ItemStack instructionsBook = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta bookMeta = (BookMeta) instructionsBook.getItemMeta();
        List<String> lines = getLinesFromFile(MINIMAL_INSTRUCTIONS_BOOK);

        String currentPage = "";
        for (String line : lines) {
            if (!line.equals("-")) {
                currentPage += line + "\n";
            } else {
                bookMeta.addPage(currentPage);
                currentPage = "";
            }
        }

        bookMeta.setAuthor("§e§oExampleAuthor");
        bookMeta.setGeneration(BookMeta.Generation.ORIGINAL);
        bookMeta.setDisplayName(minimalInstructions);

        ArrayList<String> lore = new ArrayList<>();

        lore.add(instructionsForUse);

        bookMeta.setLore(lore);

        instructionsBook.setItemMeta(bookMeta);

        return instructionsBook;
    }

    /**
     * When the file does not exist it is created holding "Write me" and a "-" separator, so the
     * book starts with one page.
     */
    private static void checkBookFile() {
        File config = new File(INSTRUCTIONS_BOOK);
        if (!config.exists()) {
            consoleInfo("A book holding instructions file will now be created");
            try {
                config.createNewFile();
                BufferedWriter bw = new BufferedWriter(new FileWriter(config));
                String newLine = System.getProperty("line.separator");
                bw.write("Write me" + newLine + "-");
                bw.close();
            } catch (IOException e) {
                consoleInfo("§cCan't create instrutions book file!");
            }
        }
    }

    /**
     * Writes the same one-page starter content as checkBookFile, in the minimal book file.
     */
    private static void checkMinimalBookFile() {
        File config = new File(MINIMAL_INSTRUCTIONS_BOOK);
        if (!config.exists()) {
            consoleInfo("A book holding minimal instructions file will now be created");
            try {
                config.createNewFile();
                BufferedWriter bw = new BufferedWriter(new FileWriter(config));
                String newLine = System.getProperty("line.separator");
                bw.write("Write me" + newLine + "-");
                bw.close();
            } catch (IOException e) {
                consoleInfo("§cCan't create minimal instructions book file!");
            }
        }
    }

    private final void checkFolder() {
        // Creates the plugin folder and any missing parents; the result is not checked.
        new File(FOLDER).mkdirs();
    }

    private final void loadExistingMaps() {
        // Replaces the shared arenas list with the saved one. It runs before the Clock is built so
        // the thread gets this list.
        this.savedArenas = SavedArenas.getInstance(this);
        arenas = this.savedArenas.getSavedArenas();
        mainLobby = this.savedArenas.getMainLobby();
    }

    /**
     * A missing file is created empty and gives an empty list. On an IOException the lines read so
     * far are returned, after a console message.
     */
    public static List<String> getLinesFromFile(String filePath) {
        ArrayList<String> lines = new ArrayList<>();
        BufferedReader br = null;
        try {
            File file = new File(filePath);
            if (!file.exists())
                file.createNewFile();
            br = new BufferedReader(new FileReader(file));
            String line = null;
            do {
                line = br.readLine();
                if (line != null)
                    lines.add(line);
            } while (line != null);
            br.close();
        } catch (IOException e) {
            consoleInfo("§cCan't read file " + filePath + "!");
        }

        return lines;
    }

    @Override
    public void onDisable() {
        if (this.handShake != null)
            this.handShake.setValue(false);

        for (Arena arena : arenas) {
            arena.resetPlayers();
        }

        saveMaps();
        saveSignsToFile(signsManager);

        try {
            // A NullPointerException here means the database manager or quests manager was never
            // created, so shutdown goes on without saving players.
            savePlayersInDb();
            this.databaseManager.closeConnection();
        } catch (NullPointerException e) {
        }

        killVillagers();

        updateConfigFiles();

        consoleInfo(VERSION + " " + pluginDisabled + "! :(");
    }

    /**
     * Saves each config in turn. The first IOException skips the remaining saves and is logged
     * through the clock.
     */
    private final void updateConfigFiles() {
        try {
            configDatabase.saveConfig();

            configArena.saveConfig();

            ConfigClasses.getInstance().saveConfig();

            configInventory.saveConfig();

            configMessages.saveConfig();

            configPowerups.saveConfig();

            configTexture.saveConfig();

            configPermissions.saveConfig();
            
            ConfigQuests.getInstance().saveConfig();
            
            ConfigUpgrade.getInstance().saveConfig();
        } catch (IOException e) {
            consoleInfo("§cCouldn't update configuration files! Exception reported");
            clock.writeExceptionOnErrorsFile(e);
        }
    }

    private final void savePlayersInDb() {
        for (Player player : Bukkit.getOnlinePlayers())
            savePlayer(player);
    }

    /**
     * The player is removed as a spectator from the first arena that held them, then their data is
     * saved and dropped from memory.
     */
    public void onPlayerLogout(Player player) {
        for (Arena arena : arenas)
            if (arena.removeSpectator(player))
                break;

        savePlayer(player);
    }

    /**
     * Saves the quest data to the database, then drops both the User and the quest player from
     * memory, so getUser returns null for this player afterwards.
     */
    private final void savePlayer(Player player) {
        this.databaseManager.saveUser(questsManager.getPlayer(player));
        popPlayer(player);
        questsManager.removePlayer(player);
    }

    private final void saveMaps() {
        this.savedArenas.saveArenasAndMainLobby(arenas, mainLobby);
    }

    public void writeExceptionOnErrorsFile(Exception e) {
        this.clock.writeExceptionOnErrorsFile(e);
    }

    public Powerup[] getPositivePowerups() {
        return POSITIVE_POWERUPS;
    }

    public Powerup[] getNegativePowerups() {
        return NEGATIVE_POWERUPS;
    }

    public static boolean hasAdminPerms(CommandSender sender) {
        return sender.hasPermission(SpaceWars.ADMINS_PERMS);
    }
    
    private ItemStack book; 

    public ItemStack getInstructionsBook() {
        return this.book;
    }
    
    private ItemStack minimalBook; 

    public ItemStack getMinimalInstructionsBook() {
        return minimalBook;
    }

    public String getKitCommandReminder() {
        return kitCommandReminder;
    }

    public static SpaceWars getSpaceWars() {
        return thePlugin;
    }

    public DatabaseManager getDatabaseManager() {
        return this.databaseManager;
    }

    public static User getUser(Player player) {
        // Null for any player whose data was never pushed or has already been popped.
        return SYNCHRONIZED_MAP.get(player);
    }

    public static User popPlayer(Player player) {
        return SYNCHRONIZED_MAP.remove(player);
    }

    public static void pushPlayer(Player player, User data) {
        // Locks the same monitor the synchronizedMap wrapper uses, so it cannot interleave with
        // other map calls.
        synchronized (SYNCHRONIZED_MAP) {
            SYNCHRONIZED_MAP.put(player, data);
        }
    }

    public static String getFormattedPluginVersion() {
        return "§7Using version: §a" + VERSION + " §7by §6ExampleAuthor§7.";
    }

    public static void info(CommandSender sender, String msg) {
        // Every message gets the TITLE prefix before CommonsHelper sends it.
        CommonsHelper.info(sender, TITLE + msg);
    }

    public static void consoleInfo(String msg) {
        info(console, msg);
    }

    public static Location getMainLobby() {
        return mainLobby;
    }
    
    public static boolean hasGlowAPI() {
        return hasGlowAPI;
    }

    /**
     * Admins get every kit, as a fixed-size list backed by the kits array. Other players get the
     * kits that need no permission plus those whose "spacewars.kit." plus raw-name permission they
     * hold.
     */
    public static List<CombactClass> getKitsAvailableFor(Player player) {
        CombactClass[] kits = CombactClass.getKits();

        List<CombactClass> availableKits;

        if (!hasAdminPerms(player)) {
            availableKits = new ArrayList<>();

            for (CombactClass kit : kits) {
                if (!kit.needsPermission() || player.hasPermission(KITS_ROOT_PERM + kit.getRawName())) {
                    availableKits.add(kit);
                }
            }
        } else {
            availableKits = Arrays.asList(kits);
        }

        return availableKits;
    }
    
    public static void unlockKit(Player player, CombactClass kit) {
        // Grants the same permission string that getKitsAvailableFor checks, stored through the
        // permissions config.
        CommonsHelper.addPermission(configPermissions, player, KITS_ROOT_PERM + kit.getRawName());
    }
    
    public static void setTextureWorking(boolean isTextureWorking) {
        SpaceWars.isTextureWorking = isTextureWorking;
    }
    
    /**
     * Declared here but created in onEnable as a synchronized list. The circle command adds to it
     * or clears it, and the Clock draws every entry on each pass.
     */
    private List<CachedCircleEuclidean> circles;

}
