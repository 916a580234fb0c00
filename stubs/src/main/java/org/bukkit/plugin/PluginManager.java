// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's PluginManager: loads a plug-in from a jar or a classes folder,
 * enables and disables it, and hands events to every registered @EventHandler whose parameter
 * fits. A plug-in named PlaceholderAPI counts as present.
 */
public class PluginManager {

    private final Server server;
    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
        plugins.put("PlaceholderAPI", new JavaPlugin() { });
    }

    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()));
        plugins.put(description.getName(), plugin);
        return plugin;
    }

    /**
     * Bukkit skips a plug-in that is already enabled, but this stub runs onEnable again.
     */
    public void enablePlugin(JavaPlugin plugin) {
        server.print("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
        plugin.setEnabled(true);
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (plugin.isEnabled()) {
            server.print("Disabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            plugin.onDisable();
            plugin.setEnabled(false);
        }
        // Bukkit also cancels the plug-in's scheduled tasks here; this stub only drops its
        // handlers.
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found, unlike Bukkit, which also
        // takes inherited public ones and refuses a disabled plug-in.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    server.print("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
                }
            }
        }
    }

    private record Handler(Listener listener, Method method, Plugin plugin) {
    }
}
