package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import spacewars.Host.Replies;

/** What the listener always cancels: drops, food, rain, damage outside arenas, and arena players' clicks and breaks. */
class RulesTest {

    @Test
    void dropsFoodRainOutsideDamageAndArenaClicksAndBreaksAreCancelled() throws Exception {
        // The stone is set again because the first break, made outside the arena, removes it.
        Replies r = new Replies(new Host("rules").run(Host.concat(Host.ARENA, "set 1 63 1 STONE", "Bob drop", "Bob food 5",
                "rain on", "Bob damage fall 4", "Bob click 3", "Bob break 1 63 1", "set 1 63 1 STONE", "Bob chat /sw join a1",
                "Bob click 1", "Bob click 3", "Bob break 1 63 1")));

        r.has("Bob drop", "PlayerDropItemEvent cancelled");
        r.has("Bob food 5", "FoodLevelChangeEvent cancelled");
        r.has("rain on", "WeatherChangeEvent cancelled");
        r.has("Bob damage fall 4", "EntityDamageEvent cancelled");
        // out of an arena, clicks in the own inventory and breaks are allowed
        assertFalse(r.next("Bob click 3").contains("cancelled"));
        assertFalse(r.next("Bob break 1 63 1").contains("cancelled"));
        // Once Bob is in arena a1, the same click and break are cancelled.
        r.has("Bob click 3", "InventoryClickEvent cancelled");
        r.has("Bob break 1 63 1", "BlockBreakEvent cancelled");
    }
}
