/*
 * Holds one player's state inside an arena: team, kit and shop, money, lives and killstreak. It
 * also holds the shooting cooldown and countdowns for death, stealth, fire stacks,
 * invulnerability, EMP and firework. Outside code advances the countdowns through the run...Tick
 * methods. Death, stealth and fire use -1 for idle and do their closing work on the call that
 * finds 0. Message texts are static, shared by every instance and filled by reset, which has to
 * run before death titles or stat lore are shown; setKit must come before hasFMJ, hasLongShot or
 * updateWoolStats, which read the kit and shop.
 */
package arena.playersManager;

import arena.Arena;
import arena.combact.combactClass.CombactClass;
import arena.combact.combactClass.CombactClassDefender;
import arena.combact.gun.Gun;
import arena.shop.Shop;

import configs.ConfigMessages;

import helpers.CommonsHelper;

import java.util.ArrayList;
import java.util.List;

import main.SpaceWars;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import quests.QuestsPlayer;

public class ArenaPlayer {
	/**
	 * Paid out by rewardOnKilled while the victim's killstreak is 2 or less.
	 */
	public static final int BASE_REWARD_ON_KILLED = 150;
	public static final int DODGE_CHANCE = 25 ;
	/**
	 * Base length of the respawn countdown; onDeath lengthens it with each earlier death.
	 */
	private static final int DEATH_TICKS = 5;
	private static final int STEALTH_TICKS = 10;
	/**
	 * Number of fire ticks a fire stack survives without a new hit before all stacks are cleared.
	 */
	private static final int FIRE_STACK_TICKS = 3;
	private static final int BURN_TICKS = 5;
	/**
	 * The texts below are static and shared by all players; they stay null until reset is called.
	 */
	private static ConfigMessages configMessages;
	
	private static String kitChosen;
	private static String woolBaseDamage;
	private static String woolBaseResistance;
	private static String woolFireRatio;
	private static String woolClassUpgrade;
	private static String woolFmj;
	private static String woolLongShot;
	private static String locked;
	private static String unlocked;
	private static String no;
	private static String yes;
	private static String deathTitle;
	private static String deathSubtitle;
	private static String secondsWord;
	private static String secondWord;
	
	private Arena arena;
	private Team team;
	private CombactClass kit;
	private Shop shop;
	private QuestsPlayer questsPlayer;
	private Player player;
	private String lastAttacker;
	private double baseDamage;
	private double baseResistance;
	/**
	 * Time of the last accepted shot in epoch milliseconds; only canShoot updates it.
	 */
	private long lastShootingTime;
	/**
	 * Cooldown between shots, derived from the gun's fire ratio by setKit.
	 */
	private long millisToWaitToShootAgain;
	private int lives;
	private int ticksForFirework;
	private int ticksBeingHitByEMP;
	private int killstreak;
	private int invulnerableTicks;
	/**
	 * Death, stealth and fire countdowns use -1 for idle, while a value of 0 triggers their
	 * closing step on the next tick call.
	 */
	private int deathTicks;
	private int stealthTicks;
	private int fireStacks;
	private int fireTicks;
	private int deaths;
	private double money;
	private boolean hasFMJ;
	private boolean hasLongShot;
	private boolean isInvincible;
	private boolean isSniperUpgrade;
	private boolean isDead;
	private boolean isSoulFireUpgrade;
	private boolean isBurningBySoulFire;
	private boolean canDodge;
	
	public ArenaPlayer(Arena arena, QuestsPlayer questsPlayer) {
		this.arena = arena;
		this.team = null;
		this.kit = null;
		this.shop = null;
		this.questsPlayer = questsPlayer;
		this.player = questsPlayer.getPlayer();
		this.baseDamage = 0.0D;
		this.baseResistance = 0.0D;
		lastShootingTime = 0;
		millisToWaitToShootAgain = 1000;
		// Starting lives are clamped so they never exceed the arena maximum.
		lives = Arena.STARTING_LIVES > Arena.MAX_LIVES ? Arena.MAX_LIVES : Arena.STARTING_LIVES;
		ticksForFirework = Arena.TIME_TO_GET_FIREWORK;
		ticksBeingHitByEMP = 0;
		money = 0;
		killstreak = 0;
		invulnerableTicks = 0;
		deathTicks = -1;
		deaths = 0;
		stealthTicks = -1;
		fireStacks = 0;
		fireTicks = -1;
		isSoulFireUpgrade = false;
		isBurningBySoulFire = false;
		hasFMJ = false;
		hasLongShot = false;
		isInvincible = false;
		isSniperUpgrade = false;
		canDodge = false;
		lastAttacker = null;
	}
	
