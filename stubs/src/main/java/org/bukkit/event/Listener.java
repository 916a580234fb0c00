// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's Listener.
 */
public interface Listener {
}
