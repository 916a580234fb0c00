/*
 * Holds the set of materials listed under BlockedBlocks in blockblacklist.yml, which the listeners
 * query to strip or refuse items. The constructor first copies the bundled default file into the
 * data folder if it is absent, then parses it. reloadBlacklist rebuilds the set from the file on
 * disk.
 */
package de.bravavan.place.managers;

import de.bravavan.place.Place;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class BlockBlacklistManager {

    private final Place plugin;
    private FileConfiguration blacklistConfig;
    private Set<Material> blockBlacklist;

    public BlockBlacklistManager(Place plugin) {
        this.plugin = plugin;
        createBlacklistConfigIfNeeded();
        this.blacklistConfig = plugin.getConfig();
        loadBlacklist();
    }

    /**
     * A fresh set is built on each call, so entries removed from the file disappear after a
     * reload. Names are uppercased before lookup, so "stone" matches STONE. Unknown names are
     * logged and skipped without stopping the load.
     */
    private void loadBlacklist() {
        blockBlacklist = new HashSet<>();

        File blacklistFile = new File(plugin.getDataFolder(), "blockblacklist.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(blacklistFile); // Direkt aus der Datei laden

        for (String blockName : config.getStringList("BlockedBlocks")) {
            try {
                Material material = Material.valueOf(blockName.toUpperCase());
                blockBlacklist.add(material);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Block \"" + blockName + "\" in blockblacklist.yml is invalid.");
            }
        }
    }

    /**
     * The lookup reads only the in-memory set, so it reflects the file as of the last load.
     */
    public boolean isBlockBlacklisted(Material block) {
        return blockBlacklist.contains(block);
    }

    private void createBlacklistConfigIfNeeded() {
        File blacklistFile = new File(plugin.getDataFolder(), "blockblacklist.yml");

        if (!blacklistFile.exists()) {
            plugin.getLogger().info("blockblacklist.yml not found. Creating default blacklist...");
            plugin.saveResource("blockblacklist.yml", false); // Hier sollte keine Überschreibung erfolgen
        }
    }

    public void reloadBlacklist() {
        plugin.reloadConfig();
        loadBlacklist();
    }
}
