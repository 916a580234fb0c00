// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit;

/**
 * Stand-in for the Bukkit API's Sound: the sounds that Place plays.
 */
public enum Sound {
    BLOCK_NOTE_BLOCK_BASS, BLOCK_ANVIL_LAND, BLOCK_AMETHYST_BLOCK_STEP, ENTITY_ENDERMAN_TELEPORT, ENTITY_EXPERIENCE_ORB_PICKUP
}
