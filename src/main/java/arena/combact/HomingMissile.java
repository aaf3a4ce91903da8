package arena.combact;

import arena.Arena;
import arena.hiboxesHelper.RayTrace;
import arena.playersManager.ArenaPlayer;
import arena.playersManager.CachedPlayer;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.util.Vector;

/**
 * Missile that follows its target and explodes near it.
 */
public class HomingMissile {
	/** Blocks flown every server tick. **/
	private static final double SPEED = 1;
	/** How much the direction turns towards the target every tick (0 = straight, 1 = at once). **/
	private static final double STEERING = 0.3;
	/** Server ticks before it explodes anyway (10 s). **/
	private static final int MAX_TICKS = 200;
	/** Distance from the middle of the target that makes it explode. **/
	private static final double HIT_DISTANCE = 1.5;
	private static final double EXPLOSION_RADIUS = 5;
	private static final double EXPLOSION_DAMAGE = 20;

	private Arena arena;
	/** Who fired it, null for the incoming missile powerup. **/
	private CachedPlayer shooter;
	/** Who it is flying to: the given one, or the nearest enemy of the shooter. Read by the Clock thread. **/
	private volatile CachedPlayer target;
	/** Live list of the arena's players. **/
	private List<CachedPlayer> players;
	private Location location;
	private Vector direction;
	private int ticks;

	/**
	 * Missile fired by a player, towards the enemy nearest to it.
	 */
	public HomingMissile(Arena arena, CachedPlayer shooter, List<CachedPlayer> players) {
		this.arena = arena;
		this.shooter = shooter;
		this.players = players;
		Location eye = shooter.getPlayer().getEyeLocation();
		this.direction = eye.getDirection().normalize();
		this.location = eye.add(direction.clone().multiply(SPEED));
	}

	/**
	 * Missile coming from start towards a target, without a shooter.
	 */
	public HomingMissile(Arena arena, CachedPlayer target, List<CachedPlayer> players, Location start) {
		this.arena = arena;
		this.target = target;
		this.players = players;
		this.location = start.clone();
		this.direction = getCenter(target).subtract(location.toVector()).normalize();
	}

	public CachedPlayer getShooter() {
		return shooter;
	}

	public CachedPlayer getTarget() {
		return target;
	}

	/**
	 * Moves the missile one step.
	 * 
	 * @return true if it has exploded
	 */
	public boolean runTick() {
		if (shooter != null) {
			target = getNearestEnemy();
		}
		if (target != null) {
			Vector toTarget = getCenter(target).subtract(location.toVector());
			if (toTarget.length() < HIT_DISTANCE) {
				return explode(location);
			}
			direction.add(toTarget.normalize().multiply(STEERING)).normalize();
		}
		Location next = location.clone().add(direction.clone().multiply(SPEED));
		Location block = RayTrace.getFirstCollidingBlockPoint(location, next);
		if (block != null) {
			return explode(block);
		}
		if (!arena.isInsideArena(next) || ++ticks >= MAX_TICKS) {
			return explode(location);
		}
		location = next;
		location.getWorld().spawnParticle(Particle.FLAME, location, 5, 0.1, 0.1, 0.1, 0);
		return false;
	}

	private boolean explode(Location where) {
		arena.createDamagingExplosion(shooter, where, EXPLOSION_RADIUS, EXPLOSION_DAMAGE);
		return true;
	}

	private CachedPlayer getNearestEnemy() {
		CachedPlayer nearest = null;
		double nearestDistance = -1;
		for (CachedPlayer cachedPlayer : players.toArray(new CachedPlayer[0])) {
			ArenaPlayer arenaPlayer = cachedPlayer.getArenaPlayer();
			if (cachedPlayer != shooter && cachedPlayer.getTeam() != shooter.getTeam() && !arenaPlayer.isDead() && arenaPlayer.canBeHit()) {
				double distance = getCenter(cachedPlayer).subtract(location.toVector()).length();
				if (nearestDistance == -1 || distance < nearestDistance) {
					nearestDistance = distance;
					nearest = cachedPlayer;
				}
			}
		}
		return nearest;
	}

	/** Middle of the player's body. **/
	private static Vector getCenter(CachedPlayer cachedPlayer) {
		return cachedPlayer.getPlayer().getLocation().add(0, 0.9, 0).toVector();
	}
}
