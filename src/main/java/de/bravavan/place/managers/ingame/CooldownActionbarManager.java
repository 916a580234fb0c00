/*
 * Tracks when each player's cooldown ends and, from a repeating task started in the constructor,
 * sends every online player an action-bar line twice a second. startCooldown stores an absolute
 * deadline and clear deletes it. The task shows the seconds left while the deadline is in the
 * future and a ready message otherwise. Both startCooldown and the task do nothing while the
 * title-cooldown config flag is off.
 */
package de.bravavan.place.managers.ingame;

import de.bravavan.place.Place;
import de.bravavan.place.utils.PrefixUtils;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CooldownActionbarManager {

    private final Place plugin;
    /**
     * Maps player UUID to an end time in epoch milliseconds. The task never removes entries; only
     * clear does, or a later startCooldown overwrites one.
     */
    private final HashMap<UUID, Long> cooldowns = new HashMap<>();

    public CooldownActionbarManager(Place plugin) {
        this.plugin = plugin;
        startUpdater();
    }

    public void startCooldown(Player player, long cooldownMillis) {

        if (!plugin.getConfigManager().isTitleCooldownEnabled()) return;

        UUID uuid = player.getUniqueId();
        // A 3000 ms cooldown started at 10000 ends at 13000.
        long endTime = System.currentTimeMillis() + cooldownMillis;
        cooldowns.put(uuid, endTime);
    }

    public void clear(Player player) {
        UUID uuid = player.getUniqueId();
        cooldowns.remove(uuid);
    }

    private void startUpdater() {
        // Runs with no delay and a 10-tick period, which is every half second at 20 ticks per
        // second.
        new BukkitRunnable() {
            @Override
            public void run() {


                // The flag is read on every run, so the whole display pauses whenever it returns
                // false.
                if (!plugin.getConfigManager().isTitleCooldownEnabled()) return;

                long now = System.currentTimeMillis();

                for (Player player : plugin.getServer().getOnlinePlayers()) {
                    UUID uuid = player.getUniqueId();
                    // With no entry the end defaults to 0, so remaining is negative and the ready
                    // message is shown, the same as for an expired entry.
                    long end = cooldowns.getOrDefault(uuid, 0L);
                    long remaining = end - now;

                    if (remaining > 0) {
                        // For example, 2340 ms remaining is shown as "2.3" through %.1f.
                        double seconds = remaining / 1000.0;
                        String msg = plugin.getLocaleManager().getMessage("actionbar-cooldown").replace("%seconds%", String.format("%.1f", seconds));
                        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(PrefixUtils.colorize(msg)));
                    } else {
                        String readyMsg = plugin.getLocaleManager().getMessage("actionbar-youcanplace");
                        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(PrefixUtils.colorize(readyMsg)));
                    }
                }
            }
        }.runTaskTimer(plugin, 0L, 10L);
    }
}
