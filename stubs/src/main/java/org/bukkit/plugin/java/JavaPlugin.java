// Stand-in of the Bukkit API, not the real one: only what JLMessages and the stand-in server use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private String name;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the server once it has created the plug-in, with its plugin.yml and data folder. */
	public void init(Map<String, Object> description, File dataFolder) {
		name = (String) description.get("name");
		configFile = new File(dataFolder, "config.yml");
		for (String command : ((Map<String, ?>) description.get("commands")).keySet()) {
			PluginCommand pluginCommand = new PluginCommand();
			commands.put(command, pluginCommand);
			commands.put(name.toLowerCase() + ":" + command, pluginCommand);
		}
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		try (InputStream packed = getClass().getResourceAsStream("/config.yml")) {
			String text = configFile.exists() ? Files.readString(configFile.toPath()) : "";
			config = new FileConfiguration(Objects.requireNonNullElse(new Yaml().load(text), Map.of()), new Yaml().load(packed));
		} catch (IOException e) {
			// An unreadable file throws here, whereas Bukkit logs the error and carries on with an
			// empty config.
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) try (InputStream packed = getClass().getResourceAsStream("/config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(packed, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
