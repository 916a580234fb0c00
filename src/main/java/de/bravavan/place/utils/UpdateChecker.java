/*
 * Fetches the latest version string for a Spigot resource off the main thread, compares it with
 * this plugin's version and reports the result to the console. Any mismatch counts as an update,
 * whichever string is higher. The two getters reflect only what a finished check recorded. They
 * return false and null until the asynchronous task has read a version.
 */
package de.bravavan.place.utils;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class UpdateChecker {

    private final Place plugin;
    /**
     * Used both in the version query and in the download link printed to the console.
     */
    private final int resourceId;
    private final ConfigManager configManager;
    private boolean updateAvailable = false;
    private String latestVersion;

    public UpdateChecker(Place plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
        this.configManager = plugin.getConfigManager();
    }

    public void checkForUpdate() {
        // Runs asynchronously so the server thread does not wait on the HTTP request.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {

            String prefix = PrefixUtils.colorize(configManager.getPrefix());

            try {
                URL url = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceId);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                try (Scanner scanner = new Scanner(conn.getInputStream())) {
                    // Only the first line of the response body is taken as the version.
                    latestVersion = scanner.nextLine();
                }

                String currentVersion = plugin.getDescription().getVersion();

                // The comparison ignores case, so "1.2" and "1.2" match, while "1.3" against a
                // local "1.2" sets the flag.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    updateAvailable = true;
                    Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + "A new update is available!");
                    Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + " Current version: " + ChatColor.GRAY + currentVersion);
                    Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + " Latest version: " + ChatColor.GRAY + latestVersion);
                    Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + " Download: " + ChatColor.UNDERLINE + "https://www.spigotmc.org/resources/" + resourceId);
                } else {
                    Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GREEN + " You are running the latest version.");
                }
            } catch (Exception e) {
                // Any failure ends up here with updateAvailable left unchanged. That includes a
                // connection error, an HTTP error status or an empty body, where nextLine throws.
                Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " Error while checking for updates." + e);
            }
        });
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
