// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit;

/**
 * Stand-in for the Bukkit API's GameMode.
 */
public enum GameMode {
    SURVIVAL, CREATIVE
}
