/*
 * Keeps blacklisted materials out of player inventories. Inventory clicks, drags, opens, held-slot
 * changes, interactions and allowed pickups each schedule a sweep one tick later, and the sweep
 * clears every slot whose item type the blacklist manager reports as blacklisted. A pickup of a
 * blacklisted item is cancelled instead. Both paths send the same localized message, built from
 * the config prefix, a colour reset and the locale entry.
 */
package de.bravavan.place.listeners;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Removes blacklisted items from player inventories after inventory actions and blocks them from
 * being picked up.
 */
public class BlockBlacklistListener implements Listener {

    private final Place plugin;
    private final ConfigManager configManager;

    /**
     * The listener registers itself here, so a second instance would make every handler run twice
     * per event.
     */
    public BlockBlacklistListener(Place plugin) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        scheduleInventoryCheck(event.getWhoClicked());
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        scheduleInventoryCheck(event.getWhoClicked());
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        scheduleInventoryCheck(event.getPlayer());
    }

    @EventHandler
    public void onPlayerPickup(PlayerPickupItemEvent event) {
        // Checks the material of the item on the ground directly, so a blacklisted item never
        // enters the inventory, and cancelling leaves it lying there.
        if (plugin.getBlockBlacklistManager().isBlockBlacklisted(event.getItem().getItemStack().getType())) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(PrefixUtils.colorize(
                    configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("block-blacklisted-inventory")));
        } else {
            // Allowed pickups still trigger a sweep, which also catches blacklisted items that got
            // in by other means.
            scheduleInventoryCheck(event.getPlayer());
        }
    }

    @EventHandler
    public void onItemHeldChange(PlayerItemHeldEvent event) {
        scheduleInventoryCheck(event.getPlayer());
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        scheduleInventoryCheck(event.getPlayer());
    }

    /**
     * Only players are swept, and other human entities are ignored. The 1-tick delay lets the
     * server finish applying the triggering action, so the sweep sees the inventory as it ends up
     * rather than as it was before the click or drag.
     */
    private void scheduleInventoryCheck(HumanEntity human) {
        if (human instanceof Player player) {
            Bukkit.getScheduler().runTaskLater(plugin, () -> removeBlacklistedItems(player), 1L);
        }
    }

    /**
     * Clears matching slots in place and sends at most one message per sweep, however many slots
     * were cleared. Empty slots come back as null and are skipped.
     */
    private void removeBlacklistedItems(Player player) {
        PlayerInventory inv = player.getInventory();
        boolean removed = false;

        // Durchlaufe alle Slots im Inventar
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null && plugin.getBlockBlacklistManager().isBlockBlacklisted(item.getType())) {
                inv.clear(i); // Entfernt das Item im entsprechenden Slot
                removed = true;
            }
        }

        // Nachricht senden, wenn Items entfernt wurden
        if (removed) {
            player.sendMessage(PrefixUtils.colorize(
                    configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("block-blacklisted-inventory")));
        }
    }
}
