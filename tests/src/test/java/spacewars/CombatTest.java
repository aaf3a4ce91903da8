/*
 * Runs fights started by fight, with Alice and Carol against Bob, and reads the whole output as
 * one string. reply, after, last and all from Host pick out the health, title, effect and state
 * lines that the checks look for.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.after;
import static spacewars.Host.all;
import static spacewars.Host.reply;

import org.junit.jupiter.api.Test;

/** Shots, damage and death, EMP, missile, stealth and the sniper's zoom. */
class CombatTest {

    /**
     * Alice (Miner) and Carol (RED) against Bob (BLUE) with 100 ms ticks and no fuel for 10 s, so slot 2 is free;
     * Alice at -10 70 0 faces +x.
     */
    static String fight(String database, String lives, String carolSlot, String bobX, String... lines) throws Exception {
        // The arena file sets 100 ms refresh and the lives from the argument; Dave joins the
        // server but not a1, so he is a bystander, Bob's 5 custom damage comes before the start,
        // and Bob faces -x (yaw 90), toward Alice.
        return new Host(database).file("arena.yml", "Arena-refresh-time-millis: \"100\"\nCountdown-to-get-fireworks: \"100\"\n"
                + "Starting-lives: \"" + lives + "\"\n").run(Host.concat(Host.concat(Host.ARENA, "join Carol", "join Dave",
                "Alice chat /sw join a1", "Bob chat /sw join a1", "Carol chat /sw join a1", "Bob damage CUSTOM 5", "Alice click 0",
                "Bob click 1", "Carol click " + carolSlot, "Alice chat /sw start", Host.STARTED, "Alice move -10 70 0 -90 0",
                "Bob move " + bobX + " 70 0 90 0"), lines));
    }

    /**
     * Alice at -10 shoots Bob at 10 past Carol at 0 and Dave at 5; a second instant shot, a shot
     * through the two-block stone wall without FMJ and a shot at Bob moved to x 45 are checked to
     * do nothing.
     */
    @Test
    void shotsHitPastTeammateAndBystanderButNotFasterThanFireRateThroughBlocksOrOutOfRange() throws Exception {
        String out = fight("combat", "6", "2", "10", "Carol move 0 70 0", "Dave move 5 70 0", "Alice chat /sw cheat powerup stealth",
                "Alice hold 2", "Alice use", "state Bob", "state Carol", "Alice hold 0", "Alice use", "Alice use", "state Bob",
                "set 0 71 0 STONE", "set 0 70 0 STONE", "wait 0.9", "Alice use", "Alice chat /sw cheat powerup fmj", "wait 0.9",
                "Alice use", "set 0 71 0 AIR", "set 0 70 0 AIR", "Bob move 45 70 0 90 0", "wait 0.9", "Alice use",
                "Alice chat /sw cheat money 100000 Bob", "Bob entity Shop", "Bob click 3", "Bob sneak on", "Bob sneak off");

        // 3.75 damage × (1 - 1/50) × 1.1 (the Sniper's -10 % resistance); FMJ through a block: × 1.5 / 2
        assertEquals("[15.96, 12.93]", all(out, "\\[Bob\\] health (\\S+)/").toString(), out);
        // Worked: 3.75 × 0.98 × 1.1 = 4.0425, and 20 − 4.0425 = 15.9575, shown as 15.96; the FMJ
        // hit is 4.0425 × 1.5 / 2 = 3.031875, leaving 12.93; only these two health lines appear,
        // and Alice sees each value in a title.
        assertTrue(out.contains("[Alice] title:  / §bBob§7: §e15.96§4❤") && out.contains("[Alice] title:  / §bBob§7: §e12.93§4❤"), out);
        // Neither Carol nor Dave, both between shooter and target, loses health.
        assertFalse(out.contains("[Carol] health") || out.contains("[Dave] health"), out);
        // stealth hides Alice from the enemy only, until she shoots
        assertTrue(reply(out, "state Bob").contains("[state] Bob hides: Alice") && !reply(out, "state Carol").contains("hides"), out);
        assertFalse(after(out, "§e15.96§4❤").contains("hides: Alice"), out);
        // the sniper's upgrade (bought): slow while sneaking
        assertTrue(reply(out, "Bob sneak on").contains("[Bob] effect SLOW 100"), out);
        assertTrue(reply(out, "Bob sneak off").contains("[Bob] effect removed SLOW"), out);
    }

