/*
 * Caches the arena's gameplay settings and its player-facing message texts as strings in one
 * shared object. On construction it fetches the ConfigArena and ConfigMessages singletons, and
 * setup() copies every needed key from them into fields. After that, the getters only return those
 * copies and never consult the config again. A fresh read happens only when a new instance is
 * built, either lazily by getInstance() or forced by resetInstance(). Numeric settings such as
 * countdowns, radii, lives and rewards are kept as the raw strings the configs return.
 */
package arena;

import configs.ConfigArena;
import configs.ConfigMessages;
import configs.IConfigSettings;

public class ArenaValues implements IConfigSettings {

    /**
     * Lazily created singleton; it stays null until the first getInstance() call and is replaced
     * wholesale by resetInstance().
     */
    private static ArenaValues instance;
    /**
     * Static and reassigned by every constructor call, so after resetInstance() it holds whatever
     * ConfigMessages.getInstance() returns at that moment; setup() needs it set first.
     */
    private static ConfigMessages configMessages;
    /**
     * Source for the gameplay settings and team names; the constructor assigns it next to
     * configMessages, before setup() reads from it.
     */
    private static ConfigArena configArena;

    /**
     * Read from the messages config rather than the arena config, even though it sits next to the
     * arena settings.
     */
    private String kitChooseGui;
    private String scoreboardTitle;
    /**
     * Like every other field here, it is stored as text; turning it into a number is up to whoever
     * calls the getter.
     */
    private String fmjDamageMultiplier;
    private String countdownToStart;
    private String countdownToSpawnPowerups;
    private String powerupsCircleRadius;
    private String powerupsCircleParticles;
    private String maxCircleMovementBoost;
    private String baseShootingRange;
    private String distancePillarsNexus;
    private String distanceYPillarsNexus;
    private String distanceToRenderArenaBorder;
    private String countdownToGetFireworks;
    private String startingLives;
    private String maxLives;
    private String empRadius;
    private String rewardPillarBreaked;
    private String rewardNexusBreaked;
    private String moneyOnKill;
    private String moneyOnWin;
    /**
     * All eight team name fields come from the arena config, not the messages config.
     */
    private String redTeamName;
    private String blueTeamName;
    private String greenTeamName;
    private String yellowTeamName;
    private String whiteTeamName;
    private String grayTeamName;
    private String fuchsiaTeamName;
    private String purpleTeamName;
    private String maxPerTeam;
    private String playerEliminated;
    private String playerLeft;
    private String playerJoin;
    private String winnerTitle;
    private String empTitle;
    private String gameForciblyStarted;
    private String gameBegun;
    private String gameCountdown;
    private String notEnaughPlayers;
    private String powerupPickedUp;
    private String negativePowerupPickedUp;
    private String selfKilled;
    private String playerKilled;
    private String killstreakInterrupted;
    private String deathTitle;
    private String deathSubtitle;
    private String livesLeftReminder;
    private String lastLifeReminder;
    private String gameOver;
    private String gameForciblyEnded;
    private String rewardForPillarBreakedMessage;
    private String rewardForNexusBreakedMessage;
    private String cantBreakOwnPillar;
    private String nexusVulnerable;
    private String cantBreakOwnNexus;
    private String nexusDestroyed;
    private String cantBreakProtectedNexus;
    private String teamEliminated;
    private String second;
    private String seconds;
    private String targetHealthLeft;

    /**
     * Private, so instances come only from getInstance() and resetInstance(); both config
     * references must be assigned before setup() runs because setup() reads from both.
     */
    private ArenaValues() {
        configMessages = ConfigMessages.getInstance();
        configArena = ConfigArena.getInstance();
        setup();
    }

    /**
     * Returns the cached instance, building it only while the field is still null, which is the
     * only time both configs are read through this path.
     */
    public static ArenaValues getInstance() {
        if (instance == null) {
            instance = new ArenaValues();
        }
        return instance;
    }

    /**
     * Always builds a new instance, re-fetching both config singletons and re-running setup();
     * only callers that call getInstance() again see the new values, while a reference obtained
     * earlier keeps its old strings.
     */
    public static void resetInstance() {
        instance = new ArenaValues();
    }

