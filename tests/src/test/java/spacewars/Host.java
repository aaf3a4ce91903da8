package spacewars;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts the console host of stubs/ in a fresh server folder with run/plugins/SpaceWars.jar, as a server loads the
 * plug-in, feeds it console lines and returns all it printed.
 */
final class Host {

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
