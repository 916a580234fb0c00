package de.bravavan.place.listeners;

import de.bravavan.place.Place;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Cancels every normal block placement: in Place a block is only placed by breaking one, see
 * BlockBreakReplaceListener. The constructor registers the listener itself.
 */
public class BlockPlaceBlockerListener implements Listener {

    public BlockPlaceBlockerListener(Place plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        event.setCancelled(true);
    }
}
