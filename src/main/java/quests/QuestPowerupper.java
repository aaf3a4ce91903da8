/*
 * Powerupper quest that completes at 100 or more power-ups, paying 100 money through addMoney.
 */
package quests;

public class QuestPowerupper extends Quest {

	public QuestPowerupper(QuestsPlayer player) {
		super(questsValues.getQuestPowerupperITableName(), questsValues.getQuestPowerupperIName(), player, Quest.POWERUPPER);
	}

	@Override
	public boolean areConditionsMet() {
		// Inclusive, so exactly 100 power-ups completes it.
		if (user.getPowerups() >= 100) {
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
		return questsValues.getQuestPowerupperIDescription();
	}

	@Override
	public Quest copy() {
		return new QuestPowerupper(null);
	}
}
