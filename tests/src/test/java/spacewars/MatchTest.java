/*
 * Plays whole matches of arena a1, mostly with a short Arena-refresh-time-millis and some with a
 * Max-players-per-team in arena.yml. Each test builds its line list, runs the host once, then
 * slices the output with after, reply and all. Spawn teleports add half a block on x and z, so
 * spawn -30 70 0 shows as -29.50 70.00 0.50.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.after;
import static spacewars.Host.all;
import static spacewars.Host.reply;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The match flow of the Clock: countdown, start, ticks, respawn, win, and the forced end. */
class MatchTest {

    @Test
    void countdownStartTicksRespawnAndWin() throws Exception {
        // Bob leaves after the 30 shows, and wait 0.6 lets several ticks pass with fewer than two
        // players; after the rejoin, the countdown starts the game by itself. Moving Bob to y 130,
        // above the box top of 120, kills him, and his quit leaves only RED.
        String out = new Host("match").file("arena.yml", "Arena-refresh-time-millis: \"100\"\n").run(Host.concat(Host.concat(
                Host.CLEAN, Host.ARENA), "join Carol", "Alice sign 5 64 5 [spacewars]|a1", "Alice chat /sw join a1",
                "Bob chat /sw join a1", "until begin in §630 ", "Bob chat /sw leave", "wait 0.6",
                "block 5 64 5 until a1|1/8|§a§oWaiting\"", "Bob chat /sw join a1", "Carol chat /sw join a1", "Alice click 0",
                Host.STARTED, "state Bob", "state Carol", "entities", "block -30 65 10", "block -27 64 10", "block -33 64 10",
                "block -30 64 7", "block -30 64 13", "state Alice until FIREWORK_ROCKET \"§eFuel\"", "Bob move 0 130 0",
                "until [Bob] teleport world 30.50 70.00 0.50", "quit Bob", "block 5 64 5 until a1|2/8|§5§oEnding\"",
                "block 5 64 5 until a1|0/8|§a§oWaiting\"", "entities", "Alice chat /sw stats"));

        // below 2 players: told once though several ticks pass; the sign shows Waiting again
        assertEquals(1, all(out, "(\\[Alice\\] .*§cNot enaugh players)").size(), out);
        // The first "left the arena" is Bob's /sw leave in the lobby, so again holds only the
        // second countdown.
        String again = after(out, "§6Bob §cleft the arena");
        assertEquals("[30, 20, 10, 5, 4, 3, 2, 1]", all(again, "\\[Alice\\] .*begin in §6(\\d+) ").toString(), again);
        String game = after(out, "[Carol] " + SW + "§aLet the battle begin!");
        // teams of up to 4: Alice and Carol RED, Bob BLUE; Bob got a random kit
        assertTrue(game.contains("[Carol] teleport world -29.50 70.00 0.50") && game.contains("[Bob] teleport world 30.50 70.00 0.50")
                && game.contains("[Carol] game mode SURVIVAL") && game.contains("[Bob] list name §9Bob")
                && game.contains("[Carol] list name §cCarol") && game.contains("[Bob] " + SW + "You chose the kit "), game);
        // Each sidebar entry reads text=score, with the scores 7 down to 1 fixing the row order;
        // each player's row shows 6 at the start.
        assertTrue(game.contains("[Alice] sidebar \"§6Lives\": =7 | §cRed=6 |   §cAlice: 6=5 |   §cCarol: 6=4 | §9Blue=2 |   §9Bob: 6=1"), game);
        String carol = reply(out, "state Carol");
        // Carol never clicked a kit, so any hoe is accepted in slot 0; slot 8 holds the team's
        // wool, and the elytra is worn as the chestplate.
        assertTrue(carol.matches("(?s).*inventory: 0=\\w+_HOE .*1=DIAMOND_PICKAXE .*8=RED_WOOL .*; helmet=LEATHER_HELMET; "
                + "chestplate=ELYTRA .*leggings=LEATHER_LEGGINGS; boots=LEATHER_BOOTS\n.*"), carol);
        assertTrue(reply(out, "state Bob").matches("(?s).*8=BLUE_WOOL.*helmet=LEATHER_HELMET.*"), game);
        assertTrue(game.contains("Villager \"§a§lShop\" world -30.00 70.00 5.00") && game.contains("[block] -30 65 10 BEACON"), game);
        // The nexus at -30 65 10 becomes a beacon, with obsidian one block lower and three blocks
        // off on x and z.
        for (String pillar : new String[] { "-27 64 10", "-33 64 10", "-30 64 7", "-30 64 13" })
            assertTrue(game.contains("[block] " + pillar + " OBSIDIAN"), pillar);
        // ticks: money as the XP level, fuel every 8 ticks
        assertTrue(Host.last(out, "state Alice").matches("(?s).*level [1-9]\\d*, .*"), game);

        // leaving the box kills; respawn after 5 ticks at the spawn
        String death = after(game, "[Bob] " + SW + "§9Bob §fcrashed to the ground");
        assertTrue(death.contains("[Bob] game mode SPECTATOR") && death.contains("[Bob] title: §4You died!")
                && death.contains("[Bob] " + SW + "§cYou have 5 lives left"), death);
        // Slicing at the 5-second title and then at the 1-second title checks their order, and the
        // count below demands exactly five titles, one for each second from 5 to 1.
        String respawn = after(death, "[Bob] title:  / §7You'll respawn in 5 seconds");
        respawn = after(respawn, "[Bob] title:  / §7You'll respawn in 1 second");
        assertTrue(respawn.contains("[Bob] game mode SURVIVAL") && respawn.contains("[Bob] teleport world 30.50 70.00 0.50"), respawn);
        assertEquals(5, all(death, "(§7You'll respawn in)").size());

        // Bob's quit leaves RED alone: title, ENDING, main lobby, green sign, no villager, Money-on-win
        String end = after(death, "[Carol] " + SW + "The §9Blue §fteam has been §celiminated§f!");
        assertTrue(end.contains("[Alice] title: §cThe Red team won the match!") && end.contains("[Carol] title: §cThe Red team won"), end);
        // The Ending sign still shows 2/8 for Alice and Carol; what follows it is the arena
        // closing.
        end = after(end, "a1|2/8|§5§oEnding\"");
        assertTrue(end.contains("[Alice] teleport world 0.00 64.00 0.00") && end.contains("[Alice] game mode ADVENTURE")
                && !end.contains("Villager"), end);
        assertTrue(end.contains("§eWins: 1") && end.contains("§eMoney: 10") && end.contains("§eminer: 1"), end);
    }

