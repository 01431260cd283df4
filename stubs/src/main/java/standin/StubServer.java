// Stand-in for a Minecraft server (see README): loads one plug-in and plays typed console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Start: java -jar bukkit-standin.jar plugin.jar, then one line a step (see README). Everything that
 * reaches a player or the server is printed as one line; tests read the same lines from run().
 */
public class StubServer implements PluginManager, BukkitScheduler, ScoreboardManager {

    /** The running server, as Bukkit's static methods reach it. */
    public static StubServer current;

    public final File dir;
    public final List<String> printed = new ArrayList<>();
    public final Map<String, World> worlds = new LinkedHashMap<>();
    public final Map<String, StubPlayer> players = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final List<Registration> handlers = new ArrayList<>();
    public String pluginName;
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Set<String> joinedBefore = new HashSet<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Scoreboard mainScoreboard = new StubBoard();
    private long tick;
    private JavaPlugin plugin;

    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            // The console here has every node; in Bukkit it is an operator, so nodes defaulting to
            // false are denied.
            return true;
        }
    };

    /** One @EventHandler method of a registered listener. */
    public record Registration(Listener listener, Method method) {}

    private StubServer(File dir) {
        this.dir = dir;
        for (String name : List.of("world", "world_nether")) worlds.put(name, new StubWorld(this, name));
    }

    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        StubServer server = start(new File("."), new URLClassLoader(new URL[] {jar}, StubServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) server.run(line);
        server.stop();
    }

    /** Reads plugin.yml through the loader, creates its main class and enables it, as a server does. */
    @SuppressWarnings("unchecked")
    public static StubServer start(File dir, ClassLoader loader) throws ReflectiveOperationException {
        StubServer server = new StubServer(dir);
        current = server;
        // Read as plain maps: permission nodes hold dots, which a configuration path would split.
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        // The commands and permissions sections must both exist here, though plugin.yml may leave
        // either out, and command aliases are not read.
        server.pluginName = (String) description.get("name");
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
                server.commands.put(name, new PluginCommand(String.valueOf(command.get("usage")))));
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((node, permission) ->
                server.permissionDefaults.put(node, String.valueOf(permission.get("default"))));
        server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        // onLoad is never called here; a server calls it before onEnable.
        server.plugin.onEnable();
        return server;
    }

    public void stop() {
        plugin.onDisable();
    }

    void print(String line) {
        System.out.println(line);
        printed.add(line);
    }

    /** The plug-in's logger, printing "[LEVEL] [name] message". */
    public Logger logger() {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] [" + pluginName + "] " + record.getMessage());
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        return logger;
    }

    /** Plays one console line and gives back what it printed. */
    public List<String> run(String line) {
        int start = printed.size();
        print("> " + line);
        try {
            step(line);
        } catch (RuntimeException e) {
            e.printStackTrace();
            print("error: " + e);
        }
        return new ArrayList<>(printed.subList(start, printed.size()));
    }

    private void step(String line) {
        String[] word = line.split(" ");
        switch (word[0]) {
            case "join" -> join(word[1], word.length > 2 && word[2].equals("op"));
            case "quit" -> quit(find(players, word[1]));
            case "cmd" -> dispatch(find(players, word[1]), after(line, 2));
            case "console" -> dispatch(console, after(line, 1));
            case "tab" -> tab(find(players, word[1]), after(line, 2));
            case "chat" -> chat(find(players, word[1]), after(line, 2));
            case "move" -> move(find(players, word[1]), new Location(find(worlds, word[2]),
                    Double.parseDouble(word[3]), Double.parseDouble(word[4]), Double.parseDouble(word[5]), 0, 0));
            case "use" -> use(find(players, word[1]), Integer.parseInt(word[2]));
            case "click" -> click(find(players, word[1]), Integer.parseInt(word[2]));
            case "break" -> fire(new BlockBreakEvent(find(players, word[1])::getWorld, find(players, word[1])));
            case "place" -> fire(new BlockPlaceEvent(find(players, word[1])::getWorld, find(players, word[1])));
            case "drop" -> fire(new PlayerDropItemEvent(find(players, word[1])));
            case "pickup" -> fire(new EntityPickupItemEvent(find(players, word[1])));
            case "hunger" -> fire(new FoodLevelChangeEvent(find(players, word[1])));
            case "damage" -> damage(find(players, word[1]), DamageCause.valueOf(word[2].toUpperCase()),
                    word.length > 3 ? find(players, word[3]) : null);
            case "tick" -> tick(Integer.parseInt(word[1]));
            default -> print("unknown line: " + line);
        }
    }

    private static <T> T find(Map<String, T> map, String name) {
        T value = map.get(name);
        if (value == null) throw new IllegalArgumentException("no such name: " + name);
        return value;
    }

    /** The rest of the line after its first words, kept as typed. */
    private static String after(String line, int words) {
        String[] parts = line.split(" ", words + 1);
        return parts.length > words ? parts[words] : "";
    }

    private void join(String name, boolean op) {
        // Having played before is kept only in memory, so every name is new again after each
        // start.
        StubPlayer player = new StubPlayer(this, name, op, !joinedBefore.add(name),
                new Location(worlds.get("world"), 0, 64, 0, 0, 0));
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
        fire(event);
        if (event.getJoinMessage() != null) print("[broadcast] " + event.getJoinMessage());
    }

    void quit(StubPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
        fire(event);
        players.remove(player.getName());
        if (event.getQuitMessage() != null) print("[broadcast] " + event.getQuitMessage());
    }

    /** Runs a command line (without the slash); an executor returning false gets its usage shown. */
    boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    /** A trailing space starts a new, empty word to complete. */
    private void tab(StubPlayer player, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        PluginCommand command = find(commands, parts[0].toLowerCase());
        print("completions: " + command.tabComplete(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length)));
    }

    private void chat(StubPlayer player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
        fire(event);
        // The line is printed as typed; a message or format a handler sets on the event is not
        // used, unlike Bukkit.
        if (!event.isCancelled()) print("<" + player.getName() + "> " + message);
    }

    private void move(StubPlayer player, Location to) {
        Location from = player.getLocation();
        // The player always goes to the typed location; a destination set on the event with setTo
        // is not used here.
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        fire(event);
        // A handler that teleported the player has already put them somewhere else.
        if (!event.isCancelled() && player.getLocation() == from) player.location = to;
    }

    private void use(StubPlayer player, int slot) {
        player.inventory.held = slot;
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.inventory.getItem(slot)));
    }

    private void click(StubPlayer player, int rawSlot) {
        if (player.openView == null) {
            print(player.getName() + " has no menu open");
        } else {
            fire(new InventoryClickEvent(player.openView, rawSlot));
        }
    }

    private void damage(StubPlayer player, DamageCause cause, StubPlayer attacker) {
        fire(attacker != null ? new EntityDamageByEntityEvent(player, cause) : new EntityDamageEvent(player, cause));
    }

    /** Calls each handler whose parameter type the event is an instance of. */
    private void fire(Event event) {
        String name = event.getClass().getSimpleName();
        for (Registration handler : List.copyOf(handlers)) {
            // All handlers run in registration order, whatever their priority, and ignoreCancelled
            // is not honoured, so handlers still see cancelled events.
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                cause.printStackTrace();
                print("Could not pass " + name + " to " + handler.listener().getClass().getSimpleName() + ": " + cause);
            }
        }
        if (event instanceof Cancellable cancellable && cancellable.isCancelled()) print(name + " cancelled");
    }

    boolean hasByDefault(String node) {
        return "true".equals(permissionDefaults.get(node));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Only public methods are found here, so a private or package-private handler, which
            // Bukkit would register, is never called.
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Registration(listener, method));
        }
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task timer = new Task(task, tick + delay, period);
        tasks.add(timer);
        return timer;
    }

    /** Advances the clock tick by tick, running each timer that is due. */
    private void tick(int count) {
        // Time moves only on a tick line here, not twenty times a second: a timer made at tick 5
        // with delay 10 and period 20 runs at ticks 15, 35 and 55.
        for (int i = 0; i < count; i++) {
            tick++;
            for (Task task : List.copyOf(tasks)) {
                if (!task.cancelled && task.next <= tick) {
                    task.next = tick + task.period;
                    task.runnable.run();
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }

    @Override
    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new StubBoard();
    }

    private static final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long next;
        private boolean cancelled;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
