// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a player on the server: an op has every permission, a non-op none. Messages and
 * sounds are printed as "[Name] ...", and the latest action bar is kept.
 */
public class Player implements HumanEntity, CommandSender {

    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private volatile String actionBar = "";

    public Player(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = new Location(server.getWorld("world"), 0.5, 64, 0.5, 0, 0);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[" + name + "] sound " + sound);
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public String getActionBar() {
        return actionBar;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /**
     * Stand-in for the Spigot part of a player: the action bar.
     */
    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent component) {
            if (position == ChatMessageType.ACTION_BAR) {
                actionBar = component.toPlainText();
            }
        }
    }
}
