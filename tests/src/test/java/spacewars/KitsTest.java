/*
 * Sets up arena a1 with Alice and Bob in it, has Bob open the kit menu before and after he gets
 * the Traceur permission, then has him click slot 8.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.reply;

import org.junit.jupiter.api.Test;

/** The kit GUI: nine kits, the Traceur behind its permission. */
class KitsTest {

    @Test
    void traceurNeedsItsPermission() throws Exception {
        String out = new Host("kits").run(Host.concat(Host.ARENA, "Alice chat /sw join a1", "Bob chat /sw join a1",
                "Bob chat /sw kit", "lp user Bob permission set spacewars.kit.traceur", "Bob chat /sw kit", "Bob click 8"));

        // The first echo of the kit command comes before the permission line, so Traceur must be
        // absent from this menu.
        String locked = reply(out, "Bob chat /sw kit");
        assertTrue(locked.contains("[Bob] opens \"§cChoose a kit to use!\": 0=WOODEN_HOE \"§6Miner\" [§7Digs through the enemy defences, "
                + "§7Class effect: §eHaste,") && locked.contains("7=GOLDEN_HOE \"§6Pyromaniac\" [§7Sets the enemies on fire, "
                + "§7Immune to fire, §7Class effect: §eSoul fire, , ]") && !locked.contains("Traceur"), locked);
        // Index 1 is the second echo, after the permission; slot 8 now holds Traceur, which the
        // click then picks.
        assertTrue(reply(out, "Bob chat /sw kit", 1).contains("8=GOLDEN_HOE \"§6Traceur\" [§7Deals more damage while gliding"), out);
        assertTrue(reply(out, "Bob click 8").contains("[Bob] " + SW + "You chose the kit Traceur§f!\n[Bob] closes"), out);
    }
}
