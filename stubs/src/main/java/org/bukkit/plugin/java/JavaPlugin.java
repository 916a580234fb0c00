// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API's JavaPlugin: the data folder plugins/<name>/, config.yml, the
 * resources of the plug-in jar and the plugin.yml commands.
 */
public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;
    private volatile boolean enabled;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(description.getName());
        // Only command names are mapped; aliases that plugin.yml declares are not registered here,
        // unlike Bukkit, where a declared alias also finds the command.
        description.getCommands().forEach((name, values) -> commands.put(name,
                new PluginCommand(name, values == null ? "" : String.valueOf(values.getOrDefault("usage", "")))));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Only the flag changes here; Bukkit's setEnabled also calls onEnable or onDisable when
        // the state changes.
        this.enabled = enabled;
    }

    /**
     * Returns null for a command that plugin.yml does not declare.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // No defaults are attached; Bukkit's reloadConfig also sets the jar's own config.yml as
        // defaults, so a missing key here gives the getter's fallback instead of the bundled
        // value.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /**
     * Copies a file of the plug-in jar into the data folder; an existing file stays unless
     * replace is true.
     */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        try (InputStream stream = getClass().getClassLoader().getResourceAsStream(name)) {
            if (stream == null) {
                throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
            }
            if (file.exists() && !replace) {
                logger.warning("Could not save " + name + " because it already exists.");
                return;
            }
            // Only the data folder itself is created, unlike Bukkit, which creates the folder that
            // a nested resource path names; a name such as a/b.yml then fails here with a logged
            // IOException.
            dataFolder.mkdirs();
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.severe("Could not save " + name + ": " + e);
        }
    }
}
