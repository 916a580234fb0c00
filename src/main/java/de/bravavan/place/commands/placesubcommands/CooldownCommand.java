/*
 * Handles /place cooldown <time>. It checks place.admin and requires exactly one value after the
 * subcommand. It validates that value with parseTimeToMillis and writes the accepted text to
 * BlockPlaceCooldown in config.yml. The lowercased text, for example "30s", is what gets stored,
 * not the millisecond number. Every rejection sends a locale message and, for players, a bass
 * note.
 */
package de.bravavan.place.commands.placesubcommands;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CooldownCommand {

    private final Place plugin;
    private final ConfigManager configManager;

    public CooldownCommand(Place plugin) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
    }

    public void execute(CommandSender sender, String[] args) {
        // Console senders get no sound
        Player player = sender instanceof Player ? (Player) sender : null;
        if (!sender.hasPermission("place.admin")) {
            sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("noperms")));
            if (player != null) {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
            }
            return;
        }

        // Überprüfen, ob genügend Argumente übergeben wurden
        if (args.length != 2) {
            // args[0] is "cooldown", so a length of 2 means exactly one time value, as in /place
            // cooldown 30s; "/place cooldown 30 s" has length 3 and is rejected.
            sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("cooldown-command-usage")));
            if (player != null) {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
            }
            return;
        }

        // Cooldown-Zeit analysieren (in ms, s, m)
        String input = args[1].toLowerCase();
        int millis = parseTimeToMillis(input);

        // Zero, negative and unparsable values all end here: "0s" gives 0 and "-5s" gives -5000.
        if (millis <= 0) {
            sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("cooldown-command-invalid-format")));
            if (player != null) {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
            }
            return;
        }

        // Setze den neuen Cooldown in der config.yml
        plugin.getConfig().set("BlockPlaceCooldown", input);
        // Written to disk right away so the value outlasts a restart.
        plugin.saveConfig();

        // Meldung senden mit spezifischem Zeitformat
        String message = Place.getInstance().getLocaleManager().getMessage("cooldown-command-success")
                .replace("%time%", input);
        sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.GREEN + message));
        if (player != null) {
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 1f);
        }
    }

    /**
     * Suffix order matters: "ms" is tested before "s" because "500ms" also ends with s, and
     * stripping s first would leave "500m" and fail. Examples: "500ms" gives 500, "30s" gives
     * 30000, "2m" gives 120000, and "10" gives -1.
     */
    private int parseTimeToMillis(String timeString) {
        try {
            if (timeString.endsWith("ms")) {
                // Millisekunden
                return Integer.parseInt(timeString.replace("ms", "").trim());
            } else if (timeString.endsWith("s")) {
                // Sekunden
                return Integer.parseInt(timeString.replace("s", "").trim()) * 1000;
            } else if (timeString.endsWith("m")) {
                // Minuten
                return Integer.parseInt(timeString.replace("m", "").trim()) * 60 * 1000;
            } else {
                return -1; // Ungültiges Format
            }
        } catch (NumberFormatException e) {
            // Non-integer numbers such as "1.5s" or a bare "s" end up here and count as invalid.
            return -1; // Ungültiges Format
        }
    }
}