    @Override
    public void setup() {
        kitChooseGui = configMessages.getValue("Choose-kit-GUI");
        scoreboardTitle = configArena.getValue("Scoreboard-title");
        fmjDamageMultiplier = configArena.getValue("FMJ-damage-multiplier");
        countdownToStart = configArena.getValue("Countdown-to-start");
        countdownToSpawnPowerups = configArena.getValue("Countdown-to-spawn-powerups");
        powerupsCircleRadius = configArena.getValue("Powerups-circle-radius");
        powerupsCircleParticles = configArena.getValue("Powerups-circle-particles");
        maxCircleMovementBoost = configArena.getValue("Max-circle-movement-boost");
        baseShootingRange = configArena.getValue("Base-shooting-range");
        distancePillarsNexus = configArena.getValue("Distance-pillars-nexus");
        distanceYPillarsNexus = configArena.getValue("Distance-y-pillars-nexus");
        distanceToRenderArenaBorder = configArena.getValue("Distance-to-render-arena-border");
        countdownToGetFireworks = configArena.getValue("Countdown-to-get-fireworks");
        startingLives = configArena.getValue("Starting-lives");
        maxLives = configArena.getValue("Max-lives");
        empRadius = configArena.getValue("EMP-radius");
        rewardPillarBreaked = configArena.getValue("Reward-pillar-breaked");
        rewardNexusBreaked = configArena.getValue("Reward-nexus-breaked");
        moneyOnKill = configArena.getValue("Money-on-kill");
        moneyOnWin = configArena.getValue("Money-on-win");
        redTeamName = configArena.getValue("Red-team-name");
        blueTeamName = configArena.getValue("Blue-team-name");
        greenTeamName = configArena.getValue("Green-team-name");
        yellowTeamName = configArena.getValue("Yellow-team-name");
        whiteTeamName = configArena.getValue("White-team-name");
        grayTeamName = configArena.getValue("Gray-team-name");
        fuchsiaTeamName = configArena.getValue("Fuchsia-team-name");
        purpleTeamName = configArena.getValue("Purple-team-name");
        // Read from the key Max-players-per-team, while the field and getter use the shorter
        // maxPerTeam name.
        maxPerTeam = configArena.getValue("Max-players-per-team");
        // From here to the end of setup() every value comes from the messages config.
        playerEliminated = configMessages.getValue("Player-eliminated");
        playerLeft = configMessages.getValue("Player-left-arena");
        playerJoin = configMessages.getValue("Player-joined-arena");
        winnerTitle = configMessages.getValue("Game-won-title");
        empTitle = configMessages.getValue("Hit-by-EMP-title");
        gameForciblyStarted = configMessages.getValue("Game-started-forcibly");
        gameBegun = configMessages.getValue("Game-started");
        // The message text under the Countdown key, separate from countdownToStart, which is the
        // arena setting read above.
        gameCountdown = configMessages.getValue("Countdown");
        notEnaughPlayers = configMessages.getValue("Not-enaugh-players");
        powerupPickedUp = configMessages.getValue("Powerup-picked-up");
        negativePowerupPickedUp = configMessages.getValue("Negative-powerup-picked-up");
        selfKilled = configMessages.getValue("Player-self-killed");
        playerKilled = configMessages.getValue("Player-killed");
        killstreakInterrupted = configMessages.getValue("Killstreak-interrupted");
        deathTitle = configMessages.getValue("Death-title");
        deathSubtitle = configMessages.getValue("Death-subtitle");
        livesLeftReminder = configMessages.getValue("Lives-left-reminder");
        lastLifeReminder = configMessages.getValue("Last-life-reminder");
        gameOver = configMessages.getValue("Gamer-over");
        gameForciblyEnded = configMessages.getValue("Game-ended-forcibly");
        rewardForPillarBreakedMessage = configMessages.getValue("Rewarded-for-pillar-breaked");
        rewardForNexusBreakedMessage = configMessages.getValue("Rewarded-for-nexus-breaked");
        cantBreakOwnPillar = configMessages.getValue("Cant-self-destroy-pillar");
        nexusVulnerable = configMessages.getValue("Nexus-vulnerable");
        cantBreakOwnNexus = configMessages.getValue("Cant-self-destroy-nexus");
        nexusDestroyed = configMessages.getValue("Nexus-broken");
        cantBreakProtectedNexus = configMessages.getValue("Cant-destroy-protected-nexus");
        teamEliminated = configMessages.getValue("Team-eliminated");
        // The two separate words, from Second-word and Seconds-word, let callers choose the text
        // themselves; nothing here selects between them.
        second = configMessages.getValue("Second-word");
        seconds = configMessages.getValue("Seconds-word");
        targetHealthLeft = configMessages.getValue("Target-health-left-subtitle");
    }

    public String getKitChooseGui() {
        return kitChooseGui;
    }

    /**
     * Returned exactly as the arena config holds it under Money-on-kill, without any numeric
     * conversion.
     */
    public String getMoneyOnKill() {
        return moneyOnKill;
    }

    public String getMoneyOnWin() {
        return moneyOnWin;
    }

    public String getRewardForPillarBreakedMessage() {
        return rewardForPillarBreakedMessage;
    }

    public String getRewardForNexusBreakedMessage() {
        return rewardForNexusBreakedMessage;
    }

    public String getMaxPerTeam() {
        return maxPerTeam;
    }

    public String getSecond() {
        return second;
    }

    public String getSeconds() {
        return seconds;
    }

    /**
     * The reward amount text from the arena config, distinct from
     * getRewardForPillarBreakedMessage(), which returns the matching message from the messages
     * config.
     */
    public String getRewardPillarBreaked() {
        return rewardPillarBreaked;
    }

