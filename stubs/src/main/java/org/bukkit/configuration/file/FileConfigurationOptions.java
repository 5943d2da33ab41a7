// Stand-in of the Bukkit API, not the real one: only what JLMessages and the stand-in server use.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	// The flag only decides what a save writes, and nothing here saves a config.
	public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
		return this;
	}
}
