/*
 * Shows a player who holds place.admin six help lines, read from the locale keys place-help-1 to
 * place-help-6, each prefixed and colorized.
 */
package de.bravavan.place.commands.placesubcommands;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.managers.LocaleManager;
import de.bravavan.place.utils.PrefixUtils;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand {

    private final Place plugin;
    private final ConfigManager configManager;

    public HelpCommand(Place plugin) {
        this.configManager = plugin.getConfigManager();
        this.plugin = plugin;
    }

    public void execute(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            // Console senders are rejected before the permission check.
            sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("noperms")));
            return;
        }

        Player player = (Player) sender;
        String prefix = plugin.getConfigManager().getPrefix();

        if (!player.hasPermission("place.admin")) {
            // Unlike the console branch, this message has no ChatColor.RESET and plays no sound.
            player.sendMessage(PrefixUtils.colorize(prefix + plugin.getLocaleManager().getMessage("noperms")));
            return;
        }

        // Zeige die Hilfetexte aus der locale-Datei an
        LocaleManager locale = plugin.getLocaleManager();
        // The count of six is fixed, so a seventh locale key would never be shown; the sound plays
        // once per line, six times in all.
        for (int i = 1; i <= 6; i++) {
            String msg = locale.getMessage("place-help-" + i);
            player.sendMessage(PrefixUtils.colorize(prefix + msg));
            player.playSound(player.getLocation(), Sound.BLOCK_AMETHYST_BLOCK_STEP, 1f, 1f);
        }
    }
}
