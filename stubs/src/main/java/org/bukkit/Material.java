// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit;

/**
 * Stand-in for the Bukkit API's Material: the materials that Place, its resource files and its
 * tests name, and whether each is a block.
 */
public enum Material {
    AIR(true), STONE(true), DIRT(true), GRASS_BLOCK(true), OAK_PLANKS(true), GLASS(true),
    WHITE_WOOL(true), RED_WOOL(true), BLUE_WOOL(true), TNT(true), BEDROCK(true), BARRIER(true),
    CHEST(true), FURNACE(true), LEVER(true), DIAMOND_SWORD(false);

    private final boolean block;

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() {
        return block;
    }
}
