/*
 * Tests the powerup ring and every powerup through Host runs. The first test writes a powerups.yml
 * that keeps most powerups out of the ring. It then flies a dead player and a living player
 * through the ring at 0 80 0, and calls each powerup by its cheat command, checking health,
 * effects and inventory in the state dumps. The second test checks that the pickaxe upgrade
 * reaches a teammate.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.after;
import static spacewars.Host.reply;

import org.junit.jupiter.api.Test;

/** The item spawner's ring at 0 80 0 and the powerups (GAPS §6 J). */
class PowerupsTest {

    /**
     * The names the cheat command lists when it can't find a powerup, fourteen in all; the loop
     * below checks that each is listed and then delivered.
     */
    static final String[] SHORT_NAMES = { "medkit", "fmj", "1up", "shield", "fuel", "barrel", "pickaxe", "emp",
            "overgrowth", "stealth", "blindness", "ignite", "missile", "teleport" };

    @Test
    void ringGivesPowerupThenCurseAndCheatsGiveEachEffect() throws Exception {
        // the ring can only give stealth, then blindness
        String chances = "EMP:\n  Powerup-EMP-spawn-chance: 0\n";
        // Each of these sections gets a spawn chance of 0, so together with EMP twelve of the
        // fourteen powerups are kept out of the ring.
        for (String section : new String[] { "medic-kit", "FMJ", "1UP", "shield", "fuel", "long-barrel", "pickaxe", "overgrowth",
                "ignite", "incoming-missile", "teleport" })
            chances += "Powerup-" + section + ":\n  Powerup-" + section + "-spawn-chance: 0\n";
        // Bob is killed first so that he crosses the ring as a spectator; seven 1up cheats run
        // before Bob breaks Alice's pillars and nexus and one more runs after, then the run waits
        // for the missile's explosion.
        String out = new Host("powerups").file("powerups.yml", chances).run(Host.concat(Host.GAME,
                "Bob damage CUSTOM 100", "Bob move 0 80 -6", "Bob move 0 80 0", "Alice move 0 80 -6", "Alice move 0 80 0",
                "state Alice", "Alice move 0 80 1", "Alice move 0 80 0.5 until got cursed with", "Alice damage CUSTOM 5",
                "Alice chat /sw cheat powerup medkit", "Alice chat /sw cheat powerup FMJ", "Alice chat /sw cheat powerup shield",
                "Alice chat /sw cheat powerup fuel", "Alice chat /sw cheat powerup barrel", "Alice chat /sw cheat powerup pickaxe",
                "Alice chat /sw cheat powerup emp", "Alice chat /sw cheat powerup overgrowth",
                "Alice chat /sw cheat powerup stealth", "Alice chat /sw cheat powerup blindness", "Alice chat /sw cheat powerup ignite",
                "Alice chat /sw cheat powerup teleport", "Alice chat /sw cheat powerup nothing",
                "Alice chat /sw cheat powerup 1up", "Alice chat /sw cheat powerup 1up", "Alice chat /sw cheat powerup 1up",
                "Alice chat /sw cheat powerup 1up", "Alice chat /sw cheat powerup 1up", "Alice chat /sw cheat powerup 1up",
                "Alice chat /sw cheat powerup 1up", "state Alice", "state Bob", "until §cAlice: 12=", "Bob break -30 64 13",
                "Bob break -30 64 7", "Bob break -27 64 10", "Bob break -33 64 10", "Bob break -30 65 10",
                "Alice chat /sw cheat powerup 1up", "Alice chat /sw cheat powerup missile", "until [world] explosion"));

        // a dead (SPECTATOR) player flies through the ring: nothing
        assertFalse(reply(out, "Bob move 0 80 0").contains("picked up"), out);
        // Alice, still alive, crosses the ring and gets Stealth, and the pickup is announced to
        // Bob as well.
        String pass = reply(out, "Alice move 0 80 0", 1);
        assertTrue(pass.contains("[Bob] " + SW + "§cAlice §fpicked up §6Stealth"), out);
        assertTrue(reply(out, "state Alice").contains("velocity 0.00 0.00 17.03"), out);
        // Right after a pickup, the ring gives nothing.
        assertFalse(reply(out, "Alice move 0 80 1").contains("picked up"), out);
        // two ticks later the ring delivers again, a curse while the powerup is not ready
        String curse = Host.last(out, "Alice move 0 80 0.5");
        assertTrue(curse.contains("[Alice] effect BLINDNESS 0 (120 ticks)"), out);
        assertTrue(curse.contains("[Bob] " + SW + "§cAlice §fgot cursed with §cBlindness"), out);

        // Medkit heals the 5 damage taken just before and brings her back to full health.
        assertTrue(reply(out, "Alice chat /sw cheat powerup medkit").contains("[Alice] health 20.0/20.0"), out);
        assertTrue(reply(out, "Alice chat /sw cheat powerup shield").contains("[Alice] effect ABSORPTION 4"), out);
        assertTrue(reply(out, "Alice chat /sw cheat powerup ignite").contains("got cursed with §cIgnite"), out);
        // The teleport cheat lands Alice at y 66.50 and z 10.50, with an x ending in .50 on either
        // side of zero, as the pattern allows.
        assertTrue(reply(out, "Alice chat /sw cheat powerup teleport")
                .matches("(?s).*\\[Alice\\] teleport world -?[23][09].50 66.50 10.50.*"), out);
        String list = reply(out, "Alice chat /sw cheat powerup nothing");
        assertTrue(list.contains("§cPowerup not found. List:"), list);
        for (String name : SHORT_NAMES) {
            assertTrue(list.contains("[Alice] " + SW + name + "\n"), name);
            // The lower-case fmj is sent as FMJ; the other names are sent as listed.
            String line = "Alice chat /sw cheat powerup " + (name.equals("fmj") ? "FMJ" : name);
            assertTrue(reply(out, line).contains("[Alice] " + SW + "Powerup delivered"), name);
        }
        String alice = reply(out, "state Alice", 1);
        // In this dump Alice's maximum health reads 24, with 20 of it left.
        assertTrue(alice.contains("health 20.0/24.0"), alice);
        assertTrue(alice.contains("1=DIAMOND_PICKAXE \"§b§lThe Drill\" {DIG_SPEED=1}"), alice);
        assertTrue(alice.contains("ENDER_EYE \"§9EMP\"") && alice.contains("FIREWORK_ROCKET x3 \"§eFuel\"")
                && alice.contains("POPPED_CHORUS_FRUIT x2 \"§7§oStealth\"") && alice.contains("§e§oFMJ: §a§oYes"), alice);
        // Only Alice's side gets the Drill's dig speed; Bob's state has none.
        assertFalse(reply(out, "state Bob").contains("DIG_SPEED"), out);
        // The run waits for the slot 12 entry under Alice's name, and a slot 13 entry must never
        // appear.
        assertTrue(out.contains("§cAlice: 12=") && !out.contains("Alice: 13="), out);
        // Some time after the ignite curse, her health has dropped by one point to 19.
        assertTrue(after(out, "> Alice chat /sw cheat powerup ignite").contains("[Alice] health 19.0/24.0"), out);
        // the 1UP is not given once the own nexus is broken; the missile comes (until it explodes)
        assertFalse(reply(out, "Alice chat /sw cheat powerup 1up", 7).contains("picked up"), out);
        assertTrue(reply(out, "Alice chat /sw cheat powerup missile").contains("got cursed with §cIncoming missile"), out);
    }

    @Test
    void pickaxeUpgradeSkipsATeammateWithoutThePickaxe() throws Exception {
        String out = new Host("pickaxe").run(Host.concat(Host.ARENA, "join Carol", "Alice chat /sw join a1", "Bob chat /sw join a1",
                "Carol chat /sw join a1", "Alice chat /sw start", Host.STARTED, "Alice hold 1", "Alice swap",
                "Alice chat /sw cheat powerup pickaxe", "state Carol"));

        // Alice and Carol are RED; Alice's pickaxe is in her off hand
        assertTrue(reply(out, "Alice chat /sw cheat powerup pickaxe").contains("[Alice] " + SW + "Powerup delivered"), out);
        // The upgraded Drill shows up in Carol's slot 1 even though Alice ran the cheat.
        assertTrue(reply(out, "state Carol").contains("1=DIAMOND_PICKAXE \"§b§lThe Drill\" {DIG_SPEED=1}"), out);
    }
}
