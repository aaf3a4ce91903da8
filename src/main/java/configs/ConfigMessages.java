/*
 * Holds the keys and default texts for the plugin's player-facing messages, backed by a
 * messages.yml file inside SpaceWars.FOLDER. getInstance hands out one lazily created object, and
 * resetInstance replaces it; both build it through the private constructor, which passes the file
 * to the Config parent. The public String constants are the YAML keys that texts are looked up by,
 * and createDefault writes a default text under each of them into the inherited fileConfiguration.
 * The defaults keep '&' colour codes and brace tokens such as {player} exactly as typed, and
 * nothing in this class formats or substitutes them.
 */
package configs;

import java.io.File;

import main.SpaceWars;

/**
 * Class that handles the messages file.
 * */
public final class ConfigMessages extends Config {

    /**
     * Messages file object.
     * */
    private static final File MESSAGES_FILE = new File(SpaceWars.FOLDER + "messages.yml");

    /**
     * Single instance.
     * */
    private static ConfigMessages instance;

    /**
     * Private constructor. Instantiate the object itself.
     * */
    private ConfigMessages() {
        // This class opens no file itself. The File goes straight to the Config constructor, so
        // every instance built here, including one made by resetInstance, points at the same
        // messages.yml path.
        super(MESSAGES_FILE);
    }

    /**
     * Gets the instance of the class. If this has not been yet initialized, then it gets created.
     *
     * @return the instance of this class.
     */
    public static ConfigMessages getInstance() {
        // Lazy creation: only the first call constructs the object, and later calls return that
        // same object until resetInstance swaps it. The null check and the assignment are two
        // separate steps with no lock between them.
        if (instance == null)
            instance = new ConfigMessages();
        // After the branch above, instance is never null, so callers can use the result without
        // checking it.
        return instance;
    }

    /**
     * Resets the instance of this class.
     * */
    public static void resetInstance() {
        // Always builds a new object, even if none existed yet, so the Config constructor runs
        // again with the same file. Any caller that stored the previous ConfigMessages keeps a
        // reference to the old object, not the new one, so code should call getInstance again
        // after a reset instead of caching the result.
        instance = new ConfigMessages();
    }

    /**
     * Keys of the configuration file.
     * */
    //Arena

    public static final String KIT_CHOOSE_GUI = "Choose-kit-GUI";//Title of the kit selection GUI.
    /**
     * The quoted string, not the constant's name, is the key written to and read from
     * messages.yml. Renaming a constant changes nothing in the file. Editing the string changes
     * the key that createDefault writes, and every lookup through that constant.
     */
    public static final String KIT_COMMAND_REMINDER = "Choose-kit-command-reminder";
    public static final String PLAYER_ELIMINATED = "Player-eliminated"; //When a player is eliminated from the game.
    public static final String PLAYER_LEFT = "Player-left-arena"; //When a player left the arena.
    public static final String PLAYER_JOINED = "Player-joined-arena"; //When a player joins the arena.
    public static final String GAME_WON_MESSAGE = "Game-won-title"; //Title shown when a team wins the match.
    /**
     * Key for the title shown to a player hit by an EMP; its default text is set in createDefault
     * under the same constant.
     */
    public static final String HIT_BY_EMP = "Hit-by-EMP-title";
    public static final String GAME_FORCIBLY_STARTED = "Game-started-forcibly";
    public static final String GAME_STARTED = "Game-started";
    public static final String COUNTDOWN = "Countdown"; //Countdown before the game begins.
    /**
     * SECONDS and SECOND hold the plural and singular word as separate keys, so text such as
     * COUNTDOWN's {seconds word} can agree with the number, e.g. 1 second but 5 seconds.
     */
    public static final String SECONDS = "Seconds-word"; //Plural word for seconds.
    public static final String SECOND = "Second-word";
    /**
     * The key is stored exactly as written here, and a hand-edited messages.yml must use this
     * spelling for the value to be found.
     */
    public static final String NOT_ENAUGH_PLAYERS = "Not-enaugh-players";
    public static final String POWERUP_PICKED_UP = "Powerup-picked-up";
    public static final String NEGATIVE_POWERUP_PICKED_UP = "Negative-powerup-picked-up";
    public static final String SELF_KILLED = "Player-self-killed";
    public static final String PLAYER_KILLED = "Player-killed";
    public static final String KILLSTREAK_INTERRUPTED = "Killstreak-interrupted";
    public static final String DEATH_TITLE = "Death-title";
    public static final String DEATH_SUBTITLE = "Death-subtitle";
    public static final String LIVES_LEFT = "Lives-left-reminder";
    public static final String LAST_LIFE = "Last-life-reminder";
    public static final String TARGET_HEALTH_LEFT = "Target-health-left-subtitle";
    /**
     * The stored key is Gamer-over, which does not follow the constant name's wording; the file
     * entry must match the quoted string.
     */
    public static final String GAME_OVER = "Gamer-over";
    public static final String GAME_FORCIBLY_ENDED = "Game-ended-forcibly";
    public static final String REWARDED_FOR_PILLAR_BREAKED = "Rewarded-for-pillar-breaked";
    public static final String REWARDED_FOR_NEXUS_BREAKED = "Rewarded-for-nexus-breaked";
    public static final String CANT_SELF_DESTROY_PILLAR = "Cant-self-destroy-pillar";
    public static final String CANT_SELF_DESTROY_NEXUS = "Cant-self-destroy-nexus";
    /**
     * The key says protected-nexus, while its default text tells the player to destroy the
     * obsidian pillars first; both describe the same refusal.
     */
    public static final String CANT_DESTROY_NEXUS = "Cant-destroy-protected-nexus";
    public static final String NEXUS_VULNERABLE = "Nexus-vulnerable";
    public static final String NEXUS_BROKEN = "Nexus-broken";
    /**
     * Last key of the arena group; its default text uses the {team color}{team} token pair like
     * the other team messages.
     */
    public static final String TEAM_ELIMINATED = "Team-eliminated";

