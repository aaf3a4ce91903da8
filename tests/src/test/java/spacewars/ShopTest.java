/*
 * Plays a game with a shop villager and money cheats, buying each upgrade and checking the shop
 * menu, the refusals, the player's stats and her money. It then reads the kit use counts. A second
 * test checks that the villagers are gone once an emptied arena resets.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.level;
import static spacewars.Host.reply;

import org.junit.jupiter.api.Test;

/** The shop villager at -30 70 5 and its upgrades (GAPS §6 K); /sw kitstats. */
class ShopTest {

    @Test
    void upgradesAreBoughtUntilMaxOrNoMoneyAndKitsAreCounted() throws Exception {
        // The same host is run twice, so the kitstats command sees the kits picked in the first
        // run.
        Host host = new Host("shop");
        String out = host.run(Host.concat(Host.concat(Host.CLEAN, Host.GAME), "join Carol", "Carol entity Shop",
                "Alice chat /sw cheat money 5000", "Alice move -30 70 4", "Alice entity Shop", "Alice click 0",
                "Alice click 1", "Alice click 2", "Alice click 3", "Alice click 3", "Alice click 4", "state Alice",
                "Alice entity Shop", "Bob break -30 64 13", "Alice click 4", "block -30 64 13", "Bob entity Shop", "Bob click 3",
                "Bob break -30 64 13", "Bob break -30 64 7", "Bob break -27 64 10", "Bob break -33 64 10",
                "Bob break -30 65 10", "Alice click 4"));

        // Carol is not in the arena, so the shop does not open for her.
        assertFalse(reply(out, "Carol entity Shop").contains("opens"), out);
        String bought = SW + "§aUpgrade successfully bought!";
        assertTrue(reply(out, "Alice entity Shop").contains("[Alice] opens \"§a§lShop\": 0=IRON_SWORD \"§cDamage\" [§7Level: §a0§7/§a5, "
                + "§7Price: §6250]; 1=IRON_CHESTPLATE \"§9Resistance\" [§7Level: §a0§7/§a5, §7Price: §6250]; 2=CLOCK \"§eFire rate\" "
                + "[§7Level: §a0§7/§a5, §7Price: §6300]; 3=WOODEN_HOE \"§eHaste\" [§7Level: §a0§7/§a1, §7Price: §61000]; "
                + "4=OBSIDIAN \"§5Nexus repair\" [§7Level: §a0§7/§a2, §7Price: §6500]"), out);
        // Slot 0 uses index 1 because an earlier Alice click 0 picked her kit.
        for (int slot = 0; slot < 4; slot++)
            assertTrue(reply(out, "Alice click " + slot, slot == 0 ? 1 : 0).contains("[Alice] " + bought), out);
        assertTrue(reply(out, "Alice click 3", 1).contains("§cThe upgrade is already at the max level!"), out);
        // Nexus repair is refused while her nexus is whole; after Bob breaks one pillar, the next
        // attempt buys it and the obsidian is back.
        assertTrue(reply(out, "Alice click 4").contains("§cYou can't upgrade this!"), out);
        String alice = reply(out, "state Alice");
        // 5000 and a few ticks' money, less 250 + 250 + 300 + 1000
        assertTrue(level(alice) > 3150 && level(alice) < 3250, alice);
        assertTrue(alice.contains("[§e§oBase damage: §a§o2.06 §4❤, §e§oDamage resistance: §a§o5.00§e§o%, §e§oReload time: "
                + "§a§o0.77§e§os, §e§oClass upgrade: §a§oUnlocked,") && alice.contains("effects: FAST_DIGGING 0"), alice);
        // One level of Damage raises its next price from 250 to 500.
        assertTrue(reply(out, "Alice entity Shop", 1).contains("0=IRON_SWORD \"§cDamage\" [§7Level: §a1§7/§a5, §7Price: §6500]"), out);
        assertTrue(reply(out, "Alice click 4", 1).contains(bought) && out.contains("[block] -30 64 13 OBSIDIAN"), out);
        assertTrue(reply(out, "Bob click 3").contains("§cYou don't have enaugh money! Check your exp bar"), out);
        // Once Bob has broken the whole nexus, the repair is refused.
        assertTrue(reply(out, "Alice click 4", 2).contains("§cYour nexus has already been destroyed!"), out);

        // Alice's miner and Bob's sniper count once each, and tank, which nobody picked, counts
        // zero.
        out = host.run("sw kitstats");
        assertTrue(out.contains("[console] " + SW + "miner: 1") && out.contains("[console] " + SW + "sniper: 1")
                && out.contains("[console] " + SW + "tank: 0"), out);
    }

    @Test
    void shopVillagersGoWhenTheArenaClosesWithoutPlayers() throws Exception {
        // A refresh time of 100 ms lets the emptied arena go back to WAITING quickly, and the run
        // waits for that status before listing the entities.
        String out = new Host("shopclose").file("arena.yml", "Arena-refresh-time-millis: \"100\"\n").run(Host.concat(Host.GAME,
                "Bob chat /sw leave", "Alice chat /sw leave", "Alice chat /sw vardump a1 until Status: WAITING", "entities"));

        assertFalse(reply(out, "entities").contains("Villager"), out);
    }
}
