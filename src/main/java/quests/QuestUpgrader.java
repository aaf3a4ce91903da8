/*
 * Upgrader quest that completes once the user's spent money is above 25000, paying 100 money.
 */
package quests;

public class QuestUpgrader extends Quest {

	public QuestUpgrader(QuestsPlayer player) {
		super(questsValues.getQuestUpgraderITableName(), questsValues.getQuestUpgraderIName(), player, Quest.UPGRADER);
	}

	@Override
	public boolean areConditionsMet() {
		// Strictly greater, so 25000 is not enough and 25001 is.
		if (user.getSpentMoney() > 25000) {
			return true;
		}
		return false;
	}

	@Override
	protected void onQuestCompletion() {
		this.addMoney(100);
	}

	@Override
	public String getDescription() {
		return questsValues.getQuestUpgraderIDescription();
	}

	@Override
	public Quest copy() {
		return new QuestUpgrader(null);
	}
}