    //Shop
    public static final String SHOP_NAME = "GUI-shop-name";
    /**
     * Confirmation sent after a kit is picked; the default inserts the kit through the {kit} token
     * and then resets to white with &f.
     */
    public static final String KIT_CHOSEN = "Kit-chosen";
    /**
     * The Wool-* keys hold one stat line each with its own token, e.g. {base damage}, {base
     * resistance} or {reload time}, and the default texts format them in italic yellow and green.
     */
    public static final String WOOL_BASE_DAMAGE = "Wool-base-damage";
    public static final String WOOL_BASE_RESISTANCE = "Wool-base-resistance";
    public static final String WOOL_RELOADING_TIME = "Wool-gun-reloading-time";
    public static final String WOOL_CLASS_UPGRADE = "Wool-class-upgrade";
    public static final String WOOL_HAS_FMJ = "Wool-has-FMJ";
    public static final String WOOL_HAS_LONG_SHOT = "Wool-has-long-barrel";
    /**
     * LOCKED, UNLOCKED, YES and NO are single coloured words kept as their own keys, so they can
     * fill tokens such as {is unlocked} or {has FMJ} in the Wool-* lines.
     */
    public static final String LOCKED = "Locked-word";
    public static final String UNLOCKED = "Unlocked-word";
    public static final String YES = "Yes-word";
    public static final String NO = "No-word";
    /**
     * CANT_CHOOSE_KIT_OUTSIDE_ARENA and CANT_USE_SHOP_OUTSIDE_ARENA are separate keys with
     * separate default texts, one for the kit choice and one for the shop.
     */
    public static final String CANT_CHOOSE_KIT_OUTSIDE_ARENA = "Cant-choose-kit-outside-arena";
    /**
     * The Upgrade-* keys cover the outcomes of a purchase: bought, already at max level, too
     * little money, nexus already destroyed, and a catch-all default error.
     */
    public static final String UPGRADE_BOUGHT = "Upgrade-bought";
    public static final String UPGRADE_ALREADY_MAX_LEVEL = "Upgrade-already-max-level";
    public static final String UPGRADE_NOT_ENAUGH_MONEY = "Upgrade-not-enaugh-money";
    public static final String UPGRADE_NEXUS_ALREADY_DESTROYED = "Upgrade-nexus-already-destroyed";
    public static final String UPGRADE_DEFAULT_ERROR = "Upgrade-default-error";
    public static final String CANT_USE_SHOP_OUTSIDE_ARENA = "Cant-use-shop-outside-arena";

    //Chat
    public static final String CHAT_IN_GAME_PREFIX = "Chat-in-game-prefix";
    /**
     * The colour keys hold only a colour code, not a sentence, for example "&a" for in-game chat
     * and "&b" for lobby chat.
     */
    public static final String CHAT_IN_GAME_COLOR = "Chat-in-game-color";
    public static final String CHAT_LOBBY_PREFIX = "Chat-lobby-prefix";
    /**
     * The key is Lobby-chat-color, with a word order different from its Chat-* siblings; lookups
     * through the constant are unaffected, but a file edit must use this string.
     */
    public static final String CHAT_LOBBY_COLOR = "Lobby-chat-color";
    public static final String CHAT_PLAYER_LOGIN = "Chat-player-login";
    public static final String CHAT_PLAYER_LOGOUT = "Chat-player-logout";
    /**
     * The administrator exception notice is split into two keys, one per line, so each line is
     * stored and changed on its own.
     */
    public static final String ADMINS_EXCEPTION_GENERATED_LINE_1 = "Admins-exception-generated-line-1";
    public static final String ADMINS_EXCEPTION_GENERATED_LINE_2 = "Admins-exception-generated-line-2";

    //Commands (list)
    public static final String MAIN_COMMAND = "Main-command"; //Main command to execute the plugin
    /**
     * MAIN_COMMAND stores the root command word and TYPE_WORD stores the lead-in phrase for help
     * lines. Both are ordinary message values, so they can be changed in messages.yml like any
     * other text.
     */
    public static final String TYPE_WORD = "Please-type-words"; //Word that precedes an help message.
    public static final String COMMAND_HELP = "Command-help";
    /**
     * Each COMMAND_* key stores the sub-command word, not a sentence; the defaults are single
     * lower-case words such as "join" or "kitstats".
     */
    public static final String COMMAND_JOIN = "Command-join";
    public static final String COMMAND_LEAVE = "Command-leave";
    public static final String COMMAND_KIT = "Command-kit";
    public static final String COMMAND_VERSION = "Command-version";
    public static final String COMMAND_STATS = "Command-stats";
    public static final String COMMAND_QUESTS = "Command-quests";
    public static final String COMMAND_SPECTATE = "Command-spectate";
    /**
     * Keys containing "admin" mark administrator sub-commands; only the key string shows this, and
     * the stored default word has no prefix.
     */
    public static final String COMMAND_KITS_STATS = "Command-admin-kits-stats";
    public static final String COMMAND_POS = "Command-admin-pos";
    public static final String COMMAND_CREATE = "Command-admin-create";
    public static final String COMMAND_DELETE = "Command-admin-delete";
    public static final String COMMAND_SPAWNPOINT = "Command-admin-spawnpoint";
    public static final String COMMAND_LOBBY = "Command-admin-lobby";
    public static final String COMMAND_NEXUS = "Command-admin-nexus";
    public static final String COMMAND_ITEMSPAWNER = "Command-admin-itemspawner";
    public static final String COMMAND_SHOP = "Command-admin-shop";
    public static final String COMMAND_START = "Command-admin-start";
    public static final String COMMAND_END = "Command-admin-end";
    public static final String COMMAND_RELOAD = "Command-admin-reload";
    public static final String COMMAND_CHEAT = "Command-admin-cheat";
    public static final String COMMAND_VARDUMP = "Command-admin-vardump";
    public static final String COMMAND_SQL = "Command-admin-sql";
    public static final String COMMAND_RENAME = "Command-admin-rename";
    public static final String COMMAND_MAIN_LOBBY = "Command-admin-main-lobby";

    //Commands (help)
    public static final String COMMAND_HELP_HELP = "Command-help-help";
    /**
     * Each help key is its command key with "-help" appended, e.g. Command-join becomes
     * Command-join-help, which keeps the two sets easy to pair.
     */
    public static final String COMMAND_JOIN_HELP = "Command-join-help";
    public static final String COMMAND_LEAVE_HELP = "Command-leave-help";
    public static final String COMMAND_KIT_HELP = "Command-kit-help";
    public static final String COMMAND_VERSION_HELP = "Command-version-help";
    public static final String COMMAND_STATS_HELP = "Command-stats-help";
    public static final String COMMAND_QUESTS_HELP = "Command-quests-help";
    public static final String COMMAND_SPECTATE_HELP = "Command-spectate-help";
    public static final String COMMAND_KITS_STATS_HELP = "Command-admin-kits-stats-help";
    public static final String COMMAND_POS_HELP = "Command-admin-pos-help";
    public static final String COMMAND_CREATE_HELP = "Command-admin-create-help";
    public static final String COMMAND_DELETE_HELP = "Command-admin-delete-help";
    public static final String COMMAND_SPAWNPOINT_HELP = "Command-admin-spawnpoint-help";
    public static final String COMMAND_LOBBY_HELP = "Command-admin-lobby-help";
    public static final String COMMAND_NEXUS_HELP = "Command-admin-nexus-help";
    public static final String COMMAND_ITEMSPAWNER_HELP = "Command-admin-itemspawner-help";
    public static final String COMMAND_SHOP_HELP = "Command-admin-shop-help";
    public static final String COMMAND_START_HELP = "Command-admin-start-help";
    public static final String COMMAND_END_HELP = "Command-admin-end-help";
    public static final String COMMAND_RELOAD_HELP = "Command-admin-reload-help";
    public static final String COMMAND_CHEAT_HELP = "Command-admin-cheat-help";
    public static final String COMMAND_VARDUMP_HELP = "Command-admin-vardump-help";
    public static final String COMMAND_SQL_HELP = "Command-admin-sql-help";
    public static final String COMMAND_RENAME_HELP = "Command-admin-rename-help";
    public static final String COMMAND_MAIN_LOBBY_HELP = "Command-admin-main-lobby-help";