    public String getRewardNexusBreaked() {
        return rewardNexusBreaked;
    }

    /**
     * Returns the same field as getRewardForPillarBreakedMessage(), so the two getters always give
     * the same text.
     */
    public String getRewardPillarBreakedMessage() {
        return rewardForPillarBreakedMessage;
    }

    /**
     * Returns the same field as getRewardForNexusBreakedMessage(), so the two getters always
     * agree.
     */
    public String getRewardNexusBreakedMessage() {
        return rewardForNexusBreakedMessage;
    }

    /**
     * Returns the same field as getKitChooseGui(), so both always give the same text.
     */
    public String getKitChooseGuiName() {
        return kitChooseGui;
    }

    public String getTeamEliminated() {
        return teamEliminated;
    }

    public String getScoreboardTitle() {
        return scoreboardTitle;
    }

    public String getFmjDamageMultiplier() {
        return fmjDamageMultiplier;
    }

    /**
     * Settings text from Countdown-to-start; compare getGameCountdown(), which returns message
     * text instead.
     */
    public String getCountdownToStart() {
        return countdownToStart;
    }
    
    public String getCountdownToSpawnPowerups() {
        return countdownToSpawnPowerups;
    }

    public String getPowerupsCircleRadius() {
        return powerupsCircleRadius;
    }

    public String getPowerupsCircleParticles() {
        return powerupsCircleParticles;
    }

    public String getMaxCircleMovementBoost() {
        return maxCircleMovementBoost;
    }

    public String getBaseShootingRange() {
        return baseShootingRange;
    }

    public String getDistancePillarsNexus() {
        return distancePillarsNexus;
    }

    public String getDistanceYPillarsNexus() {
        return distanceYPillarsNexus;
    }

    public String getDistanceToRenderArenaBorder() {
        return distanceToRenderArenaBorder;
    }
    
    public String getCountdownToGetFireworks() {
        return countdownToGetFireworks;
    }

    /**
     * Kept independent of getMaxLives(); this class compares neither value against the other.
     */
    public String getStartingLives() {
        return startingLives;
    }

    public String getMaxLives() {
        return maxLives;
    }

    public String getEmpRadius() {
        return empRadius;
    }

    public String getRedTeamName() {
        return redTeamName;
    }

    public String getBlueTeamName() {
        return blueTeamName;
    }

    public String getGreenTeamName() {
        return greenTeamName;
    }

    public String getYellowTeamName() {
        return yellowTeamName;
    }

    public String getWhiteTeamName() {
        return whiteTeamName;
    }

    public String getGrayTeamName() {
        return grayTeamName;
    }

    public String getFuchsiaTeamName() {
        return fuchsiaTeamName;
    }

    public String getPurpleTeamName() {
        return purpleTeamName;
    }

    public String getPlayerEliminated() {
        return playerEliminated;
    }

    public String getPlayerLeft() {
        return playerLeft;
    }

    public String getPlayerJoin() {
        return playerJoin;
    }

    public String getWinnerTitle() {
        return winnerTitle;
    }

    public String getEmpTitle() {
        return empTitle;
    }

    public String getGameForciblyStarted() {
        return gameForciblyStarted;
    }

    public String getGameBegun() {
        return gameBegun;
    }

    /**
     * Message text from the Countdown key in the messages config, not a duration setting.
     */
    public String getGameCountdown() {
        return gameCountdown;
    }

    public String getNotEnaughPlayers() {
        return notEnaughPlayers;
    }

    public String getPowerupPickedUp() {
        return powerupPickedUp;
    }

    public String getNegativePowerupPickedUp() {
        return negativePowerupPickedUp;
    }

    public String getSelfKilled() {
        return selfKilled;
    }

    public String getPlayerKilled() {
        return playerKilled;
    }

    public String getKillstreakInterrupted() {
        return killstreakInterrupted;
    }

    public String getDeathTitle() {
        return deathTitle;
    }

    public String getDeathSubtitle() {
        return deathSubtitle;
    }

    public String getLivesLeftReminder() {
        return livesLeftReminder;
    }

    public String getLastLifeReminder() {
        return lastLifeReminder;
    }

    /**
     * Backed by the messages key Gamer-over, read in setup().
     */
    public String getGameOver() {
        return gameOver;
    }

    public String getGameForciblyEnded() {
        return gameForciblyEnded;
    }

    public String getCantBreakOwnPillar() {
        return cantBreakOwnPillar;
    }

    public String getNexusVulnerable() {
        return nexusVulnerable;
    }

    public String getCantBreakOwnNexus() {
        return cantBreakOwnNexus;
    }

    public String getNexusDestroyed() {
        return nexusDestroyed;
    }

    public String getCantBreakProtectedNexus() {
        return cantBreakProtectedNexus;
    }

    /**
     * Holds the text read from Target-health-left-subtitle; like the other getters it returns the
     * value captured when this instance was built or last set up.
     */
    public String getTargetHealthLeft() {
        return targetHealthLeft;
    }

}
