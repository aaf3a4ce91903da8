/*
 * Drives one scripted game through a Host run and then checks its text output for the objective
 * rules. A team may not break its own pillars or nexus, and the enemy nexus can't be broken until
 * the four obsidian pillars around it are gone. Each pillar pays 150, the nexus pays 750, and
 * breaking the nexus makes the Blue player glow and strikes lightning at the nexus.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.level;
import static spacewars.Host.reply;

import org.junit.jupiter.api.Test;

/** Breaking pillars and nexus (GAPS §6 I): Alice is RED (nexus -30 65 10), Bob BLUE (nexus 30 65 10). */
class ObjectivesTest {

    @Test
    void pillarsThenNexusRewardAndEndLives() throws Exception {
        // Obsidian placed at 31 64 11 is broken first as a control; the block checks after the
        // breaks show whether a refused or allowed break left obsidian or air.
        String out = new Host("objectives").run(Host.concat(Host.GAME, "set 31 64 11 OBSIDIAN", "Alice break 31 64 11",
                "Alice break -30 64 13", "Alice break 30 65 10", "Alice break 30 64 13", "block 30 64 13",
                "Alice break 30 64 7", "Alice break 33 64 10", "Alice break 27 64 10", "Alice break -30 65 10",
                "Alice break 30 65 10", "block -30 64 13", "block 31 64 11", "block 30 65 10", "state Alice until §9Bob: 1=1"));

        String pillar = "You got §a150 §6⛂ §ffor breaking one of the §9Blue §fpillars";
        assertFalse(reply(out, "Alice break 31 64 11").contains(pillar), out);
        assertTrue(out.contains("[block] 31 64 11 OBSIDIAN"), out);
        assertTrue(reply(out, "Alice break -30 64 13").contains("[Alice] " + SW + "§cYou can't destroy §cyour team§c's pillars!"), out);
        assertTrue(out.contains("[block] -30 64 13 OBSIDIAN"), out);
        assertTrue(reply(out, "Alice break 30 65 10").contains("[Alice] " + SW + "§cYou have to destroy the obsidian pillars first!"), out);
        assertTrue(reply(out, "Alice break 30 64 13").contains("[Alice] " + SW + pillar), out);
        assertTrue(out.contains("[block] 30 64 13 AIR"), out);
        // The third Blue pillar falls without the vulnerable notice, which comes only with the
        // fourth on the next step.
        assertFalse(reply(out, "Alice break 33 64 10").contains("vulnerable"), out);
        String last = reply(out, "Alice break 27 64 10");
        assertTrue(last.contains(pillar) && last.contains("[Bob] " + SW + "The §9Blue§f's nexus is §avulnerable§f!"), out);
        assertTrue(reply(out, "Alice break -30 65 10").contains("[Alice] " + SW + "§cYou can't destroy §cyour team§c's nexus!"), out);

        // Index 1 takes the second run of this break, after the pillars are gone; the first run
        // was refused.
        String nexus = reply(out, "Alice break 30 65 10", 1);
        assertTrue(nexus.contains("[Alice] " + SW + "You got §a750 §6⛂ §ffor breaking the §9Blue §fnexus!"), nexus);
        assertTrue(nexus.contains("[Bob] " + SW + "The §9Blue§f's nexus has been §cdestroyed §fby §cAlice§f!"), nexus);
        assertTrue(nexus.contains("[Bob] effect GLOWING") && !nexus.contains("[Alice] effect GLOWING"), nexus);
        assertTrue(nexus.contains("[world] lightning world 30.00 65.00 10.00"), nexus);
        assertTrue(out.contains("[block] 30 65 10 AIR"), out);
        String alice = Host.last(out, "state Alice");
        // Four pillars at 150 plus the nexus at 750 give 1350, so Alice's level must be at least
        // that.
        assertTrue(level(alice) >= 1350 && alice.contains("§9Bob: 1=1"), alice);
    }
}
