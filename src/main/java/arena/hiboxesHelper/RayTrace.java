/*
 * Finds which enemy player a shot hits, and where a straight path first meets a non-air block.
 * getTargetPlayer first gathers nearby players of the same arena who can be hit and are on another
 * team. Each must also be in line of sight, or the shooter must have FMJ. It keeps those whose
 * bounding box is crossed by the eye ray or the body ray, then returns the one with the shortest
 * hit distance. The instance methods sample points at a fixed spacing along origin plus direction
 * times distance; those samples feed the box tests, the particle preview and
 * getFirstCollidingBlockPoint.
 */
package arena.hiboxesHelper;

import arena.Arena;
import arena.playersManager.ArenaPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class RayTrace {
	/**
	 * The direction is stored as given, so getPostion moves its length times blocksAway; only
	 * getFirstCollidingBlockPoint normalizes it first.
	 */
	private Vector origin;
	private Vector direction;

	public RayTrace(Vector origin, Vector direction) {
		this.origin = origin;
		this.direction = direction;
	}

	// Get a position along the ray, e.g. to get the origin
	// add (0 * blocksAway)
	public Vector getPostion(double blocksAway) {
		return origin.clone().add(direction.clone().multiply(blocksAway));
	}

	// Check if a vector is on this ray (rounding to nearest block)
	public boolean isOnLine(Vector position) {
		// Solves for the ray parameter from the X coordinate alone, then requires the Y and Z
		// block coordinates to match the ray at that parameter; e.g. origin (0,0,0), direction
		// (1,1,0), position (2.5,2.3,0) gives t 2.5 and floor 2, matching block Y 2.
		double t = (position.getX() - origin.getX()) / direction.getX();
		if (position.getBlockY() != Math.floor(origin.getY() + t * direction.getY()) || position.getBlockZ() != Math.floor(origin.getZ() + t * direction.getZ()))
			return false;
		return true;
	}

	/**
	 * A target counts as reachable if either the eye ray or the body ray crosses its box between
	 * distance 0 and max.
	 */
	private static boolean canHit(Player shooter, Player target, int max) {
		AABB aabb = AABB.from(target);
		if (!aabb.collides(Ray.from(shooter), 0, max) && !aabb.collides(Ray.fromBody(shooter), 0, max))
			return false;
		return true;
	}

	public static TargetResult getTargetPlayer(Arena arena, final Player player, int max) {
		List<Player> possible = new ArrayList<Player>();
		ArenaPlayer arenaPlayer = arena.getArenaPlayer(player);
		boolean hasFMJ = arenaPlayer.hasFMJ();
		// The search area is a box reaching max blocks from the shooter on each axis.
		for (Entity entity : player.getNearbyEntities(max, max, max)){
			if (entity instanceof Player) {
				Player target = (Player) entity;
				if (!arena.hasPlayer(target)) continue;
				ArenaPlayer targetPlayer = arena.getArenaPlayer(target);
				if (targetPlayer.canBeHit() && arenaPlayer.getTeam() != targetPlayer.getTeam()) {
					// FMJ lets the shot ignore line of sight, so targets behind blocks still
					// qualify.
					if (player.hasLineOfSight(target) || hasFMJ) {
						if (canHit(player, target, max)) {
							possible.add(target);
						}
					}
				}
			}
		}
		
		Ray ray = Ray.from(player);
		Ray ray2 = Ray.fromBody(player);
		double closestDistance = -1;
		Player closest = null;
		for (Player other : possible) {
			// Membership and team are checked again here, by name and through the arena.
			if (arena.hasPlayer(other.getName()) && !arena.areInSameTeam(player, other)) {
				double dis = AABB.from(other).collidesD(ray, 0, max);
				// A result of -1 means a miss and is also the "nothing yet" value of
				// closestDistance; if no candidate is hit, the result holds null and -1.
				if (dis != -1 && (dis < closestDistance || closestDistance == -1)) {
					closestDistance = dis;
					closest = other;
				}
				// The body ray is tested after the eye ray, so a shorter body-ray hit replaces an
				// eye-ray hit, even on another player.
				double dis2 = AABB.from(other).collidesD(ray2, 0, max);
				if (dis2 != -1 && (dis2 < closestDistance || closestDistance == -1)) {
					closestDistance = dis2;
					closest = other;
				}
			}
		}
		return new TargetResult(closest, closestDistance);
	}

	// Traverse the ray:
	// blocksAway = how many blocks to traverse,
	// accuracy = distance between traversed points
	public List<Vector> traverse(double blocksAway, double accuracy) {
		List<Vector> positions = new ArrayList<Vector>();
		// Sampling starts at distance 0 and needs a positive accuracy, or the loop never ends;
		// e.g. 1 block at 0.2 gives about six points.
		for (double d = 0; d <= blocksAway; d += accuracy) {
			positions.add(getPostion(d));
		}
		return positions;
	}

	// get the first traversed position inside the bounding box
	public Vector positionOfIntersection(Vector min, Vector max, double blocksAway, double accuracy) {
		List<Vector> positions = traverse(blocksAway, accuracy);
		for (Vector position : positions) {
			if (intersects(position, min, max))
				return position;
		}
		return null;
	}

	// Check if the ray intersects the bounding box
	public boolean intersects(Vector min, Vector max, double blocksAway, double accuracy) {
		List<Vector> positions = traverse(blocksAway, accuracy);
		for (Vector position : positions) {
			if (intersects(position, min, max))
				return true;
		}
		return false;
	}

	// Check if a position lies inside the box given by min and max
	public static boolean intersects(Vector position, Vector min, Vector max) {
		if (position.getX() < min.getX() || position.getX() > max.getX())
			return false;

		if (position.getY() < min.getY() || position.getY() > max.getY())
			return false;

		if (position.getZ() < min.getZ() || position.getZ() > max.getZ())
			return false;

		return true;
	}

	// Spawn particles where the ray traverses, this allows us to see if it
	// is working
	public void highlight(World world, double blocksAway, double accuracy) {
		for (Vector position : traverse(blocksAway, accuracy))
			world.spawnParticle(Particle.FLAME, position.toLocation(world), 0);
	}

	/**
	 * Walks from start toward end and returns the exact sample point where the first non-air block
	 * is met, or null if the path stays in air.
	 */
	public static Location getFirstCollidingBlockPoint(Location start, Location end) {
		World world = start.getWorld();
		int oldX = Integer.MIN_VALUE;
		int oldY = Integer.MIN_VALUE;
		int oldZ = Integer.MIN_VALUE;
		Location blockPos = null;
		Vector startVector = new Vector(start.getX(), start.getY(), start.getZ());
		// This is the offset from start to end; it becomes a unit direction so the traversal
		// distance is measured in blocks.
		Vector endVector = new Vector(end.getX() - start.getX(), end.getY() - start.getY(), end.getZ() - start.getZ());
		double distance = start.distance(end);
		// unit direction from start towards end
		RayTrace rayTrace = new RayTrace(startVector, distance > 0 ? endVector.normalize() : endVector);
		List<Vector> steps = rayTrace.traverse(distance, 0.2D);
		for (Vector step : steps) {
			int x = step.getBlockX();
			int y = step.getBlockY();
			int z = step.getBlockZ();
			// Consecutive samples inside the same block skip the world lookup; the MIN_VALUE
			// starting values make the first sample always checked.
			if (oldX == x && oldY == y && oldZ == z)
				continue;
			if (world.getBlockAt(x, y, z).getType() != Material.AIR) {
				blockPos = new Location(world, step.getX(), step.getY(), step.getZ());
				break;
			}
			oldX = x;
			oldY = y;
			oldZ = z;
		}
		return blockPos;
	}
}
