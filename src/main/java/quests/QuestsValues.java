/*
 * Lazily created singleton that reads every quest message and each quest's table name, display
 * name and description from ConfigQuests when it is built. The getters only return those cached
 * strings. resetInstance builds a fresh copy that re-reads the config, and Quest.reset pairs it
 * with getInstance so the static field there points at the new values.
 */
package quests;

import configs.ConfigQuests;
import configs.IConfigSettings;

public class QuestsValues implements IConfigSettings{

	private static QuestsValues instance;
	/**
	 * Static, and reassigned from ConfigQuests.getInstance() on every construction.
	 */
	private static ConfigQuests configQuests;

	private String questCompleted;
	private String questCompletedBroadcast;
	private String questsInventoryName;
	private String questKillerITableName, questKillerIName, questKillerIDescription;
	private String questNexusHunterITableName, questNexusHunterIName, questNexusHunterIDescription;
	private String questUpgraderITableName, questUpgraderIName, questUpgraderIDescription;
	private String questPowerupperITableName, questPowerupperIName, questPowerupperIDescription;

	/**
	 * Private, so instances come only from getInstance or resetInstance; all values are read
	 * eagerly here.
	 */
	private QuestsValues() {
		configQuests = ConfigQuests.getInstance();
		setup();
	}

	public static QuestsValues getInstance() {
		if(instance == null) {
			instance = new QuestsValues();
		}
		return instance;
	}

	/**
	 * Always replaces the instance, even when none existed. Code holding the old reference keeps
	 * its old values.
	 */
	public static void resetInstance() {
		instance = new QuestsValues();
	}

	@Override
	public void setup() {
		// Quest substitutes "{reward}" and "{quest}" into this template, and "{player}" and
		// "{quest}" into the broadcast.
		questCompleted = configQuests.getValue("Quest-completed");
		questCompletedBroadcast = configQuests.getValue("Quest-completed-broadcast");
		questsInventoryName = configQuests.getValue("Quests-inventory-name");
		// Each quest reads three keys sharing one prefix, with the suffixes table-name, name and
		// description; the table name reaches the database through Quest.getTableName.
		questKillerITableName = configQuests.getValue("Quest-killer-I.table-name");
		questKillerIName = configQuests.getValue("Quest-killer-I.name");
		questKillerIDescription = configQuests.getValue("Quest-killer-I.description");
		questNexusHunterITableName = configQuests.getValue("Quest-nexus-hunter-I.table-name");
		questNexusHunterIName = configQuests.getValue("Quest-nexus-hunter-I.name");
		questNexusHunterIDescription = configQuests.getValue("Quest-nexus-hunter-I.description");
		questUpgraderITableName = configQuests.getValue("Quest-upgrader-I.table-name");
		questUpgraderIName = configQuests.getValue("Quest-upgrader-I.name");
		questUpgraderIDescription = configQuests.getValue("Quest-upgrader-I.description");
		questPowerupperITableName = configQuests.getValue("Quest-powerupper-I.table-name");
		questPowerupperIName = configQuests.getValue("Quest-powerupper-I.name");
		questPowerupperIDescription = configQuests.getValue("Quest-powerupper-I.description");
	}

	public String getQuestPowerupperITableName() {
		return questPowerupperITableName;
	}

	public String getQuestPowerupperIName() {
		return questPowerupperIName;
	}

	public String getQuestPowerupperIDescription() {
		return questPowerupperIDescription;
	}

	public String getQuestCompletedBroadcast() {
		return questCompletedBroadcast;
	}
	
	public String getQuestKillerITableName() {
		return questKillerITableName;
	}
	
	public String getQuestNexusHunterITableName() {
		return questNexusHunterITableName;
	}

	public String getQuestUpgraderITableName() {
		return questUpgraderITableName;
	}

	public String getQuestsInventoryName() {
		return questsInventoryName;
	}

	public String getQuestCompleted() {
		return questCompleted;
	}

	public String getQuestKillerIName() {
		return questKillerIName;
	}

	public String getQuestKillerIDescription() {
		return questKillerIDescription;
	}

	public String getQuestNexusHunterIName() {
		return questNexusHunterIName;
	}

	public String getQuestNexusHunterIDescription() {
		return questNexusHunterIDescription;
	}

	public String getQuestUpgraderIName() {
		return questUpgraderIName;
	}

	/**
	 * Returned by QuestUpgrader.getDescription.
	 */
	public String getQuestUpgraderIDescription() {
		return questUpgraderIDescription;
	}
}
