/*
 * Runs one arena of a team combat game on a Bukkit server, from setup through lobby, countdown,
 * match and teardown. Static fields hold settings parsed from ArenaValues, and instance lists hold
 * the bounds, spawn and nexus points, shops, powerup circles, players and spectators. runTick
 * drives the arena's states: countdown, then onGameStart, then per-tick upkeep until one team
 * remains, then ticksToEnd down to closeArena, whose reset returns to WAITING. Event methods such
 * as onItemUse, onBlockBroken and onPlayerDeath change player and team state between ticks. World
 * changes reach the main thread through callSyncMethod with a blocking get(), or through delayed
 * sync tasks, and isMainThread flags pick direct calls instead.
 */
package arena;

import arena.combact.HomingMissile;
import arena.combact.MissilesManager;
import arena.combact.combactClass.CombactClass;
import arena.combact.combactClass.CombactClassPyromaniac;
import arena.combact.combactClass.CombactClassTraceur;
import arena.hiboxesHelper.Ray;
import arena.hiboxesHelper.RayTrace;
import arena.hiboxesHelper.TargetResult;
import arena.playersManager.ArenaPlayer;
import arena.playersManager.CachedPlayer;
import arena.playersManager.Team;
import arena.powerup.ItemSpawner;
import arena.powerup.Powerup;
import arena.powerup.PowerupsManager;
import arena.powerup.PowerupsSpawnLocation;

import database.User;

import helpers.ColorsHelper;
import helpers.CommonsHelper;
import helpers.GlowingColorHelper;
import helpers.math.CachedCircleEuclidean;
import helpers.math.CircleBlocksHelper;
import helpers.math.CircleEuclideanHelper;
import helpers.math.DimensionsLimit;
import helpers.math.Point3D;
import helpers.math.SphereHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import main.SpaceWars;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

import quests.QuestsPlayer;

/**
 * One instance per configured arena. The static settings are shared by every arena and are parsed
 * again each time an arena is constructed or resetConfigurations runs.
 */
public final class Arena {
	private final SpaceWars plugin;
	/**
	 * Shared circle-point generator, set up from POWERUPS_CIRCLE_RADIUS and
	 * POWERUPS_CIRCLE_PARTICLES at the end of every settings parse. addItemSpawner uses it to
	 * precompute each powerup circle.
	 */
	private static CircleEuclideanHelper circleEuclideanHelper;
	
	private PowerupsManager powerupsManager;
	
	/**
	 * Corners of the arena box. The constructor swaps components so that lowPos holds the minimum
	 * and highPos the maximum on each axis, which isInsideArena and the border rendering rely on.
	 */
	private Location lowPos;
	private Location highPos;
	/**
	 * Joining players and new spectators are teleported here. It stays null after the
	 * five-argument constructor until setLobby is called, and onPlayerShot reads its world for
	 * block checks.
	 */
	private Location lobby;
	
	/* *********** LISTS *********** */
	private List<Team> teams;
	private List<VillagerShop> shops;
	private List<Location> spawnLocations;
	private List<Location> nexusLocations;
	/**
	 * Everyone in the match, from joining until leaving or elimination. Several loops iterate over
	 * a copy, so removals made during the loop do not disturb them.
	 */
	private List<CachedPlayer> players;
	private List<Player> spectators;
	/**
	 * Powerup circles, each with precomputed particle points. runPowerupsTick advances them and
	 * onPlayerMovement checks whether a player is inside one.
	 */
	private List<PowerupsSpawnLocation> powerupsSpawnLocations;
	/**
	 * reset replaces this manager every round, and startMissilesTask starts its per-tick task.
	 */
	private MissilesManager missilesManager;
	/* ***************************** */
	
	/* *********** SCOREBOARD *********** */
	private Scoreboard scoreboard;
	/**
	 * Every setScoreboard(Player) call overwrites scoreboard and objective, so after a refresh
	 * both refer to the board of the last player handled.
	 */
	private Objective objective;
	/* ***************************** */
	
	private Status status;
	
	/*CONFIGURATION*/
	public static double FMJ_DAMAGE_MULTIPLIER;
	/**
	 * Stored as the configured value plus one because countdown() decrements before it announces:
	 * a configured 30 becomes 31, and the first second announced is 30.
	 */
	private static int START_COUNTDOWN;
	public static int TIME_TO_SPAWN_POWERUPS;
	private static int BASE_SHOOTING_RANGE;
	public static int DISTANCE_PILLARS_NEXUS;
	public static int DISTANCE_Y_PILLARS_NEXUS;
	public static int DISTANCE_TO_RENDER_ARENA_BORDER;
	public static int TIME_TO_GET_FIREWORK;
	public static int STARTING_LIVES;
	public static int MAX_LIVES;
	public static int EMP_RADIUS;
	public static int EMP_DURATION;
	public static int REWARD_PILLAR_BREAKED;
	public static int REWARD_NEXUS_BREAKED;
	public static int POWERUPS_CIRCLE_RADIUS;
	public static int POWERUPS_CIRCLE_PARTICLES;
	public static double MAX_CIRCLE_MOVEMENT_BOOST;
	public static int MONEY_ON_KILL;
	public static int MONEY_ON_WIN;
	private static int MAX_PER_TEAM;
	/*-----------------------------------------------*/
	
	public static final int NINTH_SLOT_HOTBAR = 8;
	public static final int INVULNERABLE_TICKS_AFTER_DEATH = 5;
	public static final Material NEXUS_MATERIAL = Material.BEACON;
	/**
	 * Blocks a shot passes through in onPlayerShot. Any other material along the ray counts as
	 * cover.
	 */
	private static final Material[] TRANSPARENT_MATERIALS = {Material.AIR, Material.LADDER, Material.TALL_GRASS, 
																						Material.FLOWER_POT, Material.END_ROD, Material.SNOW,
																						Material.DANDELION, Material.POPPY, Material.PURPUR_SLAB,
																						Material.STONE_SLAB, Material.BROWN_MUSHROOM, Material.RED_MUSHROOM};
	
	private String arenaId;
	/**
	 * Seconds left before the start, decremented once per countdown() call. It takes the
	 * START_COUNTDOWN value present when the arena object is built.
	 */
	private int countdown = START_COUNTDOWN;
	/**
	 * -1 means no end is scheduled. onGameWon sets it to 5, runTick counts it down while ENDING
	 * and closes the arena when it reaches 0.
	 */
	private int ticksToEnd;
	/**
	 * Number of playing ticks so far. It is used as n in getMoneyGeneratedByTick, so passive
	 * income grows over the match.
	 */
	private int elapsedTicks;
	/**
	 * Set once the not-enough-players message has gone out, so runTick does not repeat it every
	 * tick. It is cleared when the countdown resumes.
	 */
	private boolean playersNotified;
	/**
	 * Makes onGameWon run only once per match, even though runTick keeps running during ENDING.
	 */
	private boolean showTitle;

	/**
	 * Delegates with a null lobby. setLobby must fill it before anyone joins, because playerJoin
	 * teleports to it.
	 */
	public Arena(SpaceWars plugin, String id, PowerupsManager powerupsManager, Location lowPos, Location highPos){
		this(plugin, id, powerupsManager, lowPos, highPos, null);
	}
	
	public Arena(SpaceWars plugin, String id, PowerupsManager powerupsManager, Location lowPos, Location highPos, Location lobby){
		this.plugin = plugin;
		// Parses the static settings again. resetConfigurations must already have supplied
		// arenaValues, because the parser reads every value from it.
		inizializeArenaValues();
		this.arenaId = id;
		this.powerupsManager = powerupsManager;
		// reset creates the player, spectator and team lists and sets the status to WAITING. On
		// this first call the old lists are still null, so the cleanup branches are skipped.
		reset(true);
		
		shops = new ArrayList<VillagerShop>();
		spawnLocations = new ArrayList<Location>();
		powerupsSpawnLocations = Collections.synchronizedList(new ArrayList<PowerupsSpawnLocation>());
		nexusLocations = new ArrayList<Location>();

		// Swaps components in place on the caller's Location objects, so the corners passed in are
		// changed as well.
		correctExtremities(lowPos, highPos);
		this.lowPos = lowPos;
		this.highPos = highPos;
		this.lobby = lobby;
	}
	
	/*CONFIG*/
	private static ArenaValues arenaValues;
	/**
	 * Installs new settings and parses them at once. Every existing arena reads the new static
	 * values from then on.
	 */
	public static void resetConfigurations(ArenaValues arenaValues) {
		Arena.arenaValues = arenaValues;
		inizializeArenaValues();
	}
	/*END CONFIG*/
	
	private static void inizializeArenaValues() {
		// Each setting is parsed on its own, and a value that fails to parse falls back to a fixed
		// default with a console message, so one bad entry does not stop the rest. Only
		// NumberFormatException is caught.
		try {
			FMJ_DAMAGE_MULTIPLIER = Double.parseDouble(arenaValues.getFmjDamageMultiplier());
		}catch(NumberFormatException e) {
			FMJ_DAMAGE_MULTIPLIER = 1.5;
			SpaceWars.consoleInfo("§cCan't read fmj damage multiplier");
		}
		try {
			START_COUNTDOWN = Integer.parseInt(arenaValues.getCountdownToStart()) + 1;
		}catch(NumberFormatException e) {
			START_COUNTDOWN = 31;
			SpaceWars.consoleInfo("§cCan't read starting countdown");
		}
		try {
			TIME_TO_SPAWN_POWERUPS = Integer.parseInt(arenaValues.getCountdownToSpawnPowerups());
		}catch(NumberFormatException e) {
			TIME_TO_SPAWN_POWERUPS = 12;
			SpaceWars.consoleInfo("§cCan't read time to spawn powerups");
		}
		try {
			BASE_SHOOTING_RANGE = Integer.parseInt(arenaValues.getBaseShootingRange());
		}catch(NumberFormatException e) {
			BASE_SHOOTING_RANGE = 50;
			SpaceWars.consoleInfo("§cCan't read base shooting range");
		}
		try {
			DISTANCE_PILLARS_NEXUS = Integer.parseInt(arenaValues.getDistancePillarsNexus());
		}catch(NumberFormatException e) {
			DISTANCE_PILLARS_NEXUS = 3;
			SpaceWars.consoleInfo("§cCan't read distance of pillars");
		}
		try {
			DISTANCE_Y_PILLARS_NEXUS = Integer.parseInt(arenaValues.getDistanceYPillarsNexus());
		}catch(NumberFormatException e) {
			DISTANCE_Y_PILLARS_NEXUS = 1;
			SpaceWars.consoleInfo("§cCan't read distance Y of pillars");
		}
		try {
			DISTANCE_TO_RENDER_ARENA_BORDER = Integer.parseInt(arenaValues.getDistanceToRenderArenaBorder());
		}catch(NumberFormatException e) {
			DISTANCE_TO_RENDER_ARENA_BORDER = 20;
			SpaceWars.consoleInfo("§cCan't read distance to render arena border");
		}
		try {
			TIME_TO_GET_FIREWORK = Integer.parseInt(arenaValues.getCountdownToGetFireworks());
		}catch(NumberFormatException e) {
			TIME_TO_GET_FIREWORK = 8;
			SpaceWars.consoleInfo("§cCan't read countdown to get fireworks");
		}
		// The EMP duration is derived rather than read. With the default firework countdown of 8
		// it is 16, which onPlayerHitByEmp turns into a 320-tick title and a 336-tick blindness
		// effect.
		EMP_DURATION = TIME_TO_GET_FIREWORK*2;
		try {
			STARTING_LIVES = Integer.parseInt(arenaValues.getStartingLives());
		}catch(NumberFormatException e) {
			STARTING_LIVES = 6;
			SpaceWars.consoleInfo("§cCan't read starting lives");
		}
		try {
			MAX_LIVES = Integer.parseInt(arenaValues.getMaxLives());
		}catch(NumberFormatException e) {
			MAX_LIVES = 12;
			SpaceWars.consoleInfo("§cCan't read max lives");
		}
		try {
			EMP_RADIUS = Integer.parseInt(arenaValues.getEmpRadius());
		}catch(NumberFormatException e) {
			EMP_RADIUS = 15;
			SpaceWars.consoleInfo("§cCan't read emp radius");
		}
		try {
			REWARD_PILLAR_BREAKED = Integer.parseInt(arenaValues.getRewardPillarBreaked());
		}catch(NumberFormatException e) {
			REWARD_PILLAR_BREAKED = 150;
			SpaceWars.consoleInfo("§cCan't read reward for pillar breaked");
		}
		try {
			REWARD_NEXUS_BREAKED = Integer.parseInt(arenaValues.getRewardNexusBreaked());
		}catch(NumberFormatException e) {
			REWARD_NEXUS_BREAKED = 750;
			SpaceWars.consoleInfo("§cCan't read reward for nexus breaked");
		}
		try {
			MAX_PER_TEAM = Integer.parseInt(arenaValues.getMaxPerTeam());
		}catch(NumberFormatException e) {
			MAX_PER_TEAM = 4;
			SpaceWars.consoleInfo("§cCan't read max per team");
		}
		try {
			POWERUPS_CIRCLE_RADIUS = Integer.parseInt(arenaValues.getPowerupsCircleRadius());
		}catch(NumberFormatException e) {
			POWERUPS_CIRCLE_RADIUS = 5;
			SpaceWars.consoleInfo("§cCan't read powerups circle radius");
		}
		try {
			POWERUPS_CIRCLE_PARTICLES = Integer.parseInt(arenaValues.getPowerupsCircleParticles());
		}catch(NumberFormatException e) {
			POWERUPS_CIRCLE_PARTICLES = 64;
			SpaceWars.consoleInfo("§cCan't read powerups circle particles");
		}
		try {
			MAX_CIRCLE_MOVEMENT_BOOST = Double.parseDouble(arenaValues.getMaxCircleMovementBoost());
		}catch(NumberFormatException e) {
			MAX_CIRCLE_MOVEMENT_BOOST = 2;
			SpaceWars.consoleInfo("§cCan't read max circle movement boost");
		}
		try {
			MONEY_ON_KILL = Integer.parseInt(arenaValues.getMoneyOnKill());
		}catch(NumberFormatException e) {
			MONEY_ON_KILL = 0;
			SpaceWars.consoleInfo("§cCan't read money on kill");
		}
		try {
			MONEY_ON_WIN = Integer.parseInt(arenaValues.getMoneyOnWin());
		}catch(NumberFormatException e) {
			MONEY_ON_WIN = 0;
			SpaceWars.consoleInfo("§cCan't read money on kill");
		}
		// The helper is rebuilt only after the radius and particle count are known, so circles
		// that addItemSpawner creates later use the current values.
		CircleEuclideanHelper.setup(POWERUPS_CIRCLE_RADIUS, POWERUPS_CIRCLE_PARTICLES);
		circleEuclideanHelper = CircleEuclideanHelper.getInstance();
	}
	
