/*
 * Tests the plug-in start: the data files are written, the colourised start messages are printed,
 * the metrics begin with their chart, and the failed update check is logged. It also checks that
 * every key that the sources read with a literal getMessage call is present in the bundled
 * locale.yml.
 */
package de.bravavan.place;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends PlaceTestBase {

    @Test
    void startWritesTheFilesAndAnnouncesItself() throws Exception {
        assertTrue(place.isEnabled());
        // These five data files are written at the first start.
        for (String name : new String[] {"config.yml", "locale.yml", "blockblacklist.yml", "interactionblacklist.yml", "map.yml"}) {
            assertTrue(dataFile(name).isFile(), name);
        }
        assertTrue(read("locale.yml").contains("noperms"));
        assertTrue(started.contains("\u00a7aThe Place System started Successfully!"));
        assertTrue(started.contains("\u00a7aCode By ExampleDev / SampleCoder"));
    }

    @Test
    void startLinesTurnAndHexCodesIntoColourCodes() {
        // A hex colour such as &#084CFB becomes §x followed by each of its six digits with a §
        // before it, so &#084CFB&lP gives §x§0§8§4§C§F§B§lP, and the next letter has a colour of
        // its own.
        assertTrue(started.contains("\u00a7x\u00a70\u00a78\u00a74\u00a7C\u00a7F\u00a7B\u00a7lP"
                + "\u00a7x\u00a72\u00a70\u00a76\u00a74\u00a7F\u00a7B\u00a7ll"), started);
        // No & is left, so every code in the start lines was turned into a colour code.
        assertFalse(started.contains("&"), started);
    }

    @Test
    void metricsStartWithThePlayersAndServersChart() throws Exception {
        // Starting the metrics creates the bStats config with a server id.
        YamlConfiguration bStats = YamlConfiguration.loadConfiguration(folder.resolve("plugins/bStats/config.yml").toFile());
        assertTrue(bStats.isSet("serverUuid"));
        run("join Alice", "join Bob");
        // The chart's callable, the first anonymous class in Place.
        @SuppressWarnings("unchecked")
        Callable<Map<String, Integer>> chart = (Callable<Map<String, Integer>>) Class.forName("de.bravavan.place.Place$1")
                .getDeclaredConstructor(Place.class).newInstance(place);
        // After two joins, the chart reports one server and two players.
        assertEquals(Map.of("servers", 1, "players", 2), chart.call());
    }

    @Test
    void failedUpdateCheckIsLoggedAndLeavesNoNotice() {
        assertTrue(started.contains("Error while checking for updates."), started);
        String joined = run("join Alice op");
        // When the check fails, an operator who joins gets no update notice.
        assertFalse(joined.contains("update"), joined);
    }

    @Test
    void localeHasEveryKeyTheCodeReads() throws IOException {
        YamlConfiguration locale = YamlConfiguration.loadConfiguration(Path.of("src/main/resources/locale.yml").toFile());
        // Only literal keys in getMessage("key") calls are found; keys built at run time are not,
        // which is why the place-help keys are checked one by one below.
        Pattern key = Pattern.compile("getMessage\\(\"([^\"]+)\"\\)");
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(source));
                while (matcher.find()) {
                    assertTrue(locale.isSet(matcher.group(1)), matcher.group(1) + " in " + source);
                }
            }
        }
        for (int i = 1; i <= 6; i++) {
            assertTrue(locale.isSet("place-help-" + i));
        }
    }
}
