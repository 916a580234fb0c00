// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.entity;

/**
 * Stand-in for the Bukkit API's HumanEntity: whoever clicks or opens an inventory.
 */
public interface HumanEntity {
}
