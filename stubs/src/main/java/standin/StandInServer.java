// Stand-in for a Minecraft 1.8-1.12.2 server (CraftBukkit, Spigot), which cannot be had here: it loads the plugin
// from plugin.yml and does the host's part for it, from a console or from the tests (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, HelpMap {
	private static final List<String> OWN_COMMANDS = Arrays.asList("say", "give", "tp", "help", "stop");
	private static final String USAGE = "Lines: join NAME [op] [PERMISSION ...] | chat NAME TEXT | click NAME SLOT"
			+ " | close NAME | drop NAME | look NAME | console LINE";

	private final File folder;
	private final PrintStream out;
	private final List<String> output = new ArrayList<String>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<SimpleEntry<Listener, Method>>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<HelpTopic> topics = new ArrayList<HelpTopic>();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
	private final Console console = new Console(this);
	private long tick;
	private int lastTaskId;
	private JavaPlugin plugin;
	private boolean running;
	private Thread mainThread;

	// The plugin's data folder will be plugins/NAME/ under folder; every line printed goes to out.
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.start();
		server.print(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (server.running && (line = in.readLine()) != null) {
			try {
				server.input(line);
			} catch (RuntimeException e) {
				server.print("Could not run '" + line + "': " + e);
			}
		}
		server.stop();
	}

	// Loads the plugin that plugin.yml on the class path names, and enables it.
	public void start() throws Exception {
		Map<String, Object> yml;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		for (Object label : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(label.toString().toLowerCase(), new PluginCommand(label.toString()));
		}
		List<String> labels = new ArrayList<String>(commands.keySet());
		labels.addAll(OWN_COMMANDS);
		for (String label : labels) {
			topics.add(new Topic("/" + label));
		}
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name), logger, commands);
		Bukkit.setServer(this);
		mainThread = Thread.currentThread();
		running = true;
		plugin.onEnable();
		runTasks();
	}

	public void stop() {
		if (running) {
			running = false;
			plugin.onDisable();
		}
	}

	// Carries out one console line (USAGE), then runs ticks until no task is waiting.
	public void input(String line) {
		String[] words = line.trim().split(" ", 3);
		StandInPlayer player = words.length > 1 ? getPlayer(words[1]) : null;
		if (words[0].equals("console") && words.length > 1) {
			String command = line.trim().substring(8);
			if (!fire(new ServerCommandEvent(console, command)).isCancelled()) {
				dispatchCommand(console, command);
			}
		} else if (words[0].equals("join") && words.length > 1) {
			List<String> rest = new ArrayList<String>(Arrays.asList(words.length > 2 ? words[2].split(" ") : new String[0]));
			boolean op = rest.remove("op");
			players.put(words[1].toLowerCase(), new StandInPlayer(this, words[1], op, rest));
			print(words[1] + " joined the game");
		} else if (player == null) {
			print(USAGE);
		} else if (words[0].equals("chat") && words.length > 2) {
			chat(player, words[2]);
		} else if (words[0].equals("click") && words.length > 2) {
			int slot = Integer.parseInt(words[2]);
			Inventory open = player.getTopInventory();
			if (open == null || slot < 0 || slot >= open.getSize()) {
				print(player.getName() + " has no slot " + slot + " open");
			} else {
				fire(new InventoryClickEvent(player, open, slot));
			}
		} else if (words[0].equals("close")) {
			player.closeInventory();
		} else if (words[0].equals("drop")) {
			drop(player);
		} else if (words[0].equals("look")) {
			if (player.getTopInventory() == null) {
				print(player.getName() + " has no inventory open");
			} else {
				show(player.getName(), player.getTopInventory());
			}
		} else {
			print(USAGE);
		}
		runTasks();
	}

	public StandInPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	// Every line printed, oldest first.
	public List<String> getOutput() {
		return output;
	}

	// A chat line goes to the plugin on a thread of its own, as a server hands it on from the player's connection.
	private void chat(StandInPlayer player, String text) {
		if (text.startsWith("/")) {
			if (!fire(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) {
				dispatchCommand(player, text.substring(1));
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		Thread thread = new Thread(() -> fire(event));
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (!event.isCancelled()) {
			print("<" + player.getName() + "> " + text);
		}
	}

	// The server's state may only be changed from the thread that started it.
	boolean isMainThread() {
		return Thread.currentThread() == mainThread;
	}

	void drop(StandInPlayer player) {
		ItemStack stack = player.getItemOnCursor();
		player.setItemOnCursor(null);
		boolean[] removed = { false };
		fire(new PlayerDropItemEvent(new Item() {
			@Override
			public ItemStack getItemStack() {
				return stack;
			}

			@Override
			public void remove() {
				removed[0] = true;
			}
		}));
		print(player.getName() + " dropped " + describe(stack) + (removed[0] ? ": removed" : ": stays"));
	}

	void print(String line) {
		output.add(line);
		out.println(line);
	}

	void show(String name, Inventory inventory) {
		print(name + " sees \"" + inventory.getTitle() + "\"");
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				print(i + " " + describe(inventory.getItem(i)));
			}
		}
	}

	private static String describe(ItemStack stack) {
		String text = stack.getType().name();
		ItemMeta meta = stack.getItemMeta();
		if (meta != null && meta.hasDisplayName()) {
			text += " \"" + meta.getDisplayName() + "\"";
		}
		if (meta != null && meta.getLore() != null) {
			for (String line : meta.getLore()) {
				text += " | " + line;
			}
		}
		return text;
	}

	// Hands the event to every handler whose parameter takes it; what a handler throws is printed, as a server logs it.
	<T extends Event> T fire(T event) {
		// Handlers run in registration order and each one gets the event even when it is
		// cancelled, unlike Bukkit, which orders them by EventPriority and skips a handler marked
		// ignoreCancelled once the event is cancelled.
		for (SimpleEntry<Listener, Method> handler : new ArrayList<SimpleEntry<Listener, Method>>(handlers)) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					print("Could not pass " + event.getClass().getSimpleName() + " to the plugin: " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	/**
	 * All waiting tasks run at once after each console line, the tick jumping straight to each due
	 * key in order, unlike a server, which runs about twenty ticks a second and lets real time
	 * pass between them.
	 */
	private void runTasks() {
		while (!tasks.isEmpty()) {
			Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
			tick = due.getKey();
			for (Runnable task : due.getValue()) {
				task.run();
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned here, unlike Bukkit, which also picks up non-public
		// handlers declared in the listener's own class.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		if (!tasks.containsKey(tick + delay)) {
			tasks.put(tick + delay, new ArrayList<Runnable>());
		}
		tasks.get(tick + delay).add(task);
		return ++lastTaskId;
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = commands.get(label);
		if (command != null) {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		// Built-in commands only print that they ran, unlike a server, which carries them out;
		// stop is the only one with an effect here.
		if (!OWN_COMMANDS.contains(label)) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		print(sender.getName() + " ran /" + commandLine);
		if (label.equals("stop")) {
			stop();
		}
		return true;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The owner is ignored, unlike Bukkit, whose inventory keeps it as its holder, and the size is
	 * not checked to be a multiple of 9 as a server requires for a chest.
	 */
	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(size, title);
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new StandInInventory(type.getDefaultSize(), title);
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public Player getPlayerExact(String name) {
		return getPlayer(name);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public HelpMap getHelpMap() {
		return this;
	}

	@Override
	public Collection<HelpTopic> getHelpTopics() {
		return topics;
	}

	private static class Console extends StandInSender implements ConsoleCommandSender {
		Console(StandInServer server) {
			super(server, "CONSOLE", true, new ArrayList<String>());
		}
	}

	private static class Topic extends HelpTopic {
		Topic(String name) {
			this.name = name;
		}
	}
}
