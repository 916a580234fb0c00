/*
 * Tests placing by breaking. Breaking a block while holding a block material puts that material
 * there one tick later. The blacklist and the block under the spawn stop this, and so does the
 * cooldown, which is shown in chat, in a boss bar and in the action bar. Alice joins before each
 * test, and config values set in memory take effect at the next break or tick without a reload.
 */
package de.bravavan.place;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlacingTest extends PlaceTestBase {

    private Player alice;

    @BeforeEach
    void alice() {
        run("join Alice");
        alice = server.getPlayer("Alice");
    }

    @Test
    void breakingPlacesTheHeldBlockOneTickLater() {
        assertTrue(run("take Alice RED_WOOL", "break Alice 3 63 3").contains("break STONE: done"));
        // Right after the break the spot is empty; the held block appears only after the next
        // tick.
        assertEquals("AIR", run("block 3 63 3").trim());
        tick(1);
        assertEquals("RED_WOOL", run("block 3 63 3").trim());
        // The placeholder gives the remaining cooldown in whole seconds, 14 or 15 depending on how
        // much of the 15 s default has passed.
        assertTrue(run("papi Alice %blockbreakcooldown%").matches("1[45]\\s*"));
    }

    @Test
    void sameMaterialEmptyHandOrItemOnlyBreak() {
        run("take Alice STONE", "break Alice 3 63 3");
        // Slot 1 is empty, so this break is made with an empty hand.
        run("slot Alice 1", "break Alice 4 63 4");
        // A sword is not a block material, so nothing is placed.
        run("take Alice DIAMOND_SWORD", "break Alice 5 63 5");
        tick(1);
        assertEquals("AIR\nAIR\nAIR", run("block 3 63 3", "block 4 63 4", "block 5 63 5").trim());
        // None of the three breaks placed anything, so no cooldown was started.
        assertEquals("0", run("papi Alice %blockbreakcooldown%").trim());
    }

    @Test
    void blacklistedBlockAndTheBlockUnderTheSpawnAreProtected() {
        String blacklisted = run("take Alice TNT", "break Alice 3 63 3");
        assertTrue(blacklisted.contains("This block may not be placed.") && blacklisted.contains("break STONE: cancelled"));

        // The break below is expected to hit the block directly under this spawn.
        place.getMapManager().saveSpawn(alice.getLocation());
        String underSpawn = run("take Alice DIRT", "break Alice 0 63 0");
        assertTrue(underSpawn.contains("The block under the spawn is protected.") && underSpawn.contains("cancelled"));
        tick(1);
        assertEquals("STONE", run("block 0 63 0").trim());
    }

    @Test
    void breakingInsideTheCooldownIsCancelled() {
        run("take Alice DIRT", "break Alice 1 63 1");
        String again = run("break Alice 2 63 2");
        // Whole seconds: 15 when both breaks fall into the same millisecond.
        assertTrue(again.matches("(?s).*You can place again in 1[45] seconds\\..*cancelled.*"), again);

        // The chat message can be turned off while the cancelling still applies.
        place.getConfig().set("ChatCooldown", false);
        again = run("break Alice 2 63 2");
        assertTrue(again.contains("cancelled") && !again.contains("You can place again"));
    }

    @Test
    void bossBarCountsDownAndGoesAway() throws Exception {
        // A 300 ms cooldown lets the bar run out within the test.
        place.getConfig().set("BlockPlaceCooldown", "300ms");
        run("take Alice DIRT", "break Alice 1 63 1");
        List<BossBar> bars = server.getBossBars(alice);
        assertEquals(1, bars.size());
        BossBar bar = bars.get(0);
        assertEquals("Alice placed a block", bar.getTitle());
        Thread.sleep(50);
        tick(1);
        // After 50 ms and one tick the title shows the remaining time, such as Cooldown: 0.25, and
        // the progress has dropped below full.
        assertTrue(bar.getTitle().startsWith("Cooldown: 0."), bar.getTitle());
        assertTrue(bar.getProgress() < 1.0);
        Thread.sleep(300);
        tick(2);
        // After about 350 ms in all, the cooldown has ended, and the next ticks remove the bar.
        assertTrue(server.getBossBars(alice).isEmpty());

        place.getConfig().set("BossBar", false);
        run("break Alice 2 63 2");
        assertTrue(server.getBossBars(alice).isEmpty());
    }

    @Test
    void actionBarShowsTheCooldownOrThatYouCanPlace() {
        // Ten ticks let the action bar update run; with no cooldown it reports that a block can be
        // placed.
        tick(10);
        assertEquals("\u00a7aYou can place a block!", alice.getActionBar());
        run("take Alice DIRT", "break Alice 1 63 1");
        tick(10);
        assertTrue(alice.getActionBar().startsWith("\u00a7cNext block in 1"), alice.getActionBar());

        place.getConfig().set("TitleCooldown", false);
        run("join Bob");
        tick(10);
        // With TitleCooldown off, a newly joined player gets no action bar text at all.
        assertEquals("", server.getPlayer("Bob").getActionBar());
    }
}
