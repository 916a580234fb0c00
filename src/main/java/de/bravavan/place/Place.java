/*
 * Main plugin class that wires the whole system together. onEnable builds the managers, starts the
 * update check and bStats metrics, then creates the listeners and commands. It then optionally
 * opens MySQL, schedules a periodic connection check and hooks PlaceholderAPI; onDisable closes
 * the database. Other classes reach shared state through the static instance and the getters, so
 * those only return usable objects after onEnable has run. Managers are built before listeners and
 * commands because the commands read them, for example the config prefix, in their constructors.
 */
package de.bravavan.place;

import de.bravavan.place.commands.PlaceCommand;
import de.bravavan.place.commands.SpawnCommand;
import de.bravavan.place.listeners.BlockBlacklistListener;
import de.bravavan.place.listeners.BlockBreakReplaceListener;
import de.bravavan.place.listeners.BlockInteractionListener;
import de.bravavan.place.listeners.BlockPlaceBlockerListener;
import de.bravavan.place.listeners.ItemDropListener;
import de.bravavan.place.listeners.PlayerJoinListener;
import de.bravavan.place.listeners.PlayerQuitListener;
import de.bravavan.place.managers.BlockBlacklistManager;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.managers.InteractionBlacklistManager;
import de.bravavan.place.managers.LocaleManager;
import de.bravavan.place.managers.MapManager;
import de.bravavan.place.managers.MySQLManager;
import de.bravavan.place.managers.ingame.CooldownActionbarManager;
import de.bravavan.place.managers.ingame.CooldownBossBarManager;
import de.bravavan.place.utils.CooldownPlaceholder;
import de.bravavan.place.utils.PrefixUtils;
import de.bravavan.place.utils.UpdateChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.MultiLineChart;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each manager is created once per enable and reached by the rest of the plugin through the
 * getters below.
 */
public final class Place extends JavaPlugin {

    /**
     * Assigned first in onEnable so that getInstance() already works inside the constructors
     * called after it; it is null before the plugin is enabled.
     */
    private static Place instance;
    private ConfigManager configManager;
    private MySQLManager mySQLManager;
    private MapManager mapManager;
    private LocaleManager localeManager;
    private CooldownBossBarManager cooldownBossBarManager;
    private CooldownActionbarManager cooldownActionbarManager;
    private BlockBreakReplaceListener blockBreakReplaceListener;
    private BlockBlacklistManager blockBlacklistManager;
    private InteractionBlacklistManager interactionBlacklistManager;

    /**
     * Shared map keyed by player UUID; getCooldowns hands out this same instance, so every caller
     * reads and writes one map.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();
    private UpdateChecker updateChecker;
    /**
     * Passed to UpdateChecker and kept so getResourceId can expose it.
     */
    private int resourceId;