    //Generic commands message
    public static final String ONLY_PLAYERS = "Only-players";
    /**
     * The enable, disable and del* command words and their help keys (from COMMAND_ENABLE_HELP
     * onward) are declared in this generic group, not in the two command groups above.
     */
    public static final String COMMAND_ENABLE = "Command-admin-enable";
    public static final String COMMAND_DISABLE = "Command-admin-disable";
    public static final String COMMAND_DEL_SPAWNPOINTS = "Command-admin-del-spawnpoints";
    public static final String COMMAND_DEL_ITEMSPAWNERS = "Command-admin-del-itemspawners";
    public static final String COMMAND_DEL_SHOPS = "Command-admin-del-shops";
    public static final String COMMAND_DEL_NEXUS = "Command-admin-del-nexus";
    /**
     * The result texts for enable and disable are separate keys: ARENA_NOT_ENABLED is the failure
     * text for an arena that could not be enabled.
     */
    public static final String ARENA_ENABLED = "Arena-enabled";
    public static final String ARENA_NOT_ENABLED = "Arena-not-enabled";
    public static final String ARENA_DISABLED = "Arena-disabled";
    public static final String SPAWNPOINTS_DELETED = "Spawnpoints-deleted";
    public static final String NEXUS_DELETED = "Nexus-deleted";
    public static final String ITEMSPAWNERS_DELETED = "Itemspawners-deleted";
    public static final String SHOPS_DELETED = "Shops-deleted";
    /**
     * These help keys follow the same "-help" suffix rule as the help group above, even though
     * they are declared here.
     */
    public static final String COMMAND_ENABLE_HELP = "Command-admin-enable-help";
    public static final String COMMAND_DISABLE_HELP = "Command-admin-disable-help";
    public static final String COMMAND_DEL_SPAWNPOINTS_HELP = "Command-admin-del-spawnpoints-help";
    public static final String COMMAND_DEL_NEXUS_HELP = "Command-admin-del-nexus-help";
    public static final String COMMAND_DEL_ITEMSPAWNERS_HELP = "Command-admin-del-itemspawners-help";
    public static final String COMMAND_DEL_SHOPS_HELP = "Command-admin-del-shops-help";

    //Join/leave messages
    public static final String ALREADY_IN_GAME = "Already-in-game";
    /**
     * LOBBY_SET and LOBBY_NOT_SET report setting an arena lobby and a missing lobby; the first
     * takes {id} and {location} tokens.
     */
    public static final String LOBBY_SET = "Lobby-set";
    public static final String LOBBY_NOT_SET = "Lobby-not-set";
    /**
     * The key string is Arena-not-found, even though the constant name reads differently.
     */
    public static final String ARENA_NOT_FOUNT = "Arena-not-found";
    public static final String ARENA_NAME_CHANGED = "Arena-name-changed";
    /**
     * ARENA_NAME_ALREADY_EXISTS and ARENA_ALREADY_EXISTS are separate keys with the same default
     * text, so one can be changed without affecting the other.
     */
    public static final String ARENA_NAME_ALREADY_EXISTS = "Arena-name-already-exists";
    /**
     * The stored key is Not-enaugh-teams, not a spawnpoint wording; its default text asks for
     * another spawnpoint before another nexus.
     */
    public static final String NOT_ENAUGH_SPAWNPOINTS = "Not-enaugh-teams";
    public static final String ALREADY_MAX_SPAWNPOINTS = "Already-max-spawnpoints";
    /**
     * The only key written in all lower case; the key string is compared as given, so the file
     * must use "not-integer".
     */
    public static final String NOT_INTEGER = "not-integer";
    public static final String ALL_ARENAS_FULL = "All-arenas-full";
    /**
     * ARENA_LEFT and ARENA_JOINED in this group are plain confirmations and carry no tokens.
     */
    public static final String ARENA_ALREADY_EXISTS = "Arena-already-exists";
    public static final String ARENA_LEFT = "Arena-left";
    public static final String ARENA_JOINED = "Arena-joined";
    public static final String ARENA_FULL = "Arena-full";
    public static final String ARENA_DELETED = "Arena-deleted";
    /**
     * SELF_NOT_PLAYING and PLAYER_NOT_PLAYING are separate keys, but both defaults are
     * second-person sentences about the reader not playing.
     */
    public static final String SELF_NOT_PLAYING = "Self-not-playing";
    public static final String PLAYER_NOT_PLAYING = "Player-not-playing";
    public static final String ARENA_CREATED = "Arena-created";
    public static final String ARENA_ALREADY_STARTED = "Arena-already-started";
    public static final String ARENA_NOT_STARTED_YET = "Arena-not-yet-started";
    /**
     * Key for the error text shown when supplied data cannot be parsed into an object.
     */
    public static final String CANT_CREATE_FROM_TOSTRING = "Cant-create-from-tostring";

    //Administrators commands
    public static final String POWERUP_DELIVERED = "Powerup-delivered";
    /**
     * POWERUP_NOT_FOUND_LIST ends with "List:" so that further output can follow it.
     */
    public static final String POWERUP_NOT_FOUND_LIST = "Powerup-not-found-list";
    public static final String PLAYER_NOT_ONLINE = "Player-not-online";
    public static final String PLAYER_IS_NOW_INVINCIBLE = "Player-is-now-invincible";
    public static final String PLAYER_NO_LONGER_INVINCIBLE = "Player-no-longer-invincible";
    /**
     * PLAYER_GOT_MONEY and the kill or reward texts share the {money symbol} token, so all of them
     * display the same currency sign.
     */
    public static final String PLAYER_GOT_MONEY = "Player-got-money";
    public static final String PLAYER_GOT_MISSILE = "Player-got-missile";
    public static final String POS_SET = "Pos-set";
    public static final String POS_NOT_SET = "Pos-not-set";
    public static final String SPAWNPOINT_SET = "Spawnpoint-set";
    public static final String NEXUS_SET = "Nexus-set";
    public static final String ITEMSPAWNER_SET = "Itemspawner-set";
    public static final String SHOP_SET = "Shop-set";

