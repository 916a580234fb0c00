package de.bravavan.place.listeners;

import de.bravavan.place.Place;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Cancels the use of blocks listed in interactionblacklist.yml. The constructor registers the
 * listener itself.
 */
public class BlockInteractionListener implements Listener {

    private final Place plugin;

    public BlockInteractionListener(Place plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // A click into the air has no block.
        Block block = event.getClickedBlock();
        if (block != null && plugin.getInteractionBlacklistManager().isInteractionBlacklisted(block.getType())) {
            event.setCancelled(true);
        }
    }
}
