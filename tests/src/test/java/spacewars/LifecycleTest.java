/*
 * Starts the plug-in in fresh Host folders, each with its own database, and checks the console
 * output and the files left in plugins/SpaceWars. One test runs the host twice on one folder and
 * corrupts saved files in between, so the second start must report and skip bad lines. Another
 * makes an SQL command fail to produce errors.txt. A third gives a bad password and then a bad
 * port, so the enable fails while the disable still completes.
 */
package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.reply;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Start and stop of the plug-in in the console host. */
class LifecycleTest {

    @Test
    void startWritesTheConfigFilesAndStopDisables() throws Exception {
        Host host = new Host("lifecycle");
        // With no lines, run sends only stop, so the output covers just the enable and the
        // disable.
        String out = host.run();

        assertTrue(out.contains("Detected server version: 1_16_R1"), out);
        assertTrue(out.contains("Space Wars-2.2.2 enabled! :)"), out);
        assertTrue(out.contains("disabled! :("), out);
        for (String file : new String[] { "arena.yml", "classes.yml", "database.yml", "inventory.yml", "messages.yml",
                "permissions.yml", "powerups.yml", "quests.yml", "texture.yml", "upgrade.yml", "book.txt" }) {
            // Files.size throws on a missing file, so a missing file fails the test just as an
            // empty one does.
            assertTrue(Files.size(host.dir.resolve("plugins/SpaceWars/" + file)) > 0, file);
        }
    }

    @Test
    void stopSavesArenaSignsAndStatsAndTheNextStartLoadsThemDespiteBadLines() throws Exception {
        Host host = new Host("restart");
        // CLEAN empties the stats first, so the Games and miner counts read after the restart come
        // from this match alone; the sign text puts | between its lines.
        String out = host.run(Host.concat(Host.concat(Host.CLEAN, Host.GAME), "Alice sign 5 64 5 [spacewars]|a1"));
        // players are reset in place at the stop
        assertTrue(out.contains("> stop\n[Alice] game mode ADVENTURE\n[Bob] game mode ADVENTURE\n"), out);
        assertTrue(host.read("maps.yml").contains("  a1:\n    world: world\n"), host.read("maps.yml"));
        assertTrue(host.read("signs.txt").startsWith("a1 world 5 64 5"), host.read("signs.txt"));

        // Three bad inputs for the second start: a non-numeric team size, an arena b2 in a world
        // that does not exist, and an unparseable sign line.
        host.file("arena.yml", host.read("arena.yml").replace("Max-players-per-team: '4'", "Max-players-per-team: x"))
                .file("maps.yml", host.read("maps.yml").replace("maps:\n", "maps:\n  b2:\n    world: nowhere\n"))
                .file("signs.txt", host.read("signs.txt") + "broken\n");
        // The second run has no setup lines, so vardump, stats and the block look-up show only
        // what was loaded back.
        out = host.run("join Alice", "lp user Alice permission set spacewars.admin", "Alice chat /sw vardump a1",
                "Alice chat /sw stats", "block 5 64 5", "Alice chat /sw join a1");
        assertTrue(out.contains("§cCan't read max per team"), out);
        assertTrue(out.contains("Couldn't load the arena \"b2\"! Its configuration is broken."), out);
        assertTrue(out.contains("§cThe signs file is corrupted! Can't parse the line \"broken\" to get a valid sign!"), out);
        // a1 is back with the fallback of 4 per team, its sign too; Alice's game and kit were saved
        assertTrue(out.contains("[Alice] teleport world 0.00 64.00 0.00\n") && out.contains("\nPlayers: 0/8\nTeams: 0/2\n"), out);
        assertTrue(out.contains("[Alice] " + SW + "§aGames: 1\n") && out.contains("[Alice] " + SW + "§eminer: 1\n"), out);
        // The 8 in the sign's 0/8 is the two teams of a1 times the fallback of 4.
        assertTrue(out.contains("[block] 5 64 5 OAK_SIGN \"§c[§6SpaceWars§c]|a1|0/8|§a§oWaiting\""), out);
        assertTrue(out.contains("[Alice] " + SW + "§6Alice §fjoined the arena"), out);
    }

    @Test
    void aCommandExceptionGoesToErrorsTxtAndToTheAdminsNextLogin() throws Exception {
        Host host = new Host("errors");
        // The database is sw_errors, built from the Host argument, so dropping sw_kits makes the
        // later kitstats query fail.
        String out = host.run("lp user Alice permission set spacewars.admin", "join Alice", "Alice chat /sw sql DROP TABLE sw_kits",
                "Alice chat /sw kitstats", "quit Alice", "join Alice");
        assertTrue(reply(out, "Alice chat /sw kitstats").contains("SQL error while querying for the stats. Exception reported"), out);
        // (?s) lets the final .* run across the line breaks of the stack trace.
        assertTrue(host.read("errors.txt").matches("(?s)In date \\d{4} [A-Z][a-z]+ \\d\\d [0-9:]{8} an exception caused by "
                + "\"com.mysql.jdbc.exceptions.jdbc4.MySQLSyntaxErrorException: Table 'sw_errors.sw_kits' doesn't exist.*"),
                host.read("errors.txt"));
        // Splitting at the second join shows that the errors.txt notice appears only at the login
        // after the error.
        int second = out.lastIndexOf("> join Alice");
        assertFalse(out.substring(0, second).contains("errors.txt"), out);
        assertTrue(out.substring(second).contains("[Alice] " + SW + "§cWhile you were away the SpaceWars's plugin generated "
                + "at least an exception! It has been reported in the plugins/SpaceWars/errors.txt file"), out);
    }

    @Test
    void badPasswordOrPortDisablesThePlugInAndItsDisableRunsToTheEnd() throws Exception {
        Host host = new Host("password");
        host.file("database.yml", host.read("database.yml") + "Password: wrong\n");
        String out = host.run();
        assertTrue(out.contains("Error while opening the connection with the database! Plugin disabled."), out);
        // The connection never opened, yet the disable must print its line without an error.
        assertTrue(out.contains("Space Wars-2.2.2 disabled! :(") && !out.contains("Error occurred while disabling"), out);
        assertFalse(out.contains("enabled! :)"), out);

        host = new Host("port");
        // 99999 is above 65535, the highest TCP port.
        host.file("database.yml", host.read("database.yml") + "Port: '99999'\n");
        out = host.run();
        assertTrue(out.contains("[console] " + SW + "§cThe number of port provided is not valid\n"
                + "[console] " + SW + "Space Wars-2.2.2 disabled! :("), out);
        assertFalse(out.contains("enabled! :)") || out.contains("Error occurred while disabling"), out);
    }
}