    //Cheats
    public static final String CHEATS_LIST = "Cheats-list";
    /**
     * The cheat help keys hold a full usage line each, not a token pattern like the command help
     * keys.
     */
    public static final String CHEAT_POWERUP_HELP = "Cheat-powerup-help";
    public static final String CHEAT_INVINCIBLE_HELP = "Cheat-invincible-help";
    public static final String CHEAT_MONEY_HELP = "Cheat-money-help";
    public static final String CHEAT_MISSILE_HELP = "Cheat-missile-help";

    //Books
    public static final String MINIMAL_INSTRUCTIONS = "Minimal-instructions-book-title";
    /**
     * INSTRUCTIONS and MINIMAL_INSTRUCTIONS are book titles, and BOOKS_LORE is a separate key for
     * the books' lore text.
     */
    public static final String INSTRUCTIONS = "Instructions-book-title";
    public static final String BOOKS_LORE = "Instructions-books-lore";

    //Miscellaneous
    public static final String RELOAD_STARTED = "Reload-started";
    /**
     * RELOAD_STARTED and RELOAD_ENDED are a start and finish pair of notices.
     */
    public static final String RELOAD_ENDED = "Reload-ended";
    public static final String MAIN_LOBBY_CHANGED = "Main-lobby-changed";
    public static final String MAIN_LOBBY_NOT_SET = "Main-lobby-not-set";

    //Spectator
    public static final String NOW_SPECTATING = "Now-spectating";
    /**
     * The spectator keys cover entering spectating, leaving it, and being refused.
     */
    public static final String NO_LONGER_SPECTATING = "No-longer-spectating";
    public static final String CANT_SPECTATE = "Cant-spectate";

    //Stats
    public static final String STATS_TITLE = "Stats-title";
    /**
     * STATS_SEPARATOR is a line of '=' characters used as a divider between stats lines.
     */
    public static final String STATS_SEPARATOR = "Stats-separator";
    public static final String STATS_KILLS = "Stats-kills";
    public static final String STATS_DEATHS = "Stats-deaths";
    public static final String STATS_WINS = "Stats-wins";
    public static final String STATS_GAMES = "Stats-games";
    public static final String STATS_NEXUS_DESTROYED = "Stats-nexus-destroyed";
    public static final String STATS_MONEY_SPENT = "Stats-money-spent";
    public static final String STATS_KITS_TITLE = "Stats-kits-title";
    /**
     * STATS_KIT has two tokens, {kit name} and {uses}, so one line per kit can be filled from the
     * same template.
     */
    public static final String STATS_KIT = "Stats-kit";
    public static final String STATS_MONEY = "Stats-money";
    public static final String STATS_NOT_FOUND = "Stats-not-found";

    //Enable/disable plugin
    public static final String ENABLED = "Plugin-enabled";
    /**
     * ENABLED and DISABLED store bare words, "enabled" and "disabled", with no colour codes.
     */
    public static final String DISABLED = "Plugin-disabled";

    //Fatal errors
    public static final String FATAL_ERROR_ARENA = "Fatal-error-arena";
    /**
     * FATAL_ERROR_ARENA and FATAL_ERROR_SERVER are separate texts for an error that stops one game
     * and one that affects the whole server.
     */
    public static final String FATAL_ERROR_SERVER = "Fatal-error-server";

    //Signs
    public static final String SECOND_SIGN_LINE_EMPTY = "Second-sign-line-empty";
    /**
     * The sign keys cover validation (empty second line), creation, removal and refused removal.
     */
    public static final String SIGN_CREATED = "Sign-created";
    public static final String ARENA_SIGN_REMOVED = "Arena-sign-removed";
    public static final String PLAYERS_CANT_REMOVE_ARENA_SIGNS = "Players-cant-remove-arena-signs";
    /**
     * The four Sign-status-* keys hold short coloured status words: waiting, starting, playing and
     * ending.
     */
    public static final String SIGN_STATUS_WAITING = "Sign-status-waiting";
    public static final String SIGN_STATUS_STARTING = "Sign-status-starting";
    public static final String SIGN_STATUS_PLAYING = "Sign-status-playing";
    public static final String SIGN_STATUS_ENDING = "Sign-status-ending";
    
