/*
 * Resets each joining player to creative mode with an emptied inventory, then teleports them to
 * the stored map spawn if one exists. The join broadcast is replaced by the localized join-message
 * with %player% filled in, or suppressed when the config turns it off. Players with place.admin
 * also get three lines about an available update from the injected UpdateChecker.
 */
package de.bravavan.place.listeners;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;
import de.bravavan.place.utils.UpdateChecker;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final Place plugin;
    private final ConfigManager configManager;
    private final UpdateChecker updateChecker;

    /**
     * The UpdateChecker is passed in by the caller. Registration happens in this constructor, so
     * only one instance should be built.
     */
    public PlayerJoinListener(Place plugin, UpdateChecker updateChecker) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
        this.updateChecker = updateChecker;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // Setze den Gamemode auf Creative
        player.setGameMode(GameMode.CREATIVE);

        // Setze das Spieler-Inventar auf leer
        player.getInventory().clear();

        // Setze die Join-Message, wenn sie in der Config aktiviert ist
        if (configManager.isJoinMessageEnabled()) {
            String joinMessage = PrefixUtils.colorize(
                    configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("join-message").replace("%player%", player.getName())
            );
            event.setJoinMessage(joinMessage); // Setzt die angepasste Join-Nachricht
        } else {
            // A null join message makes the server print nothing for this join.
            event.setJoinMessage(null); // Keine Nachricht anzeigen
        }

        Location spawn = plugin.getMapManager().getSpawn();
        // getSpawn returns null until a spawn has been saved, or while its world is not loaded. In
        // that case the player stays where the server placed them.
        if (spawn != null) {
            player.teleport(spawn);
        }

        // Überprüfung auf Spieler mit Berechtigung "place.admin"
        if (player.hasPermission("place.admin") && updateChecker.isUpdateAvailable()) {
            // The prefix is colourized once and reused for all three lines, which then append
            // their own colour codes without a reset.
            String prefix = PrefixUtils.colorize(plugin.getConfigManager().getPrefix());
            player.sendMessage(prefix + ChatColor.RED + " A new update is available!");
            player.sendMessage(prefix + ChatColor.YELLOW + "Latest version: " + ChatColor.GOLD + updateChecker.getLatestVersion());
            player.sendMessage(prefix + ChatColor.YELLOW + "Download: " + ChatColor.UNDERLINE + "https://www.spigotmc.org/resources/" + plugin.getResourceId());
        }
    }
}
