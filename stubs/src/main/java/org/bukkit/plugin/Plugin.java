// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

/**
 * Stand-in for the Bukkit API's Plugin: the members that bStats and the stand-in host call.
 */
public interface Plugin {

    File getDataFolder();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    boolean isEnabled();
}
