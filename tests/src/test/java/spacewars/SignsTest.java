/*
 * Places and breaks signs in one Host run. It checks how signs are turned into arena signs and how
 * clicks on them join the arena. It also checks how the sign text and the concrete below it follow
 * the arena's player count and status.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static spacewars.Host.SW;

import org.junit.jupiter.api.Test;

import spacewars.Host.Replies;

/** Arena signs: writing, joining by a click, breaking, and the status they show. */
class SignsTest {

    @Test
    void signsAreWrittenJoinResistBreaksAndFollowTheArena() throws Exception {
        Replies r = new Replies(new Host("signs").run(Host.concat(Host.ARENA, "Alice sign 2 64 2 [SpaceWars]|a1", "block 2 64 2",
                "block 2 63 2", "Alice sign 3 64 3 [spacewars]|", "Bob sign 4 64 4 [spacewars]|a1", "block 4 64 4", "block 4 63 4",
                "Alice sign 5 64 5 [spacewars]|zz", "block 5 64 5", "block 5 63 5", "Bob break 2 64 2", "Bob rclick 2 64 2",
                "Alice lclick 2 64 2", "block 2 64 2 until |a1|2/8|§e§oStarting\"", "block 2 63 2", "Alice click 0", "Bob click 1",
                "Alice chat /sw start", "block 2 64 2 until |a1|2/8|§c§oPlaying\"", "block 2 63 2", "Alice chat /sw leave",
                "block 2 64 2 until |a1|1/8|§5§oEnding\"", "block 2 63 2", "Alice break 5 64 5", "block 5 64 5")));

        r.has("Alice sign 2 64 2 [SpaceWars]|a1", "Sign created successfully!");
        // The sign's lines are shown joined by |: the title, the arena id, the players out of
        // eight and the status; green concrete means waiting.
        r.has("block 2 64 2", "OAK_SIGN \"§c[§6SpaceWars§c]|a1|0/8|§a§oWaiting\"");
        r.has("block 2 63 2", "GREEN_CONCRETE");
        r.has("Alice sign 3 64 3 [spacewars]|", "The second line of the sign mustn't be empty!");
        // Bob's sign is left as typed, with no concrete below, unlike Alice's.
        assertFalse(r.next("Bob sign 4 64 4 [spacewars]|a1").contains("Sign created"));
        r.has("block 4 64 4", "OAK_SIGN \"[spacewars]|a1||\"");
        r.has("block 4 63 4", "AIR");
        r.has("Alice sign 5 64 5 [spacewars]|zz", "Sign created successfully!");
        // A sign for an unknown arena is still created, but it reads not found over black
        // concrete.
        r.has("block 5 64 5", "\"§c[§6SpaceWars§c]|zz|404 arena|not found\"");
        r.has("block 5 63 5", "BLACK_CONCRETE");
        r.has("Bob break 2 64 2", "You can't remove an arena sign!", "BlockBreakEvent cancelled");
        // Right and left clicks both join the arena named on the sign.
        r.has("Bob rclick 2 64 2", "§6Bob §fjoined the arena");
        r.has("Alice lclick 2 64 2", "§6Alice §fjoined the arena");
        // the concrete under the sign follows its status: Starting, Playing, Ending
        r.has("block 2 63 2", "YELLOW_CONCRETE");
        r.has("block 2 63 2", "RED_CONCRETE");
        r.has("block 2 63 2", "PURPLE_CONCRETE");
        // Alice's break removes the sign, where Bob's break of an arena sign was refused.
        r.has("Alice break 5 64 5", "[Alice] " + SW + "Sign removed");
        r.has("block 5 64 5", "AIR");
    }
}
