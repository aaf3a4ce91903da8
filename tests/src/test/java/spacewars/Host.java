package spacewars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the console host of stubs/ in a fresh server folder with run/plugins/SpaceWars.jar, as a server loads the
 * plug-in, feeds it console lines and returns all it printed; the static helpers read that output.
 */
final class Host {

    /** The prefix of the plug-in's lines. */
    static final String SW = "§c[§6SW§c]§f ";

    /** Empties the stats tables of the test's database, which outlives the runs. */
    static final String[] CLEAN = { "sw sql DELETE FROM sw_quests", "sw sql DELETE FROM sw_kits", "sw sql DELETE FROM sw_player" };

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

    /** Waits until the game of a1 runs (its start is over): Alice, an admin, asks its vardump until it says so. */
    static final String STARTED = "Alice chat /sw vardump a1 until Status: PLAYING";

    /** ARENA, then Alice (Miner, RED) and Bob (Sniper, BLUE) join a1 and the game is forcibly started and running. */
    static final String[] GAME = concat(ARENA, "Alice chat /sw join a1", "Bob chat /sw join a1", "Alice click 0",
            "Bob click 1", "Alice chat /sw start", STARTED);

    /** The lines of first, then more. */
    static String[] concat(String[] first, String... more) {
        // copyOf pads the longer array with nulls and arraycopy then fills them, e.g. 3 and 2
        // lines give 5.
        String[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    /** What the host printed for the n-th (from 0) echo "> line" of an input line, up to the next echo. */
    static String reply(String out, String line, int n) {
        int at = -1;
        // Each pass searches past the echo found before, so n = 1 needs two echoes. The pattern
        // needs a newline before "> ", so an echo on the very first output line is never found.
        for (int i = 0; i <= n; i++)
            assertTrue((at = out.indexOf("\n> " + line + "\n", at + 1)) >= 0, "no echo " + n + " of " + line + " in\n" + out);
        // Skips "\n> ", the line and its "\n", which is 4 characters more than the line.
        String rest = out.substring(at + line.length() + 4);
        // The leading "\n" lets an echo at the very start of rest match and give an empty reply;
        // any other reply keeps the newline of its last line.
        int end = ("\n" + rest).indexOf("\n> ");
        return end < 0 ? rest : rest.substring(0, end);
    }

    /** What the host printed for the first echo of an input line. */
    static String reply(String out, String line) {
        return reply(out, line, 0);
    }

    /** What the host printed for the last echo of an input line, such as the look-up that an "until" sent last. */
    static String last(String out, String line) {
        // Cutting at the last echo keeps its leading "\n" so reply can match it. With no echo,
        // max(-1, 0) searches all and reply fails.
        return reply(out.substring(Math.max(out.lastIndexOf("\n> " + line + "\n"), 0)), line);
    }

    /** Everything after the first occurrence of mark. */
    static String after(String out, String mark) {
        int at = out.indexOf(mark);
        assertTrue(at >= 0, mark + " missing in\n" + out);
        return out.substring(at + mark.length());
    }

    /** The first group of each match of regex in out. */
    static List<String> all(String out, String regex) {
        List<String> found = new ArrayList<>();
        // The regex needs a group 1; without one, group(1) throws.
        for (Matcher m = Pattern.compile(regex).matcher(out); m.find();)
            found.add(m.group(1));
        return found;
    }

    /** The XP level (the money) of a player's state. */
    static int level(String state) {
        // Throws if the state has no ", level N," part.
        return Integer.parseInt(all(state, ", level (\\d+),").get(0));
    }

    /** The replies of one run in order: each call takes the next echo of its line. */
    static final class Replies {
        private final Map<String, Integer> taken = new HashMap<>();
        private final String out;

        Replies(String out) {
            this.out = out;
        }

        /** What the host printed for the next echo of line. */
        String next(String line) {
            // merge returns 1 on a line's first call, so that call reads echo 0 and the next call
            // reads echo 1.
            return reply(out, line, taken.merge(line, 1, Integer::sum) - 1);
        }

        /** Asserts that the next reply to line holds every text. */
        void has(String line, String... texts) {
            String reply = next(line);
            for (String text : texts)
                assertTrue(reply.contains(text), line + " gave\n" + reply + "\nwithout " + text);
        }
    }

    final Path dir;

    /** A new server folder whose database.yml names its own database, so that runs don't share stats. */
    Host(String database) throws IOException {
        dir = Files.createTempDirectory("sw-server");
        Path plugins = Files.createDirectories(dir.resolve("plugins/SpaceWars"));
        // These paths are relative, so the tests must run from a folder beside run/ and stubs/.
        Files.copy(Paths.get("../run/plugins/SpaceWars.jar"), dir.resolve("plugins/SpaceWars.jar"));
        Files.createDirectories(dir.resolve("plugins/bStats"));
        Files.copy(Paths.get("../run/plugins/bStats/config.yml"), dir.resolve("plugins/bStats/config.yml"));
        // e.g. "errors" gives sw_errors, the name seen in LifecycleTest's SQL error.
        Files.writeString(plugins.resolve("database.yml"), "Database: sw_" + database + "\n");
    }

    /** Writes a file of the plug-in's folder before the start. */
    Host file(String name, String text) throws IOException {
        Files.writeString(dir.resolve("plugins/SpaceWars/" + name), text);
        return this;
    }

    /** Reads a file of the plug-in's folder. */
    String read(String name) throws IOException {
        return Files.readString(dir.resolve("plugins/SpaceWars/" + name));
    }

    /**
     * Runs the host with these console lines (it stops at their end) and returns its output. A line "until TEXT" is the
     * test's own: it waits, a minute at the most, for a line with TEXT that the host prints after the lines before it;
     * "LOOK-UP until TEXT" sends the look-up (and "wait 0.1") again while it waits.
     */
    String run(String... lines) throws Exception {
        return run(lines, null);
    }

    /** Runs the host with the first lines and, if between is given, calls it once they are done (e.g. edits a file), then the rest. */
    String run(String[] first, Callable<?> between, String... rest) throws Exception {
        // stderr is merged into stdout, so exceptions appear in the output in their place.
        Process process = new ProcessBuilder("java", "-jar", Paths.get("../stubs/target/server.jar").toAbsolutePath().toString())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // A hung host is killed after 180 s; the reader then hits end of stream and the run ends
        // instead of blocking.
        CompletableFuture.delayedExecutor(180, TimeUnit.SECONDS).execute(process::destroyForcibly);
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        BlockingQueue<String> printed = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null;)
                    printed.add(line);
            } catch (IOException ex) {
                // the host was stopped
            }
            // END is added on end of stream and on a read error alike, so take() and read() always
            // get it once the host is gone.
            printed.add(END);
        });
        // As a daemon this thread can't keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
        Run run = new Run(new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8), printed);
        if (between != null) {
            // Once the echo of "mark" is read, every line before it has been answered and between
            // can run.
            run.send(concat(first, "mark"));
            long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
            // Every sent line gives one echo "> line", and counting them shows when the host is
            // done; "> mark" only names the text in a failure message.
            while (run.echoed < run.sent)
                run.read(deadline, "> mark");
            between.call();
            first = rest;
        }
        // "stop" ends the host, so the output ends with the replies to the stop.
        run.send(concat(first, "stop"));
        run.in.close();
        // send already put the lines it read into all; this drains the rest up to END.
        for (String line; !(line = printed.take()).equals(END);)
            run.all.append(line).append('\n');
        return run.all.toString();
    }

    /** What the reader adds after the host's last line. */
    private static final String END = "\0";

    /** One run of the host: its input, its lines not yet read and all those read. */
    private static final class Run {
        final Writer in;
        final BlockingQueue<String> printed;
        final StringBuilder all = new StringBuilder();
        /** The lines sent and the echoes "> line" read. */
        int sent, echoed;

        Run(Writer in, BlockingQueue<String> printed) {
            this.in = in;
            this.printed = printed;
        }

        /** Sends the lines; at a line "until" it reads what the host prints until the text comes. */
        void send(String... lines) throws Exception {
            for (String line : lines) {
                // "A until T" gives [A, T] and "until T" gives ["", T]. The limit of 2 keeps any
                // later "until " inside T.
                String[] parts = line.split("(^| )until ", 2);
                if (parts.length == 1) {
                    write(line);
                    continue;
                }
                // Only lines read once every earlier line is echoed count toward TEXT, and echoes
                // never count.
                int before = sent;
                // One minute in all, covering every resend of the look-up.
                long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
                boolean seen = false;
                while (!seen) {
                    if (!parts[0].isEmpty()) {
                        write(parts[0]);
                        // The wait spaces the resends, and its echo marks that the look-up's reply
                        // has been printed.
                        write("wait 0.1");
                    }
                    // Unflushed lines stay in the writer and the host never echoes them, so read
                    // would run into the deadline.
                    in.flush();
                    // With a look-up, read up to the echo of its wait, then send it again if TEXT
                    // hasn't come. With none, read until TEXT comes.
                    while (echoed < sent || parts[0].isEmpty() && !seen) {
                        String printedLine = read(deadline, parts[1]);
                        seen |= !printedLine.startsWith("> ") && echoed >= before && printedLine.contains(parts[1]);
                    }
                }
            }
            in.flush();
        }

        /** Reads the next printed line, failing once the deadline passes without the text. */
        String read(long deadline, String text) throws InterruptedException {
            // Past the deadline the timeout is negative, so poll returns at once, with null if
            // nothing is queued.
            String line = printed.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
            // END means the host ended before TEXT came; the message carries everything read so
            // far.
            assertTrue(line != null && !line.equals(END), "no line with " + text + " in\n" + all);
            all.append(line).append('\n');
            // Any line starting with "> " counts as an echo.
            if (line.startsWith("> "))
                echoed++;
            return line;
        }

        private void write(String line) throws IOException {
            in.write(line + "\n");
            sent++;
        }
    }
}
