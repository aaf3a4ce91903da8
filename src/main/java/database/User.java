/*
 * Holds one player's counters and per-kit usage counts in memory. DatabaseManager.getUserData
 * builds it and saveUser writes it back. The on methods add one to a counter and the add methods
 * add a given amount.
 */
package database;

import java.util.Map;

public class User {

    /**
     * Maps each kit name to its number of uses; saveUser writes each entry to the column of the
     * same name.
     */
    private Map<String, Integer> kits;
    private int games, wins, kills, deaths, money, destroyedNexus, spentMoney, powerups;

    public User(int games, int wins, int kills, int deaths, int money, int destroyedNexus, int spentMoney, int powerups,
                Map<String, Integer> kits) {
        this.games = games;
        this.wins = wins;
        this.kills = kills;
        this.deaths = deaths;
        this.money = money;
        this.destroyedNexus = destroyedNexus;
        this.spentMoney = spentMoney;
        this.powerups = powerups;
        this.kits = kits;
    }

    /**
     * The kit must already be a key in the map: for a missing key, get returns null and unboxing
     * it throws NullPointerException.
     */
    public void onKit(String kit) {
        int times = kits.get(kit);
        kits.put(kit, times + 1);
    }

    public Map<String, Integer> getKits() {
        return kits;
    }

    public int getKills() {
        return kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public void onKill() {
        kills++;
    }

    public void onDeath() {
        deaths++;
    }

    public void onGame() {
        games++;
    }

    public int getGames() {
        return games;
    }

    public int getWins() {
        return wins;
    }

    public void onWin() {
        wins++;
    }

    public void onPowerup() {
        powerups++;
    }

    public int getPowerups() {
        return powerups;
    }

    public void addMoney(int money) {
        this.money += money;
    }

    public int getMoney() {
        return money;
    }

    public void onNexusDestroyed() {
        destroyedNexus++;
    }

    public int getNexusDestroyed() {
        return destroyedNexus;
    }

    /**
     * Ordered games, wins, kills, deaths and so on, matching the constructor, not the column order
     * of the players table.
     */
    public int[] getDataAsArray() {
        return new int[]{games, wins, kills, deaths, money, destroyedNexus, spentMoney, powerups};
    }

    public void addSpentMoney(int spentMoney) {
        this.spentMoney += spentMoney;
    }

    public int getSpentMoney() {
        return spentMoney;
    }
}
