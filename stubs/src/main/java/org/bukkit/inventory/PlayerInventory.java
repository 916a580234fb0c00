// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * Stand-in for a player's inventory: 36 slots, of which 0 to 8 are the hotbar, and the held slot.
 */
public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private int heldItemSlot;

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public void clear(int slot) {
        slots[slot] = null;
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    /**
     * Puts the item into the first empty slot; a full inventory keeps it out.
     */
    public void addItem(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                return;
            }
        }
    }

    /**
     * An empty hand holds AIR, never null.
     */
    public ItemStack getItemInMainHand() {
        ItemStack item = slots[heldItemSlot];
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
