package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;

import org.junit.jupiter.api.Test;

/** Join, quit, resource-pack answers and chat. */
class ConnectionTest {

    @Test
    void joinPackChatAndQuit() throws Exception {
        // CLEAN comes first because the database outlives runs. The count is taken 0.2 s after
        // Bob's quit.
        String out = new Host("connection").run(Host.concat(Host.concat(Host.CLEAN, Host.GAME), "join Carol", "state Carol",
                "Carol chat hello", "Alice chat gg", "Carol pack SUCCESSFULLY_LOADED", "Carol pack DECLINED",
                "Carol pack FAILED_DOWNLOAD", "Carol pack ACCEPTED", "quit Bob", "wait 0.2",
                "sw sql select (select count(*) from sw_player)+(select count(*) from sw_kits)+(select count(*) from sw_quests) as n"));

        // without a main lobby a player goes to the world spawn, afterwards to the main lobby; an admin with no errors file isn't told
        assertTrue(out.contains("> join Alice\n[Alice] teleport world 0.50 64.00 0.50\n[console] §7Alice §f[§a+§f]\n"
                + "[Alice] resource pack http://downloads.example/texture/PlaneWingsElytra.zip\n[Alice] §7Alice §f[§a+§f]\n"), out);
        // Carol joins after ARENA set the main lobby at 0 64 0, so she lands there and not at the
        // world spawn 0.50 64 0.50.
        assertTrue(out.contains("> join Carol\n[Carol] teleport world 0.00 64.00 0.00\n") && out.contains("[Bob] §7Carol §f[§a+§f]"), out);
        assertTrue(out.contains("[state] Carol inventory: 0=WRITTEN_BOOK \"§6§lSpace Wars\" [§bInstructions for Use]; "
                + "1=WRITTEN_BOOK \"§bMinimal instructions\""), out);
        assertFalse(out.contains("errors.txt"), out);
        // chat: lobby and game forms, relayed by the plug-in to everyone and the console, the event cancelled
        assertTrue(out.contains("[Alice] §0[§bLobby§0] §7Carol§f: §bhello\n[Bob] §0[§bLobby§0] §7Carol§f: §bhello\n"
                + "[Carol] §0[§bLobby§0] §7Carol§f: §bhello\n[console] §0[§bLobby§0] §7Carol§f: §bhello\n"
                + "[event] AsyncPlayerChatEvent cancelled"), out);
        assertTrue(out.contains("[Carol] §0[§aGame§0] §7Alice§f: §agg\n[console] §0[§aGame§0] §7Alice§f: §agg\n"
                + "[event] AsyncPlayerChatEvent cancelled"), out);
        // The exact sequence ties each pack status to the message printed right after its echo.
        assertTrue(out.contains("[Carol] " + SW + "§aNow you can play!\n> Carol pack DECLINED\n"
                + "[Carol] " + SW + "Since you refused the texture the game experience will be §cworse\n"
                + "> Carol pack FAILED_DOWNLOAD\n[Carol] " + SW + "§cWoops! You couldn't download the texture! Try to login again!\n"
                + "> Carol pack ACCEPTED\n[Carol] " + SW + "The texture is now being downloaded!\n"), out);
        // quit: the arena hears of it, everyone sees the quit line, one row per table is written
        assertTrue(out.contains("[Alice] " + SW + "§9Bob §cleft the arena") && out.contains("[Carol] §7Bob §f[§c-§f]"), out);
        // Since CLEAN only Bob has quit, so each table holds one row: 1 + 1 + 1 = 3.
        assertTrue(out.contains("[console] " + SW + "§7| 3 |"), out);
    }
}
