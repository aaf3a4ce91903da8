package arena.powerup;

import java.util.Random;

/**
 * Class to manage all powerups and chances.
 */
public final class PowerupsManager {

    /** List of positive {@link Powerup}. **/
    private final Powerup[] positivePowerups;
    /** List of negative {@link Powerup}. **/
    private final Powerup[] negativePowerups;
    /** Number of positive chances for powerup. **/
    private int positiveChances;
    /** Number of negative chances for negative powerup. **/
    private int negativeChances;

    /**
     * Constructs a new {@link PowerupsManager} with positive and negative
     * {@link Powerup}s.
     *
     * @param positivePowerups
     *            List of positive {@link Powerup}s.
     * @param negativePowerups
     *            List of negative {@link Powerup}s.
     */
    public PowerupsManager(Powerup[] positivePowerups, Powerup[] negativePowerups) {
        this.positivePowerups = positivePowerups;
        this.negativePowerups = negativePowerups;
        // Totals are computed once. The arrays are kept by reference, so changing their contents
        // later leaves these sums stale.
        this.positiveChances = getTotalChances(positivePowerups);
        this.negativeChances = getTotalChances(negativePowerups);
    }

    /*******************************************************************
     *                           Internal Methods
     ******************************************************************/

    private Powerup getRandomPowerup(Powerup[] powerups, int chances) {
        Random random = new Random();
        // nextInt throws IllegalArgumentException if chances is 0 or less, e.g. for an empty array
        // or all-zero weights.
        int extracted = random.nextInt(chances);
        Powerup chosed = null;
        // Weighted pick: with weights 3, 5, 2 (total 10), a draw of 0-2 picks the first, 3-7 the
        // second and 8-9 the third. A zero weight is never picked.
        for (Powerup powerup : powerups) {
            extracted -= powerup.getSpawnChance();
            if (extracted < 0) {
                // found the powerup with this index.
                chosed = powerup;
                break;
            }
        }
        // This stays null only if the weights no longer add up to chances.
        return chosed;
    }

    /*******************************************************************
     *                           Getters
     ******************************************************************/

    /**
     * Getter for a random positive {@link Powerup}.
     * 
     * @return {@link Powerup}
     */
    public Powerup getRandomPositivePowerup() {
        return getRandomPowerup(positivePowerups, positiveChances);
    }

    /**
     * Getter for a random negative {@link Powerup}.
     * 
     * @return {@link Powerup}
     */
    public Powerup getRandomNegativePowerup() {
        return getRandomPowerup(negativePowerups, negativeChances);
    }

    /*******************************************************************
     *                           Internal Methods
     ******************************************************************/

    private int getTotalChances(Powerup[] powerups) {
        int chances = 0;
        for (Powerup powerup : powerups) {
            // The sum is an int and wraps around if the weights are very large.
            chances += powerup.getSpawnChance();
        }
        return chances;
    }
}
