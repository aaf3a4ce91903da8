package arena.playersManager;

import database.User;

import org.bukkit.entity.Player;

import quests.QuestsPlayer;

/**
 * Holder of everything an arena keeps about one of its players, compared by identity.
 */
public class CachedPlayer {

    /** The {@link Player}. **/
    private Player player;
    /** Game state of the {@link Player} in the arena. **/
    private ArenaPlayer arenaPlayer;
    /** Quests progress of the {@link Player}. **/
    private QuestsPlayer questsPlayer;
    /** Stats of the {@link Player}, null if they couldn't be loaded. **/
    private User user;
    /** {@link Team} of the {@link Player}, null until the game starts. **/
    private Team team;

    public CachedPlayer(Player player, ArenaPlayer arenaPlayer, QuestsPlayer questsPlayer, User user) {
        this.player = player;
        this.arenaPlayer = arenaPlayer;
        this.questsPlayer = questsPlayer;
        this.user = user;
    }

    public Player getPlayer() {
        return player;
    }

    public ArenaPlayer getArenaPlayer() {
        return arenaPlayer;
    }

    public QuestsPlayer getQuestsPlayer() {
        return questsPlayer;
    }

    public User getUser() {
        return user;
    }

    public String getName() {
        return player.getName();
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
