package spacewars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Config files, help, sql, reload and circle through the main command. */
class CoreCommandsTest {

    /** Runs the host with the first lines, calls between once they are done (e.g. edits a file), then runs the rest. */
    private static String run(Host host, String[] first, Callable<?> between, String... rest) throws Exception {
        Process process = new ProcessBuilder("java", "-jar", Paths.get("../stubs/target/server.jar").toAbsolutePath().toString())
                .directory(host.dir.toFile()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        in.write(String.join("\n", first) + "\nmark\n");
        in.flush();
        StringBuilder all = new StringBuilder();
        for (String line; (line = out.readLine()) != null && !line.equals("> mark");)
            all.append(line).append('\n');
        between.call();
        in.write(String.join("\n", rest) + "\nstop\n");
        in.close();
        return all + out.lines().collect(Collectors.joining("\n"));
    }

    @Test
    void configsHelpSqlCircleAndReloadWithANewMainCommand() throws Exception {
        Host host = new Host("core").file("messages.yml", "Reload-started: Reload begins\n");
        String out = run(host, Host.concat(Host.ARENA, "Alice chat /sw help", "sw sql select * from sw_player",
                "sw sql select nothing", "Alice chat /sw circle add 0", "Alice chat /sw circle add x", "wait 1.2",
                "particles", "Alice chat /sw circle reset", "wait 1.2", "particles"), () -> {
                    String messages = host.read("messages.yml");
                    assertTrue(messages.contains("Reload-started: Reload begins") && messages.contains("Main-command: sw")
                            && messages.contains("Reload-ended: Reload has ended"), messages);
                    return Files.writeString(host.dir.resolve("plugins/SpaceWars/messages.yml"),
                            messages.replace("Main-command: sw", "Main-command: war"));
                }, "sw reload", "war version", "sw version");

        // the help of an admin player lists the admin and the player commands
        assertTrue(out.contains("[Alice] §c[§6SW§c]§f Please type §b\"/sw reload\" §fto reload the configuration files")
                && out.contains("[Alice] §c[§6SW§c]§f Please type §b\"/sw vardump [id]\" §fto get the vardump() of an arena")
                && out.contains("[Alice] §c[§6SW§c]§f Please type §b\"/sw join <id>\" §fto join an arena"), out);
        assertTrue(out.contains("[console] §c[§6SW§c]§f §7| uuid ") && out.contains("[console] §c[§6SW§c]§f §7+---"), out);
        assertTrue(out.contains("[console] §c[§6SW§c]§f Error 1054 while executing SQL query!"), out);
        // circle add draws a ring of particles each tick until circle reset; a bad rotation asks to retry
        assertTrue(out.contains("[Alice] §c[§6SW§c]§f Hai sbagliato qualcosa. Ritenta!"), out);
        String afterAdd = out.substring(out.indexOf("[particles]", out.indexOf("circle add x")));
        assertTrue(afterAdd.startsWith("[particles] {VILLAGER_HAPPY="), afterAdd);
        assertTrue(out.substring(out.indexOf("circle reset")).contains("[particles] {}"), out);
        // reload re-registers the main command under the new word of messages.yml
        assertTrue(out.contains("> sw reload\n[console] §c[§6SW§c]§f Reload begins\n")
                && out.contains("[console] §c[§6SW§c]§f Reload has ended\n> war version\n[console] §c[§6SW§c]§f §7Using version:"), out);
        assertTrue(out.contains("> sw version\n[console] Unknown command."), out);
        assertFalse(out.contains("Exception"), out);
    }
}
