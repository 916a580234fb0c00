// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/**
 * Stand-in for the Bukkit API's InventoryClickEvent: who changed the inventory.
 */
public class InventoryClickEvent extends Event {

    private final HumanEntity whoClicked;

    public InventoryClickEvent(HumanEntity whoClicked) {
        this.whoClicked = whoClicked;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }
}
