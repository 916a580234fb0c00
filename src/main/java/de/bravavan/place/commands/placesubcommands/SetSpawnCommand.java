/*
 * Saves the calling player's current location as the spawn through MapManager, which SpawnCommand
 * later teleports to. It needs place.admin.setspawn, a separate permission from the place.admin
 * checked by other subcommands. Non-players and players without it get the noperms message.
 */
package de.bravavan.place.commands.placesubcommands;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand {

    private final Place plugin;
    private final ConfigManager configManager;

    public SetSpawnCommand(Place plugin) {
        this.configManager = plugin.getConfigManager();
        this.plugin = plugin;
    }

    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Holding place.admin alone does not pass this check unless the permission setup
            // grants this node as well.
            if (player.hasPermission("place.admin.setspawn")) {
                // Takes the player's position at the moment of the command and hands it to
                // saveSpawn, replacing whatever spawn was set before.
                Location loc = player.getLocation();
                plugin.getMapManager().saveSpawn(loc);

                // Erfolgreiche Nachricht senden
                String successMessage = Place.getInstance().getLocaleManager().getMessage("setspawnsuccess");
                player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.GREEN + successMessage));
                player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 1f);
            } else {
                player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("noperms")));
                // Players lacking the permission also hear a bass note, while the console branch
                // below stays silent.
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
            }
        } else {
            // The console has no location to save, so it only receives the message.
            sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("noperms")));
        }
    }
}
