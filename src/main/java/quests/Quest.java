/*
 * Base for quests that check a player's stored stats and reward them once. Subclasses supply the
 * condition, the reward and the description, and take their names from the static questsValues, so
 * reset must run before any quest is built. Categories are a bit mask tested by isCategory.
 * Templates are built without a player and get one later through setPlayer.
 */
package quests;

import database.User;

import helpers.CommonsHelper;

import main.SpaceWars;

public abstract class Quest {

	/**
	 * Each flag is a separate bit, so flags can be combined, e.g. SLAYER | BREAKER = 0x03.
	 */
	public static final int SLAYER = 0x01;
	public static final int BREAKER = 0x02;
	public static final int UPGRADER = 0x04;
	public static final int POWERUPPER = 0x08;
	
	/**
	 * Stays null until reset runs, and subclass constructors dereference it.
	 */
	protected static QuestsValues questsValues;
	
	private final String tableName;
	private final String name;
	/**
	 * Null for templates built with a null player; setPlayer must run before areConditionsMet or
	 * onComplete.
	 */
	protected QuestsPlayer player;
	protected User user;
	private boolean completed;
	private int categories;
	
	public Quest(String tableName, String name, QuestsPlayer player, int categories) {
		this.tableName = tableName;
		this.name = name;
		this.player = player;
		this.user = (this.player != null) ? player.getUser() : null;
		this.categories = categories;
	}
	
	public final void setPlayer(QuestsPlayer player) {
		this.player = player;
		this.user = player.getUser();
	}

	/**
	 * Check if this quest's conditions are met
	 * 
	 * @return true if all of the conditions are met
	 */
	public abstract boolean areConditionsMet();

	/**
	 * Executes when the quest is completed
	 */
	protected abstract void onQuestCompletion();

	public abstract String getDescription();

	/**
	 * Executes when the quest's conditions are met
	 */
	public final void onComplete() {
		// The flag is set before the reward, so a repeated call neither rewards nor broadcasts
		// twice.
		if(!isCompleted()) {
			setCompleted();
			onQuestCompletion();
			// broadcast
			SpaceWars.broadcast(CommonsHelper.replaceAll(questsValues.getQuestCompletedBroadcast(),
					new String[] { "{player}", "{quest}" }, new String[] { player.getPlayer().getName(), this.name }));
		}
	}
	
	public final void setCompleted() {
		this.completed = true;
	}
	
	public final String getTableName() {
		return tableName;
	}

	public final String getName() {
		return name;
	}
	
	public final QuestsPlayer getPlayer() {
		return player;
	}

	public final boolean isCompleted() {
		return completed;
	}
	
	/**
	 * Give the player a reward
	 * 
	 * @param money
	 */
	protected final void addMoney(int money) {
		// Sends the player the reward message, then credits the amount to the stored user.
		SpaceWars.info(player.getPlayer(), CommonsHelper.replaceAll(questsValues.getQuestCompleted(),
				new String[] { "{reward}", "{quest}" }, new String[] { money + "", this.name }));
		// add money
		user.addMoney(money);
	}
	
	/**
	 * Rebuilds the values from config; quests built earlier keep the names they were constructed
	 * with.
	 */
	public static final void reset() {
		QuestsValues.resetInstance();
		questsValues = QuestsValues.getInstance();
	}
	
	public final boolean isCategory(int category) {
		// Every bit of category must be set. Example: categories 0x03 with category 0x02 is true,
		// but with 0x04 it is false.
		if((category & categories) == category) {
			return true;
		}
		return false;
	}
	
	public abstract Quest copy();
	
	/**
	 * Gives one fresh, playerless template of each concrete quest.
	 */
	public static Quest[] getQuests() {
		return new Quest[] {
				new QuestKiller(null),
				new QuestNexusHunter(null),
				new QuestUpgrader(null),
				new QuestPowerupper(null)
		};
	}
}
