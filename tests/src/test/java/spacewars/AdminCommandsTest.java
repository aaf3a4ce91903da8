/*
 * Runs one scripted session per test through Host (chat commands, moves, signs, block and entity
 * queries, console sw commands) and checks the output with Replies. The checks follow the script's
 * order, so a step written several times, such as /sw create a1, is matched against its successive
 * replies, and next passes over one of them.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static spacewars.Host.SW;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import spacewars.Host.Replies;

/** The admin commands: arena set-up (pos, create, lobby, spawnpoint, nexus, ...) and control (start, end, cheats, reload). */
class AdminCommandsTest {

    /**
     * Builds arena a1, meeting each refusal on the way, then renames, deletes and strips arenas
     * through console sw commands.
     */
    @Test
    void setUpRenameDeleteAndTheDelCommands() throws Exception {
        // Held in a variable because it is added nine times to the script and also names those
        // steps in the checks.
        String spawnpoint = "Alice chat /sw spawnpoint a1";
        // create is tried before pos2, the a1 and zz signs are placed before any arena exists,
        // create runs twice more after pos2 (success, then duplicate), and nexus is asked before
        // any spawnpoint.
        String[] start = { "lp user Alice permission set spacewars.admin", "join Alice", "join Bob", "Alice move -50 0 -50",
                "Alice chat /sw pos1", "Alice chat /sw create a1", "Alice sign 3 64 3 [spacewars]|a1", "Alice sign 5 64 5 [spacewars]|zz",
                "Alice move 50 120 50", "Alice chat /sw pos2", "Alice chat /sw create a1", "block 3 64 3", "block 5 64 5",
                "Alice chat /sw create a1", "Alice chat /sw nexus a1" };
        // Alice's create a2 runs with pos1 and pos2 still set; that a2 blocks the first rename and
        // is then deleted.
        Replies r = new Replies(new Host("admincmds").run(Host.concat(Host.concat(start,
                Collections.nCopies(9, spawnpoint).toArray(new String[0])), "Alice chat /sw nexus a1", "Alice chat /sw nexus a1",
                "Alice move 0 70 0", "Alice chat /sw lobby a1", "Alice chat /sw itemspawner a1 x", "Alice chat /sw itemspawner a1 0",
                "Alice chat /sw shop a1", "Alice move 0 64 0", "Alice chat /sw mainlobby", "Alice chat /sw create a2",
                "Alice sign 4 64 4 [spacewars]|a2", "sw rename a1 a2", "sw delete a2", "block 4 64 4", "block 4 63 4",
                "sw rename a1 a3", "sw delitemspawners a3", "Bob chat /sw join a3", "Bob chat /sw leave", "sw delnexus a3",
                "Bob chat /sw join a3", "sw delshops a3", "sw delspawnpoints a3", "sw delitemspawners", "sw delspawnpoints zz")));

        r.has("Alice chat /sw pos1", "Pos1 set");
        r.has("Alice chat /sw create a1", "At lease one between pos1 and pos1 are not set");
        r.has("Alice chat /sw pos2", "Pos2 set");
        r.has("Alice chat /sw create a1", "New arena with ID a1 created successfully!");
        // M2: the sign written before /sw create shows the new arena, another id's sign stays "404"
        r.has("block 3 64 3", "OAK_SIGN \"§c[§6SpaceWars§c]|a1|0/0|§a§oWaiting\"");
        // No arena zz is ever made, so its sign keeps the not-found text.
        r.has("block 5 64 5", "|zz|404 arena|not found\"");
        r.has("Alice chat /sw create a1", "An arena with that ID already exists!");
        r.has("Alice chat /sw nexus a1", "You have to add another spawnpoint");
        // The nine copies are read one by one: the first sets RED, the loop passes over six, the
        // eighth sets PURPLE and the ninth is refused.
        r.has(spawnpoint, "Spawnpoint of team RED set");
        for (int n = 0; n < 6; n++)
            r.next(spawnpoint);
        r.has(spawnpoint, "Spawnpoint of team PURPLE set");
        r.has(spawnpoint, "You have already set the maximum number of teams!");
        // Each nexus step sets the next team's nexus, RED then BLUE.
        r.has("Alice chat /sw nexus a1", "Nexus of team RED set");
        r.has("Alice chat /sw nexus a1", "Nexus of team BLUE set");
        r.has("Alice chat /sw lobby a1", "Lobby of arena a1 set to §b[0,70,0@world]");
        r.has("Alice chat /sw itemspawner a1 x", "The number provided isn't an integer!");
        r.has("Alice chat /sw itemspawner a1 0", "Itemspawner set");
        r.has("Alice chat /sw shop a1", "Shop set");
        r.has("Alice chat /sw mainlobby", "The main lobby location has changed");
        // Console steps get replies tagged [console]; this rename fails because a2 still exists at
        // this point.
        r.has("sw rename a1 a2", "[console] " + SW + "§cAn arena with that ID already exists!");
        r.has("sw delete a2", "Arena deleted");
        // The a2 sign, placed after a2 was created, turns to the not-found text once a2 is
        // deleted.
        r.has("block 4 64 4", "\"§c[§6SpaceWars§c]|a2|404 arena|not found\"");
        r.has("block 4 63 4", "BLACK_CONCRETE");
        // With a2 gone, the same rename now goes through.
        r.has("sw rename a1 a3", "The ID of the arena has been changed");
        r.has("sw delitemspawners a3", "Itemspawners deleted");
        // M1: the spawnpoints and nexus are still there, so Bob can join
        r.has("Bob chat /sw join a3", "§6Bob §fjoined the arena §7(§e1§7/§632§7)");
        // Bob left before this, so his next join comes after the nexus is deleted and is refused.
        r.has("sw delnexus a3", "Nexus deleted");
        r.has("Bob chat /sw join a3", "The game is already begun!");
        r.has("sw delshops a3", "Shops deleted");
        r.has("sw delspawnpoints a3", "Spawnpoints deleted");
        r.has("sw delitemspawners", "Please type §b\"/sw delitemspawners\"");
        r.has("sw delspawnpoints zz", "That arena wasn't found");
    }

