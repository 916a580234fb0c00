/*
 * Teleports a player to the spawn stored by MapManager, the same location /place setspawn writes.
 * No permission is checked here, only that the sender is a player and that a spawn exists.
 */
package de.bravavan.place.commands;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

    private final Place plugin;
    private final ConfigManager configManager;

    public SpawnCommand(Place plugin) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
        plugin.getCommand("spawn").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // getSpawn returns null until a spawn has been saved.
            Location spawnLocation = plugin.getMapManager().getSpawn();

            if (spawnLocation == null) {
                player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RED + plugin.getLocaleManager().getMessage("spawnnotset")));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
                // Returning false makes Bukkit also show the command's usage text after the
                // message.
                return false;
            }

            player.teleport(spawnLocation);
            player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.GREEN + plugin.getLocaleManager().getMessage("spawnsuccess")));
            // The sound plays at the new location because getLocation is read after the teleport.
            player.playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
            return true;
        }
        // Console and other non-player senders get the noperms message and a false return.
        sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + plugin.getLocaleManager().getMessage("noperms")));
        return false;
    }
}
