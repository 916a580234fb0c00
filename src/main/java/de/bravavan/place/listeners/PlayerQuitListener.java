/*
 * Replaces the server's quit broadcast with the localized quit-message, prefixed and with %player%
 * set to the leaving player's name. It suppresses the broadcast when QuitMessage is false in the
 * config.
 */
package de.bravavan.place.listeners;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    private final Place plugin;
    private final ConfigManager configManager;

    /**
     * Registers itself on construction, so one instance per plugin is enough.
     */
    public PlayerQuitListener(Place plugin) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        // Setze die Quit-Message, falls aktiviert
        if (configManager.isQuitMessageEnabled()) {
            String quitMessage = PrefixUtils.colorize(
                    configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("quit-message").replace("%player%", player.getName())
            );
            event.setQuitMessage(quitMessage);
        } else {
            // Null tells the server to broadcast no quit line at all.
            event.setQuitMessage(null);
        }
    }
}
