// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/**
 * Stand-in for the Bukkit API's InventoryDragEvent: who changed the inventory.
 */
public class InventoryDragEvent extends Event {

    private final HumanEntity whoClicked;

    public InventoryDragEvent(HumanEntity whoClicked) {
        this.whoClicked = whoClicked;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }
}
