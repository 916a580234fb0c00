/*
 * Holds the set of materials listed under BlockedInteractions in interactionblacklist.yml and
 * answers membership through isInteractionBlacklisted. On construction the bundled default file is
 * copied into the data folder if it is missing, then parsed. reloadInteractionBlacklist re-reads
 * the file from disk.
 */
package de.bravavan.place.managers;

import de.bravavan.place.Place;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class InteractionBlacklistManager {

    private final Place plugin;
    private FileConfiguration interactionBlacklistConfig;
    private Set<Material> interactionBlacklist;

    public InteractionBlacklistManager(Place plugin) {
        this.plugin = plugin;
        createInteractionBlacklistConfigIfNeeded();
        this.interactionBlacklistConfig = plugin.getConfig();
        loadInteractionBlacklist();
    }

    /**
     * Rebuilds the set from scratch on every call, so a reload drops entries that are no longer in
     * the file. Names are uppercased before Material.valueOf. A name that matches no constant only
     * logs a warning, and the rest of the list still loads.
     */
    private void loadInteractionBlacklist() {
        interactionBlacklist = new HashSet<>();
        File blacklistFile = new File(plugin.getDataFolder(), "interactionblacklist.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(blacklistFile);

        for (String materialName : config.getStringList("BlockedInteractions")) {
            try {
                Material material = Material.valueOf(materialName.toUpperCase());
                interactionBlacklist.add(material);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Interaction material \"" + materialName + "\" in interactionblacklist.yml is invalid.");
            }
        }
    }

    /**
     * Lookups never touch the disk. They reflect the file as of the last load.
     */
    public boolean isInteractionBlacklisted(Material material) {
        return interactionBlacklist.contains(material);
    }

    private void createInteractionBlacklistConfigIfNeeded() {
        File blacklistFile = new File(plugin.getDataFolder(), "interactionblacklist.yml");
        if (!blacklistFile.exists()) {
            plugin.getLogger().info("interactionblacklist.yml not found. Creating default blacklist...");
            plugin.saveResource("interactionblacklist.yml", false); // Ressource speichern, falls nicht vorhanden
        }
    }

    public void reloadInteractionBlacklist() {
        plugin.reloadConfig();
        loadInteractionBlacklist();
    }
}
