/*
 * Stores a single spawn location in map.yml. saveSpawn writes the world name, coordinates, yaw and
 * pitch and flushes the file at once, and getSpawn rebuilds a Location from those keys. The file
 * and its parent folders are created empty on construction if they are missing.
 */
package de.bravavan.place.managers;

import de.bravavan.place.Place;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MapManager {

    private final Place plugin;
    private File mapFile;
    private FileConfiguration mapConfig;

    public MapManager(Place plugin) {
        this.plugin = plugin;
        createMapFile();
    }

    private void createMapFile() {
        mapFile = new File(plugin.getDataFolder(), "map.yml");

        if (!mapFile.exists()) {
            try {
                mapFile.getParentFile().mkdirs();
                mapFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mapConfig = YamlConfiguration.loadConfiguration(mapFile);
    }

    public void saveSpawn(Location location) {
        // The world is stored by name, so the location must carry a world. Yaw and pitch are
        // floats, written as numbers and read back as doubles.
        mapConfig.set("spawn.world", location.getWorld().getName());
        mapConfig.set("spawn.x", location.getX());
        mapConfig.set("spawn.y", location.getY());
        mapConfig.set("spawn.z", location.getZ());
        mapConfig.set("spawn.yaw", location.getYaw());
        mapConfig.set("spawn.pitch", location.getPitch());

        save();
    }

    public Location getSpawn() {
        // Returns null when no spawn was ever saved or when the named world is not currently
        // loaded. The shown callers check for null before using the result.
        if (mapConfig.contains("spawn.world")) {
            World world = Bukkit.getWorld(mapConfig.getString("spawn.world"));
            double x = mapConfig.getDouble("spawn.x");
            double y = mapConfig.getDouble("spawn.y");
            double z = mapConfig.getDouble("spawn.z");
            float yaw = (float) mapConfig.getDouble("spawn.yaw");
            float pitch = (float) mapConfig.getDouble("spawn.pitch");

            if (world != null) {
                return new Location(world, x, y, z, yaw, pitch);
            }
        }
        return null;
    }

    private void save() {
        try {
            mapConfig.save(mapFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
