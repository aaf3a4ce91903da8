/*
 * Drives one full game in which each player's quest stats have been preset by SQL. It then checks
 * that a single action completes each of the four quests, that each completion is announced to
 * both players, and that the result is stored in sw_quests.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.reply;

import org.junit.jupiter.api.Test;

/** The four quests complete on the last step (GAPS §6 L): the stats are set just below their thresholds first. */
class QuestsTest {

    @Test
    void eachQuestCompletesRewardsAndIsSaved() throws Exception {
        // Both players quit before the UPDATE runs, so neither is online while their stats are
        // changed, and they rejoin afterwards.
        String out = new Host("quests").run(Host.concat(Host.concat(Host.CLEAN, Host.ARENA), "quit Alice", "quit Bob",
                "sw sql UPDATE sw_player SET kills = 51, nexus = 14, spent = 24900, powerups = 99", "join Alice", "join Bob",
                "Alice chat /sw join a1", "Bob chat /sw join a1", "Alice click 0", "Bob click 1", "Alice chat /sw start",
                Host.STARTED, "Alice chat /sw cheat powerup medkit", "Alice chat /sw cheat money 300", "Alice move -30 70 4",
                "Alice entity Shop", "Alice click 0", "Bob break -30 64 13", "Bob break -30 64 7", "Bob break -27 64 10",
                "Bob break -33 64 10", "Bob break -30 65 10", "Bob damage CUSTOM 17", "Alice move 25 70 0.5 -90 0", "Alice use",
                "Alice chat /sw end", "Bob chat /sw join a1", "quit Alice", "quit Bob", "sw sql SELECT * FROM sw_quests"));

        // Each row holds the step that should finish a quest, the player who finishes it and the
        // quest's name.
        String[][] quests = { { "Alice chat /sw cheat powerup medkit", "Alice", "§e§oPowerupper" },
                { "Alice click 0", "Alice", "§e§oUpgrader" }, { "Alice use", "Alice", "§c§oKiller" },
                { "Bob break -30 65 10", "Bob", "§a§oNexus_Hunter" } };
        for (String[] quest : quests) {
            // The first Alice click 0 picks her kit, so the shop purchase is the second one.
            String step = reply(out, quest[0], quest[0].equals("Alice click 0") ? 1 : 0);
            for (String to : new String[] { "Alice", "Bob" })
                assertTrue(step.contains("[" + to + "] " + SW + "§6" + quest[1] + "§r has completed the quest §a" + quest[2]
                        + " §b§oI§r!"), step);
            // The != makes the money reward required for Alice's three quests and forbidden for
            // Bob's: for Bob the right side is true, so the message must be absent.
            assertTrue(step.contains("[" + quest[1] + "] " + SW + "You received §6100§f for completing the quest §b"
                    + quest[2] + " §b§oI§f!") != quest[1].equals("Bob"), step);
        }
        assertTrue(reply(out, "Bob break -30 65 10").contains("[console] [LP] Set spacewars.kit.traceur to true for Bob."), out);
        assertFalse(reply(out, "Bob chat /sw join a1").contains("§6Traceur"), out);
        // Only the join after the game, the second one, shows the Traceur kit in slot 8.
        assertTrue(reply(out, "Bob chat /sw join a1", 1).contains("8=GOLDEN_HOE \"§6Traceur\""), out);
        String table = reply(out, "sw sql SELECT * FROM sw_quests");
        assertTrue(table.contains("| 1       | 0      | 1         | 1           |")
                && table.contains("| 0       | 1      | 0         | 0           |"), table);
    }
}
