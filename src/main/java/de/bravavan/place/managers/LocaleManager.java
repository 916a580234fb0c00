/*
 * Loads localized message text from locale.yml in the data folder, copying the bundled default
 * there on first use, and returns entries by their YAML path.
 */
package de.bravavan.place.managers;

import de.bravavan.place.Place;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocaleManager {

    private final Place plugin;
    private File localeFile;
    private FileConfiguration localeConfig;

    public LocaleManager(Place plugin) {
        this.plugin = plugin;
        loadLocale();
    }

    private void loadLocale() {
        localeFile = new File(plugin.getDataFolder(), "locale.yml");

        if (!localeFile.exists()) {
            plugin.saveResource("locale.yml", false);
            plugin.getLogger().info("locale.yml not found, Default file Created.");
        }

        localeConfig = YamlConfiguration.loadConfiguration(localeFile);
    }

    public String getMessage(String path) {
        // A missing path returns a red placeholder that names the path instead of null. Callers
        // that chain .replace on the result therefore never receive null.
        return localeConfig.getString(path, "§cMessage not found: " + path);
    }

    public void reloadLocale() {
        // Re-reads the same file chosen in loadLocale, so in-memory edits that were not saved are
        // lost.
        localeConfig = YamlConfiguration.loadConfiguration(localeFile);
    }

    public void saveLocale() {
        try {
            localeConfig.save(localeFile);
        } catch (IOException e) {
            plugin.getLogger().warning("locale.yml can not save!");
            e.printStackTrace();
        }
    }
}
