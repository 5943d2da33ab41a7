// Stand-in of the Bukkit API, not the real one: only what JLMessages and the stand-in server use.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();
}
