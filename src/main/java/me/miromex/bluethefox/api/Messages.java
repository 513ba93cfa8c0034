/*
 * Turns a message template into chat text by swapping ampersand codes for Bukkit ChatColor codes,
 * then filling in an optional player name and line breaks.
 */
package me.miromex.bluethefox.api;

import javax.annotation.Nullable;

import org.bukkit.ChatColor;

public class Messages {
    public String colorize(String msg, @Nullable String playername){
        // Only these lowercase codes are swapped, so "&A" or "&x" stays as written. For example,
        // "&aHi %player%" with "Bob" becomes the GREEN code followed by "Hi Bob".
        String newMsg = msg.replaceAll("&0", ChatColor.BLACK.toString());
        newMsg = newMsg.replaceAll("&1", ChatColor.DARK_BLUE.toString());
        newMsg = newMsg.replaceAll("&2", ChatColor.DARK_GREEN.toString());
        newMsg = newMsg.replaceAll("&3", ChatColor.DARK_AQUA.toString());
        newMsg = newMsg.replaceAll("&4", ChatColor.DARK_RED.toString());
        newMsg = newMsg.replaceAll("&5", ChatColor.DARK_PURPLE.toString());
        newMsg = newMsg.replaceAll("&6", ChatColor.GOLD.toString());
        newMsg = newMsg.replaceAll("&7", ChatColor.GRAY.toString());
        newMsg = newMsg.replaceAll("&8", ChatColor.DARK_GRAY.toString());
        newMsg = newMsg.replaceAll("&9", ChatColor.BLUE.toString());
        newMsg = newMsg.replaceAll("&a", ChatColor.GREEN.toString());
        newMsg = newMsg.replaceAll("&b", ChatColor.AQUA.toString());
        newMsg = newMsg.replaceAll("&c", ChatColor.RED.toString());
        newMsg = newMsg.replaceAll("&d", ChatColor.LIGHT_PURPLE.toString());
        newMsg = newMsg.replaceAll("&e", ChatColor.YELLOW.toString());
        newMsg = newMsg.replaceAll("&f", ChatColor.WHITE.toString());
        newMsg = newMsg.replaceAll("&m", ChatColor.STRIKETHROUGH.toString());
        newMsg = newMsg.replaceAll("&k", ChatColor.MAGIC.toString());
        newMsg = newMsg.replaceAll("&o", ChatColor.ITALIC.toString());
        newMsg = newMsg.replaceAll("&l", ChatColor.BOLD.toString());
        newMsg = newMsg.replaceAll("&r", ChatColor.RESET.toString());
        // The name goes in after all color codes are swapped, so an "&c" inside a player name
        // stays literal text.
        if (playername != null) {
            newMsg = newMsg.replaceAll("%player%", playername);
        }
        // "&newline" survives the color pass because no earlier code is "&n".
        newMsg = newMsg.replaceAll("&newline", "\n");
        return newMsg;
    }
}
