// Stand-in for a Minecraft server and its console, not Minecraft (see README.md, stubs/).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.TickScheduler;

/**
 * Stand-in for a Minecraft server's console, not Minecraft: it loads the plug-in jar named on its
 * command line from the folder plugins/, enables it, plays the server's and the players' part
 * through one verb a line, and disables the plug-in at "stop" or at the end of input. The server
 * ticks every 50 ms on one main thread; console lines run there between ticks.
 */
public class Console {

    private static final String VERBS = """
            Verbs, one a line:
              cmd <player|console> <command line>    tab <player> <command line>
              join <player> [op]    quit <player>    tp <player> <x> <y> <z> [yaw] [pitch]
              take <player> <MATERIAL>    slot <player> <0-8>    pickup <player> <MATERIAL>
              break | place | use <player> <x> <y> <z>    drop <player>    papi <player> <text>
              block <x> <y> <z>    status <player>    wait <ms>    stop""";

    private final Server server;
    private final JavaPlugin plugin;
    private final World world;

    public Console(Server server, JavaPlugin plugin) {
        this.server = server;
        this.plugin = plugin;
        this.world = server.getWorld("world");
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar <stand-in server jar> <plug-in jar>");
            System.exit(2);
        }
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File("plugins"), out);
        ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
        Console console = mainThread.submit(() -> {
            JavaPlugin plugin = server.getPluginManager().loadPlugin(new File(args[0]));
            server.getPluginManager().enablePlugin(plugin);
            return new Console(server, plugin);
        }).get();
        TickScheduler scheduler = (TickScheduler) server.getScheduler();
        mainThread.scheduleAtFixedRate(() -> scheduler.tick(1), 50, 50, TimeUnit.MILLISECONDS);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            if (line.trim().matches("wait \\d+")) {
                Thread.sleep(Long.parseLong(line.trim().substring(5)));
            } else if (!line.isBlank()) {
                String verbLine = line;
                mainThread.submit(() -> console.handle(verbLine)).get();
            }
        }
        mainThread.submit(console::stop).get();
        System.exit(0);
    }

    public void stop() {
        server.getPluginManager().disablePlugin(plugin);
        ((TickScheduler) server.getScheduler()).cancelTasks();
    }

    /**
     * Runs one console line; "wait" and "stop" belong to the main loop.
     */
    public void handle(String line) {
        String[] words = line.stripLeading().split("\\s+");
        String[] parts = line.stripLeading().split("\\s+", 3);
        try {
            switch (words[0]) {
                case "cmd" -> command(words[1].equals("console") ? server.getConsoleSender() : player(words[1]), parts[2]);
                case "tab" -> tab(player(words[1]), parts[2]);
                case "join" -> join(words[1], words.length > 2 && words[2].equals("op"));
                case "quit" -> quit(player(words[1]));
                case "tp" -> player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        words.length > 5 ? Float.parseFloat(words[5]) : 0, words.length > 6 ? Float.parseFloat(words[6]) : 0));
                case "take" -> take(player(words[1]), new ItemStack(Material.valueOf(words[2])));
                case "pickup" -> pickup(player(words[1]), new ItemStack(Material.valueOf(words[2])));
                case "slot" -> slot(player(words[1]), Integer.parseInt(words[2]));
                case "break" -> breakBlock(player(words[1]), block(words));
                case "place" -> placeBlock(player(words[1]), block(words));
                case "use" -> use(player(words[1]), block(words));
                case "drop" -> drop(player(words[1]));
                case "papi" -> server.print(PlaceholderAPI.setPlaceholders(player(words[1]), parts[2]));
                case "block" -> server.print(world.getType(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                        Integer.parseInt(words[3])).name());
                case "status" -> status(player(words[1]));
                default -> server.print(VERBS);
            }
        } catch (RuntimeException e) {
            server.print("Cannot run \"" + line.trim() + "\": " + e);
            server.print(VERBS);
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Block block(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private PluginCommand pluginCommand(CommandSender sender, String label) {
        // Only the loaded plug-in's own plugin.yml commands are found, unlike a Minecraft server,
        // which also has its built-in commands.
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command \"" + label + "\".");
        }
        return command;
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = pluginCommand(sender, words[0]);
        if (command != null) {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * Completes the last word of the line; a line of only the command completes its first
     * argument.
     */
    private void tab(Player player, String line) {
        String[] words = (line.trim().contains(" ") ? line : line.trim() + " ").split(" ", -1);
        PluginCommand command = pluginCommand(player, words[0]);
        if (command != null) {
            server.print(String.join(", ", command.tabComplete(player, words[0], Arrays.copyOfRange(words, 1, words.length))));
        }
    }

    private void join(String name, boolean op) {
        Player player = new Player(server, name, op);
        server.addPlayer(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
        server.getPluginManager().callEvent(event);
        if (event.getJoinMessage() != null) {
            server.print(event.getJoinMessage());
        }
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
        server.getPluginManager().callEvent(event);
        server.removePlayer(player);
        if (event.getQuitMessage() != null) {
            server.print(event.getQuitMessage());
        }
    }

    /**
     * Fires the event and prints whether the handlers cancelled it; true when it goes through.
     */
    private boolean fire(Player player, Event event, String action) {
        server.getPluginManager().callEvent(event);
        server.print("[" + player.getName() + "] " + action + (event.isCancelled() ? ": cancelled" : ": done"));
        return !event.isCancelled();
    }

    /**
     * Takes the item from the creative menu into the held slot.
     */
    private void take(Player player, ItemStack item) {
        PlayerInventory inventory = player.getInventory();
        if (fire(player, new InventoryClickEvent(player), "take " + item.getType())) {
            inventory.setItem(inventory.getHeldItemSlot(), item);
        }
    }

    /**
     * Picks the item up from the ground into the first free slot.
     */
    private void pickup(Player player, ItemStack item) {
        if (fire(player, new PlayerPickupItemEvent(player, new Item(item)), "pickup " + item.getType())) {
            player.getInventory().addItem(item);
        }
    }

    private void slot(Player player, int slot) {
        if (fire(player, new PlayerItemHeldEvent(player, slot), "slot " + slot)) {
            player.getInventory().setHeldItemSlot(slot);
        }
    }

    private void breakBlock(Player player, Block block) {
        if (fire(player, new BlockBreakEvent(block, player), "break " + block.getType())) {
            block.setType(Material.AIR);
        }
    }

    private void placeBlock(Player player, Block block) {
        Material held = player.getInventory().getItemInMainHand().getType();
        if (held == Material.AIR || !held.isBlock()) {
            server.print("[" + player.getName() + "] holds no block to place");
        } else if (fire(player, new BlockPlaceEvent(block, player), "place " + held)) {
            block.setType(held);
        }
    }

    private void use(Player player, Block block) {
        fire(player, new PlayerInteractEvent(player, block), "use " + block.getType());
    }

    private void drop(Player player) {
        PlayerInventory inventory = player.getInventory();
        if (fire(player, new PlayerDropItemEvent(player), "drop " + inventory.getItemInMainHand().getType())) {
            // The whole held stack is cleared and no item entity appears on the ground, unlike
            // Minecraft, where the drop key throws one item of the stack.
            inventory.clear(inventory.getHeldItemSlot());
        }
    }

    private void status(Player player) {
        PlayerInventory inventory = player.getInventory();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                items.append(' ').append(i).append('=').append(inventory.getItem(i).getType());
            }
        }
        String name = "[" + player.getName() + "] ";
        server.print(name + "at " + player.getLocation() + ", " + player.getGameMode() + ", held slot "
                + inventory.getHeldItemSlot() + ", inventory:" + (items.length() == 0 ? " empty" : items));
        for (BossBar bar : server.getBossBars(player)) {
            server.print(name + "boss bar: " + bar.getTitle() + " (" + String.format("%.2f", bar.getProgress()) + ")");
        }
        server.print(name + "action bar: " + player.getActionBar());
    }
}
