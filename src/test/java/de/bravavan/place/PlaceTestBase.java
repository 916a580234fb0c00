package de.bravavan.place;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.scheduler.TickScheduler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts Place from target/classes in the stand-in host, as the console does, and drives it with
 * the console's verbs.
 */
abstract class PlaceTestBase {

    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;
    Place place;
    Console console;
    /**
     * What the start printed, the failed update check included.
     */
    String started;

    @BeforeEach
    void start() throws Exception {
        start(null);
    }

    /**
     * A config.yml given here is in place before the plug-in is enabled.
     */
    void start(String configYml) throws Exception {
        output.reset();
        server = new Server(folder.resolve("plugins").toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        place = (Place) server.getPluginManager().loadPlugin(new File("target/classes"));
        if (configYml != null) {
            Files.createDirectories(dataFile("").toPath());
            Files.writeString(dataFile("config.yml").toPath(), configYml);
        }
        server.getPluginManager().enablePlugin(place);
        console = new Console(server, place);
        // The update check runs at the first tick on another thread and fails, see pom.xml; its
        // line is awaited so that it lands in no later output.
        ((TickScheduler) server.getScheduler()).tick(1);
        for (int i = 0; i < 100 && !output.toString(StandardCharsets.UTF_8).contains("checking for updates"); i++) {
            Thread.sleep(100);
        }
        started = output();
    }

    @AfterEach
    void stop() {
        console.stop();
    }

    File dataFile(String name) {
        return folder.resolve("plugins/Place/" + name).toFile();
    }

    String output() {
        String text = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return text;
    }

    /**
     * Runs console lines and returns what they printed.
     */
    String run(String... lines) {
        output();
        for (String line : lines) {
            console.handle(line);
        }
        return output();
    }

    /**
     * Runs server ticks and returns what they printed.
     */
    String tick(int ticks) {
        output();
        ((TickScheduler) server.getScheduler()).tick(ticks);
        return output();
    }

    String read(String name) throws IOException {
        return Files.readString(dataFile(name).toPath());
    }
}
