// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API's Item: an item lying on the ground.
 */
public class Item {

    private final ItemStack itemStack;

    public Item(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
