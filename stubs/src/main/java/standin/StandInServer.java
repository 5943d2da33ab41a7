// Stand-in of a Bukkit server, not a real one: it loads the plug-in on the classpath and takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Console lines: "join NAME [op] [PERMISSION...]", "quit NAME", "NAME /COMMAND [ARGS...]", "COMMAND [ARGS...]"
 * typed at the console, and "stop".
 */
public class StandInServer implements Server, PluginManager {

	private final JavaPlugin plugin;
	private final Map<Plugin, List<Listener>> listeners = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	/**
	 * The console here is an operator Player; in Bukkit the console sender is not a Player, though
	 * it likewise passes every permission check.
	 */
	private final Player console = new StandInPlayer("CONSOLE", true, List.of());

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.equals("stop");) {
			try {
				server.line(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.disablePlugin(server.plugin);
	}

	/** Becomes Bukkit's server, then loads the plug-in that plugin.yml names and enables it. */
	public StandInServer() throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description, new File("plugins", (String) description.get("name")));
		enablePlugin(plugin);
	}

	public void line(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			Player player = new StandInPlayer(words[1], op, List.of(Arrays.copyOfRange(words, op ? 3 : 2, words.length)));
			players.put(words[1], player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + words[1] + " joined the game");
			callEvent(event);
			System.out.println(event.getJoinMessage());
		} else if (words[0].equals("quit")) {
			PlayerQuitEvent event = new PlayerQuitEvent(players.remove(words[1]), "§e" + words[1] + " left the game");
			callEvent(event);
			System.out.println(event.getQuitMessage());
		} else {
			boolean typed = words.length > 1 && words[1].startsWith("/");
			String label = typed ? words[1].substring(1) : words[0];
			PluginCommand command = plugin.getCommand(label);
			if (command == null)
				System.out.println("Unknown command: " + label);
			else
				command.execute(typed ? players.get(words[0]) : console, label, Arrays.copyOfRange(words, typed ? 2 : 1, words.length));
		}
	}

	private void callEvent(Object event) throws Exception {
		// Handlers run in HashMap order, found by reflection for each event; Bukkit instead
		// registers them once, orders them by EventPriority and also finds non-public handler
		// methods.
		for (List<Listener> registered : listeners.values())
			for (Listener listener : registered)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
						method.invoke(listener, event);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.computeIfAbsent(plugin, key -> new ArrayList<>()).add(listener);
	}

	@Override
	public Plugin getPlugin(String name) {
		// Only the single loaded plug-in can be found; Bukkit looks the name up among all loaded
		// plug-ins.
		return plugin.getName().equals(name) ? plugin : null;
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		listeners.remove(plugin);
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	/** An operator holds every permission; anyone else only those granted. */
	private static class StandInPlayer implements Player {

		private final String name;
		private boolean op;
		private final List<String> permissions;

		StandInPlayer(String name, boolean op, List<String> permissions) {
			this.name = name;
			this.op = op;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public boolean isOp() {
			return op;
		}

		public void setOp(boolean op) {
			this.op = op;
		}

		public boolean hasPermission(String permission) {
			return op || permissions.contains(permission);
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
	}
}
