/*
 * Acts as a PlaceholderAPI expansion that reports the whole seconds left on a player's placement
 * cooldown. It reads that player's last timestamp from the plugin's shared cooldown map and the
 * configured cooldown length. The requested identifier is ignored, so every placeholder under this
 * expansion gives the same value.
 */
package de.bravavan.place.utils;

import de.bravavan.place.Place;

import java.util.UUID;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class CooldownPlaceholder extends PlaceholderExpansion {

  private final Place plugin;

  public CooldownPlaceholder(Place plugin) {
    this.plugin = plugin;
  }

  @Override
  public String getIdentifier() {
    return "blockbreakcooldown";
  }

  @Override
  public String getAuthor() {
    return "Place";
  }

  @Override
  public String getVersion() {
    return "1.0";
  }

  @Override
  public String onPlaceholderRequest(Player player, String identifier) {
    UUID uuid = player.getUniqueId();
    int cooldownMillis = plugin.getConfigManager().getBlockPlaceCooldown();

    long currentTime = System.currentTimeMillis();

    // With a 5000 ms cooldown and 1200 ms elapsed, (5000 - 1200) / 1000 gives 3 because the
    // division truncates. Less than a second left gives "0", and so does a missing or expired
    // entry.
    if (plugin.getCooldowns().containsKey(uuid)) {
      long last = plugin.getCooldowns().get(uuid);
      long diff = currentTime - last;

      if (diff < cooldownMillis) {
        long remaining = (cooldownMillis - diff) / 1000;
        return String.valueOf(remaining);
      }
    }

    return "0";
  }
}
