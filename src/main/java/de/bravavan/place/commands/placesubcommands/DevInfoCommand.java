/*
 * Shows a player the plugin version, author list and server version, taken from plugin metadata
 * and Bukkit, and plays an anvil sound. Any player may use it, since there is no permission check;
 * console senders are turned away.
 */
package de.bravavan.place.commands.placesubcommands;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.Data;
import de.bravavan.place.utils.PrefixUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DevInfoCommand {

    private final Place plugin;
    private final ConfigManager configManager;

    public DevInfoCommand(Place plugin) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
    }

    public void execute(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            // The console line uses Data.CONSOLE_PREFIX and is not passed through colorize.
            sender.sendMessage(Data.CONSOLE_PREFIX + Place.getInstance().getLocaleManager().getMessage("noperms"));
            return;
        }

        Player player = (Player) sender;

        // Plugin Information anzeigen
        player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + "&b&lPlugin Information:"));
        player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + "&7Version: &f" + plugin.getDescription().getVersion()));
        // getAuthors returns a list, so concatenation prints it in list form, such as [A, B].
        player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + "&7Developer: &f" + plugin.getDescription().getAuthors()));
        // The leading & codes in each line are turned into colors by colorize.
        player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + "&7Server-Version: &f" + Bukkit.getBukkitVersion()));

        // Sound bei Ausführung abspielen
        player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_LAND, 1f, 1f);
    }
}
