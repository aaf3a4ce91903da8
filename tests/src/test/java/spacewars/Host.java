package spacewars;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts the console host of stubs/ in a fresh server folder with run/plugins/SpaceWars.jar, as a server loads the
 * plug-in, feeds it console lines and returns all it printed.
 */
final class Host {

    /**
     * Admin Alice sets up arena a1 (box -50 0 -50 to 50 120 50, lobby 0 70 0, main lobby 0 64 0), RED spawn -30 70 0
     * and nexus -30 65 10, BLUE spawn 30 70 0 and nexus 30 65 10, a shop at -30 70 5, an item spawner at 0 80 0;
     * Bob joins the server.
     */
    static final String[] ARENA = { "lp user Alice permission set spacewars.admin", "join Alice", "join Bob",
            "Alice move 0 64 0", "Alice chat /sw mainlobby", "Alice move -50 0 -50", "Alice chat /sw pos1",
            "Alice move 50 120 50", "Alice chat /sw pos2", "Alice chat /sw create a1", "Alice move 0 70 0",
            "Alice chat /sw lobby a1", "Alice move -30 70 0", "Alice chat /sw spawnpoint a1", "Alice move 30 70 0",
            "Alice chat /sw spawnpoint a1", "Alice move -30 65 10", "Alice chat /sw nexus a1", "Alice move 30 65 10",
            "Alice chat /sw nexus a1", "Alice move -30 70 5", "Alice chat /sw shop a1", "Alice move 0 80 0",
            "Alice chat /sw itemspawner a1 0" };

    /** ARENA, then Alice (Miner, RED) and Bob (Sniper, BLUE) join a1 and the game is forcibly started. */
    static final String[] GAME = concat(ARENA, "Alice chat /sw join a1", "Bob chat /sw join a1", "Alice click 0",
            "Bob click 1", "Alice chat /sw start", "wait 2.5");

    static String[] concat(String[] first, String... more) {
        String[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    final Path dir;

    /** A new server folder whose database.yml names its own database, so that runs don't share stats. */
    Host(String database) throws IOException {
        dir = Files.createTempDirectory("sw-server");
        Path plugins = Files.createDirectories(dir.resolve("plugins/SpaceWars"));
        Files.copy(Paths.get("../run/plugins/SpaceWars.jar"), dir.resolve("plugins/SpaceWars.jar"));
        Files.createDirectories(dir.resolve("plugins/bStats"));
        Files.copy(Paths.get("../run/plugins/bStats/config.yml"), dir.resolve("plugins/bStats/config.yml"));
        Files.writeString(plugins.resolve("database.yml"), "Database: sw_" + database + "\n");
    }

    /** Writes a file of the plug-in's folder before the start. */
    Host file(String name, String text) throws IOException {
        Files.writeString(dir.resolve("plugins/SpaceWars/" + name), text);
        return this;
    }

    String read(String name) throws IOException {
        return Files.readString(dir.resolve("plugins/SpaceWars/" + name));
    }

    /** Runs the host with these console lines (it stops at their end) and returns its output. */
    String run(String... lines) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("java", "-jar",
                Paths.get("../stubs/target/server.jar").toAbsolutePath().toString()).directory(dir.toFile()).redirectErrorStream(true).start();
        process.getOutputStream().write((String.join("\n", lines) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        CompletableFuture<byte[]> out = CompletableFuture.supplyAsync(() -> {
            try {
                return process.getInputStream().readAllBytes();
            } catch (IOException e) {
                return new byte[0];
            }
        });
        if (!process.waitFor(180, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return new String(out.join(), StandardCharsets.UTF_8);
    }
}
