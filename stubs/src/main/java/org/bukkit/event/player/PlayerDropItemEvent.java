// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API's PlayerDropItemEvent: a player drops the held item.
 */
public class PlayerDropItemEvent extends PlayerEvent {

    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}