	/**
	 * Ends the previous round. Scoreboards of the remaining players are cleared one second later
	 * and spectators are sent back. Fresh synchronized lists, counters and a new MissilesManager
	 * then replace the old ones. isMainThread decides whether spectator removal runs directly or
	 * through a blocking main-thread call.
	 */
	private void reset(boolean isMainThread){
		if(players != null){
			for(CachedPlayer p : players){
				clearScoreboardFor(p.getPlayer());
			}
		}
		if(spectators != null){
			resetSpectators(isMainThread);
		}
		
		teams = Collections.synchronizedList(new ArrayList<Team>());
		players = Collections.synchronizedList(new ArrayList<CachedPlayer>());
		spectators = Collections.synchronizedList(new ArrayList<Player>());
		ticksToEnd = -1;
		elapsedTicks = 0;
		showTitle = true;
		
		missilesManager = new MissilesManager(this);
		
		updateStatus(Status.WAITING);
	}
	
	/**
	 * Opens an inventory sized by CommonsHelper for the kits this player may use, filled with each
	 * kit's display item.
	 */
	public void createKitMenuFor(Player player){
		CombactClass[] availableKits = SpaceWars.getKitsAvailableFor(player).toArray(new CombactClass[0]);
		Inventory inventory = Bukkit.createInventory(null, CommonsHelper.getGuiSizeFromNumOfElements(availableKits), arenaValues.getKitChooseGuiName());
		for(CombactClass kit : availableKits){
			inventory.addItem(kit.getItemToShow());
		}
		player.openInventory(inventory);
	}

	private void clearEffects(Player p){
		for(PotionEffect potion : p.getActivePotionEffects()){
			p.removePotionEffect(potion.getType());
		}
	}
	