    @Override
    public void onEnable() {
        instance = this;
        // Must come first: every later constructor and the startup messages call
        // getConfigManager().getPrefix().
        configManager = new ConfigManager(this);
        mapManager = new MapManager(this);
        localeManager = new LocaleManager(this);
        cooldownBossBarManager = new CooldownBossBarManager(this);
        cooldownActionbarManager = new CooldownActionbarManager(this);
        blockBreakReplaceListener = new BlockBreakReplaceListener(this);
        blockBlacklistManager = new BlockBlacklistManager(this);
        interactionBlacklistManager = new InteractionBlacklistManager(this);

        resourceId = 124625;

        updateChecker = new UpdateChecker(this, resourceId);
        // The same checker instance is later handed to PlayerJoinListener.
        updateChecker.checkForUpdate();

        // Has to run before the first colorize call in the startup messages below.
        PrefixUtils.init();

        // Initialize bStats metrics
        int pluginId = 25703;
        Metrics metrics = new Metrics(this, pluginId);
        // bStats calls this callback whenever it collects data, so the numbers are live: with 12
        // players online it returns {servers=1, players=12}, and summed over servers the first
        // line counts servers.
        metrics.addCustomChart(new MultiLineChart("players_and_servers", new Callable<Map<String, Integer>>() {
            @Override
            public Map<String, Integer> call() throws Exception {
                Map<String, Integer> valueMap = new HashMap<>();
                valueMap.put("servers", 1);
                valueMap.put("players", Bukkit.getOnlinePlayers().size());
                return valueMap;
            }
        }));

        // Console startup message
        Bukkit.getConsoleSender().sendMessage(PrefixUtils.colorize(
                configManager.getPrefix() + ChatColor.GREEN + "The Place System started Successfully!"));
        Bukkit.getConsoleSender().sendMessage(PrefixUtils.colorize(
                configManager.getPrefix() + ChatColor.GREEN + "Code By ExampleDev / SampleCoder"));

        // Initialize listeners and commands
        new PlayerJoinListener(this, updateChecker);
        // These objects are built only for what their constructors do and are not stored; the two
        // commands, for example, bind themselves as executors that way.
        new PlayerQuitListener(this);
        new BlockPlaceBlockerListener(this);
        new ItemDropListener(this);
        new BlockInteractionListener(this);
        new BlockBlacklistListener(this);
        new SpawnCommand(this);
        new PlaceCommand(this);

        // MySQL-Integration initialisieren
        if (configManager.isMysqlEnabled()) {
            // Built only when MySQL is enabled; otherwise mySQLManager stays null and
            // getMySQLManager returns null, which the timer and onDisable both check for.
            mySQLManager = new MySQLManager(
                    configManager.getMysqlHost(),
                    configManager.getMysqlPort(),
                    configManager.getMysqlDatabaseName(),
                    configManager.getMysqlUsername(),
                    configManager.getMysqlPassword(),this
            );

            // On a failed connect the manager is still kept, so later code sees a non-null manager
            // that may not be connected.
            if (mySQLManager.connect()) {
                Bukkit.getConsoleSender().sendMessage(PrefixUtils.colorize(
                        configManager.getPrefix() + ChatColor.GREEN + "Successfully connected to the MySQL database."));
            } else {
                Bukkit.getConsoleSender().sendMessage(PrefixUtils.colorize(
                        configManager.getPrefix() + ChatColor.RED + "Failed to connect to the MySQL database!"));
            }
        }

        // Setup & Check MySQL Connection every 10 Minutes
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, () -> {
            // Runs off the main thread, first with no delay and then every 12000 ticks, which is
            // 600 seconds at 20 ticks per second; the null check covers servers with MySQL
            // disabled.
            if (getMySQLManager() != null) {
                getMySQLManager().getConnection();
            }
        }, 0L, 12000L);

        // Check if PlaceholderAPI is available and register the placeholder
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // Only constructed when PlaceholderAPI is loaded, so the placeholder class is not
            // touched otherwise.
            new CooldownPlaceholder(this).register();
        }
    }

    @Override
    public void onDisable() {
        // MySQL-Verbindung beenden, wenn verbunden
        if (mySQLManager != null && mySQLManager.isConnected()) {
            // The guard skips servers where MySQL was disabled or the connection is not open.
            mySQLManager.disconnect();
        }
    }

    public static Place getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public MapManager getMapManager() {
        return mapManager;
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }

    public CooldownBossBarManager getCooldownBossBarManager() {
        return cooldownBossBarManager;
    }

    public CooldownActionbarManager getCooldownActionbarManager() {
        return cooldownActionbarManager;
    }

    public MySQLManager getMySQLManager() {
        return mySQLManager;
    }

    public BlockBreakReplaceListener getBlockBreakReplaceListener() {
        return blockBreakReplaceListener;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<UUID, Long> getCooldowns() {
        return cooldowns;
    }

    public BlockBlacklistManager getBlockBlacklistManager() {
        return blockBlacklistManager;
    }

    public int getResourceId() {
        return resourceId;
    }

    public InteractionBlacklistManager getInteractionBlacklistManager() {
        return interactionBlacklistManager;
    }
}
