// Stand-in for a Minecraft server and the Bukkit API, not Minecraft (see README.md, stubs/).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.TickScheduler;

/**
 * Stand-in for a Minecraft server: one world "world", the online players, the plug-ins, a tick
 * scheduler and a console that prints to the given stream. It is not Minecraft.
 */
public class Server {

    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final PluginManager pluginManager;
    private final TickScheduler scheduler = new TickScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);

    public Server(File pluginsFolder, PrintStream out) {
        this.out = out;
        this.pluginManager = new PluginManager(this, pluginsFolder);
        Bukkit.setServer(this);
    }

    public void print(String line) {
        out.println(line);
    }

    public synchronized Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /**
     * Unlike Bukkit, which ignores case and falls back to a name prefix, this stub finds only an
     * exact name.
     */
    public synchronized Player getPlayer(String name) {
        return players.get(name);
    }

    public synchronized void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    public synchronized void removePlayer(Player player) {
        players.remove(player.getName());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /**
     * The color and style arguments are dropped here, while Bukkit gives them to the bar.
     */
    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar(title);
        bossBars.add(bar);
        return bar;
    }

    public List<BossBar> getBossBars(Player player) {
        return bossBars.stream().filter(bar -> bar.getPlayers().contains(player)).toList();
    }

    public String getName() {
        return "Stand-in";
    }

    public String getVersion() {
        return "stand-in (MC: 1.21)";
    }

    public String getBukkitVersion() {
        return "1.21-R0.1-STANDIN";
    }

    /**
     * This is fixed at false, where Bukkit reports the server's setting.
     */
    public boolean getOnlineMode() {
        return false;
    }
}
