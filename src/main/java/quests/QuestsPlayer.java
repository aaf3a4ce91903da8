/*
 * Pairs a Bukkit player with its stored user and holds that player's quests. Each event hook
 * passes one category flag to checkConditions, which completes every matching quest whose
 * condition holds. setQuests must run before any hook, because checkConditions walks the array.
 */
package quests;

import database.User;

import org.bukkit.entity.Player;

public final class QuestsPlayer {

	private Player player;
	private User user;
	private Quest[] quests;

	public QuestsPlayer(Player player, User user) {
		this.player = player;
		this.user = user;
		
	}

	public Player getPlayer() {
		return player;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Set the quests of the current player
	 * 
	 * @param newQuests
	 */
	public void setQuests(Quest[] newQuests) {
		this.quests = newQuests;
	}

	public Quest[] getQuests() {
		return quests;
	}
	
	public void onKill() {
		checkConditions(Quest.SLAYER);
	}
	
	public void onBlockBroken() {
		checkConditions(Quest.BREAKER);
	}
	
	public void onUpgrade() {
		checkConditions(Quest.UPGRADER);
	}
	
	public void onPowerup() {
		checkConditions(Quest.POWERUPPER);
	}
	
	private void checkConditions(int category) {
		// Quests already completed still have their condition checked, but onComplete then does
		// nothing for them.
		for(Quest q : quests) {
			if(q.isCategory(category)) {
				if(q.areConditionsMet()) {
					q.onComplete();
				}
			}
		}
	}
}