    /**
     * Overrides the hook inherited from Config. It only calls set on fileConfiguration, one key
     * after another, and does not save, read or return anything itself. The grouping comments
     * below follow the feature areas, which mostly match the order of the constant groups above.
     */
    @Override
    protected void createDefault() {
        //Kit selection
        this.fileConfiguration.set(KIT_CHOOSE_GUI, "&cChoose a kit to use!");
        // {command} is kept as a literal token, and &b and &f switch colours around it, so the
        // token is shown in aqua and the text after it in white.
        this.fileConfiguration.set(KIT_COMMAND_REMINDER, "If you closed the gui without choosing a kit, you can type &b{command} &fto choose one");

        //Player quit/join arena
        this.fileConfiguration.set(PLAYER_ELIMINATED, "{player color}{player} &fhas been eliminated!");
        // Defaults that name a player pair {player color} with {player}, so the name takes the
        // player's own colour and a following &f resets the rest of the line to white.
        this.fileConfiguration.set(PLAYER_LEFT, "{player color}{player} &cleft the arena");
        this.fileConfiguration.set(PLAYER_JOINED, "&6{player} &fjoined the arena");

        //Game's end messages
        this.fileConfiguration.set(GAME_WON_MESSAGE, "{team color}The {team} team won the match!");

        //EMP hit title
        this.fileConfiguration.set(HIT_BY_EMP, "&b&o&k##&r&b&o EMP &k##");

        //Game start messages
        this.fileConfiguration.set(GAME_FORCIBLY_STARTED, "The game was forcibly started by an administrator");
        // GAME_FORCIBLY_STARTED and GAME_STARTED are separate keys, so an administrator start and
        // a normal start can be announced differently.
        this.fileConfiguration.set(GAME_STARTED, "&aLet the battle begin!");
        // Two tokens are used: {seconds} holds the number and {seconds word} holds the SECOND or
        // SECONDS text, giving for example "in 5 seconds".
        this.fileConfiguration.set(COUNTDOWN, "The game will begin in &6{seconds} &f{seconds word}");
        // The singular is set before the plural, the reverse of the constant order; only the keys
        // matter, not the order of these calls.
        this.fileConfiguration.set(SECOND, "second");
        this.fileConfiguration.set(SECONDS, "seconds");
        // The default says the countdown has been reset, so this text belongs to an aborted start.
        this.fileConfiguration.set(NOT_ENAUGH_PLAYERS, "&cNot enaugh players to start! Cooldown has been reset");

        //Powerups messages
        this.fileConfiguration.set(POWERUP_PICKED_UP, "{player color}{player} &fpicked up &6{powerup}");
        // The positive and negative pickup texts share the {powerup} token but use different
        // colours, &6 and &c.
        this.fileConfiguration.set(NEGATIVE_POWERUP_PICKED_UP, "{player color}{player} &fgot cursed with &c{powerup}");

        //Kills/deaths announcement messages
        this.fileConfiguration.set(SELF_KILLED, "{player color}{player} &fcrashed to the ground");
        // Carries four token kinds: the victim's colour and name, the killer's colour and name,
        // {reward}, and {money symbol}.
        this.fileConfiguration.set(PLAYER_KILLED, "{player color}{player} &fhas been killed by {killer color}{killer} &f(&a{reward} &6{money symbol}&f)");
        // Uses {bounty} where PLAYER_KILLED uses {reward}, so the two texts take different values.
        this.fileConfiguration.set(KILLSTREAK_INTERRUPTED, "{killer color}{killer} &finterrupted {player color}{player}&f's killstreak cashing a bounty of &a{bounty} &6{money symbol}&f!");

        //Death messages
        this.fileConfiguration.set(DEATH_TITLE, "&4You died!");
        // Uses the same {seconds} and {seconds word} pair as COUNTDOWN, here for the respawn
        // delay.
        this.fileConfiguration.set(DEATH_SUBTITLE, "&7You'll respawn in {seconds} {seconds word}");

        //Lives reminders
        this.fileConfiguration.set(LIVES_LEFT, "&cYou have {lives} lives left");
        // LIVES_LEFT takes a {lives} count, while LAST_LIFE is a fixed text with no token.
        this.fileConfiguration.set(LAST_LIFE, "&c&oLast life, comrade!");
        // Joins a target's name and health with the {target name} and {target health} tokens,
        // followed by a &4 colour code and a backslash sequence typed as written.
        this.fileConfiguration.set(TARGET_HEALTH_LEFT, "&b{target name}&7: &e{target health}&4\\u2764");

        //Team elimination and game over messages
        this.fileConfiguration.set(GAME_OVER, "&c&lIt's over, man, it's GAME OVER!");
        // GAME_FORCIBLY_ENDED is the administrator counterpart of GAME_OVER and is kept as a
        // separate key.
        this.fileConfiguration.set(GAME_FORCIBLY_ENDED, "&cThe game was forcibly ended by an administrator");
        // The pillar and nexus rewards use the same {reward}, {money symbol} and {team
        // color}{team} tokens and differ only in wording.
        this.fileConfiguration.set(REWARDED_FOR_PILLAR_BREAKED, "You got &a{reward} &6{money symbol} &ffor breaking one of the {team color}{team} &fpillars");
        this.fileConfiguration.set(REWARDED_FOR_NEXUS_BREAKED, "You got &a{reward} &6{money symbol} &ffor breaking the {team color}{team} &fnexus!");
        this.fileConfiguration.set(CANT_SELF_DESTROY_PILLAR, "&cYou can't destroy {player color}your team&c's pillars!");
        this.fileConfiguration.set(CANT_SELF_DESTROY_NEXUS, "&cYou can't destroy {player color}your team&c's nexus!");
        // Refusal for a nexus whose pillars still stand; it is separate from
        // CANT_SELF_DESTROY_NEXUS, which refuses a player's own team nexus.
        this.fileConfiguration.set(CANT_DESTROY_NEXUS, "&cYou have to destroy the obsidian pillars first!");
        // NEXUS_VULNERABLE and NEXUS_BROKEN describe a nexus changing state; only the second names
        // the {player} who caused it.
        this.fileConfiguration.set(NEXUS_VULNERABLE, "The {team color}{team}&f's nexus is &avulnerable&f!");
        this.fileConfiguration.set(NEXUS_BROKEN, "The {team color}{team}&f's nexus has been &cdestroyed &fby {player color}{player}&f!");
        this.fileConfiguration.set(TEAM_ELIMINATED, "The {team color}{team} &fteam has been &celiminated&f!");

        //Shop
        this.fileConfiguration.set(SHOP_NAME, "&a&lShop");
        // KIT_CHOSEN places {kit} before an &f reset, so any colour carried by the kit text does
        // not spread to the closing "!".
        this.fileConfiguration.set(KIT_CHOSEN, "You chose the kit {kit}&f!");
        // Ends with a {heart char} token coloured &4, not a literal character.
        this.fileConfiguration.set(WOOL_BASE_DAMAGE, "&e&oBase damage: &a&o{base damage} &4{heart char}");
        // The percent sign is literal text after the {base resistance} token.
        this.fileConfiguration.set(WOOL_BASE_RESISTANCE, "&e&oDamage resistance: &a&o{base resistance}&e&o%");
        // The trailing "s" after {reload time} is a fixed unit suffix, not a token.
        this.fileConfiguration.set(WOOL_RELOADING_TIME, "&e&oReload time: &a&o{reload time}&e&os");
        // {is unlocked}, {has FMJ} and {has long barrel} are meant to receive one of the LOCKED,
        // UNLOCKED, YES or NO words.
        this.fileConfiguration.set(WOOL_CLASS_UPGRADE, "&e&oClass upgrade: {is unlocked}");
        this.fileConfiguration.set(WOOL_HAS_FMJ, "&e&oFMJ: {has FMJ}");
        this.fileConfiguration.set(WOOL_HAS_LONG_SHOT, "&e&oLong barrel: {has long barrel}");
        // Each of these four words carries its own colour and &o italic code, so the word keeps
        // its colour wherever it is inserted.
        this.fileConfiguration.set(LOCKED, "&c&oLocked");
        this.fileConfiguration.set(UNLOCKED, "&a&oUnlocked");
        this.fileConfiguration.set(YES, "&a&oYes");
        this.fileConfiguration.set(NO, "&c&oNo");
        this.fileConfiguration.set(CANT_CHOOSE_KIT_OUTSIDE_ARENA, "&cYou can't choose a kit while not playing!");
        this.fileConfiguration.set(UPGRADE_BOUGHT, "&aUpgrade successfully bought!");
        this.fileConfiguration.set(UPGRADE_ALREADY_MAX_LEVEL, "&cThe upgrade is already at the max level!");
        // The default tells players to check their exp bar for their money.
        this.fileConfiguration.set(UPGRADE_NOT_ENAUGH_MONEY, "&cYou don't have enaugh money! Check your exp bar");
        this.fileConfiguration.set(UPGRADE_NEXUS_ALREADY_DESTROYED, "&cYour nexus has already been destroyed!");
        // Generic refusal text for upgrades, kept separate from the specific Upgrade-* reasons
        // above.
        this.fileConfiguration.set(UPGRADE_DEFAULT_ERROR, "&cYou can't upgrade this!");
        this.fileConfiguration.set(CANT_USE_SHOP_OUTSIDE_ARENA, "&cYou can't use the shop while not playing!");

        //Chat
        this.fileConfiguration.set(CHAT_IN_GAME_PREFIX, "&0[&aGame&0] &7{player}&f:");
        // Holds only a colour code, not a prefix; the prefix text is CHAT_IN_GAME_PREFIX.
        this.fileConfiguration.set(CHAT_IN_GAME_COLOR, "&a");
        // Same layout as the in-game prefix, a bracketed tag then {player} and a colon, with Lobby
        // in place of Game.
        this.fileConfiguration.set(CHAT_LOBBY_PREFIX, "&0[&bLobby&0] &7{player}&f:");
        this.fileConfiguration.set(CHAT_LOBBY_COLOR, "&b");
        // Login and logout lines differ only in the bracketed sign: a green + or a red -.
        this.fileConfiguration.set(CHAT_PLAYER_LOGIN, "&7{player} &f[&a+&f]");
        this.fileConfiguration.set(CHAT_PLAYER_LOGOUT, "&7{player} &f[&c-&f]");

        //Exception generated message for the administrator
        this.fileConfiguration.set(ADMINS_EXCEPTION_GENERATED_LINE_1, "&cWhile you were away the SpaceWars's plugin generated at least an exception! It has been reported in the {errors file} file");
        // The second line continues the first, which names the file through the {errors file}
        // token.
        this.fileConfiguration.set(ADMINS_EXCEPTION_GENERATED_LINE_2, "&cTo remove this report you must delete the errors file (once reported the exceptions to the developer, I mean)");

        //Commands
        this.fileConfiguration.set(MAIN_COMMAND, "sw");
        // Set with no colour code, so it can be placed into the help lines through the {please
        // type words} token.
        this.fileConfiguration.set(TYPE_WORD, "Please type");
        // These command words carry no colour codes; colour is added by the help templates around
        // the {command} token.
        this.fileConfiguration.set(COMMAND_HELP, "help");
        this.fileConfiguration.set(COMMAND_JOIN, "join");
        this.fileConfiguration.set(COMMAND_LEAVE, "leave");
        this.fileConfiguration.set(COMMAND_KIT, "kit");
        this.fileConfiguration.set(COMMAND_VERSION, "version");
        this.fileConfiguration.set(COMMAND_STATS, "stats");
        this.fileConfiguration.set(COMMAND_QUESTS, "quests");
        this.fileConfiguration.set(COMMAND_SPECTATE, "spectate");
        this.fileConfiguration.set(COMMAND_KITS_STATS, "kitstats");
        this.fileConfiguration.set(COMMAND_POS, "pos");
        this.fileConfiguration.set(COMMAND_CREATE, "create");
        this.fileConfiguration.set(COMMAND_DELETE, "delete");
        this.fileConfiguration.set(COMMAND_SPAWNPOINT, "spawnpoint");
        this.fileConfiguration.set(COMMAND_LOBBY, "lobby");
        this.fileConfiguration.set(COMMAND_NEXUS, "nexus");
        this.fileConfiguration.set(COMMAND_ITEMSPAWNER, "itemspawner");
        this.fileConfiguration.set(COMMAND_SHOP, "shop");
        this.fileConfiguration.set(COMMAND_START, "start");
        this.fileConfiguration.set(COMMAND_END, "end");
        this.fileConfiguration.set(COMMAND_RELOAD, "reload");
        this.fileConfiguration.set(COMMAND_CHEAT, "cheat");
        this.fileConfiguration.set(COMMAND_VARDUMP, "vardump");
        this.fileConfiguration.set(COMMAND_SQL, "sql");
        this.fileConfiguration.set(COMMAND_RENAME, "rename");
        this.fileConfiguration.set(COMMAND_MAIN_LOBBY, "mainlobby");
        // The enable, disable and del* words are written in the same run as the other command
        // words, although their constants are declared in the generic group.
        this.fileConfiguration.set(COMMAND_ENABLE, "enable");
        this.fileConfiguration.set(COMMAND_DISABLE, "disable");
        this.fileConfiguration.set(COMMAND_DEL_SPAWNPOINTS, "delspawnpoints");
        this.fileConfiguration.set(COMMAND_DEL_ITEMSPAWNERS, "delitemspawners");
        this.fileConfiguration.set(COMMAND_DEL_SHOPS, "delshops");
        this.fileConfiguration.set(COMMAND_DEL_NEXUS, "delnexus");
        // Every help template opens with {please type words} and then &b{command}, and most then
        // reset to &f before a short description.
        this.fileConfiguration.set(COMMAND_HELP_HELP, "{please type words} &b{command}");
        // Example: with the defaults, the tokens and "to join an arena" make up one help line
        // about joining.
        this.fileConfiguration.set(COMMAND_JOIN_HELP, "{please type words} &b{command} &fto join an arena");
        this.fileConfiguration.set(COMMAND_LEAVE_HELP, "{please type words} &b{command} &fto leave an arena");
        this.fileConfiguration.set(COMMAND_KIT_HELP, "{please type words} &b{command} &fto choose a kit");
        this.fileConfiguration.set(COMMAND_VERSION_HELP, "{please type words} &b{command} &fto display the current version");
        this.fileConfiguration.set(COMMAND_STATS_HELP, "{please type words} &b{command} &fto display the stats of a player");
        this.fileConfiguration.set(COMMAND_QUESTS_HELP, "{please type words} &b{command} &fto display the current quests");
        this.fileConfiguration.set(COMMAND_SPECTATE_HELP, "{please type words} &b{command} &fto spectate an arena");
        this.fileConfiguration.set(COMMAND_KITS_STATS_HELP, "{please type words} &b{command} &fto display the stats of the kits");
        this.fileConfiguration.set(COMMAND_POS_HELP, "{please type words} &b{command} &fto choose a position");
        this.fileConfiguration.set(COMMAND_CREATE_HELP, "{please type words} &b{command} &fto &acreate &fan arena");
        this.fileConfiguration.set(COMMAND_DELETE_HELP, "{please type words} &b{command} &fto &cdelete &fan arena");
        this.fileConfiguration.set(COMMAND_SPAWNPOINT_HELP, "{please type words} &b{command} &fto set the spawnpoint of a team");
        this.fileConfiguration.set(COMMAND_LOBBY_HELP, "{please type words} &b{command} &fto set the lobby of an arena");
        this.fileConfiguration.set(COMMAND_NEXUS_HELP, "{please type words} &b{command} &fto set the position of a nexus");
        this.fileConfiguration.set(COMMAND_ITEMSPAWNER_HELP, "{please type words} &b{command} &fto set an item spawner");
        this.fileConfiguration.set(COMMAND_SHOP_HELP, "{please type words} &b{command} &fto set a shop");
        this.fileConfiguration.set(COMMAND_START_HELP, "{please type words} &b{command} &fto force start a game");
        this.fileConfiguration.set(COMMAND_END_HELP, "{please type words} &b{command} &fto force end a game");
        this.fileConfiguration.set(COMMAND_RELOAD_HELP, "{please type words} &b{command} &fto reload the configuration files");
        this.fileConfiguration.set(COMMAND_CHEAT_HELP, "{please type words} &b{command} &fto read about cheats (used only for debug, of course!)");
        this.fileConfiguration.set(COMMAND_VARDUMP_HELP, "{please type words} &b{command} &fto get the vardump() of an arena");
        this.fileConfiguration.set(COMMAND_SQL_HELP, "{please type words} &b{command} &fto execute SQL query on the database");
        this.fileConfiguration.set(COMMAND_RENAME_HELP, "{please type words} &b{command} &fto rename an arena");
        this.fileConfiguration.set(COMMAND_MAIN_LOBBY_HELP, "{please type words} &b{command} to set the main lobby");
        this.fileConfiguration.set(COMMAND_ENABLE_HELP, "{please type words} &b{command} &fto try to enable an arena");
        this.fileConfiguration.set(COMMAND_DISABLE_HELP, "{please type words} &b{command} &fto disabled an arena");
        this.fileConfiguration.set(COMMAND_DEL_SPAWNPOINTS_HELP, "{please type words} &b{command} &fto delete the spawnpoints of an arena");
        this.fileConfiguration.set(COMMAND_DEL_NEXUS_HELP, "{please type words} &b{command} &fto delete the nexus of an arena");
        this.fileConfiguration.set(COMMAND_DEL_ITEMSPAWNERS_HELP, "{please type words} &b{command} &fto delete the itemspawners of an arena");
        this.fileConfiguration.set(COMMAND_DEL_SHOPS_HELP, "{please type words} &b{command} &fto delete the shops of an arena");

        //Generic commands messages
        this.fileConfiguration.set(ONLY_PLAYERS, "&cOnly the players can execute this command!");
        // ALREADY_IN_GAME and the texts after it are error or confirmation texts, not command
        // words.
        this.fileConfiguration.set(ALREADY_IN_GAME, "&cYou are already playing a game!");
        // Takes an {id} and a {location} token; the location is shown in &b.
        this.fileConfiguration.set(LOBBY_SET, "Lobby of arena {id} set to &b{location}");
        this.fileConfiguration.set(LOBBY_NOT_SET, "&cThat arena doesn't have a lobby!");
        // Also uses {id}, the same token name as LOBBY_SET.
        this.fileConfiguration.set(ARENA_CREATED, "New arena with ID {id} created successfully!");
        this.fileConfiguration.set(ARENA_NOT_FOUNT, "&cThat arena wasn't found");
        this.fileConfiguration.set(ARENA_NAME_CHANGED, "The ID of the arena has been changed");
        this.fileConfiguration.set(ARENA_NAME_ALREADY_EXISTS, "&cAn arena with that ID already exists!");
        this.fileConfiguration.set(ARENA_FULL, "&cThat arena is full!");
        this.fileConfiguration.set(ARENA_DELETED, "Arena deleted");
        this.fileConfiguration.set(ARENA_ENABLED, "Arena &aenabled&f!");
        this.fileConfiguration.set(ARENA_NOT_ENABLED, "&cCouldn't enable the arena! Some configuration is missing");
        this.fileConfiguration.set(ARENA_DISABLED, "Arena &cdisabled&f!");
        this.fileConfiguration.set(SPAWNPOINTS_DELETED, "Spawnpoints deleted");
        this.fileConfiguration.set(NEXUS_DELETED, "Nexus deleted");
        this.fileConfiguration.set(ITEMSPAWNERS_DELETED, "Itemspawners deleted");
        this.fileConfiguration.set(SHOPS_DELETED, "Shops deleted");
        // Default text for the key stored as Not-enaugh-teams.
        this.fileConfiguration.set(NOT_ENAUGH_SPAWNPOINTS, "&cYou have to add another spawnpoint in order to add another nexus!");
        // Shown when no more teams can be added; it pairs with the spawnpoint text above.
        this.fileConfiguration.set(ALREADY_MAX_SPAWNPOINTS, "&cYou have already set the maximum number of teams!");
        // Default for the lower-case not-integer key.
        this.fileConfiguration.set(NOT_INTEGER, "&cThe number provided isn't an integer!");

        //Arena's join/leave
        this.fileConfiguration.set(ALL_ARENAS_FULL, "&cAll arenas are currently in game. Sorry!");
        // Same default text as ARENA_NAME_ALREADY_EXISTS, under a different key.
        this.fileConfiguration.set(ARENA_ALREADY_EXISTS, "&cAn arena with that ID already exists!");
        this.fileConfiguration.set(ARENA_LEFT, "You left the game");
        this.fileConfiguration.set(ARENA_JOINED, "You joined the game");
        // Uses no tokens, so it gives no detail about the data that failed to parse.
        this.fileConfiguration.set(CANT_CREATE_FROM_TOSTRING, "&cAn error occurred while parsing the data provided");
        this.fileConfiguration.set(SELF_NOT_PLAYING, "&cYou aren't playing in a game!");
        // Both SELF_NOT_PLAYING and PLAYER_NOT_PLAYING default to second-person sentences.
        this.fileConfiguration.set(PLAYER_NOT_PLAYING, "&cYou're not playing a game!");
        // ARENA_ALREADY_STARTED and ARENA_NOT_STARTED_YET are opposite states of the same check.
        this.fileConfiguration.set(ARENA_ALREADY_STARTED,"&cThe game is already begun!");
        this.fileConfiguration.set(ARENA_NOT_STARTED_YET, "&cThe game isn't begun yet!");

        //Administrator's commands only
        this.fileConfiguration.set(POWERUP_DELIVERED, "Powerup delivered");
        // Administrator confirmation texts; most take a {player} token.
        this.fileConfiguration.set(POWERUP_NOT_FOUND_LIST, "&cPowerup not found. List:");
        this.fileConfiguration.set(PLAYER_NOT_ONLINE, "\u00a7c{player} is not online!");
        this.fileConfiguration.set(PLAYER_IS_NOW_INVINCIBLE, "{player} is now invincible");
        this.fileConfiguration.set(PLAYER_NO_LONGER_INVINCIBLE, "{player} is no longer invincible");
        // Adds a {money} amount token to the shared {money symbol}.
        this.fileConfiguration.set(PLAYER_GOT_MONEY, "{player} got &a{money} &6{money symbol}");
        this.fileConfiguration.set(PLAYER_GOT_MISSILE, "{player} got a missile");
        // {pos} sits directly after "Pos" with no space, giving for example "Pos1 set".
        this.fileConfiguration.set(POS_SET, "Pos{pos} set");
        // Default text for a missing position, written as it stands.
        this.fileConfiguration.set(POS_NOT_SET, "At lease one between pos1 and pos1 are not set");
        // SPAWNPOINT_SET and NEXUS_SET both use {team} with no {team color}, so the team name is
        // not coloured.
        this.fileConfiguration.set(SPAWNPOINT_SET, "Spawnpoint of team {team} set");
        this.fileConfiguration.set(NEXUS_SET, "Nexus of team {team} set");
        this.fileConfiguration.set(ITEMSPAWNER_SET, "Itemspawner set");
        this.fileConfiguration.set(SHOP_SET, "Shop set");

        //Cheats messages
        this.fileConfiguration.set(CHEATS_LIST, "Cheats list:");
        // The cheat help texts spell out "sw" as literal text, not a token, so changing
        // MAIN_COMMAND's value does not update these four lines; in them, <...> marks an argument
        // and [...] an optional player.
        this.fileConfiguration.set(CHEAT_POWERUP_HELP, "sw cheat powerup <powerup> [player] - gives a powerup to a player");
        // Same literal-usage layout as the powerup line above, with a player argument only.
        this.fileConfiguration.set(CHEAT_INVINCIBLE_HELP, "sw cheat invincible [player] - makes a player invincible");
        this.fileConfiguration.set(CHEAT_MONEY_HELP, "sw cheat money <money> [player] - gives the selected amount of money to a player");
        this.fileConfiguration.set(CHEAT_MISSILE_HELP, "sw cheat missile [player] - gives a missile to a player");

        //Books messages
        this.fileConfiguration.set(INSTRUCTIONS, "&6&lSpace Wars");
        // The book titles and lore carry their own colour codes, &6&l and &b.
        this.fileConfiguration.set(MINIMAL_INSTRUCTIONS, "&bMinimal instructions");
        // Lore text for the instruction books, set apart from the two titles.
        this.fileConfiguration.set(BOOKS_LORE, "&bInstructions for Use");

        //Miscellaneous messages
        this.fileConfiguration.set(RELOAD_STARTED, "Reload has started");
        // Plain text with no colour codes, unlike most other notices.
        this.fileConfiguration.set(RELOAD_ENDED, "Reload has ended");
        this.fileConfiguration.set(MAIN_LOBBY_CHANGED, "The main lobby location has changed");
        // Uses &c like the other refusals, and tells the player the main lobby must be set before
        // joining.
        this.fileConfiguration.set(MAIN_LOBBY_NOT_SET, "&cYou can't join a game, the main lobby is not set!");

        //Spectator only
        this.fileConfiguration.set(NOW_SPECTATING, "&7&oYou are now spectating the arena");
        // All three spectator texts use &7&o, grey italic.
        this.fileConfiguration.set(NO_LONGER_SPECTATING, "&7&oYou are no longer spectating the arena");
        this.fileConfiguration.set(CANT_SPECTATE, "&7&oYou can't spectate that arena right now!");

        //Stats
        this.fileConfiguration.set(STATS_TITLE, "&b&oStats for &a&o{player}:");
        // The stats title takes {player} and ends with a colon; the lines below follow it.
        this.fileConfiguration.set(STATS_SEPARATOR, "&6===============");
        // The stats lines alternate &e and &a colours, and each has one count token such as
        // {kills} or {deaths}.
        this.fileConfiguration.set(STATS_KILLS, "&eKills: {kills}");
        this.fileConfiguration.set(STATS_DEATHS, "&aDeaths: {deaths}");
        this.fileConfiguration.set(STATS_WINS, "&eWins: {wins}");
        this.fileConfiguration.set(STATS_GAMES, "&aGames: {games}");
        this.fileConfiguration.set(STATS_NEXUS_DESTROYED, "&eNexus destroyed: {nexus}");
        this.fileConfiguration.set(STATS_MONEY_SPENT, "&aIn-game money spent: {money}");
        this.fileConfiguration.set(STATS_KITS_TITLE, "&b&oStats of kits used:");
        // Per-kit line with {kit name} and {uses}, following STATS_KITS_TITLE.
        this.fileConfiguration.set(STATS_KIT, "&e{kit name}: {uses}");
        // STATS_MONEY uses {money}, the same token name as STATS_MONEY_SPENT and PLAYER_GOT_MONEY.
        this.fileConfiguration.set(STATS_MONEY, "&eMoney: {money}");
        // Refusal text that names the {player} whose stats could not be found.
        this.fileConfiguration.set(STATS_NOT_FOUND, "&cCan't find stats for {player}");

        //Disable/enable
        this.fileConfiguration.set(ENABLED, "enabled");
        // Bare word, the counterpart of ENABLED.
        this.fileConfiguration.set(DISABLED, "disabled");

        //Fatal errors
        this.fileConfiguration.set(FATAL_ERROR_ARENA, "&cDue to a fatal error the game has been stopped. The bug has been reported to the administrators!");
        // The 10 seconds are fixed text inside the message, not a token.
        this.fileConfiguration.set(FATAL_ERROR_SERVER, "&4Due to an unmanageable fatal error the server will be restarted in 10 seconds. The statistics have been saved");

        //Signs
        this.fileConfiguration.set(SECOND_SIGN_LINE_EMPTY, "&cThe second line of the sign mustn't be empty!");
        // Success text for sign creation, shown in &a green.
        this.fileConfiguration.set(SIGN_CREATED, "&aSign created successfully!");
        this.fileConfiguration.set(ARENA_SIGN_REMOVED, "Sign removed");
        // Refusal text for removing an arena sign; it is separate from ARENA_SIGN_REMOVED.
        this.fileConfiguration.set(PLAYERS_CANT_REMOVE_ARENA_SIGNS, "&cYou can't remove an arena sign!");
        // The four status words each use a different colour, &a, &e, &c and &5, all in italic.
        this.fileConfiguration.set(SIGN_STATUS_WAITING, "&a&oWaiting");
        this.fileConfiguration.set(SIGN_STATUS_STARTING, "&e&oStarting");
        this.fileConfiguration.set(SIGN_STATUS_PLAYING, "&c&oPlaying");
        this.fileConfiguration.set(SIGN_STATUS_ENDING, "&5&oEnding");
    }
}
