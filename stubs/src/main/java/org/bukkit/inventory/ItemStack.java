// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's ItemStack: one item of a material.
 */
public class ItemStack {

    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
