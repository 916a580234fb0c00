/*
 * Tests the rules applied to players: joining sets creative mode, clears the inventory, sends a
 * join message and moves the player to the spawn; quitting sends a message. Blacklisted items are
 * removed from the inventory or refused on pickup, blacklisted blocks cannot be used, and normal
 * placing and dropping are cancelled. The join and quit messages can be turned off in the config.
 */
package de.bravavan.place;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class PlayerTest extends PlaceTestBase {

    private static final String REMOVED = "Blacklisted items are not allowed in your inventory.";

    /**
     * Unlike the console's join verb, this lets a test prepare the player before the join and read
     * the join message from the returned event.
     */
    private PlayerJoinEvent join(Player player) {
        server.addPlayer(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "joined");
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void joinGivesCreativeAnEmptyInventoryTheMessageAndTheSpawn() {
        place.getMapManager().saveSpawn(new Location(server.getWorld("world"), 7.5, 64, 7.5, 0, 0));
        Player alice = new Player(server, "Alice", false);
        alice.getInventory().setItem(4, new ItemStack(Material.DIRT));
        PlayerJoinEvent event = join(alice);
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        // The dirt put into slot 4 before the join is gone afterwards.
        assertNull(alice.getInventory().getItem(4));
        // The message is checked only at its end, since text may come before it.
        assertTrue(event.getJoinMessage().endsWith("\u00a7aAlice joined the canvas."));
        assertEquals(7.5, alice.getLocation().getX());

        place.getConfig().set("JoinMessage", false);
        // With JoinMessage off, the join message is set to null rather than to an empty text.
        assertNull(join(new Player(server, "Bob", false)).getJoinMessage());
    }

    @Test
    void quitShowsTheMessageUnlessItIsOff() {
        run("join Alice", "join Bob");
        assertTrue(run("quit Alice").contains("Alice left the canvas."));
        place.getConfig().set("QuitMessage", false);
        // With QuitMessage off, quitting prints nothing at all.
        assertEquals("", run("quit Bob"));
    }

    @Test
    void blacklistedItemsLeaveTheInventoryOneTickLater() {
        // Red wool ends up in slot 0 and TNT in slot 1, the slot selected by slot Alice 1.
        run("join Alice", "take Alice RED_WOOL", "slot Alice 1", "take Alice TNT");
        PlayerInventory inventory = server.getPlayer("Alice").getInventory();
        // The TNT is still there until the next tick.
        assertEquals(Material.TNT, inventory.getItem(1).getType());
        String removed = tick(1);
        // One removal sends exactly one warning line.
        assertEquals(1, removed.lines().filter(line -> line.contains(REMOVED)).count());
        assertNull(inventory.getItem(1));
        // Items that are not blacklisted stay where they are.
        assertEquals(Material.RED_WOOL, inventory.getItem(0).getType());

        // Every other inventory action checks again.
        Player alice = server.getPlayer("Alice");
        // Drag and open events are fired directly, each after a barrier is put into slot 5.
        for (Event event : new Event[] {new InventoryDragEvent(alice), new InventoryOpenEvent(alice)}) {
            inventory.setItem(5, new ItemStack(Material.BARRIER));
            server.getPluginManager().callEvent(event);
            tick(1);
            assertNull(inventory.getItem(5));
        }
        // Changing the held slot and using a block also start the check, with the removal done one
        // tick later.
        for (String action : new String[] {"slot Alice 2", "use Alice 9 63 9"}) {
            inventory.setItem(5, new ItemStack(Material.BARRIER));
            run(action);
            tick(1);
            assertNull(inventory.getItem(5), action);
        }
    }

    @Test
    void blacklistedPickupIsCancelled() {
        run("join Alice");
        String pickup = run("pickup Alice BEDROCK");
        // A blacklisted pickup is refused with the same warning that is used for removal.
        assertTrue(pickup.contains(REMOVED) && pickup.contains("pickup BEDROCK: cancelled"));
        assertTrue(run("pickup Alice DIRT").contains("pickup DIRT: done"));
        tick(1);
        assertEquals(Material.DIRT, server.getPlayer("Alice").getInventory().getItem(0).getType());
    }

    @Test
    void blacklistedBlocksCannotBeUsed() {
        run("join Alice");
        // A chest is set at 2 64 2 so that it can be used; the stone at 3 63 3 is used as the
        // block that is not blacklisted.
        server.getWorld("world").setType(2, 64, 2, Material.CHEST);
        assertTrue(run("use Alice 2 64 2").contains("use CHEST: cancelled"));
        assertTrue(run("use Alice 3 63 3").contains("use STONE: done"));
    }

    @Test
    void placingTheNormalWayIsCancelled() {
        run("join Alice", "take Alice DIRT");
        assertTrue(run("place Alice 1 64 1").contains("place DIRT: cancelled"));
        // The spot stays empty, so nothing was placed.
        assertEquals(Material.AIR, server.getWorld("world").getType(1, 64, 1));
    }

    @Test
    void droppingIsCancelled() {
        run("join Alice", "take Alice DIRT");
        assertTrue(run("drop Alice").contains("drop DIRT: cancelled"));
        // The dirt is still in the main hand after the drop.
        assertEquals(Material.DIRT, server.getPlayer("Alice").getInventory().getItemInMainHand().getType());
    }
}
