/*
 * Shows a player a draining boss bar for one cooldown. showCooldown creates and stores a bar, then
 * starts a task every 2 ticks that sets the bar's progress to the share of time left and retitles
 * it with the seconds remaining. Once the deadline passes, the task removes the bar and stops.
 * hide removes the stored bar from its viewers early, but the task keeps running until its own
 * deadline.
 */
package de.bravavan.place.managers.ingame;

import de.bravavan.place.Place;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CooldownBossBarManager {

    private final Place plugin;
    /**
     * Holds only the newest bar per player, because each showCooldown call overwrites the entry,
     * so hide can reach only that bar.
     */
    private final HashMap<UUID, BossBar> activeBars = new HashMap<>();

    public CooldownBossBarManager(Place plugin) {
        this.plugin = plugin;
    }

    public void showCooldown(Player player, long cooldownMillis) {

        // When disabled, no bar is created and no task is scheduled.
        if(!plugin.getConfigManager().isBossBarEnabled()) return;

        UUID uuid = player.getUniqueId();
        String title = plugin.getLocaleManager().getMessage("bossbar-text");

        // This title only fills in %player%. The first task run, which has no delay, replaces it
        // with the cooldown text.
        BossBar bossBar = Bukkit.createBossBar(title.replace("%player%", player.getName()), BarColor.BLUE, BarStyle.SEGMENTED_20);
        bossBar.setProgress(1.0);
        bossBar.addPlayer(player);
        activeBars.put(uuid, bossBar);

        long startTime = System.currentTimeMillis();
        long endTime = startTime + cooldownMillis;

        new BukkitRunnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                long remaining = endTime - now;

                // Once the end time passes, the bar is removed from all viewers, dropped from the
                // map unless a newer bar has replaced it there, and the task stops. A cooldown of 0
                // ends here on the first run, before the division.
                if (remaining <= 0) {
                    bossBar.removeAll();
                    activeBars.remove(uuid, bossBar);
                    cancel();
                    return;
                }

                // Remaining time over the full duration: 1500 of 3000 ms gives 0.5. The clamp
                // keeps the value within the 0 to 1 range that the bar accepts.
                double progress = (double) remaining / cooldownMillis;
                bossBar.setProgress(Math.max(0.0, Math.min(1.0, progress)));

                String cooldownText = plugin.getLocaleManager().getMessage("bossbar-cooldown").replace("%seconds%", String.format("%.1f", remaining / 1000.0));

                bossBar.setTitle(cooldownText);
            }
        }.runTaskTimer(plugin, 0L, 2L);
    }

    /**
     * Also removes the entry from the map, so the task's own later remove(uuid, bar) does nothing.
     */
    public void hide(Player player) {
        BossBar bar = activeBars.remove(player.getUniqueId());
        if (bar != null) {
            bar.removeAll();
        }
    }
}
