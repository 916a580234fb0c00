/*
 * Reads plugin settings from config.yml through the plugin's shared FileConfiguration, first
 * writing the bundled default file if none exists. Each getter supplies its own fallback when a
 * key is missing. The cooldown getter also turns strings such as "15s" into milliseconds.
 */
package de.bravavan.place.managers;

import de.bravavan.place.Place;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final Place plugin;
    private FileConfiguration config;

    public ConfigManager(Place plugin) {
        this.plugin = plugin;
        createConfigIfNeeded();
        this.config = plugin.getConfig();
    }

    private void createConfigIfNeeded() {
        File configFile = new File(plugin.getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            plugin.getLogger().info("config.yml not found, Create Default-Config...");
            plugin.saveDefaultConfig();
        }
    }

    public String getPrefix() {
        return config.getString("Prefix", "&#084CFB&lP&#2064FB&ll&#377CFC&la&#4F94FC&lc&#66ABFC&le &#95DBFD&l>");
    }

    public boolean isMysqlEnabled() {
        // Each MySQL getter below falls back independently: an empty string for host, name and
        // credentials, and 3306 for the port.
        return config.getBoolean("Mysql", false);
    }

    public String getMysqlHost() {
        return config.getString("database.host", "");
    }

    public int getMysqlPort() {
        return config.getInt("database.port", 3306);
    }

    public String getMysqlDatabaseName() {
        return config.getString("database.name", "");
    }

    public String getMysqlUsername() {
        return config.getString("database.username", "");
    }

    public String getMysqlPassword() {
        return config.getString("database.password", "");
    }

    public int getBlockPlaceCooldown() {
        // The value is lowercased before parsing, so "15S" and "15s" behave alike. A missing key
        // falls back to "15s", which gives 15000 ms.
        String value = config.getString("BlockPlaceCooldown", "15s").toLowerCase();
        return parseTimeToMillis(value);
    }

    /**
     * "ms" must be tested before "s" because "500ms" also ends with "s". In the other order it
     * would become "500m" and fail to parse. "500ms" gives 500, "15s" gives 15 * 1000 = 15000, and
     * "2m" gives 2 * 60 * 1000 = 120000. Any other ending yields 15000, and a non-numeric number
     * part makes Integer.parseInt throw NumberFormatException.
     */
    private int parseTimeToMillis(String timeString) {
        if (timeString.endsWith("ms")) {
            return Integer.parseInt(timeString.replace("ms", "").trim());
        } else if (timeString.endsWith("s")) {
            return Integer.parseInt(timeString.replace("s", "").trim()) * 1000;
        } else if (timeString.endsWith("m")) {
            return Integer.parseInt(timeString.replace("m", "").trim()) * 60 * 1000;
        }
        return 15000; // 15 Sekunden Standard-Wert
    }

    public boolean isBossBarEnabled() {
        return config.getBoolean("BossBar", true);
    }

    public boolean isChatCooldownEnabled() {
        return config.getBoolean("ChatCooldown", true);
    }

    public boolean isTitleCooldownEnabled() {
        return config.getBoolean("TitleCooldown", true);
    }

    public boolean isJoinMessageEnabled() {
        return config.getBoolean("JoinMessage", true);
    }

    public boolean isQuitMessageEnabled() {
        return config.getBoolean("QuitMessage", true);
    }
}
