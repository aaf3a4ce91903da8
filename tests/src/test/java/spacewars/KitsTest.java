package spacewars;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.reply;

import org.junit.jupiter.api.Test;

/** The kit GUI: nine kits, the Traceur behind its permission, the chosen kit's gun. */
class KitsTest {

    @Test
    void traceurNeedsItsPermissionAndShootsAfterTheStart() throws Exception {
        String out = new Host("kits").file("arena.yml", "Arena-refresh-time-millis: \"100\"\n").run(Host.concat(Host.concat(
                Host.CLEAN, Host.ARENA), "Alice chat /sw join a1", "Bob chat /sw join a1", "Bob chat /sw kit",
                "lp user Bob permission set spacewars.kit.traceur", "Bob chat /sw kit", "Bob click 8", "Alice click 0",
                "Alice chat /sw start", "wait 0.6", "Alice move 10 70 0 90 0", "Bob move -10 70 0 -90 0", "Bob use", "Bob chat /sw stats"));

        String locked = reply(out, "Bob chat /sw kit");
        assertTrue(locked.contains("[Bob] opens \"§cChoose a kit to use!\": 0=WOODEN_HOE \"§6Miner\" [§7Digs through the enemy defences, "
                + "§7Class effect: §eHaste,") && locked.contains("7=GOLDEN_HOE \"§6Pyromaniac\" [§7Sets the enemies on fire, "
                + "§7Immune to fire, §7Class effect: §eSoul fire, , ]") && !locked.contains("Traceur"), locked);
        assertTrue(reply(out, "Bob chat /sw kit", 1).contains("8=GOLDEN_HOE \"§6Traceur\" [§7Deals more damage while gliding"), out);
        assertTrue(reply(out, "Bob click 8").contains("[Bob] " + SW + "You chose the kit Traceur§f!\n[Bob] closes"), out);
        // 3.75 × (1 - 1/50) × (1 - 0 %) on the Miner
        assertTrue(reply(out, "Bob use").contains("[Alice] health 16.33/20.0"), out);
        assertTrue(reply(out, "Bob chat /sw stats").contains("§etraceur: 1"), out);
    }
}
