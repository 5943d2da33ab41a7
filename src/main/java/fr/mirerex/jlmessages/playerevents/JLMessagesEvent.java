/*
 * Replaces the server's join and quit broadcasts with text taken from the config, chosen by the
 * player's rank permission. Each handler clears op status, walks a fixed chain of permission
 * checks, builds the message from the first matching config key (or the default key), then
 * restores op. Both handlers read the config through the static plugin reference, so they depend
 * on onEnable having set it. The quit handler mirrors the join handler with leave permissions and
 * keys.
 */
package fr.mirerex.jlmessages.playerevents;

import fr.mirerex.jlmessages.JLMessages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JLMessagesEvent implements Listener {
	
	
		/**
		 * Runs on every join and overwrites the join message for every player, since the final
		 * else always sets one.
		 */
		@EventHandler
		public void onJoin(PlayerJoinEvent event) {
			
			Player player = event.getPlayer();
			// Remembers whether op was removed so it can be restored after the permission checks.
			Boolean op = false;
			
			// Operators are temporarily de-opped so that only explicitly granted permissions are checked
			if (player.isOp()) {
				player.setOp(false);
				op = true;
			}
			
			// First match wins, in this order: VIP, VIP+, Helper, Architecte, modo, admin, GPF,
			// SuperAdmin, Owner. A player holding both jlm.join.VIP and jlm.join.Owner therefore
			// gets the VIP message, so a higher rank must not also hold a lower-ranked permission
			// if it should get its own text.
			if (player.hasPermission("jlm.join.VIP")) {
				
				// getString returns null for a missing key, and the replace on the next line would
				// then throw, so each rank key must exist in the config.
				String messageBase = JLMessages.plugin.getConfig().getString("VIPjoinmessages");
				// Turns '&' into the section sign Minecraft uses for formatting codes. For
				// example, "&aWelcome %player%" becomes "§aWelcome %player%". Every '&' is
				// converted, including any meant as plain text.
				String messageCode = messageBase.replace("&", "§");
				// The name is inserted after the colour conversion, so the name itself is never
				// altered. For the player Steve, "§aWelcome %player%" becomes "§aWelcome Steve".
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
			
			} else if (player.hasPermission("jlm.join.VIP+")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("VIP+joinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
				
			} else if (player.hasPermission("jlm.join.Helper")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("Helperjoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
				
			} else if (player.hasPermission("jlm.join.Architecte")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("Architectejoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
				
			} else if (player.hasPermission("jlm.join.modo")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("modojoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
				
			} else if (player.hasPermission("jlm.join.admin")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("adminjoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
				
			} else if (player.hasPermission("jlm.join.GPF")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("GPFjoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
				
			} else if (player.hasPermission("jlm.join.SuperAdmin")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("SuperAdminjoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
			
			} else if (player.hasPermission("jlm.join.Owner")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("Ownerjoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);
			
			} else {

				// Used when none of the rank permissions match, which includes players holding no
				// jlm.join permission at all.
				String messageBase = JLMessages.plugin.getConfig().getString("defaultjoinmessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setJoinMessage(message);

			}
			
			// Runs only after the message is set, so the op status the player had before the join
			// is back in place.
			if (op)
				player.setOp(true);
			
		}
		
		
		
		/**
		 * Runs on every quit and sets a quit message for every player. The chain uses the
		 * jlm.leave permissions, separate from the join ones, so a player can have different join
		 * and leave ranks.
		 */
		@EventHandler
		public void onQuit(PlayerQuitEvent event) {
			
			Player player = event.getPlayer();
			Boolean op = false;
			
			// Operators are temporarily de-opped so that only explicitly granted permissions are checked
			if (player.isOp()) {
				player.setOp(false);
				op = true;
			}
			
			// Same order as on join: the first matching jlm.leave permission decides the key, from
			// VIP down to Owner.
			if (player.hasPermission("jlm.leave.VIP")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("VIPleavemessages");
				// Same conversion as on join: '&' becomes '§' first, then %player% is replaced
				// with the name.
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
			
			} else if (player.hasPermission("jlm.leave.VIP+")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("VIP+leavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
				
			} else if (player.hasPermission("jlm.leave.Helper")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("Helperleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
				
			} else if (player.hasPermission("jlm.leave.Architecte")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("Architecteleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
				
			} else if (player.hasPermission("jlm.leave.modo")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("modoleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
				
			} else if (player.hasPermission("jlm.leave.admin")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("adminleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
				
			} else if (player.hasPermission("jlm.leave.GPF")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("GPFleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
				
			} else if (player.hasPermission("jlm.leave.SuperAdmin")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("SuperAdminleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
			
			} else if (player.hasPermission("jlm.leave.Owner")) {
				
				String messageBase = JLMessages.plugin.getConfig().getString("Ownerleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);
			
			} else {

				// The defaultleavemessages key must also exist, since every player without a rank
				// permission reaches this branch.
				String messageBase = JLMessages.plugin.getConfig().getString("defaultleavemessages");
				String messageCode = messageBase.replace("&", "§");
				String message = messageCode.replace("%player%", player.getName());
				event.setQuitMessage(message);

			}
			
			// Restores op before the player object is released, so the player's op status is back
			// in place after the quit event.
			if (op)
				player.setOp(true);
			
		}
		
	
}
