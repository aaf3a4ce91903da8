package quests;

import database.DatabaseManager;
import database.User;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Singleton holding the online quest players and the quest templates.
 */
public final class QuestsManager {

	private static QuestsManager instance;
	
	private List<QuestsPlayer> players;
	private List<Quest> registeredQuests;
	private DatabaseManager databaseManager;
	
	private QuestsManager(DatabaseManager databaseManager) {
		this.players = new ArrayList<>();
		this.registeredQuests = new ArrayList<>();
		this.databaseManager = databaseManager;
	}
	
	/**
	 * databaseManager is used only on the first call; arguments to later calls are ignored.
	 */
	public static QuestsManager getInstance(DatabaseManager databaseManager) {
		if(instance == null) {
			instance = new QuestsManager(databaseManager);
		}
		return instance;
	}
	
	//////////////////////
	// player component //
	//////////////////////
	
	/**
	 * Include the given user in {@link QuestsManager#players}
	 * 
	 * @param player
	 * @param user
	 */
	public void addPlayer(Player player, User user) {
		QuestsPlayer qp = new QuestsPlayer(player, user);
		// A player's quests come from the database, not from getNewQuestsSet.
		qp.setQuests(generateQuestsSet(qp));
		players.add(qp);
	}
	
	/**
	 * Get the registered {@link QuestsPlayer} that matches the given {@link Player}
	 * 
	 * @param player
	 * @return the matching player, or null if none is registered
	 */
	public QuestsPlayer getPlayer(Player player) {
		QuestsPlayer result = null;
		for(QuestsPlayer test : players) {
			// Matches by reference, so only the same Player object is found.
			if(test.getPlayer() == player) {
				result = test;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Remove the given {@link QuestsPlayer} from the list <br/>
	 * 
	 * @param player
	 */
	public void removePlayer(Player player) {
		// Removes nothing when the player was never added.
		players.remove(getPlayer(player));
	}
	
	/**
	 * Get a set of quest for the given player
	 * 
	 * @param player
	 * @return the player's quests
	 */
	private Quest[] generateQuestsSet(QuestsPlayer player) {
		return databaseManager.getQuestsFor(player);
	}
	
	/////////////////////
	// quest component //
	/////////////////////
	
	/**
	 * Add the given quest to the quests list
	 * 
	 * @param quest
	 */
	public void registerQuest(Quest quest) {
		this.registeredQuests.add(quest);
		// Also registers the quest's table name with the database. Registering the same quest
		// twice adds it twice.
		databaseManager.registerQuest(quest.getTableName());
	}
	
	/**
	 * Generate a new set of quests by copying the {@link QuestsManager#registeredQuests}
	 * 
	 * @return the copied quests
	 */
	public Quest[] getNewQuestsSet() {
		// Copies keep registration order and are not bound to a player.
		Quest[] newQuests = new Quest[registeredQuests.size()];
		
		for(int i = 0; i < newQuests.length; i++) {
			newQuests[i] = registeredQuests.get(i).copy();
		}
		
		return newQuests;
	}
}