	/**
	 * Static, so one call updates the messages of every ArenaPlayer at once.
	 */
	public static void reset(ConfigMessages values) {
		configMessages = values;
		kitChosen = configMessages.getValue("Kit-chosen");
		woolBaseDamage = configMessages.getValue("Wool-base-damage");
		woolBaseResistance = configMessages.getValue("Wool-base-resistance");
		woolFireRatio = configMessages.getValue("Wool-gun-reloading-time");
		woolClassUpgrade = configMessages.getValue("Wool-class-upgrade");
		woolFmj = configMessages.getValue("Wool-has-FMJ");
		woolLongShot = configMessages.getValue("Wool-has-long-barrel");
		locked = configMessages.getValue("Locked-word");
		unlocked = configMessages.getValue("Unlocked-word");
		no = configMessages.getValue("No-word");
		yes = configMessages.getValue("Yes-word");
		deathTitle = configMessages.getValue("Death-title");
		deathSubtitle = configMessages.getValue("Death-subtitle");
		secondsWord = configMessages.getValue("Seconds-word");
		secondWord = configMessages.getValue("Second-word");
	}
	
	/**
	 * Every hit refreshes the expiry window; the third stack sets the player alight for 100 game
	 * ticks (5 seconds) and records whether the fire is soul fire.
	 */
	public void addFireStack(boolean isBurningBySoulFire) {
		fireStacks++;
		if (fireStacks >= 3) {
			player.setFireTicks(100);
			this.isBurningBySoulFire = isBurningBySoulFire;
		}
		fireTicks = FIRE_STACK_TICKS;
	}
	
	/**
	 * After a stack is added, three calls count down to 0 and the fourth clears the stacks and the
	 * soul-fire flag; a new stack in between restarts the window.
	 */
	public void runFireTick() {
		if (fireTicks > 0) {
			fireTicks--;
		}
		else if (fireTicks == 0){
			fireStacks = 0;
			fireTicks = -1;
			isBurningBySoulFire = false;
		}
	}
	
	public boolean isSoulFireUpgrade() {
		return isSoulFireUpgrade;
	}

	public void setSoulFireUpgrade(boolean isSoulFireUpgrade) {
		this.isSoulFireUpgrade = isSoulFireUpgrade;
	}

	public boolean isBurningByFireStacks() {
		if (fireStacks >= 3)
			return true;
		return false;
	}
	
	public boolean isBurningBySoulFire() {
		return isBurningBySoulFire;
	}
	
	public void setTeam(Team team) {
		this.team = team;
	}
	
	public Team getTeam() {
		return team;
	}
	
	public int getKillstreak() {
		return killstreak;
	}
	
	/**
	 * Requires a team to be set, since it reads that team's nexus.
	 */
	private double getDistanceBetweenPlayerAndHisNexus() {
		return player.getLocation().distance(team.getNexus().getLocation());
	}
	
	/**
	 * Uses a 16-block radius, the same one canShoot uses for the Defender bonus.
	 */
	public boolean isNearOwnNexus() {
		if (getDistanceBetweenPlayerAndHisNexus() < 16)
			return true;
		return false;
	}
	
	/**
	 * The reward jumps once the streak passes 2; e.g. a streak of 2 pays 150, while a streak of 3
	 * pays 50*3*2 = 300.
	 */
	public int rewardOnKilled() {
		int money;
		if (killstreak > 2) {
			money = rewardOnKill();
		}
		else {
			money = BASE_REWARD_ON_KILLED;
		}
		return money;
	}
	
	private int rewardOnKill() {
		return getBonusKillstreakReward() * 2;
	}
	
	public int getBonusKillstreakReward() {
		return 50 * killstreak;
	}
	
	public void onKill() {
		killstreak++;
	}
	
	public Shop getShop() {
		return shop;
	}
	
	public boolean isSniperUpgrade() {
		return isSniperUpgrade;
	}

	public void setSniperUpgrade(boolean isSniperUpgrade) {
		this.isSniperUpgrade = isSniperUpgrade;
	}

	public long getMillisToWaitToShootAgain() {
		return millisToWaitToShootAgain;
	}

	public void setMillisToWaitToShootAgain(long millisToWaitToShootAgain) {
		this.millisToWaitToShootAgain = millisToWaitToShootAgain;
	}
	
	public double getMoney() {
		return money;
	}
	
	public void addMoney(double money) {
		this.money += money;
	}
	
	/**
	 * The amount is recorded for quests truncated to int, so 99.9 counts as 99, and the quest
	 * upgrade hook fires on every payment.
	 */
	public void pay(double money) {
		questsPlayer.getUser().addSpentMoney((int) money);
		questsPlayer.onUpgrade();
		this.money -= money;
	}

	public double getBaseResistance() {
		return baseResistance;
	}
	
