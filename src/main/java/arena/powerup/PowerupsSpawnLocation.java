package arena.powerup;

import arena.Arena;

import helpers.math.CachedCircleEuclidean;

/**
 * Both cooldowns count calls to runTick, not wall-clock time.
 */
public class PowerupsSpawnLocation {

    /** Amount of ticks to deliver an other powerup. **/
    private static final int TICKS_TO_DELIVER = 2;

    /** {@link CachedCircleEuclidean} to spawn powerups. **/
    private CachedCircleEuclidean circle;
    /** Ticks to wait before an other powerup can be picked up. **/
    private int ticksToActive;
    /** Ticks to wait before a powerup can be delivered. **/
    private int ticksToDeliver;

    public PowerupsSpawnLocation(CachedCircleEuclidean circle) {
        this.circle = circle;
        this.ticksToActive = 0;
        this.ticksToDeliver = 0;
    }

    public CachedCircleEuclidean getCircle() {
        return circle;
    }

    /**
     * Succeeds only when the cooldown is over, and then restarts it. A false result leaves the
     * state unchanged.
     */
    public boolean powerupPickedUp() {
        boolean ready = ticksToActive == 0;
        if (ready) {
            ticksToActive = Arena.TIME_TO_SPAWN_POWERUPS;
        }
        return ready;
    }

    public float getReadyPercent() {
        // Rises from 0 right after a pickup to 1 when ready. For example, with 100 ticks total and
        // 25 left, it gives 0.75.
        return 1.0f - (float)ticksToActive / (float)Arena.TIME_TO_SPAWN_POWERUPS;
    }

    public void runTick() {
        // Both counters stop at zero and never go negative.
        ticksToActive = ticksToActive == 0 ? 0 : ticksToActive - 1;
        ticksToDeliver = ticksToDeliver == 0 ? 0 : ticksToDeliver - 1;
    }

    /**
     * Allows at most one delivery per TICKS_TO_DELIVER ticks.
     */
    public boolean deliver() {
        boolean canDeliver = ticksToDeliver == 0;
        if (canDeliver) {
            ticksToDeliver = TICKS_TO_DELIVER;
        }
        return canDeliver;
    }

}
