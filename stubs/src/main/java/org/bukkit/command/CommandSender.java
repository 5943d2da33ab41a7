// Stand-in of the Bukkit API, not the real one: only what JLMessages and the stand-in server use.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