    @Test
    void seventhTeamIsFuchsiaAndEndWithSpectatorResets() throws Exception {
        // ARENA gives two spawns and two nexuses; the loops add five of each at x -40, -20, 0, 20
        // and 40, which makes seven teams of one player each.
        List<String> lines = new ArrayList<>(List.of(Host.ARENA));
        for (int x = -40; x <= 40; x += 20)
            lines.addAll(List.of("Alice move " + x + " 70 30", "Alice chat /sw spawnpoint a1"));
        for (int x = -40; x <= 40; x += 20)
            lines.addAll(List.of("Alice move " + x + " 65 -30", "Alice chat /sw nexus a1"));
        for (String p : new String[] { "Cy", "Di", "Ed", "Fy", "Gu", "Spec" })
            lines.add("join " + p);
        for (String p : new String[] { "Alice", "Bob", "Cy", "Di", "Ed", "Fy", "Gu" })
            lines.add(p + " chat /sw join a1");
        lines.addAll(List.of("Alice chat /sw start", Host.STARTED, "state Gu", "Spec chat /sw spectate a1",
                "Alice chat /sw end a1", "Alice chat /sw vardump a1 until Status: WAITING", "state Spec"));
        String out = new Host("match7").file("arena.yml", "Arena-refresh-time-millis: \"100\"\nMax-players-per-team: \"1\"\n")
                .run(lines.toArray(new String[0]));

        // Gu joins seventh, so with one player per team he gets the seventh team, whose wool is
        // magenta.
        assertTrue(reply(out, "state Gu").contains("8=MAGENTA_WOOL"), out);
        String end = after(out, "[Spec] " + SW + "§7§oYou are now spectating the arena");
        assertTrue(end.contains("[Gu] " + SW + "§cThe game was forcibly ended by an administrator"), end);
        assertTrue(end.contains("[state] Spec health 20.0/20.0, ADVENTURE, world 0.00 64.00 0.00"), end);
        // 0/7 players is seven teams times one.
        assertTrue(end.contains("Players: 0/7\nTeams: 0/7\nSpectators: \nStatus: WAITING\nTicksToEnd: -1"), end);
        assertFalse(out.contains("Exception"), out);
    }

    @Test
    void playersLeavingWhileTheArenaClosesAfterTheWinAllReachTheMainLobby() throws Exception {
        // 16 players alternate RED and BLUE: P1, P3, ... P13 and Alice are RED
        List<String> lines = new ArrayList<>(List.of(Host.ARENA));
        for (int n = 1; n <= 14; n++)
            lines.addAll(List.of("join P" + n, "P" + n + " chat /sw join a1"));
        lines.addAll(List.of("Alice chat /sw join a1", "Bob chat /sw join a1", "Alice chat /sw start", Host.STARTED,
                "Bob chat /sw leave"));
        // These even players, together with Bob, are all eight BLUE players, so their leaving
        // makes RED win.
        for (int n = 2; n <= 14; n += 2)
            lines.add("P" + n + " chat /sw leave");
        // RED wins; its players leave while the Clock sends them to the main lobby one by one
        lines.add("until [P1] teleport world 0.00 64.00 0.00");
        // P3 to P13 leave while the arena closes; P1 has already been teleported, and Alice stays.
        for (int n = 3; n <= 13; n += 2)
            lines.add("P" + n + " chat /sw leave");
        lines.add("Alice chat /sw vardump a1 until Status: WAITING");
        Host host = new Host("match16").file("arena.yml", "Arena-refresh-time-millis: \"100\"\nMax-players-per-team: \"10\"\n");
        String out = host.run(lines.toArray(new String[0]));

        // Leaving during the close must neither crash the run nor write errors.txt, and Alice, who
        // never left, still reaches the main lobby.
        assertFalse(out.contains("fatal error") || Files.exists(host.dir.resolve("plugins/SpaceWars/errors.txt")), out);
        assertTrue(out.contains("[Alice] teleport world 0.00 64.00 0.00"), out);
    }

    @Test
    void moreSpawnPointsThanNexusesStartWithATeamForEachNexus() throws Exception {
        // The extra spawn at 0 70 30 gives three spawn points but only two nexuses, and with one
        // player per team Carol is the third player. The empty text before until waits for Carol's
        // first game mode line without any look-up.
        String out = new Host("match3").file("arena.yml", "Max-players-per-team: \"1\"\n").run(Host.concat(Host.ARENA,
                "Alice move 0 70 30", "Alice chat /sw spawnpoint a1", "join Carol", "Alice chat /sw join a1", "Bob chat /sw join a1",
                "Carol chat /sw join a1", "Alice chat /sw start", "until [Carol] game mode"));

        String game = after(out, "§aLet the battle begin!");
        assertTrue(game.contains("[Carol] game mode SURVIVAL") && game.contains("[Carol] teleport world -29.50 70.00 0.50"), game);
        assertFalse(game.contains("fatal error"), game);
    }
}
