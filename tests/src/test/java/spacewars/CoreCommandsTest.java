package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static spacewars.Host.SW;
import static spacewars.Host.after;
import static spacewars.Host.reply;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Config files, help, sql, reload and circle through the main command. */
class CoreCommandsTest {

    @Test
    void configsHelpSqlCircleAndReloadWithANewMainCommand() throws Exception {
        // Before the start messages.yml holds only this key; the check in between shows the
        // plug-in keeps it and adds the others.
        Host host = new Host("core").file("messages.yml", "Reload-started: Reload begins\n");
        String out = host.run(Host.concat(Host.ARENA, "Alice chat /sw help", "sw sql select * from sw_player",
                "sw sql select nothing", "Alice chat /sw circle add 0", "Alice chat /sw circle add x", "particles until VILLAGER_HAPPY",
                "Alice chat /sw circle reset", "wait 1.2", "particles", "wait 1.2", "particles"), () -> {
                    // This runs once every first line has been answered, with the host still up;
                    // the new word only takes effect at "sw reload".
                    String messages = host.read("messages.yml");
                    assertTrue(messages.contains("Reload-started: Reload begins") && messages.contains("Main-command: sw")
                            && messages.contains("Reload-ended: Reload has ended"), messages);
                    return Files.writeString(host.dir.resolve("plugins/SpaceWars/messages.yml"),
                            messages.replace("Main-command: sw", "Main-command: war"));
                }, "sw reload", "war version", "sw version");

        // the help of an admin player lists the admin and the player commands
        assertTrue(out.contains("[Alice] " + SW + "Please type §b\"/sw reload\" §fto reload the configuration files")
                && out.contains("[Alice] " + SW + "Please type §b\"/sw vardump [id]\" §fto get the vardump() of an arena")
                && out.contains("[Alice] " + SW + "Please type §b\"/sw join <id>\" §fto join an arena"), out);
        assertTrue(out.contains("[console] " + SW + "§7| uuid ") && out.contains("[console] " + SW + "§7+---"), out);
        // Selecting the unknown column nothing makes the query fail, and the failure is reported
        // with its code.
        assertTrue(out.contains("[console] " + SW + "Error 1054 while executing SQL query!"), out);
        // circle add draws a ring of particles each tick until circle reset (the draw of a tick under way may still come);
        // a bad rotation asks to retry
        assertTrue(out.contains("[Alice] " + SW + "Hai sbagliato qualcosa. Ritenta!"), out);
        // After the reset come two "particles" echoes, and index 1 is the later one, 2.4 s on,
        // when no ring may be drawn any more.
        assertTrue(reply(after(out, "> Alice chat /sw circle reset\n"), "particles", 1).contains("[particles] {}"), out);
        // reload re-registers the main command under the new word of messages.yml
        assertTrue(out.contains("> sw reload\n[console] " + SW + "Reload begins\n")
                && out.contains("[console] " + SW + "Reload has ended\n> war version\n[console] " + SW + "§7Using version:"), out);
        // After the reload the old word sw no longer works.
        assertTrue(out.contains("> sw version\n[console] Unknown command."), out);
        assertFalse(out.contains("Exception"), out);
    }
}
