// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.boss;

/**
 * Stand-in for the Bukkit API's BarStyle.
 */
public enum BarStyle {
    SEGMENTED_20
}
