/*
 * Slayer quest that completes once the user's kill count is above 50, paying 100 money.
 */
package quests;

public class QuestKiller extends Quest {

	public QuestKiller(QuestsPlayer player) {
		super(questsValues.getQuestKillerITableName(), questsValues.getQuestKillerIName(), player, Quest.SLAYER);
	}

	@Override
	public boolean areConditionsMet() {
		// Strictly greater, so exactly 50 kills is not enough and 51 is.
		if (user.getKills() > 50) {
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
		return questsValues.getQuestKillerIDescription();
	}

	@Override
	public Quest copy() {
		return new QuestKiller(null);
	}
}