	/**
	 * Removes every potion effect from every player. Called off the main thread, it runs the work
	 * there and waits until it is done.
	 */
	private void clearEffectsForEveryone(boolean isMainThread){
		if(isMainThread){
			for(CachedPlayer p : players){
				clearEffects(p.getPlayer());
			}
		}else{
			// callSyncMethod queues the callable on the server main thread and get() blocks until
			// it has run. This branch must therefore run off the main thread, because there the
			// wait would never end; the same pattern recurs throughout the class.
			Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
				
				@Override
				public Object call() throws Exception {
					for(CachedPlayer p : players){
						clearEffects(p.getPlayer());
					}
					return null;
				}
			});
			try {
				future.get();
			} catch (Exception e) {
				SpaceWars.printStackTrace(e);
			}
		}
	}
	
	public void addShop(Location location){
		shops.add(new VillagerShop(location));
	}

	/**
	 * Gives the player a new blank scoreboard 20 ticks later, on the main thread. Errors are
	 * logged, not thrown.
	 */
	private void clearScoreboardFor(final Player p){
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				try{
					p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				}catch(Exception e){
					SpaceWars.printStackTrace(e);
				}
			}
		}, 20);
	}
	
	/**
	 * Iterates over a copy because removeSpectator deletes from spectators during the loop.
	 */
	private void resetSpectators(boolean isMainThread){
		if(isMainThread){
			for(Player p : new ArrayList<>(spectators)){
				removeSpectator(p);
			}
		}else{
			Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					for(Player p : new ArrayList<>(spectators)){
						removeSpectator(p);
					}
					return null;
				}
			});
			try {
				future.get();
			}catch(Exception e) {
				
			}
		}
	}
	
	/**
	 * Adds the player only while the game is PLAYING or ENDING, and only once per player. The
	 * spectator goes into spectator mode at the lobby and is shown the arena sidebar. Returns
	 * whether the player was added.
	 */
	public boolean addSpectator(Player spectator){
		boolean found = isGameRunning() && !hasSpectator(spectator);
		if(found){
			spectators.add(spectator);
			spectator.setGameMode(GameMode.SPECTATOR);
			spectator.teleport(lobby);
			setScoreboard(spectator);
		}
		return found;
	}
	
	private boolean hasSpectator(Player spectator){
		if(getSpectatorIndex(spectator) != -1){
			return true;
		}
		return false;
	}
	
	/**
	 * Matches by reference (==), not by name. Returns -1 when the player is absent.
	 */
	private int getSpectatorIndex(Player player){
		int index = -1;
		for(int i=0; i<spectators.size(); ++i){
			if(spectators.get(i) == player){
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Returns false when the player is not a spectator. Otherwise it restores adventure mode,
	 * sends the player to the main lobby, clears the scoreboard after a delay, and resets
	 * inventory and effects through resetPlayer.
	 */
	public boolean removeSpectator(Player spectator){
		int index = getSpectatorIndex(spectator);
		boolean found = index != -1;
		if(found){
			spectators.remove(index);
			spectator.setGameMode(GameMode.ADVENTURE);
			spectator.teleport(SpaceWars.getMainLobby());
			clearScoreboardFor(spectator);
			resetPlayer(spectator);
		}
		return found;
	}
	
	public void setLobby(Location lobby){
		this.lobby = lobby;
	}
	
	public Location getLobby(){
		return lobby;
	}
	
	/**
	 * Starts the match in a fixed order. Teams must exist before teleporting, scoreboards, tab
	 * colors, inventories and nexus placement, because all of these iterate teams. Every player
	 * must have a kit before inventories are filled and kit start actions run. The invincibility
	 * granted on join is lifted last, and then the status becomes PLAYING.
	 */
	private void onGameStart(){
		spawnVillagers();
		healPlayers();
		createTeams();
		teleportTeamsToSpawn();
		setGamemodeSurvival();
		setScoreboard();
		addStatGamePlayed();
		setColoredNames();
		closeInventoriesAndChooseRandomKitIfNeeded();
		createInventories();
		placeNexus();
		runKitsStartActions();
		startMissilesTask();
		removeInvincibility();
		
		updateStatus(Status.PLAYING);
	}
	
	private void removeInvincibility() {
		for(CachedPlayer p : players)
			p.getArenaPlayer().setInvincible(false);
	}
	
	/**
	 * Calls missilesManager.runTick on every server tick, starting immediately, and hands the task
	 * id to the manager.
	 */
	private void startMissilesTask() {
		BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
			@Override
			public void run() {
				missilesManager.runTick();
			}
		}, 0, 1);
		missilesManager.register(task.getTaskId());
	}

	private void runKitsStartActions(){
		Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for(CachedPlayer player : players){
					player.getArenaPlayer().getKit().runStartActions(player);
				}
				return null;
			}
		});
		try {
			future.get();
		} catch (Exception e) {
			SpaceWars.printStackTrace(e);
		}
	}
	
	private void spawnVillagers(){
		Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for(VillagerShop shop : shops){
					shop.spawnEntity();
				}
				return null;
			}
		});
		try {
			future.get();
		}catch(Exception e){
			SpaceWars.printStackTrace(e);
		}
	}
	
	/**
	 * A player who never picked a kit gets a uniformly random kit from all kits. onClassChosen is
	 * called only for players who chose their own. Iterates over a copy of players.
	 */
	private void closeInventoriesAndChooseRandomKitIfNeeded(){
		for(CachedPlayer cachedPlayer : new ArrayList<>(players)){
			Player player = cachedPlayer.getPlayer();
			player.closeInventory();
			ArenaPlayer arenaPlayer = cachedPlayer.getArenaPlayer();
			CombactClass kit = arenaPlayer.getKit();
			if(kit == null){
				arenaPlayer.setKit(CombactClass.getKits()[new Random().nextInt(CombactClass.getKits().length)]);
			}else{
				kit.onClassChosen(cachedPlayer.getUser());
			}
		}
	}
	
	/**
	 * Builds every team's nexus in the world on the main thread and blocks until that is done.
	 */
	private void placeNexus(){
		Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for(Team t : teams){
					t.getNexus().build();
				}
				return null;
			}
		});
		try {
			future.get();
		} catch (Exception e) {
			SpaceWars.printStackTrace(e);
		}
	}
	
	public static void setBlock(World world, Material material, int x, int y, int z){
		world.getBlockAt(x, y, z).setType(material);
	}
		
	/**
	 * Runs later on the main thread. Each location is shifted half a block to the block center
	 * before its particle spawns, which changes the Location objects inside the map. Each player
	 * sees only their own border particles.
	 */
	private void particlesFor(final Map<Player, List<List<Location>>> componentsPlayers, final Particle particle){
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				for(Player player : componentsPlayers.keySet()){
					List<List<Location>> components = componentsPlayers.get(player);
					for(List<Location> component : components){
						for(Location pos : component){
							pos.add(0.5, 0.5, 0.5);
							player.spawnParticle(particle, pos, 0, 0.0, 0.0, 0.0, 1.0);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Draws a random positive or negative powerup from the manager and applies it.
	 */
	private void giveRandomPowerup(Player player, boolean isPositive){
		Powerup p = isPositive ? powerupsManager.getRandomPositivePowerup() : powerupsManager.getRandomNegativePowerup();
		givePowerup(player, p, isPositive);
	}
	
	/**
	 * The broadcast and, for positive powerups, the user and quest counters only run when doAction
	 * reports that the powerup was applied. The player must belong to this arena, because the
	 * cached entry is looked up by name and used directly.
	 */
	public void givePowerup(Player player, Powerup powerup, boolean isPositive){
		CachedPlayer cachedPlayer = getCachedPlayer(player);
		String colorCode = getColorCodeFor(cachedPlayer);
		if(powerup.doAction(player, cachedPlayer.getArenaPlayer())){
			if(isPositive){
				broadcast(
						CommonsHelper.replaceAll(arenaValues.getPowerupPickedUp(), 
								new String[]{"{player color}", "{player}", "{powerup}"},
								new String[]{colorCode, player.getName(), powerup.getName()}));
				cachedPlayer.getUser().onPowerup();
				cachedPlayer.getQuestsPlayer().onPowerup();
			}else{
				broadcast(
						CommonsHelper.replaceAll(arenaValues.getNegativePowerupPickedUp(), 
								new String[]{"{player color}", "{player}", "{powerup}"},
								new String[]{colorCode, player.getName(), powerup.getName()}));
			}
		}
	}
	
	/**
	 * When the player is inside a circle that agrees to deliver, this gives a powerup of the kind
	 * the circle reports. It then boosts the current velocity by how centered the player is,
	 * averaging the x and y accuracy. With radius 5 and offsets 1 and 3, the accuracies are 0.8
	 * and 0.4, their average is 0.6, and with the default boost of 2 the velocity becomes v + 1.2v
	 * = 2.2v.
	 */
	public void onPlayerMovement(Player player){
		PowerupsSpawnLocation psl = getCircleIntersecting(player);
		if(psl != null){
			if(psl.deliver()){
				giveRandomPowerup(player, psl.powerupPickedUp());
				Location cPos = psl.getCircle().getCenter();
				Location pPos = getMidPoint(player.getLocation(), player.getEyeLocation());
				double accx = getAccuracy(pPos.getX(), cPos.getX(), POWERUPS_CIRCLE_RADIUS);
				double accy = getAccuracy(pPos.getY(), cPos.getY(), POWERUPS_CIRCLE_RADIUS);
				double acc = (accx+accy)/2;
				Vector boost = player.getVelocity().clone();
				boost.add(boost.clone().multiply(MAX_CIRCLE_MOVEMENT_BOOST * acc));
				player.setVelocity(boost);
			}
		}
	}
	
	/**
	 * Linear falloff: 1 at the center, 0 at the range, negative beyond it. For a circle just found
	 * by getCircleIntersecting, each axis offset is at most the 3D distance, which is within the
	 * radius, so the result stays between 0 and 1.
	 */
	private static double getAccuracy(double actualPos, double centralPos, double digressionWithinTheRange) {
		return 1 - (Math.abs(actualPos - centralPos) / digressionWithinTheRange );
	}
	
	/**
	 * Uses the midpoint between feet and eyes. Returns the first circle whose center lies within
	 * POWERUPS_CIRCLE_RADIUS of that point, boundary included, or null.
	 */
	private PowerupsSpawnLocation getCircleIntersecting(Player player){
		PowerupsSpawnLocation result = null;
		
		for(int i=0; i<powerupsSpawnLocations.size(); ++i){
			PowerupsSpawnLocation PSL = powerupsSpawnLocations.get(i);
			Location low = player.getLocation();
			Location high = player.getEyeLocation();
			correctExtremities(low, high);
			Location circlePos = PSL.getCircle().getCenter();
			double x = (high.getX() + low.getX()) / 2;
			double y = (high.getY() + low.getY()) / 2;
			double z = (high.getZ() + low.getZ()) / 2;
			double distance = Math.sqrt(Math.pow(x - circlePos.getX(), 2) + Math.pow(y - circlePos.getY(), 2) + Math.pow(z - circlePos.getZ(), 2));
			if(distance <= POWERUPS_CIRCLE_RADIUS){
				result = PSL;
				break;
			}
		}
		
		return result;
	}
	
	private Location getMidPoint(Location loc1, Location loc2){
		return new Location(loc1.getWorld(), (loc1.getX()+loc2.getX())/2, (loc1.getY()+loc2.getY())/2, (loc1.getZ()+loc2.getZ())/2);
	}
	
	/**
	 * Schedules a main-thread draw for players and spectators in the same world and within 50
	 * blocks of the circle center. The world check comes first because Location.distance throws
	 * for locations in different worlds.
	 */
	private void drawCircle(final PowerupsSpawnLocation powerupsSpawnLocation){
		final CachedCircleEuclidean circle = powerupsSpawnLocation.getCircle();
		final Location center = circle.getCenter();
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				for(CachedPlayer cp : players){
					Player pl = cp.getPlayer();
					Location pos = pl.getLocation();
					if(pos.getWorld() == center.getWorld()){
						if(pos.distance(center) < 50){
							createCircleParticlesFor(pl, powerupsSpawnLocation);
						}
					}
				}
				for(Player pl : spectators){
					Location pos = pl.getLocation();
					if(pos.getWorld() == center.getWorld()){
						if(pos.distance(center) < 50){
							createCircleParticlesFor(pl, powerupsSpawnLocation);
						}
					}
				}
			}
		});
	}
	
	/**
	 * A fully charged circle is drawn with happy-villager particles. Otherwise the first share of
	 * points, by charge, is yellow and the rest red: with 64 particles and a charge of 0.5,
	 * indices 0 to 31 are yellow and 32 onward are red. The yellow count comes from
	 * POWERUPS_CIRCLE_PARTICLES, not from the length of the point array.
	 */
	private void createCircleParticlesFor(Player p, PowerupsSpawnLocation powerupsSpawnLocation){
		World world = p.getWorld();
		Point3D[] points = powerupsSpawnLocation.getCircle().getPoints();
		float percent = powerupsSpawnLocation.getReadyPercent();
		int greenParticles = (int)(POWERUPS_CIRCLE_PARTICLES * percent);
		for(int i=0; i<points.length; ++i){
			Point3D point = points[i];
			if(percent == 1f){
				p.spawnParticle(Particle.VILLAGER_HAPPY, new Location(world, point.getX(), point.getY(), point.getZ()), 0, 0, 0, 0);
			}else{
				Color color;
				if(greenParticles <= i) color = Color.RED;
				else color = Color.YELLOW;
				spawnRedstoneParticle(p, new Location(world, point.getX(), point.getY(), point.getZ()), color);
			}
		}
	}
		
	private void addStatGamePlayed(){
		for(CachedPlayer p : players){
			p.getUser().onGame();
		}
	}
	
	private void setScoreboard(){
		Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for(CachedPlayer p : players){
					setScoreboard(p.getPlayer());
				}
				for(Player p : spectators){
					setScoreboard(p);
				}
				return null;
			}
		});
		try {
			future.get();
		} catch (Exception e) {
			SpaceWars.printStackTrace(e);
		}
	}
	
	/**
	 * Builds a sidebar for one player. A new scoreboard is attached to the player with a
	 * placeholder objective, which is then unregistered and replaced by the titled objective that
	 * holds the lines.
	 */
	private void setScoreboard(Player player){
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		objective = scoreboard.registerNewObjective("SpaceWars", "dummy", "SpaceWars");
		objective.setDisplayName("§6§lSpace Wars");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		player.setScoreboard(scoreboard);
		objective.unregister();
		
		//Costruzione scoreboard
		objective = scoreboard.registerNewObjective("SpaceWars", "dummy", "SpaceWars");
		objective.setDisplayName(arenaValues.getScoreboardTitle());
	    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	    
	    // Lines are joined with this separator and then split apart again. Each team with players
	    // contributes its name, followed by one line per player with name and lives, colored by
	    // team index.
	    String separator = "#lol";
	    String toAdd = "";
	    for(int i=0; i<teams.size(); ++i){
	    	if(teams.get(i).getPlayers().size() > 0){
		    	String colorCode = ColorsHelper.COLORS_CODE[i];
		    	toAdd += separator + colorCode + ColorsHelper.getInstance().getTeamsColorsNames()[i] + separator;
		    	for(CachedPlayer p : teams.get(i).getPlayers()){
		    		toAdd += "  " + colorCode + p.getName() + ": " + p.getArenaPlayer().getLives() + separator;
		    	}
	    	}
	    }
	    
	    String[] names = toAdd.split(separator);
	    Score[] scores = new Score[names.length];
	    // Scores run from names.length for index 0 down to 1 for the last entry. The sidebar
	    // orders lines by score, highest first, so they appear in the order they were built.
	    for(int i=names.length-1; i>=0; --i){
		    String name = names[i];
	        scores[i] = objective.getScore(name);
	        scores[i].setScore(names.length - i);
	    }
	}
	
	/**
	 * Sets food level and health to 20 for every player.
	 */
	private void healPlayers(){
		for(CachedPlayer p : players){
			Player player = p.getPlayer();
			player.setFoodLevel(20);
			player.setHealth(20);
		}
	}
	
	private void setGamemodeSurvival(){
		Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for(CachedPlayer cachedPlayer : players){
					cachedPlayer.getPlayer().setGameMode(GameMode.SURVIVAL);
				}
				return null;
			}
		});
		try {
			future.get();
		} catch (Exception e) {
			SpaceWars.printStackTrace(e);
		}
	}
	
	/**
	 * Each team reuses one colored, unbreakable leather stack, switching its type before filling
	 * helmet, leggings and boots, so all three carry the team color. The chest slot gets an
	 * elytra, the kit items are added, and the team wool goes into the ninth hotbar slot.
	 */
	private void createInventories(){
		for(int i=0; i<teams.size(); ++i){
			Team team = teams.get(i);
			
			ItemStack team_leather = new ItemStack(Material.LEATHER_HELMET);
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) team_leather.getItemMeta();
			leatherMeta.setUnbreakable(true);
			leatherMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
			leatherMeta.setColor(team.getColor());
			team_leather.setItemMeta(leatherMeta);
			
			for(CachedPlayer cachedPlayer : team.getPlayers()){
				team_leather.setType(Material.LEATHER_HELMET);
				PlayerInventory inventory = cachedPlayer.getPlayer().getInventory();
				ArenaPlayer arenaPlayer = cachedPlayer.getArenaPlayer();
				
				inventory.clear();
				inventory.setHelmet(team_leather);
				team_leather.setType(Material.LEATHER_LEGGINGS);
				inventory.setChestplate(SpaceWars.ELYTRA);
				inventory.setLeggings(team_leather);
				team_leather.setType(Material.LEATHER_BOOTS);
				inventory.setBoots(team_leather);
				inventory.addItem(arenaPlayer.getKit().getItems());
				inventory.setItem(NINTH_SLOT_HOTBAR, ColorsHelper.getWoolForTeamIndex(i));
				arenaPlayer.updateWoolStats();
			}
		}
	}
	
	public void playerLeave(Player target){
		playerLeave(target, false, false);
	}
	
	private CachedPlayer getCachedPlayer(Player p){
		return getCachedPlayer(p.getName());
	}
	
	/**
	 * Exact, case-sensitive name match. Returns null when the player is not in this arena, whereas
	 * hasPlayer matches case-insensitively.
	 */
	private CachedPlayer getCachedPlayer(String name){
		CachedPlayer result = null;
		if(name != null){
			for(CachedPlayer cachedPlayer : players){
				if(cachedPlayer.getName().equals(name)){
					result = cachedPlayer;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Announces the elimination or departure and removes the player, possibly ending their team.
	 * On the next main-thread tick, an eliminated player becomes a spectator and a leaving player
	 * goes to the main lobby. The team-eliminated message is broadcast last, after removal, so the
	 * departing player is no longer among its recipients.
	 */
	public void playerLeave(Player target, boolean dead, boolean leftServer){
		CachedPlayer cachedPlayer = getCachedPlayer(target);
		String colorCode = getColorCodeFor(cachedPlayer);
		String playerName = cachedPlayer.getName();
		if(dead){
			broadcast(CommonsHelper.replaceAll(CommonsHelper.replaceAll(arenaValues.getPlayerEliminated(), "{player color}", colorCode), "{player}", playerName));
		}else{
			broadcast(CommonsHelper.replaceAll(CommonsHelper.replaceAll(arenaValues.getPlayerLeft(), "{player color}", colorCode), "{player}", playerName));
		}
		String elimination = removePlayer(cachedPlayer);
		
		if(target != null){
			clearScoreboardFor(target);
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					if(dead)
						addSpectator(target);
					else {
						target.teleport(SpaceWars.getMainLobby());
						resetPlayer(target);
					}
					target.setLevel(0);
					updateSigns();
					try{
						resetTabNameFor(target);
					}catch(NullPointerException e) {
					}
				}
			});
		}
		
		if(elimination != null){
			broadcast(elimination);
		}
	}
	
	private void resetTabNameFor(Player player) {
		player.setPlayerListName(player.getName());
	}
	
	/**
	 * Team membership only changes while a game runs, since teams exist only from createTeams
	 * until reset. Returns the team-eliminated message when this was the team's last player,
	 * otherwise null.
	 */
	private String removePlayer(CachedPlayer target){
		Team team = target.getTeam();
		String message = null;
		if(isGameRunning()){
			team.removePlayer(target);
			if(team.getPlayers().size() == 0){
				message = onTeamKilled(team);
			}
		}
		players.remove(target);
		return message;
	}
	
	/**
	 * Swaps each axis so that the first location holds the smaller value. For example, low
	 * (10,5,0) and high (0,70,20) become (0,5,0) and (10,70,20).
	 */
	private static void correctExtremities(Location lowPos, Location highPos){
		if(lowPos.getX() > highPos.getX()){
			double tempX = lowPos.getX();
			lowPos.setX(highPos.getX());
			highPos.setX(tempX);
		}
		if(lowPos.getY() > highPos.getY()){
			double tempY = lowPos.getY();
			lowPos.setY(highPos.getY());
			highPos.setY(tempY);
		}
		if(lowPos.getZ() > highPos.getZ()){
			double tempZ = lowPos.getZ();
			lowPos.setZ(highPos.getZ());
			highPos.setZ(tempZ);
		}
	}
	
	/**
	 * Capped both by the global team limit and by the number of spawn points that have been set.
	 */
	private int maxTeams(){
		return Math.min(SpaceWars.MAX_TEAMS, spawnLocations.size());
	}
	
	/**
	 * For example, four spawn points with four players per team allow 16 players.
	 */
	public int getMaxPlayers(){
		return maxTeams() * MAX_PER_TEAM;
	}
	
	/**
	 * Joining is refused once the game runs, when the arena is full, or when fewer than two nexus
	 * points exist. A new player stays invincible until onGameStart, is teleported to the lobby
	 * with an emptied inventory, and gets the kit menu.
	 */
	public boolean playerJoin(Player target, QuestsPlayer questsPlayer, User user){
		boolean joined = false;
		if(!this.isGameRunning() && players.size() < getMaxPlayers() && nexusLocations.size() > 1){
			ArenaPlayer arenaPlayer = new ArenaPlayer(this, questsPlayer);
			arenaPlayer.setInvincible(true);
			players.add(new CachedPlayer(target, arenaPlayer, questsPlayer, user));
			
			broadcast(CommonsHelper.replaceAll(arenaValues.getPlayerJoin(), "{player}", target.getName()) + getFormattedPlayersCount());
			target.teleport(lobby);
			target.getInventory().clear();

			createKitMenuFor(target);
			updateSigns();
			SpaceWars.info(target, plugin.getKitCommandReminder());
			joined = true;
		}
		return joined;

	}
	
	/**
	 * Appends the current and maximum player counts. The current count takes one color once the
	 * minimum to start is reached and another color below it.
	 */
	private String getFormattedPlayersCount(){
		return " §7(" + (players.size() >= getMinPlayersToStart() ? "§a" : "§e") + players.size() + "§7/§6" + getMaxPlayers() + "§7)";
	}
	
	/**
	 * Spawn points map to team colors by index. Returns that color name, or null once MAX_TEAMS
	 * spawns exist.
	 */
	public String addSpawnPoint(Location location){
		String teamName = null;
		if(spawnLocations.size() < SpaceWars.MAX_TEAMS){
			spawnLocations.add(location);
			teamName = ColorsHelper.getInstance().getTeamsColorsNames()[spawnLocations.size()-1];
		}
		return teamName;
	}
	
	/**
	 * Called once per game step, with checks in this order: a running end countdown, closing at
	 * zero, lobby logic while no game runs, closing a running game with no players, then either
	 * declaring the winner or running the match systems. In the lobby, two or more players advance
	 * the countdown; with fewer, the not-enough-players message is sent once and the countdown
	 * restarts.
	 */
	public void runTick(){
		if(ticksToEnd > 0){
			updateStatus(Status.ENDING);
			--ticksToEnd;
		}else if(ticksToEnd == 0){
			closeArena();
		}else if(!isGameRunning()){
			if(players.size() >= getMinPlayersToStart()){
				playersNotified = false;
				updateStatus(Status.STARTING);
				countdown();
			}else if(!playersNotified){
				updateStatus(Status.WAITING);
				resetCooldown();
			}
		}else if(players.size() == 0){
			closeArena();
		}else{
			// A winner is declared when exactly one team still has players. Exceptions from the
			// scoreboard refresh are swallowed, so a failure there does not skip player upkeep.
			if(showTitle && getTeamsLeft() == 1){
				showTitle = false;
				onGameWon();
			}else{
				runPowerupsTick();
				runNexusTick();
				try{
					setScoreboard();
				}catch(Exception ex){}
				runPlayersTick();
			}
		}
	}
	
	/**
	 * For each team still in play, draws a flame line from the nexus to each pillar still
	 * standing. The pillar offsets match those in isNorthBlock and its siblings.
	 */
	private void runNexusTick(){
		for(Team team : teams){
			if(team.getPlayers().size() > 0){
				Nexus nexus = team.getNexus();
				Location pos = nexus.getLocation();
				if(nexus.isNorth())
					particleLine(Particle.FLAME, pos, new Location(pos.getWorld(), pos.getX(), pos.getY() - DISTANCE_Y_PILLARS_NEXUS, pos.getZ() - DISTANCE_PILLARS_NEXUS));
				if(nexus.isEast())
					particleLine(Particle.FLAME, pos, new Location(pos.getWorld(), pos.getX() + DISTANCE_PILLARS_NEXUS, pos.getY() - DISTANCE_Y_PILLARS_NEXUS, pos.getZ()));
				if(nexus.isSouth())
					particleLine(Particle.FLAME, pos, new Location(pos.getWorld(), pos.getX(), pos.getY() - DISTANCE_Y_PILLARS_NEXUS, pos.getZ() + DISTANCE_PILLARS_NEXUS));
				if(nexus.isWest()){
					particleLine(Particle.FLAME, pos, new Location(pos.getWorld(), pos.getX() - DISTANCE_PILLARS_NEXUS, pos.getY() - DISTANCE_Y_PILLARS_NEXUS, pos.getZ()));
				}
			}
		}
	}
	
	/**
	 * The minimum is fixed at two players, independent of the configuration.
	 */
	private int getMinPlayersToStart(){
		return 2;
	}
	
	/**
	 * The winner is the first team with players, and i tracks that team's index for its color code
	 * and name. Every player still in the arena gets MONEY_ON_WIN, becomes invincible and sees the
	 * winner title.
	 */
	private void onGameWon(){
		Team winner = null;
		int i=0;
		for(Team team : teams){
			if(team.getPlayers().size() > 0){
				winner = team;
				break;
			}
			++i;
		}
		if(winner != null){
			addStatGameWon(winner);
			String color = ColorsHelper.COLORS_CODE[i];
			String name = ColorsHelper.getInstance().getTeamsColorsNames()[i];
			for(CachedPlayer pl : players){
				pl.getUser().addMoney(MONEY_ON_WIN);
				pl.getArenaPlayer().setInvincible(true);
				pl.getPlayer().sendTitle(
						CommonsHelper.replaceAll(
								CommonsHelper.replaceAll(arenaValues.getWinnerTitle(), "{team color}", color), "{team}", name), "",
								10, 70, 20);
			}
		}
		
		// Five more runTick calls are spent in ENDING, and the sixth closes the arena.
		ticksToEnd = 5;
	}
	
	public void showPlayer(final Player p){
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				for(Player pl : Bukkit.getOnlinePlayers()){
					pl.showPlayer(plugin, p);
				}
			}
		});
	}
	
	/**
	 * Hides the player only from members of other teams, so teammates still see them. showPlayer
	 * reverses this for every online player.
	 */
	private void hidePlayer(final Player p){
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Team pTeam = getTeamFromPlayer(p);
				for(Team t : teams){
					if(t != pTeam){
						for(CachedPlayer pl : t.getPlayers()){
							pl.getPlayer().hidePlayer(plugin, p);
						}
					}
				}
			}
		});
	}
	
	private void addStatGameWon(Team winner){
		for(CachedPlayer p : winner.getPlayers()){
			p.getUser().onWin();
		}
	}
	
	private int getTeamsLeft(){
		int teamsLeft = 0;
		for(Team team : teams){
			if(team.getPlayers().size() > 0)
				++teamsLeft;
		}
		return teamsLeft;
	}
	
	public void onShopOpened(Player player){
		player.openInventory(getArenaPlayer(player).getShop().getGui());
	}
	
	/**
	 * Passive income per tick grows as n^0.3: tick 1 gives 1, tick 100 gives about 3.98.
	 */
	private double getMoneyGeneratedByTick(int n){
		return Math.pow(n, 0.3);
	}
	
	/**
	 * Per-tick upkeep for every player on a team that has members: income, invulnerability and
	 * fire timers, death handling on the main thread, money shown as the XP level, lives forced to
	 * 1 once the team's nexus is broken, firework refills unless hit by an EMP, and stealth
	 * timers. A player who is alive, hittable and outside the arena box dies. Everyone else,
	 * spectators included, gets border particles, all drawn in one delayed task.
	 */
	private void runPlayersTick(){
		Map<Player, List<List<Location>>> playersComponents = new HashMap<Player, List<List<Location>>>();
		double moneyToGive = getMoneyGeneratedByTick(++elapsedTicks);
		for(Team team : teams){
			if(team.getPlayers().size() > 0){
				boolean nexusBreaked = false;
				if(team.getNexus().isBroken())
					nexusBreaked = true;
				// Copied to an array because onPlayerDeath inside the loop can remove the player
				// from the team.
				final CachedPlayer[] players = team.getPlayers().toArray(new CachedPlayer[0]);
				for(final CachedPlayer cachedPlayer : players){
					final ArenaPlayer arenaPlayer = cachedPlayer.getArenaPlayer();
					final Player p = cachedPlayer.getPlayer();
					
					arenaPlayer.addMoney(moneyToGive);
					arenaPlayer.runInvulnerableTick();
					arenaPlayer.runFireTick();
					if(arenaPlayer.isDead()){
						Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
							@Override
							public Object call() throws Exception {
								arenaPlayer.runDeathTick();
								return null;
							}
						});
						try {
							future.get();
						} catch (Exception e) {
							SpaceWars.printStackTrace(e);
						}
					}
					p.setLevel((int) arenaPlayer.getMoney());
					if(nexusBreaked) arenaPlayer.setLives(1);
					// A firework is refilled only when the player has none and runFireworkTick
					// reports that the wait is over. While the player is hit by an EMP, the EMP
					// timer runs instead.
					if(!arenaPlayer.isHitByEMP()){
						if(!checkFireworkFor(cachedPlayer)){
							if(arenaPlayer.runFireworkTick()){
								Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
									@Override
									public Object call() throws Exception {
										p.getInventory().addItem(SpaceWars.FIREWORK);
										return null;
									}
								});
								try {
									future.get();
								} catch (Exception e) {
									SpaceWars.printStackTrace(e);
								}
							}
						}
					}else{
						arenaPlayer.runEMPTick();
					}
					if(arenaPlayer.isStealth()){
						arenaPlayer.runStealthTick();
					}
						
					// Leaving the box counts as a death, and onPlayerDeath is told it runs off the
					// main thread.
					if(!arenaPlayer.isDead() && !this.isPlayerInsideArena(p) && arenaPlayer.canBeHit()){
						onPlayerDeath(p, false);
					}else{
						playersComponents.put(p, sendArenaBorderIfNeeded(p));
					}
				}
			}
		}
		// Spectators never die at the border, but they also see the border faces near them.
		for(Player p : spectators){
			playersComponents.put(p, sendArenaBorderIfNeeded(p));
		}
		particlesFor(playersComponents, Particle.CRIT);
	}
	
	/**
	 * Hits every enemy whose eyes are strictly within EMP_RADIUS of the user's eyes. Sphere
	 * particles centered on the user are shown to every arena player, but not to spectators.
	 */
	private void onEMP(Player p){
		final List<Vector> sphere = SphereHelper.getEmpSphere();
		final Location loc = p.getEyeLocation();
		final double x = loc.getX(), y = loc.getY(), z = loc.getZ();
				
		for(CachedPlayer cachedPlayer : players){
			Player player = cachedPlayer.getPlayer();
			if(!this.areInSameTeam(p, player) && isPlayerInsideSphere(player, loc, EMP_RADIUS)){
				onPlayerHitByEmp(player, cachedPlayer.getArenaPlayer());
			}
			playSphereParticles(Particle.CRIT_MAGIC, player, sphere, x, y, z);
		}
	}
	
	/**
	 * Shows only every third sphere vector (indices 0, 3, 6 and so on), offset by the center, and
	 * only to this player.
	 */
	public static void playSphereParticles(Particle particle, Player p, List<Vector> sphere, double x, double y, double z){
		World world = p.getWorld();
		int idx = 0;
		for(Vector loc : sphere){
			if(idx++ % 3 == 0)
				p.spawnParticle(particle, new Location(world, loc.getX()+x, loc.getY()+y, loc.getZ()+z), 0, 0, 0, 0, 1);
		}
	}
	
	/**
	 * The title stays EMP_DURATION seconds (times 20 ticks) and blindness lasts slightly longer
	 * (times 21 ticks). All fireworks are taken from the inventory before the ArenaPlayer is
	 * marked as hit.
	 */
	private void onPlayerHitByEmp(Player p, ArenaPlayer pl){
		p.sendTitle(arenaValues.getEmpTitle(), null, 10, EMP_DURATION*20, 10);
		p.getInventory().remove(SpaceWars.FIREWORK.getType());
		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, EMP_DURATION*21, 0, false, false, true));
		pl.hitByEMP();
	}
	
	/**
	 * True when the distance from the player's eyes to the center is strictly less than the
	 * radius.
	 */
	private boolean isPlayerInsideSphere(Player p, Location center, double radius){
		Location pos = p.getEyeLocation();
		double diffx = pos.getX() - center.getX();
		double diffy = pos.getY() - center.getY();
		double diffz = pos.getZ() - center.getZ();
		if(Math.sqrt(diffx*diffx + diffy*diffy + diffz*diffz) < radius){
			return true;
		}
		return false;
	}
	
	/**
	 * Builds six particle lists, one per face of the arena box, in the order low X, high X, low Y,
	 * high Y, low Z, high Z. Faces that are too far away give empty lists.
	 */
	private List<List<Location>> sendArenaBorderIfNeeded(Player p){
		int minX = lowPos.getBlockX(), minY = lowPos.getBlockY(), minZ = lowPos.getBlockZ();
		int maxX = highPos.getBlockX(), maxY = highPos.getBlockY(), maxZ = highPos.getBlockZ();
		DimensionsLimit limit = new DimensionsLimit(minX, minY, minZ, maxX, maxY, maxZ);
		List<List<Location>> worldRendererContainer =
				new ArrayList<List<Location>>(6);
		worldRendererContainer.add(generateSideFieldParticles(p, limit, Side.X_DEC, minX));
		
		worldRendererContainer.add(generateSideFieldParticles(p, limit, Side.X_INC, maxX));
		
		worldRendererContainer.add(generateSideFieldParticles(p, limit, Side.Y_DEC, minY));
		
		worldRendererContainer.add(generateSideFieldParticles(p, limit, Side.Y_INC, maxY));
		
		worldRendererContainer.add(generateSideFieldParticles(p, limit, Side.Z_DEC, minZ));

		worldRendererContainer.add(generateSideFieldParticles(p, limit, Side.Z_INC, maxZ));
		
		return worldRendererContainer;
	}
	
	/**
	 * A face is drawn only when the block at the player's eyes is within
	 * DISTANCE_TO_RENDER_ARENA_BORDER of it. The visible patch is a disc whose radius shrinks with
	 * distance (getRadius). It is taken from the CircleBlocksHelper matrix centered on the
	 * player's other two coordinates and clipped to the box with DimensionsLimit.
	 */
	private List<Location> generateSideFieldParticles(Player p, DimensionsLimit limit, Side side, int maxOrMinSideValue){
		List<Location> renderingBlocks = new ArrayList<Location>();
		Location pos = p.getEyeLocation();
		World world = pos.getWorld();
		int posX = pos.getBlockX(), posY = pos.getBlockY(), posZ = pos.getBlockZ();
		int radius;
		int[][] m;
		switch(side){
			case X_INC:
				if(posX + DISTANCE_TO_RENDER_ARENA_BORDER >= maxOrMinSideValue){
					radius = getRadius(posX, maxOrMinSideValue);
					// Matrix indices are offsets from the player: coordinate minus player
					// coordinate plus radius. Indices 0 to 2·radius therefore cover the square
					// around the player.
					m = CircleBlocksHelper.getCircleMatrix(radius);
					for(int z=posZ-radius; z<=posZ+radius; ++z){
						for(int y=posY-radius; y<=posY+radius; ++y){
							if(m[y-posY+radius][z-posZ+radius] == 1
									&& limit.isBetweenZ(z) && limit.isBetweenY(y))
								renderingBlocks.add(new Location(world, maxOrMinSideValue, y, z));
						}
					}
				}
				break;
			case Y_INC:
				if(posY + DISTANCE_TO_RENDER_ARENA_BORDER >= maxOrMinSideValue){
					radius = getRadius(posY, maxOrMinSideValue);
					m = CircleBlocksHelper.getCircleMatrix(radius);
					for(int z=posZ-radius; z<=posZ+radius; ++z){
						for(int x=posX-radius; x<=posX+radius; ++x){
							if(m[x-posX+radius][z-posZ+radius] == 1
									&& limit.isBetweenZ(z) && limit.isBetweenX(x))
								renderingBlocks.add(new Location(world, x, maxOrMinSideValue, z));
						}
					}
				}
				break;
			case Z_INC:
				if(posZ + DISTANCE_TO_RENDER_ARENA_BORDER >= maxOrMinSideValue){
					radius = getRadius(posZ, maxOrMinSideValue);
					m = CircleBlocksHelper.getCircleMatrix(radius);
					for(int x=posX-radius; x<=posX+radius; ++x){
						for(int y=posY-radius; y<=posY+radius; ++y){
							if(m[x-posX+radius][y-posY+radius] == 1
									&& limit.isBetweenX(x) && limit.isBetweenY(y))
								renderingBlocks.add(new Location(world, x, y, maxOrMinSideValue));
						}
					}
				}
				break;
			case X_DEC:
				if(posX - DISTANCE_TO_RENDER_ARENA_BORDER <= maxOrMinSideValue){
					radius = getRadius(posX, maxOrMinSideValue);
					m = CircleBlocksHelper.getCircleMatrix(radius);
					for(int z=posZ-radius; z<=posZ+radius; ++z){
						for(int y=posY-radius; y<=posY+radius; ++y){
							if(m[y-posY+radius][z-posZ+radius] == 1
									&& limit.isBetweenZ(z) && limit.isBetweenY(y))
								renderingBlocks.add(new Location(world, maxOrMinSideValue, y, z));
						}
					}
				}
				break;
			case Y_DEC:
				if(posY - DISTANCE_TO_RENDER_ARENA_BORDER <= maxOrMinSideValue){
					radius = getRadius(posY, maxOrMinSideValue);
					m = CircleBlocksHelper.getCircleMatrix(radius);
					for(int z=posZ-radius; z<=posZ+radius; ++z){
						for(int x=posX-radius; x<=posX+radius; ++x){
							if(m[x-posX+radius][z-posZ+radius] == 1
									&& limit.isBetweenZ(z) && limit.isBetweenX(x))
								renderingBlocks.add(new Location(world, x, maxOrMinSideValue, z));
						}
					}
				}
				break;
			case Z_DEC:
				if(posZ - DISTANCE_TO_RENDER_ARENA_BORDER <= maxOrMinSideValue){
					radius = getRadius(pos.getBlockZ(), maxOrMinSideValue);
					m = CircleBlocksHelper.getCircleMatrix(radius);
					for(int x=posX-radius; x<=posX+radius; ++x){
						for(int y=posY-radius; y<=posY+radius; ++y){
							if(m[x-posX+radius][y-posY+radius] == 1
									&& limit.isBetweenX(x) && limit.isBetweenY(y))
								renderingBlocks.add(new Location(world, x, y, maxOrMinSideValue));
						}
					}
				}
				break;
			default: break;
		}
		
		return renderingBlocks;
	}
	
	/**
	 * Returns the smallest offset at which a point on the face is at least
	 * DISTANCE_TO_RENDER_ARENA_BORDER from the player, which is the radius of the sphere's cut
	 * through the face. With a range of 20 and a face 12 blocks away it returns 16, since 16² +
	 * 12² = 20². With the face 20 or more blocks away it returns 0.
	 */
	private static int getRadius(float maxWidth, float width){
		int size = 0;
		while(Math.sqrt(Math.pow(size, 2) + Math.pow(maxWidth - width, 2)) < DISTANCE_TO_RENDER_ARENA_BORDER){
			++size;
		}
		return size;
	}
	
	/**
	 * True if any inventory slot holds the firework material. Any exception yields false.
	 */
	private boolean checkFireworkFor(CachedPlayer cachedPlayer){
		boolean hasFirework = false;
		try{
			Inventory inventory = cachedPlayer.getPlayer().getInventory();
			for(ItemStack item : inventory.getContents()){
				if(item != null && item.getType() == SpaceWars.FIREWORK.getType()){
					hasFirework = true;
					break;
				}
			}
		}catch(Exception ex){}
		return hasFirework;
	}
	
	/**
	 * Each circle advances its charge first, then a draw is scheduled for it.
	 */
	private void runPowerupsTick(){
		for(PowerupsSpawnLocation powerupsSpawnLocation : powerupsSpawnLocations){
			powerupsSpawnLocation.runTick();
			drawCircle(powerupsSpawnLocation);
		}
	}
	
	private void teleportTeamsToSpawn(){
		Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for(Team team : teams){
					Location loc = team.getSpawnLocation();
					for(CachedPlayer player : team.getPlayers()){
						player.getPlayer().teleport(loc);
					}
				}
				return null;
			}
		});
		try {
			future.get();
		} catch (Exception e) {
			SpaceWars.printStackTrace(e);
		}
	}
	
	/**
	 * Adds a HomingMissile built from the user's cached entry and the full player list.
	 */
	private void onMissile(Player target){
		missilesManager.addMissile(new HomingMissile(this, getCachedPlayer(target), players));
	}
	
	/**
	 * Same as onMissile, but the missile starts 20 blocks ahead along the player's look direction.
	 */
	public void addNegativeIncomingMissile(Player target){
		Location pos = target.getLocation();
		pos.add(pos.getDirection().normalize().multiply(20));
		missilesManager.addMissile(new HomingMissile(this, getCachedPlayer(target), players, pos));
	}
	
	/* *********************************** */
	private void onPlayerShot(Player shootingPlayer){
		// Fires one shot. The ray trace picks the best target within range (long shot times 1.5,
		// so 50 becomes 75). The ray is then walked in 0.1-block steps up to that distance and
		// stops at the first block that is not transparent. A clear line deals full damage, cover
		// with FMJ halves it, and cover without FMJ blocks it. A dodge roll can cancel the hit,
		// and a particle line is drawn whatever the outcome.
		CachedPlayer cachedShootingPlayer = getCachedPlayer(shootingPlayer);
		ArenaPlayer shootingArenaPlayer = cachedShootingPlayer.getArenaPlayer();
		
		if(shootingArenaPlayer.canShoot()){
			int shootingRange = getShootingRangeFor(shootingArenaPlayer);
			TargetResult targetResult = RayTrace.getTargetPlayer(this, shootingPlayer, shootingRange);
			Player bestTarget = targetResult.getPlayer();
			double distanceOfBestTarget = targetResult.getDistance();
			
			// A distance of -1 means no target was found, so the walk covers the whole range.
			distanceOfBestTarget = distanceOfBestTarget == -1 ? shootingRange : distanceOfBestTarget;
			Ray ray = Ray.from(shootingPlayer);
			
			List<Vector> vectors = new RayTrace(ray.getOrigin(), ray.getDirection()).traverse(distanceOfBestTarget, 0.1);
			
			boolean areThereBlocks = false;
			World world = lobby.getWorld();
			// The starting values lie outside any real block, so the first step is always checked.
			// Later steps inside the same block are skipped, so each block is tested once.
			int oldX = Integer.MAX_VALUE, oldY = Integer.MAX_VALUE, oldZ = Integer.MAX_VALUE;
			int i;
			
			for(i=0; i<vectors.size(); ++i){
				Vector v = vectors.get(i);
				int x = v.getBlockX();
				int y = v.getBlockY();
				int z = v.getBlockZ();
				if(x == oldX && y == oldY && z == oldZ) continue;
				if(!isTransparent(world, x, y, z)){
					areThereBlocks = true;
					break;
				}
				oldX = x; oldY = y; oldZ = z;
			}
			
			boolean hasFMJ = shootingArenaPlayer.hasFMJ();
			
			if(bestTarget != null){
				CachedPlayer cachedTarget = getCachedPlayer(bestTarget);
				ArenaPlayer targetArenaPlayer = cachedTarget.getArenaPlayer();
				
				boolean hasLongShot = shootingArenaPlayer.hasLongShot();
				boolean hasNexus = !cachedTarget.getTeam().getNexus().isBroken();
				// Multipliers stack: FMJ, the target kit's multiplier, and, for a gliding
				// CombactClassTraceur shooter, a speed factor of 3·speed clamped to 1..3.5. Speed
				// 0.5 gives 1.5 and speed 2 gives 3.5.
				double dmgMultiplier = hasFMJ ? FMJ_DAMAGE_MULTIPLIER : 1;
				dmgMultiplier *= targetArenaPlayer.getKit().getDamageMultiplier();
				
				if(shootingArenaPlayer.getKit() instanceof CombactClassTraceur && shootingPlayer.isGliding()) {
					double speed = shootingPlayer.getVelocity().length();
					double factor = Math.min(3.5, Math.max(1, speed * 3));
					dmgMultiplier *= factor;
				}
				
				double resistance = getArenaPlayerDamageResistance(targetArenaPlayer);
				// (int)(random·100) ranges over 0..99, and the dodge succeeds when it is at most
				// DODGE_CHANCE. A chance of 10 therefore dodges on 11 of the 100 values.
				boolean dodged = targetArenaPlayer.canDodge() && (int) (Math.random() * 100) <= ArenaPlayer.DODGE_CHANCE;
				if(!dodged) {
					if(!areThereBlocks)
						onPlayerHit(shootingArenaPlayer, bestTarget, distanceOfBestTarget, dmgMultiplier, resistance, hasLongShot, hasNexus);
					else if (hasFMJ)
						onPlayerHit(shootingArenaPlayer, bestTarget, distanceOfBestTarget, dmgMultiplier / 2.0, resistance, hasLongShot, hasNexus);
				}
			}
			
			Location playerPos = shootingPlayer.getEyeLocation();
			Location location;
			
			// The beam ends at the target's eyes if there is a target, at full range for FMJ, and
			// otherwise at the blocking point. When nothing blocked, i equals the list size after
			// the full walk, so it is stepped back to the last point.
			if(bestTarget != null)
				location = bestTarget.getEyeLocation();
			else if(hasFMJ)
				location = playerPos.clone().add(playerPos.getDirection().normalize().multiply(shootingRange));
			else{
				if(i==vectors.size()) --i;
				location = vectors.get(i).toLocation(shootingPlayer.getWorld());
			}
			
			createShootingParticles(shootingPlayer, location);
		}
	}
	
	/**
	 * Total resistance is the player's base resistance plus what the kit adds for this player.
	 */
	private static double getArenaPlayerDamageResistance(ArenaPlayer p) {
		return p.getBaseResistance() + p.getKit().getDamageReduction(p);
	}
	
	private boolean isTransparent(World world, int x, int y, int z){
		boolean isTransparent = false;
		Material materialBlock = world.getBlockAt(x, y, z).getType();
		for(Material material : TRANSPARENT_MATERIALS){
			if(material == materialBlock){
				isTransparent = true;
				break;
			}
		}
		return isTransparent;
	}
	
	private void createShootingParticles(Player shooter, Location end){
		particleLine(Particle.REDSTONE, shooter.getEyeLocation(), end, ColorsHelper.TEAMS_COLOR[getTeamFromPlayer(shooter).getIndex()]);
	}
	
	private void particleLine(final Particle particle, Location pos1, Location pos2){
		particleLine(particle, pos1, pos2, null);
	}
	
	/**
	 * Draws 50 evenly spaced points from pos1 toward pos2 in a delayed main-thread task. The step
	 * is length/50, and the start is pushed back one step so the first point lands on pos1 and the
	 * last lands one step short of pos2; a 10-block line uses 0.2-block steps. Colored lines go as
	 * redstone dust to each player and spectator, and uncolored ones spawn in the world.
	 */
	private void particleLine(final Particle particle, Location pos1, Location pos2, final Color color){
		Vector link = pos2.toVector().subtract(pos1.toVector());
		double length = link.length();
		link.normalize();
		final int particles = 50;
		double ratio = length / particles;
		final Vector v = link.multiply(ratio);
		final Location loc = pos1.clone().subtract(v);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				final boolean hasColor = color != null;
				if(hasColor)
					color.setRed(color.getRed() == 0 ? 1 : color.getRed());
				for(int i=0; i<particles; ++i){
					loc.add(v);
					if(hasColor){
						for(CachedPlayer cachedPlayer : players)
							spawnRedstoneParticle(cachedPlayer.getPlayer(), loc, color);
						for(Player player : spectators)
							spawnRedstoneParticle(player, loc, color);
					}else
						loc.getWorld().spawnParticle(particle, loc, 0, 0, 0, 0, 1);
				}
			}
		});
	}
	
	private static void spawnRedstoneParticle(Player player, Location location, Color color) {
		//Evitare getRed == 0
		color = color.setRed(color.getRed() == 0 ? 1 : color.getRed());
		player.spawnParticle(Particle.REDSTONE, location, 0, new Particle.DustOptions(color, 1f));
	}
	/* *********************************** */
	
	private static int getShootingRangeFor(ArenaPlayer player){
		// Long shot multiplies the range by 1.5 and truncates: 50 becomes 75, and 35 becomes 52.
		return (int) (player.hasLongShot() ? BASE_SHOOTING_RANGE*1.5 : BASE_SHOOTING_RANGE);
	}
	
	/**
	 * Turns resistance in percent into a damage factor: 20 gives 0.8 and 0 gives 1, while negative
	 * values raise damage, -10 giving 1.1. Resistance of 100 or more gives 0 or less, and
	 * onPlayerHit then skips the hit.
	 */
	private static double getDamageProtected(double resistance) {
		double ret = 1;
		
		if(resistance < 0) {
			ret = 1 + (-resistance / 100);
			resistance = 0;
		}else {
			ret -= ret / 100 * resistance;
		}
		
		return ret;
	}
	
	/**
	 * damage = base × multiplier × (2 if the target's nexus is broken) × (1 − 1/range) ×
	 * protection. For example, base 4, multiplier 1, intact nexus, range 50 and resistance 20 give
	 * 4 × 0.98 × 0.8 = 3.136.
	 */
	private void onPlayerHit(ArenaPlayer shooter, Player target, double distance, double damageMultiplier, double damageResistance, boolean isLongShot, boolean hasNexus){
		double damage = shooter.getBaseDamage() * damageMultiplier * (hasNexus ? 1 : 2) * (1 - 1.0 / getShootingRangeFor(shooter)) * getDamageProtected(damageResistance);
		if(damage > 0){
			//Setta l'ultimo attaccante nella lista di cachePlayers associato al player colpito
			ArenaPlayer targetArenaPlayer = getCachedPlayer(target).getArenaPlayer();
			if(targetArenaPlayer != null){
				targetArenaPlayer.setLastAttacker(shooter.getPlayer().getName());
				if(shooter.getKit() instanceof CombactClassPyromaniac){
					targetArenaPlayer.addFireStack(shooter.isSoulFireUpgrade());
				}
			}
			// A hit that takes health below zero counts as the final blow, and the shooter gets no
			// health subtitle for it.
			boolean isCoupDeGrace = (target.getHealth() - damage < 0);
			// Clearing the no-damage window before and after the hit lets every shot land, even
			// when hits arrive faster than the vanilla invulnerability window allows.
			resetDamageTicks(target);
			target.damage(damage);
			resetDamageTicks(target);
			if (!isCoupDeGrace)
				targetHealthLeftSubtitle(shooter.getPlayer(), target);
		}
	}

	private static void resetDamageTicks(Player player) {
		player.setNoDamageTicks(0);
		player.setLastDamage(0);
	}
	
	/**
	 * Shows the shooter a subtitle with the target's name and remaining health to two decimals.
	 */
	private static void targetHealthLeftSubtitle(Player player, Player target){
		player.sendTitle("", CommonsHelper.replaceAll(
				arenaValues.getTargetHealthLeft(), 
				new String[]{"{target name}", "{target health}"}, 
				new String[]{target.getName(), String.format("%.2f", target.getHealth())}), 
				10, 40, 20);
	}
	
	/**
	 * A visual explosion of power 4 that neither sets fire nor breaks blocks. It runs directly or
	 * through a blocking main-thread call.
	 */
	private void fakeExplosion(final Location location, boolean isMainThread){
		if(isMainThread){
			doExplosion(location);
		}else{
			Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					doExplosion(location);
					return null;
				}
			});
			try {
				future.get();
			} catch (Exception e) {
				SpaceWars.printStackTrace(e);
			}
		}
	}
	
	private void doExplosion(final Location location){
		location.getWorld().createExplosion(location.getX(), location.getY(), location.getZ(), 4f, false, false);
	}
	
	/**
	 * Team count is players divided by MAX_PER_TEAM, rounded up, at least 2 and capped by the
	 * spawn and nexus counts. Nine players with four per team give ((9−1)/4)+1 = 3 teams, and
	 * round-robin dealing then puts three players in each.
	 */
	private void createTeams(){
		int size = players.size();
		int numOfTeams = ((size-1) / MAX_PER_TEAM) + 1;
		if(numOfTeams < 2) numOfTeams = 2;
		if(numOfTeams > spawnLocations.size()) numOfTeams = spawnLocations.size();
		if(numOfTeams > nexusLocations.size()) numOfTeams = nexusLocations.size();
		
		for(int i=0; i<numOfTeams; ++i){
			// Spawns are moved to the block center on a clone, so the stored spawn is left
			// untouched.
			Location spawn = spawnLocations.get(i).clone().add(0.5, 0, 0.5);
			Location nexus = nexusLocations.get(i);
			// The stored nexus location is moved in place to its block center. Repeating this
			// gives the same result, since the block coordinate does not change.
			nexus.setX(nexus.getBlockX() + 0.5);
			nexus.setY(nexus.getBlockY() + 0.5);
			nexus.setZ(nexus.getBlockZ() + 0.5);
			teams.add(new Team(ColorsHelper.TEAMS_COLOR[i], ColorsHelper.getInstance().getTeamsColorsNames()[i], spawn, new Nexus(this, nexus), i));
		}
		
		int index = 0;
		for(CachedPlayer pl : players){
			Team team = teams.get(index % numOfTeams);
			ArenaPlayer arenaPlayer = pl.getArenaPlayer();
			team.addPlayer(pl);
			pl.setTeam(team);
			arenaPlayer.setTeam(team);
			++index;
		}
	}
	
	/**
	 * Tab-list names get the chat color of the team index.
	 */
	private void setColoredNames(){
		Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for(int ti=0; ti<teams.size(); ++ti){
					Team team = teams.get(ti);
					for(CachedPlayer p : team.getPlayers()){
						p.getPlayer().setPlayerListName(ColorsHelper.CHAT_COLORS[ti] + p.getName());
					}
				}
				return null;
			}
		});
		try {
			future.get();
		} catch (Exception e) {
			SpaceWars.printStackTrace(e);
		}
	}
	
	/**
	 * Normalizes the corners passed in, in place, then requires the point to lie strictly between
	 * them on all three axes.
	 */
	public static boolean isLocationInsideArea(Location loc, Location low, Location high){
		correctExtremities(low, high);
		if(isBetween(loc.getX(), low.getX(), high.getX()) 
				&& isBetween(loc.getY(), low.getY(), high.getY()) 
				&& isBetween(loc.getZ(), low.getZ(), high.getZ())){
			return true;
		}
		return false;
	}
	
	/**
	 * Sets the countdown so that the next countdown() call reaches zero and starts the game. That
	 * call only comes while at least two players are present, because runTick only counts down
	 * then.
	 */
	public void forceStart(){
		broadcast(arenaValues.getGameForciblyStarted());
		countdown = 1;
	}
	
	/**
	 * Announces at 30, 20 and 10 seconds, then every second from 5 down. At zero it announces the
	 * start and calls onGameStart. A value below zero wraps back to START_COUNTDOWN.
	 */
	private void countdown(){
		--countdown;
		if(countdown < 0) countdown = START_COUNTDOWN;
		if(countdown == 30 || countdown == 20 || countdown == 10 || countdown <= 5){
			if(countdown == 0){
				broadcast(arenaValues.getGameBegun());
			}else{
				broadcast(CommonsHelper.replaceAll(arenaValues.getGameCountdown(), new String[]{"{seconds}", "{seconds word}"}, new String[]{countdown+"", countdown==1?arenaValues.getSecond():arenaValues.getSeconds()}));
			}
		}
		if(countdown == 0){
			onGameStart();
		}
	}
	
	/**
	 * Restores the full countdown and marks players as told, so this message goes out once each
	 * time the count drops below the minimum.
	 */
	private void resetCooldown(){
		countdown = START_COUNTDOWN;
		playersNotified = true;
		broadcast(arenaValues.getNotEnaughPlayers());
	}
	
	/**
	 * Only arena players get the message, not spectators. Iterates over a copy.
	 */
	public void broadcast(String message){
		for(CachedPlayer player : new ArrayList<>(players)){
			SpaceWars.info(player.getPlayer(), message);
		}
	}
	
	/**
	 * Precomputes the circle's particle points from the spawner's location and rotation.
	 */
	public void addItemSpawner(ItemSpawner itemSpawner){
		powerupsSpawnLocations.add(new PowerupsSpawnLocation(circleEuclideanHelper.getParticlesLocations(itemSpawner.getLocation(), itemSpawner.getRotation())));
	}
	
	/**
	 * Dispatches by item material, and the return value tells the caller whether to cancel the
	 * use: true for every item except fireworks. The kit gun is checked first, so a gun sharing a
	 * material with another item is treated as a gun. Firing ends stealth and reveals the shooter,
	 * and EMP, missile and stealth items each consume one.
	 */
	public boolean onItemUse(ItemStack itemStack, Player player){
		CachedPlayer cachedPlayer = getCachedPlayer(player);
		boolean cancel = true;
		Material material = itemStack.getType();
		if(cachedPlayer.getArenaPlayer().getKit().getGun().getMaterial() == material){
			onPlayerShot(player);
			ArenaPlayer arenaPlayer = getArenaPlayer(player);
			if(arenaPlayer.isStealth()){
				arenaPlayer.resetStealthTicks();
				showPlayer(player);
			}
		}else if(material == SpaceWars.EMP.getType()){
			onEMP(player);
			removeOneItemFromStack(player, itemStack);
		}else if(material == Material.SPECTRAL_ARROW){
			onMissile(player);
			removeOneItemFromStack(player, itemStack);
		}else if(material == SpaceWars.STEALTH.getType()){
			onStealth(player);
			removeOneItemFromStack(player, itemStack);
		}else if(material == SpaceWars.FIREWORK.getType()){
			cancel = false;
		}
		return cancel;
	}
	
	private void onStealth(Player player){
		hidePlayer(player);
		getArenaPlayer(player).onStealth();
	}
	
	/**
	 * Decrements the stack, or removes it when it holds the last item.
	 */
	private void removeOneItemFromStack(Player player, ItemStack stack){
		int amount = stack.getAmount();
		if(amount > 1) stack.setAmount(amount-1);
		else player.getInventory().remove(stack);
	}
	
	public boolean hasPlayer(HumanEntity player){
		return hasPlayer(player.getName());
	}
	
	public boolean hasPlayer(String name){
		if(getPlayerIndex(name) != -1){
			return true;
		}
		return false;
	}
	
	/**
	 * Matches names case-insensitively, unlike getCachedPlayer.
	 */
	private int getPlayerIndex(String name){
		int index = -1;
		for(int i=0; i<players.size(); ++i){
			if(players.get(i).getName().equalsIgnoreCase(name)){
				index = i;
				break;
			}
		}
		return index;
	}
	
	public boolean isPlayerInsideArena(Player player){
		return isInsideArena(player.getLocation());
	}
	
	public boolean isInsideArena(Location loc){
		return isLocationBetween(loc, lowPos, highPos);
	}
	
	/**
	 * Exclusive at both ends, so a point exactly on a face of the box counts as outside.
	 */
	private static boolean isBetween(double x, double min, double max){
		if(x < max && x > min) return true;
		return false;
	}
	
	private static boolean isLocationBetween(Location x, Location min, Location max){
		if(isBetween(x.getX(), min.getX(), max.getX()) && isBetween(x.getY(), min.getY(), max.getY()) && isBetween(x.getZ(), min.getZ(), max.getZ()))
			return true;
		return false;
	}
	
	public String getId(){
		return arenaId;
	}
	
	public void setId(String id){
		arenaId = id;
	}
	
	/**
	 * A player is always on the same team as themselves. Otherwise the two teams are compared by
	 * reference, and both players must be in this arena.
	 */
	public boolean areInSameTeam(Player p1, Player p2){
		return p1 == p2 ? true : getTeamFromPlayer(p1) == getTeamFromPlayer(p2);
	}
	
	public static void resetBaseLife(Player player){
		player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(20);
	}
	
	/**
	 * Raises the base value of the max-health attribute by value. resetBaseLife restores it to 20.
	 */
	public static void addBaseLife(Player player, int value){
		AttributeInstance attribute = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);
		attribute.setBaseValue(attribute.getBaseValue() + value);
	}
	
	private Team getTeamFromPlayer(Player player){
		return getCachedPlayer(player).getTeam();
	}
	
	/**
	 * STARTING counts as not running, so joining stays open during the countdown.
	 */
	public boolean isGameRunning(){
		if(status != Status.PLAYING && status != Status.ENDING){
			return false;
		}
		return true;
	}
	
	/**
	 * Damages every player whose eyes are inside the sphere, friend or foe. Damage scales by 1 −
	 * distance/radius, with distance measured to the feet, and by the player's protection. Only
	 * enemies of a given shooter get that shooter recorded as last attacker. Radius 4, distance 1,
	 * damage 10 and no resistance give 7.5.
	 */
	public void createDamagingExplosion(CachedPlayer shooter, Location location, double radius, double damage){
		for(CachedPlayer cachedPlayer : players){
			ArenaPlayer arenaPlayer = cachedPlayer.getArenaPlayer();
			Player player = cachedPlayer.getPlayer();
			if(isPlayerInsideSphere(player, location, radius)){
				if(shooter != null && cachedPlayer.getTeam() != shooter.getTeam()){
					arenaPlayer.setLastAttacker(shooter.getName());
				}
				player.damage(damage * getAccuracy(0, location.distance(player.getLocation()), radius) * getDamageProtected(getArenaPlayerDamageResistance(arenaPlayer)));
			}
		}
		doExplosion(location);
	}
	
	/**
	 * Handles one lost life. The victim stops being a missile target, gets a death stat and a fake
	 * explosion. The kill is credited to the last attacker if that player is online and in this
	 * arena, and is reported as a self-kill otherwise. isLastLife is read before onDeath changes
	 * the lives, and a last life ends in playerLeave as eliminated. Any exception sends the player
	 * to the main lobby and is logged.
	 */
	public void onPlayerDeath(final Player player, boolean isMainThread){
		CachedPlayer cachedPlayer = getCachedPlayer(player);
		final ArenaPlayer victimArenaPlayer = cachedPlayer.getArenaPlayer();
		String name = cachedPlayer.getName();
		
		missilesManager.removeTargetPlayer(cachedPlayer);
		
		try{
			player.closeInventory();
			player.setGliding(false);
			addStatKilled(cachedPlayer);
			fakeExplosion(player.getLocation(), isMainThread);
			String killer = victimArenaPlayer.getLastAttacker();
			String killedColor = getColorCodeFor(cachedPlayer);
			if(killer == null){
				broadcast(
						CommonsHelper.replaceAll(
								arenaValues.getSelfKilled(), 
								new String[]{"{player color}", "{player}"}, 
								new String[] {killedColor, name}));
			}else{
				boolean killerInArena = true;
				Player killerPlayer = Bukkit.getPlayer(killer);
				if(killerPlayer != null){
					CachedPlayer killerCachedPlayer = getCachedPlayer(killerPlayer);
					if(killerCachedPlayer != null){
						killerCachedPlayer.getUser().addMoney(MONEY_ON_KILL);
						killerCachedPlayer.getQuestsPlayer().onKill();
						addStatKill(killerCachedPlayer);
						String killerColor = getColorCodeFor(killerCachedPlayer);
						ArenaPlayer killerArenaPlayer = getArenaPlayer(killerPlayer);
						killerArenaPlayer.onKill();
						// The victim's bounty decides the message: a value other than
						// BASE_REWARD_ON_KILLED means a killstreak was ended. The killer's streak
						// bonus is added after that check, so it changes the amount but not which
						// message is chosen.
						int reward = victimArenaPlayer.rewardOnKilled();
						boolean gotBounty = reward != ArenaPlayer.BASE_REWARD_ON_KILLED;
						reward += killerArenaPlayer.getBonusKillstreakReward();
						if(gotBounty){
							broadcast(
									CommonsHelper.replaceAll(
											arenaValues.getKillstreakInterrupted(), 
											new String[]{"{killer color}", "{killer}", "{player color}", "{player}", "{bounty}", "{money symbol}"}, 
											new String[]{killerColor, killer, killedColor, name, reward+"", "⛂"}));
						}else{
							broadcast(
									CommonsHelper.replaceAll(
											arenaValues.getPlayerKilled(), 
											new String[]{"{killer color}", "{killer}", "{player color}", "{player}", "{reward}", "{money symbol}"}, 
											new String[]{killerColor, killer, killedColor, name, reward+"", "⛂"}));
						}
						killerArenaPlayer.addMoney(reward);
					}else{
						killerInArena = false;
					}
				}else{
					killerInArena = false;
				}
				if(!killerInArena){
					broadcast(CommonsHelper.replaceAll(arenaValues.getSelfKilled(), new String[]{"{player color}", "{player}"}, new String[] {killedColor, name}));
				}
			}
			boolean isLastLife = victimArenaPlayer.getLives() == 1;
			if(isMainThread){
				victimArenaPlayer.onDeath(isLastLife);
			}else{
				Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						victimArenaPlayer.onDeath(isLastLife);
						return null;
					}
				});
				try {
					future.get();
				} catch (Exception e) {
					plugin.writeExceptionOnErrorsFile(e);
				}
			}
			// The lives left after onDeath decide the reminder: more than one shows the count,
			// exactly one shows the last-life warning.
			if(!isLastLife){
				if(victimArenaPlayer.getLives() != 1){
					SpaceWars.info(player, CommonsHelper.replaceAll(arenaValues.getLivesLeftReminder(), "{lives}", victimArenaPlayer.getLives()+""));
				}else{
					SpaceWars.info(player, arenaValues.getLastLifeReminder());
				}
			}else{
				SpaceWars.info(player, arenaValues.getGameOver());
				playerLeave(cachedPlayer.getPlayer(), true, false);
				missilesManager.removeShootingPlayer(cachedPlayer);
			}
		}catch(Exception e){
			player.teleport(SpaceWars.getMainLobby());
			plugin.writeExceptionOnErrorsFile(e);
		}
	}
	
	private void addStatKill(CachedPlayer p){
		p.getUser().onKill();
	}
	
	private void addStatKilled(CachedPlayer cachedPlayer){
		cachedPlayer.getUser().onDeath();
	}
	
	/**
	 * Passes true for the main thread, so this must be called on the main thread.
	 */
	public void onForceStop(){
		broadcast(arenaValues.getGameForciblyEnded());
		closeArena(true);
	}
	
	private void closeArena(){
		closeArena(false);
	}
	
	/**
	 * For each player, in turn: teleport to the main lobby, a delayed scoreboard clear, and
	 * resetPlayer, each on the main thread. Effects and tab names are cleared while players is
	 * still filled. reset comes last because it replaces the player list. Shops are despawned
	 * without a thread handoff.
	 */
	public void closeArena(boolean isMainThread){
		for(CachedPlayer cachedPlayer : new ArrayList<>(players)){
			final Player player = cachedPlayer.getPlayer();
			if(isMainThread){
				player.teleport(SpaceWars.getMainLobby());
			}else{
				Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						player.teleport(SpaceWars.getMainLobby());
						return null;
					}
				});
				try {
					future.get();
				} catch (Exception e) {
					SpaceWars.printStackTrace(e);
				}
			}
			clearScoreboardFor(player);
			if(isMainThread){
				resetPlayer(player);
			}else{
				Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						resetPlayer(player);
						return null;
					}
				});
				try {
					future.get();
				} catch (Exception e) {
					SpaceWars.printStackTrace(e);
				}
			}
		}
		for(VillagerShop shop : shops){
			shop.despawnEntity();
		}
		clearEffectsForEveryone(isMainThread);
		resetTabNames(isMainThread);
		reset(isMainThread);
	}
	
	/**
	 * Returns a player to lobby state: the inventory is replaced by the two instruction books, max
	 * health goes back to 20, the mode becomes adventure, the level 0, and title, glow and effects
	 * are removed.
	 */
	private void resetPlayer(Player player){
		player.getInventory().clear();
		player.getInventory().addItem(plugin.getInstructionsBook(), plugin.getMinimalInstructionsBook());
		resetBaseLife(player);
		player.setGameMode(GameMode.ADVENTURE);
		player.setLevel(0);
		player.resetTitle();
		GlowingColorHelper.removeGlowingColor(player);
		clearEffects(player);
	}
	
	public void resetPlayers(){
		for(CachedPlayer cachedPlayer : players){
			resetPlayer(cachedPlayer.getPlayer());
		}
	}
	
	private void resetTabNames(boolean isMainThread){
		if(isMainThread){
			for(CachedPlayer cachedPlayer : players){
				resetTabNameFor(cachedPlayer.getPlayer());
			}
		}else{
			Future<Object> future = Bukkit.getScheduler().callSyncMethod(plugin, new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					for(CachedPlayer cachedPlayer : players){
						resetTabNameFor(cachedPlayer.getPlayer());
					}
					return null;
				}
			});
			try {
				future.get();
			} catch (Exception e) {
				SpaceWars.printStackTrace(e);
			}
		}
	}
	
	/**
	 * Checks whether the block is a pillar of some team's nexus, and the first nexus with a pillar
	 * there decides. Breaking an enemy pillar clears that side and pays REWARD_PILLAR_BREAKED;
	 * once no pillars remain, the nexus is announced as vulnerable. Breaking one's own pillar only
	 * sends a message. Returns true only for an enemy pillar.
	 */
	public boolean onBlockBroken(Location blockLocation, Player player){
		CachedPlayer cachedPlayer = getCachedPlayer(player);
		boolean isPillar = false;
		for(Team team : teams){
			Nexus nexus = team.getNexus();
			Location pos = nexus.getLocation();
			int direction = -1;
			// Pillars sit DISTANCE_Y_PILLARS_NEXUS below the nexus and DISTANCE_PILLARS_NEXUS away
			// from it: north at −z, east at +x, south at +z and west at −x. With a nexus at
			// (10,64,10) and the defaults 3 and 1, the north pillar is at (10,63,7).
			if(isNorthBlock(pos, blockLocation)){
				direction = 0;
			}else if(isEastBlock(pos, blockLocation)){
				direction = 1;
			}else if(isSouthBlock(pos, blockLocation)){
				direction = 2;
			}else if(isWestBlock(pos, blockLocation)){
				direction = 3;
			}
			if(direction != -1){
				isPillar = true;
			}
			if(!isPillar){
				continue;
			}
			if(team.hasPlayer(cachedPlayer)){
				SpaceWars.info(player, CommonsHelper.replaceAll(arenaValues.getCantBreakOwnPillar(), "{player color}", getColorCodeFor(cachedPlayer)));
				isPillar = false;
			}else{
				switch(direction){
					case 0:
						nexus.setNorth(false);
						break;
					case 1:
						nexus.setEast(false);
						break;
					case 2:
						nexus.setSouth(false);
						break;
					case 3:
						nexus.setWest(false);
						break;
					default:
						break;
				}
				cachedPlayer.getArenaPlayer().addMoney(REWARD_PILLAR_BREAKED);
				SpaceWars.info(player, CommonsHelper.replaceAll(arenaValues.getRewardPillarBreakedMessage(), 
						new String[]{"{reward}", "{money symbol}", "{team color}", "{team}"}, 
						new String[]{REWARD_PILLAR_BREAKED+"", "⛂", ColorsHelper.COLORS_CODE[team.getIndex()], team.getColorName()}));
				if(!nexus.hasBranches()){
					broadcast(CommonsHelper.replaceAll(arenaValues.getNexusVulnerable(), new String[]{"{team color}", "{team}"}, new String[]{ColorsHelper.COLORS_CODE[team.getIndex()], ColorsHelper.getInstance().getTeamsColorsNames()[team.getIndex()]}));
				}
			}
			break;
		}
		return isPillar;
	}
	
	/**
	 * Returns true only when an enemy nexus with no pillars left is destroyed, which brings a
	 * reward, stats, a broadcast, the team glow, lightning and the broken flag. The player's own
	 * nexus stops the search. A protected enemy nexus sends a message, and the loop moves on to
	 * the other teams.
	 */
	public boolean onNexusBreaked(Location blockLocation, Player player){
		CachedPlayer cachedPlayer = getCachedPlayer(player);
		boolean isNexus = false;
		for(Team team : teams){
			Nexus nexus = team.getNexus();
			if(!samePos(nexus.getLocation(), blockLocation)){
				continue;
			}
			if(team.hasPlayer(cachedPlayer)){
				SpaceWars.info(player, CommonsHelper.replaceAll(arenaValues.getCantBreakOwnNexus(), "{player color}", getColorCodeFor(cachedPlayer)));
				break;
			}else{
				if(nexus.hasBranches()){
					SpaceWars.info(player, arenaValues.getCantBreakProtectedNexus());
					continue;
				}else{
					SpaceWars.info(player, CommonsHelper.replaceAll(arenaValues.getRewardNexusBreakedMessage(), 
							new String[]{"{reward}", "{money symbol}", "{team color}", "{team}"}, 
							new String[]{REWARD_NEXUS_BREAKED+"", "⛂", ColorsHelper.COLORS_CODE[team.getIndex()], team.getColorName()}));
					cachedPlayer.getArenaPlayer().addMoney(REWARD_NEXUS_BREAKED);
					cachedPlayer.getUser().onNexusDestroyed();
					cachedPlayer.getQuestsPlayer().onBlockBroken();
					broadcast(CommonsHelper.replaceAll(arenaValues.getNexusDestroyed(), new String[]{"{team color}", "{team}", "{player color}", "{player}"}, new String[]{ColorsHelper.COLORS_CODE[team.getIndex()], ColorsHelper.getInstance().getTeamsColorsNames()[team.getIndex()], getColorCodeFor(cachedPlayer), player.getName()}));
					setTeamGlowing(team);
					spawnLightningBolt(blockLocation);
					// From now on runPlayersTick keeps this team's lives at 1, and hits on its
					// members deal double damage.
					nexus.setBroken(true);
					isNexus = true;
				}
			}
			break;
		}
		return isNexus;
	}
	
	private void spawnLightningBolt(Location location){
		location.getWorld().strikeLightningEffect(location);
	}
	
	private void setTeamGlowing(Team team){
		for(CachedPlayer cachedPlayer : team.getPlayers()){
			GlowingColorHelper.setGlowingColor(cachedPlayer.getPlayer(), team.getIndex(), players, spectators);
		}
	}
	
	private String onTeamKilled(Team team){
		return CommonsHelper.replaceAll(arenaValues.getTeamEliminated(), new String[]{"{team color}", "{team}"}, new String[]{ColorsHelper.COLORS_CODE[team.getIndex()], ColorsHelper.getInstance().getTeamsColorsNames()[team.getIndex()]});
	}
	
	/**
	 * Compares block coordinates only.
	 */
	private static boolean samePos(Location pos1, Location pos2){
		if(pos1.getBlockX() == pos2.getBlockX() && pos1.getBlockY() == pos2.getBlockY() && pos1.getBlockZ() == pos2.getBlockZ()){
			return true;
		}
		return false;
	}
	
	private static boolean isNorthBlock(Location pos, Location blockLocation){
		if(pos.getBlockX() == blockLocation.getBlockX() && pos.getBlockY() - DISTANCE_Y_PILLARS_NEXUS == blockLocation.getBlockY() && pos.getBlockZ() - DISTANCE_PILLARS_NEXUS == blockLocation.getBlockZ()){
			return true;
		}
		return false;
	}
	
	private static boolean isEastBlock(Location pos, Location blockLocation){
		if(pos.getBlockX() + DISTANCE_PILLARS_NEXUS == blockLocation.getBlockX() && pos.getBlockY() - DISTANCE_Y_PILLARS_NEXUS == blockLocation.getBlockY() && pos.getBlockZ() == blockLocation.getBlockZ()){
			return true;
		}
		return false;
	}
	
	private static boolean isSouthBlock(Location pos, Location blockLocation){
		if(pos.getBlockX() == blockLocation.getBlockX() && pos.getBlockY() - DISTANCE_Y_PILLARS_NEXUS == blockLocation.getBlockY() && pos.getBlockZ() + DISTANCE_PILLARS_NEXUS == blockLocation.getBlockZ()){
			return true;
		}
		return false;
	}
	
	private static boolean isWestBlock(Location pos, Location blockLocation){
		if(pos.getBlockX() - DISTANCE_PILLARS_NEXUS == blockLocation.getBlockX() && pos.getBlockY() - DISTANCE_Y_PILLARS_NEXUS == blockLocation.getBlockY() && pos.getBlockZ() == blockLocation.getBlockZ()){
			return true;
		}
		return false;
	}
	
	/**
	 * Uses a fallback color code when the player is unknown or has no team yet, as before teams
	 * are created.
	 */
	private String getColorCodeFor(CachedPlayer cachedPlayer){
		Team team = cachedPlayer != null ? cachedPlayer.getTeam() : null;
		String teamColor = "§6";
		if(team != null){
			teamColor = ColorsHelper.COLORS_CODE[team.getIndex()];
		}
		return teamColor;
	}

	/**
	 * Clearing spawns also clears nexus points, because addNexusLocation allows at most one nexus
	 * per spawn.
	 */
	public void delSpawnpoints() {
		spawnLocations = new ArrayList<Location>();
		delNexus();
	}
	
	public void delNexus() {
		nexusLocations = new ArrayList<Location>();
	}
	
	public void delItemSpawners() {
		powerupsSpawnLocations = Collections.synchronizedList(new ArrayList<PowerupsSpawnLocation>());
	}
	
	public void delShops() {
		for(VillagerShop villagerShop : shops){
			villagerShop.despawnEntity();
		}
		shops = new ArrayList<VillagerShop>();
	}
	
	public ArenaPlayer getArenaPlayer(Player player){
		return getCachedPlayer(player).getArenaPlayer();
	}
	
	public List<Location> getSpawnLocations(){
		return spawnLocations;
	}
	
	public List<Location> getNexusLocations(){
		return nexusLocations;
	}
	
	public List<CachedPlayer> getPlayers(){
		return players;
	}

	/**
	 * Accepts the location only while there are fewer nexus points than spawns. Returns the
	 * matching team color name, or null.
	 */
	public String addNexusLocation(Location location) {
		String teamName = null;
		if(nexusLocations.size() < spawnLocations.size()){
			nexusLocations.add(location);
			teamName = ColorsHelper.getInstance().getTeamsColorsNames()[nexusLocations.size()-1];
		}
		return teamName;
	}
	
	/**
	 * Debug summary. Any exception while building it is returned as its text instead.
	 */
	public String getVardump(){
		String result;
		try{
			StringBuilder builder = new StringBuilder("");
			for(Player p : spectators){
				builder.append(p.getName() + " ");
			}
			result = "\nPlayers: " + players.size() + "/" + getMaxPlayers() + "\n" +
					"Teams: " + teams.size() + "/" + maxTeams() + "\n" +
					"Spectators: " + builder.toString() + "\n" +
					"Status: " + status.name() + "\n" +
					"TicksToEnd: " + ticksToEnd + "\n";
		}catch(Exception e){
			result = e.toString();
		}
		return result;
	}

	public List<Team> getTeams() {
		return teams;
	}

	public Status getStatus() {
		return status;
	}
	
	/**
	 * Signs refresh only when the status actually changes.
	 */
	private void updateStatus(Status status){
		if(this.status != status) {
			this.status = status;
			updateSigns();
		}
	}
	
	/**
	 * Refreshes this arena's signs on the next main-thread tick.
	 */
	private void updateSigns(){
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				SpaceWars.updateSigns(Arena.this);
			}
		});
	}
	
	public Location getLowPos(){
		return lowPos;
	}
	
	public Location getHighPos(){
		return highPos;
	}
	
	public List<PowerupsSpawnLocation> getPowerupsSpawnLocations(){
		return powerupsSpawnLocations;
	}
	
	public List<VillagerShop> getShops(){
		return shops;
	}
}
