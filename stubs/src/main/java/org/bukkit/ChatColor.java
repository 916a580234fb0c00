// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit;

/**
 * Stand-in for the Bukkit API's ChatColor: the colours and formats that Place names, each printed
 * as the section sign and its code.
 */
public enum ChatColor {
    AQUA('b'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), GOLD('6'), BOLD('l'), UNDERLINE('n'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
