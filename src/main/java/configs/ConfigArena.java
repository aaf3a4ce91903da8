/*
 * Holds the game's arena settings in arena.yml inside the plugin folder, reached through one
 * shared instance that is created on first request. The string constants name the keys, and
 * createDefault writes a default value under each of them through the fileConfiguration inherited
 * from Config. Callers read settings with these constants as keys.
 */
package configs;

import java.io.File;

import main.SpaceWars;

public class ConfigArena extends Config {

	/**
	 * The path is plain string concatenation, so SpaceWars.FOLDER must end with a separator for
	 * the file to land inside that folder.
	 */
	private static final File ARENA_FILE = new File(SpaceWars.FOLDER + "arena.yml");
	/**
	 * Stays null until getInstance or resetInstance is first called.
	 */
	private static ConfigArena instance;

	/**
	 * These strings are the exact keys createDefault writes, so changing one renames that key in
	 * the generated file.
	 */
	public static final String SCOREBOARD_TITLE = "Scoreboard-title";
	public static final String ARENA_REFRESH_MILLS = "Arena-refresh-time-millis";
	public static final String ARENA_MAX_PER_TEAM = "Max-players-per-team";
	public static final String REWARD_PILLAR_BREAKED = "Reward-pillar-breaked";
	public static final String REWARD_NEXUS_BREAKED = "Reward-nexus-breaked";
	public static final String FMJ_DAMAGE_MULTIPLIER = "FMJ-damage-multiplier";
	public static final String COUNTDOWN_TO_START = "Countdown-to-start";
	public static final String COUNTDOWN_TO_SPAWN_POWERUPS = "Countdown-to-spawn-powerups";
	public static final String POWERUPS_CIRCLE_RADIUS = "Powerups-circle-radius";
	public static final String POWERUPS_CIRCLE_PARTICLES = "Powerups-circle-particles";
	public static final String MAX_CIRCLE_MOVEMENT_BOOST = "Max-circle-movement-boost";
	public static final String BASE_SHOOTING_RANGE = "Base-shooting-range";
	public static final String DISTANCE_PILLARS_NEXUS = "Distance-pillars-nexus";
	public static final String DISTANCE_Y_PILLARS_NEXUS = "Distance-y-pillars-nexus";
	public static final String DISTANCE_TO_RENDER_ARENA_BORDER = "Distance-to-render-arena-border";
	public static final String COUNTDOWN_TO_GET_FIREWORKS = "Countdown-to-get-fireworks";
	public static final String STARTING_LIVES = "Starting-lives";
	public static final String MAX_LIVES = "Max-lives";
	public static final String EMP_RADIUS = "EMP-radius";
	public static final String MONEY_ON_KILL = "Money-on-kill";
	public static final String MONEY_ON_WIN = "Money-on-win";
	public static final String RED_TEAM_NAME = "Red-team-name";
	public static final String BLUE_TEAM_NAME = "Blue-team-name";
	public static final String GREEN_TEAM_NAME = "Green-team-name";
	public static final String YELLOW_TEAM_NAME = "Yellow-team-name";
	public static final String WHITE_TEAM_NAME = "White-team-name";
	public static final String GRAY_TEAM_NAME = "Gray-team-name";
	public static final String FUCHSIA_TEAM_NAME = "Fuchsia-team-name";
	public static final String PURPLE_TEAM_NAME = "Purple-team-name";

	/**
	 * Being private, the constructor can only be reached through getInstance and resetInstance,
	 * and it hands the arena file to the base class.
	 */
	private ConfigArena() {
		super(ARENA_FILE);
	}

	/**
	 * Creates the instance only when none exists yet; later calls return that same object.
	 */
	public static ConfigArena getInstance() {
		if (instance == null) {
			instance = new ConfigArena();
		}
		return instance;
	}

	/**
	 * Always builds a new object, even if one exists, so references taken from earlier getInstance
	 * calls still point to the old one.
	 */
	public static void resetInstance() {
		instance = new ConfigArena();
	}

	@Override
	protected void createDefault() {
		// Default values are stored as strings
		fileConfiguration.set(ARENA_REFRESH_MILLS, "1000");
		// Numbers are quoted, so readers get text such as "4" and must parse it themselves.
		fileConfiguration.set(ARENA_MAX_PER_TEAM, "4");
		fileConfiguration.set(REWARD_PILLAR_BREAKED, "150");
		fileConfiguration.set(REWARD_NEXUS_BREAKED, "750");
		fileConfiguration.set(SCOREBOARD_TITLE, "&6Lives");
		// Each of the eight team colours has its own display-name key, and the default is just the
		// colour word.
		fileConfiguration.set(RED_TEAM_NAME, "Red");
		fileConfiguration.set(BLUE_TEAM_NAME, "Blue");
		fileConfiguration.set(GREEN_TEAM_NAME, "Green");
		fileConfiguration.set(YELLOW_TEAM_NAME, "Yellow");
		fileConfiguration.set(WHITE_TEAM_NAME, "White");
		fileConfiguration.set(GRAY_TEAM_NAME, "Gray");
		fileConfiguration.set(FUCHSIA_TEAM_NAME, "Fuchsia");
		fileConfiguration.set(PURPLE_TEAM_NAME, "Purple");
		// This is the only decimal default, so it needs a floating-point parse where the others
		// parse as integers.
		fileConfiguration.set(FMJ_DAMAGE_MULTIPLIER, "1.5");
		fileConfiguration.set(COUNTDOWN_TO_START, "30");
		fileConfiguration.set(COUNTDOWN_TO_SPAWN_POWERUPS, "12");
		fileConfiguration.set(POWERUPS_CIRCLE_RADIUS, "5");
		fileConfiguration.set(POWERUPS_CIRCLE_PARTICLES, "64");
		fileConfiguration.set(MAX_CIRCLE_MOVEMENT_BOOST, "2");
		fileConfiguration.set(BASE_SHOOTING_RANGE, "50");
		fileConfiguration.set(DISTANCE_PILLARS_NEXUS, "3");
		fileConfiguration.set(DISTANCE_Y_PILLARS_NEXUS, "1");
		fileConfiguration.set(DISTANCE_TO_RENDER_ARENA_BORDER, "15");
		fileConfiguration.set(COUNTDOWN_TO_GET_FIREWORKS, "8");
		// The default of 6 starting lives is half the default maximum of 12.
		fileConfiguration.set(STARTING_LIVES, "6");
		fileConfiguration.set(MAX_LIVES, "12");
		fileConfiguration.set(EMP_RADIUS, "15");
		fileConfiguration.set(MONEY_ON_KILL, "1");
		fileConfiguration.set(MONEY_ON_WIN, "10");
	}

}
