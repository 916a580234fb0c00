/*
 * Handles /place by routing the first argument, case-insensitively, to one of four subcommand
 * classes and offering those names for tab completion. The constructor binds this object as both
 * executor and tab completer. Each subcommand object is created fresh per call and receives the
 * full args array, so args[0] is still the subcommand name inside it.
 */
package de.bravavan.place.commands;

import de.bravavan.place.Place;
import de.bravavan.place.commands.placesubcommands.CooldownCommand;
import de.bravavan.place.commands.placesubcommands.DevInfoCommand;
import de.bravavan.place.commands.placesubcommands.HelpCommand;
import de.bravavan.place.commands.placesubcommands.SetSpawnCommand;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class PlaceCommand implements CommandExecutor, TabCompleter {

    private final Place plugin;
    private final ConfigManager configManager;

    public PlaceCommand(Place plugin) {
        this.configManager = plugin.getConfigManager();
        this.plugin = plugin;
        // getCommand returns null for a command that plugin.yml does not declare, which would
        // throw here during enable.
        plugin.getCommand("place").setExecutor(this);
        plugin.getCommand("place").setTabCompleter(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders get no sound
        Player player = sender instanceof Player ? (Player) sender : null;
        // With no arguments the sender gets the usage hint ending in /place help; players also
        // hear a bass note.
        if (args.length == 0) {
            sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RED + Place.getInstance().getLocaleManager().getMessage("commandusemessage") + "/place help"));
            if (player != null) {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
            }
            return true;
        }

        // Lowercasing makes "SetSpawn" and "setspawn" reach the same case; permission checks
        // happen inside the subcommands, not here.
        switch (args[0].toLowerCase()) {
            case "setspawn":
                new SetSpawnCommand(plugin).execute(sender, args);
                break;
            case "dev":
                new DevInfoCommand(plugin).execute(sender, args);
                break;
            case "help":
                new HelpCommand(plugin).execute(sender, args);
                break;
            case "cooldown":
                new CooldownCommand(plugin).execute(sender, args);
                break;
            default:
                // Any first argument other than the four names lands here.
                sender.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RED + Place.getInstance().getLocaleManager().getMessage("unknownsubcommand")));
                if (player != null) {
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
                }
                break;
        }
        // Always true, so Bukkit never falls back to printing the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the first argument gets suggestions, and all four names are returned whatever has
        // been typed so far; later arguments get an empty list.
        if (args.length == 1) {
            List<String> completions = new ArrayList<>();
            completions.add("setspawn");
            completions.add("dev");
            completions.add("help");
            completions.add("cooldown");
            return completions;
        }
        return Collections.emptyList();
    }
}
