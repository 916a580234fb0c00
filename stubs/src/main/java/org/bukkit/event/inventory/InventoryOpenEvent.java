// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/**
 * Stand-in for the Bukkit API's InventoryOpenEvent: who opened an inventory.
 */
public class InventoryOpenEvent extends Event {

    private final HumanEntity player;

    public InventoryOpenEvent(HumanEntity player) {
        this.player = player;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
