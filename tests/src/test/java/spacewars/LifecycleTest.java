package spacewars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Start and stop of the plug-in in the console host. */
class LifecycleTest {

    @Test
    void startWritesConfigsAnswersVersionAndGivesBooks() throws Exception {
        Host host = new Host("lifecycle");
        String out = host.run("sw version", "join Alice", "state Alice");

        assertTrue(out.contains("Detected server version: 1_16_R1"), out);
        assertTrue(out.contains("Space Wars-2.2.2 enabled! :)"), out);
        assertTrue(out.contains("[console] §c[§6SW§c]§f §7Using version: §aSpace Wars-2.2.2"), out);
        assertTrue(out.contains("WRITTEN_BOOK \"§6§lSpace Wars\"") && out.contains("WRITTEN_BOOK \"§bMinimal instructions\""), out);
        assertTrue(out.contains("disabled! :("), out);
        for (String file : new String[] { "arena.yml", "classes.yml", "database.yml", "inventory.yml", "messages.yml",
                "permissions.yml", "powerups.yml", "quests.yml", "texture.yml", "upgrade.yml", "book.txt" }) {
            assertTrue(Files.size(host.dir.resolve("plugins/SpaceWars/" + file)) > 0, file);
        }
    }
}