    /**
     * Tries start and cheats where they must fail, then on a two-player game in a1; checks that
     * end removes the shop and that reload takes players out.
     */
    @Test
    void startEndVardumpCheatsAndReload() throws Exception {
        // Zed is answered as not online; the sign query carries an until clause on the Playing
        // text before vardump and the cheats run, and entities is asked before and after end.
        Replies r = new Replies(new Host("admincmds").run(Host.concat(Host.ARENA, "Alice sign 3 64 3 [spacewars]|a1",
                "Alice chat /sw start", "Alice chat /sw cheat money 5", "Alice chat /sw cheat invincible Bob",
                "Alice chat /sw cheat powerup fmj Zed", "Alice chat /sw cheat invincible Zed", "Alice chat /sw cheat money 5 Zed",
                "Alice chat /sw join a1", "Bob chat /sw join a1", "Alice click 0", "Bob click 1", "Alice chat /sw cheat powerup fmj",
                "Alice chat /sw start a1", "block 3 64 3 until §c§oPlaying", "Alice chat /sw vardump a1", "Alice chat /sw cheat",
                "Alice chat /sw cheat money x", "Alice chat /sw cheat money 100 Bob", "entities", "Alice chat /sw end", "entities",
                "block 3 63 3", "Alice chat /sw join a1", "sw reload", "Bob chat /sw join a1")));

        r.has("Alice chat /sw start", "You aren't playing in a game! Please type §b\"/sw start [id]\"");
        r.has("Alice chat /sw cheat money 5", "You aren't playing in a game!");
        r.has("Alice chat /sw cheat invincible Bob", "You're not playing a game!");
        // M3: with an offline target the admin gets the reply
        r.has("Alice chat /sw cheat powerup fmj Zed", "[Alice] " + SW + "§cZed is not online!");
        r.has("Alice chat /sw cheat invincible Zed", "[Alice] " + SW + "§cZed is not online!");
        r.has("Alice chat /sw cheat money 5 Zed", "[Alice] " + SW + "§cZed is not online!");
        r.has("Bob chat /sw join a1", "§6Bob §fjoined the arena §7(§a2");
        r.has("Alice chat /sw cheat powerup fmj", "The game isn't begun yet!");
        // The forced start is announced to the other player, seen in Bob's output.
        r.has("Alice chat /sw start a1", "[Bob] " + SW + "The game was forcibly started by an administrator");
        r.has("Alice chat /sw vardump a1", "Players: 2/8", "Teams: 2/2", "Status: PLAYING", "TicksToEnd: -1");
        r.has("Alice chat /sw cheat", "Cheats list:", "sw cheat missile [player]");
        r.has("Alice chat /sw cheat money x", "The number provided isn't an integer!");
        r.has("Alice chat /sw cheat money 100 Bob", "Bob got §a100 §6⛂");
        r.has("entities", "Villager \"§a§lShop\"");
        // After the end message Bob is sent to 0 64 0 in ADVENTURE mode.
        r.has("Alice chat /sw end", "[Bob] " + SW + "§cThe game was forcibly ended by an administrator",
                "[Bob] teleport world 0.00 64.00 0.00", "[Bob] game mode ADVENTURE");
        // No villager is listed once the game is over, so the Shop goes with it.
        assertFalse(r.next("entities").contains("Villager"));
        r.has("block 3 63 3", "GREEN_CONCRETE");
        // the reload ends the games: Alice is out of a1
        r.has("sw reload", "[Alice] teleport world 0.00 64.00 0.00");
        r.has("Bob chat /sw join a1", "§6Bob §fjoined the arena §7(§e1");
    }
}
