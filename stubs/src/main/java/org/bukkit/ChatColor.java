// Stand-in of the Bukkit API, not the real one: only what JLMessages and the stand-in server use.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
