/*
 * Runs two scripted sessions through Host and checks the replies to the /sw player commands and
 * their refusals, in the order the commands ran. The first needs no arena: it covers help,
 * version, stats, the quests menu, and join, leave and kit while no main lobby is set. The second
 * builds on the Host arena setup and walks through a join, a kit choice, spectating during a
 * running game, and leaving.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;

import org.junit.jupiter.api.Test;

import spacewars.Host.Replies;

/** The player commands: help, version, stats, quests, join, kit, leave and spectate, with their wrong cases. */
class PlayerCommandsTest {

    @Test
    void helpVersionStatsQuestsAndTheCasesWithoutArena() throws Exception {
        // Alice is given the admin permission first, so the version answer differs between her and
        // Bob; the console line runs sw leave with no player behind it.
        Replies r = new Replies(new Host("playercmds").run("lp user Alice permission set spacewars.admin", "join Alice",
                "join Bob", "Bob chat /sw", "Bob chat /sw help", "Bob chat /sw nope", "sw leave", "Bob chat /sw version",
                "Alice chat /sw version", "Bob chat /sw stats", "Bob chat /sw stats Nobody", "Bob chat /sw quests", "Bob click 0",
                "Bob chat /sw join", "Bob chat /sw leave", "Bob chat /sw kit"));

        r.has("Bob chat /sw", SW + "Please type §b\"/sw help\"");
        r.has("Bob chat /sw help", "\"/sw join <id>\"", "\"/sw spectate <id>\"", "\"/sw version\"");
        r.has("Bob chat /sw nope", "Please type §b\"/sw help\"");
        r.has("sw leave", "[console] " + SW + "§cOnly the players can execute this command!");
        String version = r.next("Bob chat /sw version");
        // Without that permission Bob gets only the help hint, never the version number.
        assertTrue(version.contains("\"/sw help\"") && !version.contains("Using version"), version);
        r.has("Alice chat /sw version", "[Alice] " + SW + "§7Using version: §aSpace Wars-2.2.2");
        r.has("Bob chat /sw stats", "Stats for §a§oBob", "Kills: ", "Deaths: ", "Wins: ", "Games: ", "Nexus destroyed: ", "Money: ",
                "Stats of kits used", "§eminer: ");
        r.has("Bob chat /sw stats Nobody", "Can't find stats for Nobody");
        r.has("Bob chat /sw quests", "opens \"§b§oQuests\": 0=COAL_BLOCK \"§c§oKiller §b§oI\"", "1=COAL_BLOCK \"§a§oNexus_Hunter",
                "2=COAL_BLOCK \"§e§oUpgrader", "3=COAL_BLOCK \"§e§oPowerupper");
        // Clicking an entry of the quests menu is cancelled rather than acted on.
        r.has("Bob click 0", "InventoryClickEvent cancelled");
        r.has("Bob chat /sw join", "main lobby is not set!");
        r.has("Bob chat /sw leave", "You're not playing a game!");
        r.has("Bob chat /sw kit", "You aren't playing in a game!");
    }

    @Test
    void joinChooseKitSpectateAndLeave() throws Exception {
        // a2 is created without a lobby so that joining it hits the lobby refusal; Carol tries to
        // spectate before the start and again once Host.STARTED has passed.
        Replies r = new Replies(new Host("playercmds").run(Host.concat(Host.ARENA, "Alice chat /sw create a2",
                "Bob chat /sw join a2", "Bob chat /sw join zz", "Bob chat /sw join a1", "Bob chat /sw join a1", "Bob click 8",
                "Bob click 1", "join Carol", "Carol chat /sw spectate a1", "Alice chat /sw join a1", "Alice click 0",
                "Alice chat /sw start", Host.STARTED, "Carol chat /sw join a1", "Carol chat /sw join", "Bob chat /sw kit",
                "Carol chat /sw spectate a1", "Carol chat /sw leave", "Bob chat /sw leave",
                "until [Bob] teleport world 0.00 64.00 0.00", "state Bob")));

        r.has("Bob chat /sw join a2", "That arena doesn't have a lobby!");
        r.has("Bob chat /sw join zz", "That arena wasn't found");
        // Bob takes the first of eight places, is sent to the lobby at 0 70 0 and gets the kit
        // menu.
        r.has("Bob chat /sw join a1", "§6Bob §fjoined the arena §7(§e1§7/§68§7)", "[Bob] teleport world 0.00 70.00 0.00",
                "opens \"§cChoose a kit to use!\"", "you can type §b\"/sw kit\"");
        r.has("Bob chat /sw join a1", "You are already playing a game!");
        // Bob has no Traceur permission: slot 8 is past his eight kits
        assertFalse(r.next("Bob click 8").contains("You chose"));
        r.has("Bob click 1", "You chose the kit Sniper", "closes \"§cChoose a kit to use!\"");
        // Spectating is refused while the arena is still waiting for players.
        r.has("Carol chat /sw spectate a1", "You can't spectate that arena right now!");
        r.has("Carol chat /sw join a1", "The game is already begun!");
        r.has("Carol chat /sw join", "All arenas are currently in game. Sorry!");
        r.has("Bob chat /sw kit", "The game is already begun!");
        // Once the game runs, the same spectate request switches Carol to spectator mode.
        r.has("Carol chat /sw spectate a1", "[Carol] game mode SPECTATOR", "You are now spectating the arena");
        r.has("Carol chat /sw leave", "[Carol] teleport world 0.00 64.00 0.00", "You are no longer spectating the arena");
        // Bob's leaving empties his team, and Alice is told that the team is eliminated.
        r.has("Bob chat /sw leave", "[Alice] " + SW + "§cBob §cleft the arena", "The §cRed §fteam has been §celiminated");
        // After the teleport back to 0 64 0, Bob is in adventure mode with the two lobby books.
        r.has("state Bob", "ADVENTURE", "0=WRITTEN_BOOK \"§6§lSpace Wars\"",
                "1=WRITTEN_BOOK \"§bMinimal instructions\"");
    }
}
