package de.bravavan.place.utils;

import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns & colour and format codes and &#RRGGBB hex colours into Minecraft colour codes.
 */
public class PrefixUtils {

    private static Pattern hexPattern;

    public static void init() {
        hexPattern = Pattern.compile("&#([A-Fa-f0-9]{6})");
    }

    /**
     * Hex colours are replaced first, so "&#084CFB" is not read as the code "&#".
     */
    public static String colorize(String message) {
        String hexColored = hexPattern.matcher(message).replaceAll(match -> ChatColor.of("#" + match.group(1)).toString());
        return ChatColor.translateAlternateColorCodes('&', hexColored);
    }
}