    /**
     * Two lives; Bob at x 3 is 13 blocks from Alice, inside the EMP's 15, and Carol at -5 is her
     * teammate.
     */
    @Test
    void damageCausesEmpMissileKillAndLastLife() throws Exception {
        // Fuel is given to Bob and Carol so the EMP's effect on rockets can be seen; the second
        // Alice use fires the missile.
        String out = fight("combat2", "2", "7", "3", "Carol move -5 70 0", "Bob damage ENTITY_ATTACK 5", "Carol damage FIRE 5",
                "Alice damage FIRE 1", "Bob damage FALL 4", "Alice chat /sw cheat powerup fuel Bob",
                "Alice chat /sw cheat powerup fuel Carol", "Alice chat /sw cheat powerup emp", "Alice hold 2", "Alice use", "state Alice",
                "state Bob", "state Carol", "Alice chat /sw cheat missile", "Bob damage CUSTOM 11", "Alice use",
                "until [Bob] teleport world 30.50 70.00 0.50", "Bob damage CUSTOM 30 until It's over, man");

        // Each listed step, including Bob's 5 custom damage made before the start, must report a
        // cancelled damage event.
        String cancelled = "[event] EntityDamageEvent cancelled";
        for (String line : new String[] { "Bob damage CUSTOM 5", "Bob damage ENTITY_ATTACK 5", "Carol damage FIRE 5" })
            assertTrue(reply(out, line).contains(cancelled), line + "\n" + out);
        // Fire damage to Alice is not cancelled, unlike Carol's: 20 − 1 = 19.
        assertTrue(reply(out, "Alice damage FIRE 1").contains("[Alice] health 19.0/20.0"), out);
        assertTrue(reply(out, "Bob damage FALL 4").contains("[Bob] health 18.0/20.0"), out);

        // EMP: the enemy within 15 loses his fuel and is blinded, the teammate keeps hers; the eye is spent
        String emp = reply(out, "Alice use");
        assertTrue(emp.contains("[Bob] title: §b§o§k##§r§b§o EMP §k##") && emp.contains("[Bob] effect BLINDNESS 0")
                && !emp.contains("[Carol] title"), emp);
        assertFalse(reply(out, "state Alice").contains("ENDER_EYE") || reply(out, "state Bob").contains("FIREWORK"), out);
        // Carol keeps three rockets in slot 2.
        assertTrue(reply(out, "state Carol").contains("2=FIREWORK_ROCKET x3"), out);

        // the missile kills Bob (7 health left), credited to Alice
        String kill = after(out, "Alice got a missile");
        // Bob had 18 − 11 = 7 health before the missile; the kill line credits Alice with 200.
        kill = after(kill, "[Bob] " + SW + "§9Bob §fhas been killed by §cAlice §f(§a200 §6⛂§f)");
        // With two starting lives the first death leaves one, hence the last-life warning.
        assertTrue(kill.contains("[Bob] game mode SPECTATOR") && kill.contains("[Bob] title: §4You died!")
                && kill.contains("[Bob] " + SW + "§c§oLast life, comrade!"), kill);
        // the last life, once the respawn's invulnerability is over
        String last = Host.last(out, "Bob damage CUSTOM 30");
        // On the last life the death is broadcast as an elimination, seen in Carol's output.
        assertTrue(last.contains("[Alice] " + SW + "§9Bob §fcrashed to the ground") && last.contains("[Bob] " + SW + "§c§lIt's over, man")
                && last.contains("[Carol] " + SW + "§9Bob §fhas been eliminated!"), last);
    }
}
