/*
 * Breaker quest that completes when the user has destroyed at least 15 nexuses. Its reward is a
 * CombactClassTraceur kit unlock for the player instead of money.
 */
package quests;

import arena.combact.combactClass.CombactClassTraceur;

import main.SpaceWars;

public class QuestNexusHunter extends Quest {

	public QuestNexusHunter(QuestsPlayer player) {
		super(questsValues.getQuestNexusHunterITableName(), questsValues.getQuestNexusHunterIName(), player, Quest.BREAKER);
	}

	@Override
	public boolean areConditionsMet() {
		// Inclusive, so exactly 15 destroyed nexuses completes it.
		if (user.getNexusDestroyed() >= 15) {
			return true;
		}
		return false;
	}

	@Override
	protected void onQuestCompletion() {
		SpaceWars.unlockKit(player.getPlayer(), new CombactClassTraceur());
	}

	@Override
	public String getDescription() {
		return questsValues.getQuestNexusHunterIDescription();
	}

	@Override
	public Quest copy() {
		return new QuestNexusHunter(null);
	}
}
