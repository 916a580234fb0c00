/*
 * Holds a console prefix: bold aqua "Place", then a gray arrow.
 */
package de.bravavan.place.utils;

import org.bukkit.ChatColor;

public class Data {

    public static String CONSOLE_PREFIX = ChatColor.AQUA + "" + ChatColor.BOLD + "Place " + ChatColor.GRAY + "»" + " ";

}
