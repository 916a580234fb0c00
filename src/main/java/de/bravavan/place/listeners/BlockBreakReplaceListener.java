package de.bravavan.place.listeners;

import de.bravavan.place.Place;
import de.bravavan.place.managers.ConfigManager;
import de.bravavan.place.utils.PrefixUtils;

import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces a broken block with the block in the player's main hand, with a per-player cooldown.
 * The cooldown map comes from the plugin and is shared with it.
 */
public class BlockBreakReplaceListener implements Listener {

    private final Place plugin;
    private final Map<UUID, Long> cooldowns;
    private final ConfigManager configManager;

    public BlockBreakReplaceListener(Place plugin) {
        this.plugin = plugin;
        this.cooldowns = plugin.getCooldowns();
        this.configManager = plugin.getConfigManager();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        int cooldownMillis = plugin.getConfigManager().getBlockPlaceCooldown();
        long currentTime = System.currentTimeMillis();

        // Überprüfe, ob der Spieler sich im Cooldown befindet
        if (cooldowns.containsKey(uuid)) {
            long last = cooldowns.get(uuid);
            long diff = currentTime - last;

            // Breaking during the cooldown is cancelled entirely, so the original block stays.
            if (diff < cooldownMillis) {
                // Abbruch des Blockabbaus und Sound abspielen
                event.setCancelled(true);
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, 1.0f);

                // Integer division rounds down: 14,500 ms left shows as 14 seconds.
                long remaining = (cooldownMillis - diff) / 1000; // Verbleibende Cooldown-Zeit in Sekunden

                if (plugin.getConfigManager().isChatCooldownEnabled()) {
                    String rawMessage = plugin.getLocaleManager().getMessage("blockbreak-cooldown").replace("%seconds%", String.valueOf(remaining));
                    player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + rawMessage));
                }
                return;
            }
        }

        // Überprüfe den Block in der Hand des Spielers
        ItemStack itemInHand = player.getInventory().getItemInMainHand();
        Material heldMaterial = itemInHand.getType();

        // Stoppe, wenn kein gültiger Block gehalten wird
        if (heldMaterial == Material.AIR || !heldMaterial.isBlock()) {
            return;
        }

        if (plugin.getBlockBlacklistManager().isBlockBlacklisted(heldMaterial)) {
            // Der Spieler hat einen blockierten Block in der Hand
            player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + ChatColor.RESET + Place.getInstance().getLocaleManager().getMessage("block-blacklisted-placement")));
            event.setCancelled(true); // Block setzen abbrechen
            return;
        }

        Block block = event.getBlock();

        // Prüfen, ob der Block das gleiche Material hat wie der in der Hand des Spielers
        if (block.getType() == heldMaterial) {
            return; // Nichts tun, wenn Block das gleiche Material hat
        }

        // Spawn-Bereich prüfen
        Location spawnLocation = plugin.getMapManager().getSpawn();
        if (spawnLocation != null) {
            Location blockLocation = block.getLocation();

            // Spawn-Bereich: Wenn der Block direkt unter dem Spawn liegt (y -1)
            if (spawnLocation.getWorld().equals(blockLocation.getWorld()) &&
                    blockLocation.getBlockX() == spawnLocation.getBlockX() &&
                    blockLocation.getBlockY() == spawnLocation.getBlockY() - 1 &&
                    blockLocation.getBlockZ() == spawnLocation.getBlockZ()) {

                event.setCancelled(true); // Block setzen abbrechen
                player.sendMessage(PrefixUtils.colorize(configManager.getPrefix() + plugin.getLocaleManager().getMessage("spawnprotection"))); // Nachricht an Spieler schicken
                return;
            }
        }

        // Setze den Block aus der Hand mit einem Delay von 1 Tick
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            block.setType(heldMaterial);
        }, 1L);

        // Überprüfe, ob der Spieler bereits im Cooldown ist
        if (!cooldowns.containsKey(uuid) || (currentTime - cooldowns.get(uuid)) >= cooldownMillis) {
            // Cooldown zurücksetzen
            cooldowns.put(uuid, currentTime);

            // Boss-Bar- und Actionbar-Anzeige für den Cooldown starten
            plugin.getCooldownBossBarManager().showCooldown(player, cooldownMillis);
            plugin.getCooldownActionbarManager().startCooldown(player, cooldownMillis);
        }
    }
}
