package de.bravavan.place.listeners;

import de.bravavan.place.Place;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Cancels every item drop, so the item stays in the hand. The constructor registers the listener
 * itself.
 */
public class ItemDropListener implements Listener {

    public ItemDropListener(Place plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {
        event.setCancelled(true);
    }
}
