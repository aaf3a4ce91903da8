package arena.combact;

import arena.Arena;
import arena.playersManager.CachedPlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;

/**
 * Moves the {@link HomingMissile}s of an {@link Arena}, one step every server tick.
 */
public class MissilesManager {
	/** Repeating task of each {@link Arena}'s last game: it outlives the manager, which the {@link Arena} replaces after every game. **/
	private static final Map<Arena, Integer> TASKS = Collections.synchronizedMap(new HashMap<Arena, Integer>());

	private Arena arena;
	/** Flying missiles: changed by the main thread and by the Clock thread. **/
	private List<HomingMissile> missiles;

	public MissilesManager(Arena arena) {
		this.arena = arena;
		this.missiles = new CopyOnWriteArrayList<HomingMissile>();
	}

	/**
	 * Keeps the task started for the new game and cancels the one of the previous game.
	 */
	public void register(int taskId) {
		Integer previous = TASKS.put(arena, taskId);
		if (previous != null) {
			Bukkit.getScheduler().cancelTask(previous);
		}
	}

	public void runTick() {
		for (HomingMissile missile : missiles) {
			if (missile.runTick()) {
				missiles.remove(missile);
			}
		}
	}

	public void addMissile(HomingMissile missile) {
		missiles.add(missile);
	}

	/**
	 * Drops the missiles flying towards a {@link CachedPlayer} who died or left.
	 */
	public void removeTargetPlayer(CachedPlayer cachedPlayer) {
		for (HomingMissile missile : missiles) {
			if (missile.getTarget() == cachedPlayer) {
				missiles.remove(missile);
			}
		}
	}

	/**
	 * Drops the missiles shot by an eliminated {@link CachedPlayer}.
	 */
	public void removeShootingPlayer(CachedPlayer cachedPlayer) {
		for (HomingMissile missile : missiles) {
			if (missile.getShooter() == cachedPlayer) {
				missiles.remove(missile);
			}
		}
	}
}
