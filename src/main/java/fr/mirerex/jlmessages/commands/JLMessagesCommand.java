/*
 * Handles the reload command by disabling and then re-enabling this plugin through the shared
 * plugin manager, looking the plugin up by the name "JLMessages".
 */
package fr.mirerex.jlmessages.commands;

import fr.mirerex.jlmessages.JLMessages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class JLMessagesCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any argument makes it a usage error; only a bare command reloads.
		if (args.length == 0) {
			if (sender.hasPermission("jlm.reload")) {
				JLMessages.pm.disablePlugin(JLMessages.pm.getPlugin("JLMessages"));
				JLMessages.pm.enablePlugin(JLMessages.pm.getPlugin("JLMessages"));
				sender.sendMessage(ChatColor.GREEN+"JLMessages Has Been Reloaded !");
			} else {
				sender.sendMessage(ChatColor.DARK_RED+"Vous n'avez pas la permission !");
			}		
		} else {
			sender.sendMessage(ChatColor.RED+"Commande Incorrect ; Essayer: /jlmreload");
		}
		// Returning true in every case stops Bukkit from also printing the plugin.yml usage text.
		return true;
		
	}

}
