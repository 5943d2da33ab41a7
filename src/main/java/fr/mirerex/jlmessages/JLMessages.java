/*
 * Bukkit plugin entry point: on enable it loads the config, publishes itself through static
 * fields, registers the join/quit listener and binds the reload command. The listener and command
 * reach this class only through those static fields.
 */
package fr.mirerex.jlmessages;

import fr.mirerex.jlmessages.commands.JLMessagesCommand;
import fr.mirerex.jlmessages.playerevents.JLMessagesEvent;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JLMessages extends JavaPlugin implements Listener {

	public static PluginManager pm = Bukkit.getPluginManager();
    /**
     * Set in onEnable; the event listener reads the config through it, so it is null until enable
     * runs.
     */
    public static Plugin plugin;

    
    String prefix = 
    		ChatColor.WHITE+
    		"["+
    		ChatColor.DARK_GREEN+
    		"JoinLeave"+
    		ChatColor.GREEN+
    		"Messages"+
    		ChatColor.WHITE+
    		"]"+
    		" ";


    @SuppressWarnings("unused")
	@Override public void onEnable(){
		
    	plugin = this;
    	
    	getConfig().options().copyDefaults(true);
    	reloadConfig();
    	// Writes the bundled config.yml to the data folder only when no file exists yet.
    	this.saveDefaultConfig();
    	 
        PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JLMessagesEvent(), this);
		
		System.out.println(prefix+ChatColor.GREEN+"* Enabling succesfully *");
		
		// Bound under both the plain and the plugin-prefixed label.
		this.getCommand("jlmreload").setExecutor(new JLMessagesCommand());
        this.getCommand("jlmessages:jlmreload").setExecutor(new JLMessagesCommand());
        getServer().getPluginManager().registerEvents(new JLMessagesEvent(), this);

    }


    @Override public void onDisable(){
    	System.out.println(prefix+ChatColor.RED+"* Disabling succesfully *");
    }
}