	public void setBaseResistance(double baseResistance) {
		this.baseResistance = baseResistance;
	}

	public double getBaseDamage() {
		return baseDamage;
	}
	
	public void setBaseDamage(double baseDamage) {
		this.baseDamage = baseDamage;
	}
	
	public CombactClass getKit() {
		return kit;
	}
	
	/**
	 * Replaces the shop and resets base damage from the new gun, so earlier damage changes are
	 * lost; the cooldown is 1000/fireRatio ms, e.g. 1.75 gives 571 ms.
	 */
	public void setKit(CombactClass kit) {
		this.kit = kit;
		shop = kit.getNewShop();
		Gun gun = kit.getGun();
		millisToWaitToShootAgain = (long) ((1 / gun.getFireRatio()) * 1000d);
		baseDamage = gun.getBaseDamage();
		SpaceWars.info(player, CommonsHelper.replaceAll(kitChosen, "{kit}", kit.getName()));
	}
	
	public void addLife() {
		if (lives < Arena.MAX_LIVES)
			lives++;
	}
	
	public boolean isInvulnerable() {
		if (invulnerableTicks > 0)
			return true;
		return false;
	}
	
	public boolean canBeHit() {
		if (isInvulnerable() || isInvincible())
			return false;
		return true;
	}
	
	public void runInvulnerableTick() {
		if (invulnerableTicks > 0)
			invulnerableTicks--;
	}
	
	/**
	 * A life is always removed; the respawn countdown, streak reset and spectator mode only apply
	 * when this is not the last life. The countdown is 5 + floor(deaths*1.5): 5, 6, 8, then 9
	 * seconds for successive deaths.
	 */
	public void onDeath(boolean isLastLife) {
		lives--;
		if (!isLastLife) {
			deathTicks = DEATH_TICKS + (int) (deaths * 1.5);
			killstreak = 0;
			hasFMJ = false;
			hasLongShot = false;
			lastAttacker = null;
			isDead = true;
			player.setGameMode(GameMode.SPECTATOR);
			// The title stays for 20 game ticks per countdown step except the last one.
			player.sendTitle(deathTitle, null, 10, 20 * (deathTicks - 1), 10);
			deaths++;
		}
	}
	
	/**
	 * Each call shows the remaining count as seconds, which assumes one call per second. The call
	 * that finds 0 restores survival mode, starts invulnerability and schedules the teleport to
	 * the team spawn; setting the count to -1 then stops any further respawn.
	 */
	public void runDeathTick() {
		if (deathTicks > 0) {
			player.sendTitle(null, CommonsHelper.replaceAll(deathSubtitle, new String[]{"{seconds}", "{seconds word}"}, new String[]{deathTicks + "", deathTicks == 1 ? secondWord : secondsWord}), 0, 25, 0);
			deathTicks--;
		}
		else if (deathTicks == 0) {
			player.setGameMode(GameMode.SURVIVAL);
			invulnerableTicks = Arena.INVULNERABLE_TICKS_AFTER_DEATH;
			SpawnTeleporter spawnTeleporter = new SpawnTeleporter(team.getSpawnLocation(), player);
			spawnTeleporter.runTask(SpaceWars.getSpaceWars());
			deathTicks--;
			isDead = false;
		}
	}
	
