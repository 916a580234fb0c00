/*
 * Tests the /place subcommands and /spawn through console lines. Before each test, Alice joins
 * with operator rights and Bob joins without them, and each admin-only command is tried by Bob and
 * by the console as well. Results are checked in the printed output, in map.yml and config.yml,
 * and in the config manager's parsed cooldown.
 */
package de.bravavan.place;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bravavan.place.utils.Data;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends PlaceTestBase {

    private static final String NO_PERMS = "You do not have permission to do that.";

    @BeforeEach
    void players() {
        run("join Alice op", "join Bob");
    }

    @Test
    void placeWithoutOrWithUnknownSubcommandAndItsCompletions() {
        assertTrue(run("cmd Alice place").contains("Usage: /place help"));
        assertTrue(run("cmd Alice place foo").contains("Unknown subcommand."));
        // Tab completion lists the subcommands in this fixed order.
        assertEquals("setspawn, dev, help, cooldown", run("tab Alice place").trim());
    }

    @Test
    void setSpawnStoresTheLocationForAdminsOnly() throws Exception {
        run("tp Alice 10.5 70 -3.5 90 15");
        assertTrue(run("cmd Alice place setspawn").contains("The spawn has been set."));
        YamlConfiguration map = YamlConfiguration.loadConfiguration(dataFile("map.yml"));
        assertEquals("world", map.getString("spawn.world"));
        assertEquals(10.5, map.getDouble("spawn.x"));
        assertEquals(70.0, map.getDouble("spawn.y"));
        assertEquals(-3.5, map.getDouble("spawn.z"));
        assertEquals(90.0, map.getDouble("spawn.yaw"));
        assertEquals(15.0, map.getDouble("spawn.pitch"));

        run("tp Bob 1 64 1");
        assertTrue(run("cmd Bob place setspawn").contains(NO_PERMS));
        // The console is refused like a player without rights, not treated as an admin.
        assertTrue(run("cmd console place setspawn").contains(NO_PERMS));
        // Neither refused attempt overwrote the spawn saved by Alice, so x is still 10.5.
        assertEquals(10.5, YamlConfiguration.loadConfiguration(dataFile("map.yml")).getDouble("spawn.x"));
    }

    @Test
    void spawnTeleportsOnlyOnceASpawnIsSaved() {
        String notSet = run("cmd Bob spawn");
        // The reply must come with the echoed command line, so the check covers both parts of the
        // output.
        assertTrue(notSet.contains("No spawn has been set yet.") && notSet.contains("[Bob] /spawn"), notSet);
        assertTrue(run("cmd console spawn").contains(NO_PERMS));

        run("tp Alice 10 64 10", "cmd Alice place setspawn");
        assertTrue(run("cmd Bob spawn").contains("You have been teleported to the spawn."));
        Location location = Bukkit.getServer().getPlayer("Bob").getLocation();
        assertEquals(10.0, location.getX());
        assertEquals(10.0, location.getZ());
    }

    @Test
    void helpShowsSixLinesToAdminsOnly() {
        String help = run("cmd Alice place help");
        assertTrue(help.contains("Place commands:") && help.contains("/spawn"));
        // Only lines that start with §x, the opening of a hex colour code, count, which picks out
        // the six coloured help lines from the rest of the output.
        assertEquals(6, help.lines().filter(line -> line.startsWith("[Alice] \u00a7x")).count());
        assertTrue(run("cmd Bob place help").contains(NO_PERMS));
        assertTrue(run("cmd console place help").contains(NO_PERMS));
    }

    @Test
    void devShowsPluginInformationToPlayersOnly() {
        String dev = run("cmd Bob place dev");
        assertTrue(dev.contains("Version: \u00a7f1.0"), dev);
        assertTrue(dev.contains("Developer: \u00a7f[ExampleDev, SampleCoder]"));
        assertTrue(dev.contains("Server-Version: \u00a7f" + Bukkit.getBukkitVersion()));
        // The console does not get the information; its reply starts with the console prefix.
        assertTrue(run("cmd console place dev").startsWith(Data.CONSOLE_PREFIX));
    }

    @Test
    void cooldownIsSavedAndUsedByTheNextBreakAtOnce() throws Exception {
        assertTrue(run("cmd Alice place cooldown 5s").contains("The place cooldown is now 5s."));
        // The time is saved as written, not converted to milliseconds.
        assertTrue(read("config.yml").contains("BlockPlaceCooldown: 5s"));
        run("cmd Alice place cooldown 2m");
        // 2m is parsed as 2 × 60 × 1000 = 120000 ms.
        assertEquals(120000, place.getConfigManager().getBlockPlaceCooldown());

        // With a 250 ms cooldown, the first break places the dirt and starts the cooldown, so the
        // second break is refused.
        run("cmd Alice place cooldown 250ms", "take Alice DIRT", "break Alice 1 63 1");
        assertTrue(run("break Alice 2 63 2").contains("cancelled"));
        Thread.sleep(300);
        // The 300 ms sleep outlasts the 250 ms cooldown, so the same break now goes through.
        assertTrue(run("break Alice 2 63 2").contains("break STONE: done"));
    }

    @Test
    void cooldownRejectsMissingOrInvalidTimesAndNonAdmins() throws Exception {
        assertTrue(run("cmd Alice place cooldown").contains("Usage: /place cooldown"));
        assertTrue(run("cmd Alice place cooldown abc").contains("Invalid time."));
        assertTrue(run("cmd Bob place cooldown 5s").contains(NO_PERMS));
        assertFalse(read("config.yml").contains("abc"));
        // 15000 ms is the default cooldown, and neither rejected input changed it.
        assertEquals(15000, place.getConfigManager().getBlockPlaceCooldown());
    }
}