	/**
	 * The potion lasts 20 game ticks per stealth tick, so one stealth tick is treated as one
	 * second.
	 */
	public void onStealth() {
		stealthTicks = STEALTH_TICKS;
		player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, stealthTicks * 20, 0, false, false, true));
	}
	
	/**
	 * True from the moment stealth starts until runStealthTick has handled the 0 step, so a count
	 * of 0 still counts as stealthed.
	 */
	public boolean isStealth() {
		if (stealthTicks >= 0)
			return true;
		return false;
	}
	
	public void runStealthTick() {
		if (stealthTicks > 0) {
			stealthTicks--;
		}
		else if (stealthTicks == 0){
			// Makes the player visible again in the arena and removes the effect before leaving
			// the stealth state.
			arena.showPlayer(player);
			player.removePotionEffect(PotionEffectType.INVISIBILITY);
			stealthTicks = -1;
		}
	}
	
	/**
	 * @apiNote NON UTILISER CETTE METHODE SAUF DANS LE CAS DE L'APOCALYPSE 
	 * */
	public void resetStealthTicks() {
		// Unlike the normal end in runStealthTick, this leaves the invisibility effect and arena
		// visibility untouched.
		stealthTicks = -1;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public void setLives(int lives) {
		this.lives = lives;
	}
	
	public int getLives() {
		return lives;
	}
	
	public boolean hasFMJ() {
		// FMJ comes either from a purchase or from the kit's gun; a kit must be set.
		if (hasFMJ || kit.getGun().hasFMJ())
			return true;
		return false;
	}
	
	public void setFMJ(boolean hasFMJ) {
		this.hasFMJ = hasFMJ;
	}
	
	public boolean hasLongShot() {
		if (hasLongShot || kit.getGun().hasLongShot())
			return true;
		return false;
	}
	
	public void setLongShot(boolean hasLongShot) {
		this.hasLongShot = hasLongShot;
	}

	public String getLastAttacker() {
		return lastAttacker;
	}
	
	public void setLastAttacker(String lastAttacker) {
		this.lastAttacker = lastAttacker;
	}

	public boolean isHitByEMP() {
		if (ticksBeingHitByEMP != 0)
			return true;
		return false;
	}
	
	public boolean isInvincible() {
		return isInvincible;
	}

	public void setInvincible(boolean isInvincible) {
		this.isInvincible = isInvincible;
	}
	
	public void hitByEMP() {
		ticksBeingHitByEMP = Arena.EMP_DURATION;
	}
	
	/**
	 * Returns true once in every TIME_TO_GET_FIREWORK calls and shows the progress on the
	 * experience bar, which drops back to empty when the count resets.
	 */
	public boolean runFireworkTick() {
		//reload the ability
		boolean fireworkReady = false;
		ticksForFirework--;
		if (ticksForFirework == 0) {
			ticksForFirework = Arena.TIME_TO_GET_FIREWORK;
			fireworkReady = true;
		}
		player.setExp(1 - (float) ticksForFirework / (float) Arena.TIME_TO_GET_FIREWORK);
		return fireworkReady;
	}
	
	public void runEMPTick() {
		//count down the EMP effect
		ticksBeingHitByEMP = ticksBeingHitByEMP > 0 ? ticksBeingHitByEMP - 1 : 0;
		float percent = (float) ticksBeingHitByEMP / (float) Arena.EMP_DURATION;
		// Both this and runFireworkTick write the experience bar, so whichever runs last in a tick
		// decides what is shown.
		player.setExp(percent);
	}
	
	/**
	 * Accepting a shot records the time, so call this only when a shot really happens. A Defender
	 * within 16 blocks of its nexus waits 75% of the cooldown, e.g. 428.25 ms instead of 571; the
	 * comparison is strict.
	 */
	public boolean canShoot() {
		boolean shotAllowed = false;
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis > lastShootingTime + (((kit instanceof CombactClassDefender) && getDistanceBetweenPlayerAndHisNexus() < 16) ? millisToWaitToShootAgain * 0.75 : millisToWaitToShootAgain)) {
			lastShootingTime = currentTimeMillis;
			shotAllowed = true;
		}
		return shotAllowed;
	}
	
	public void updateWoolStats() {
		// The ninth hotbar slot must hold an item with meta, or this fails.
		ItemStack item = player.getInventory().getItem(Arena.NINTH_SLOT_HOTBAR);
		ItemMeta itemMeta = item.getItemMeta();
		List<String> lore = new ArrayList<String>();
		// Damage is shown in hearts, so it is halved and then scaled by FMJ and the kit
		// multiplier; e.g. 3.75 with no FMJ and a multiplier of 1 shows 1.88.
		lore.add(CommonsHelper.replaceAll(woolBaseDamage, new String[]{"{base damage}", "{heart char}"}, new String[]{String.format("%.2f", (baseDamage * (hasFMJ() ? Arena.FMJ_DAMAGE_MULTIPLIER : 1) / 2 ) * kit.getDamageMultiplier()), "\u2764"}));
		lore.add(CommonsHelper.replaceAll(woolBaseResistance, "{base resistance}", String.format("%.2f", (baseResistance + kit.getDamageReduction(this)))));
		// The cooldown is shown in seconds, e.g. 571 ms as 0.57.
		lore.add(CommonsHelper.replaceAll(woolFireRatio, "{reload time}", String.format("%.2f", millisToWaitToShootAgain / 1000d)));
		// The class upgrade shows as unlocked at any nonzero level.
		lore.add(CommonsHelper.replaceAll(woolClassUpgrade, "{is unlocked}", shop.getUpgradeClassEffect().getCurrentLevel() != 0 ? unlocked : locked));
		lore.add(CommonsHelper.replaceAll(woolFmj, "{has FMJ}", hasFMJ() ? yes : no));
		lore.add(CommonsHelper.replaceAll(woolLongShot, "{has long barrel}", hasLongShot() ? yes : no));
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
	}

	public boolean isDead() {
		return isDead;
	}

	public Arena getArena() {
		return arena;
	}

	public void setCanDodge(boolean canDodge) {
		this.canDodge = canDodge;
	}
	
	public boolean canDodge() {
		return canDodge;
	}

}
