/*
 * Checks that the sender is a player holding the permission named by the config key
 * admin-location-permission. It then looks the target up by name and passes the target, a location
 * and the entry name to AddLocation.addNewLocation. With two arguments the location is the
 * sender's own position. With five it is the typed x, y and z in the sender's world.
 */
package com.selromex.CN.Commands;

import com.selromex.CN.Main.CompassNavigator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Handles /adminLocation, saving a location into another online player's list.
 */
public class AdminAddLocation implements CommandExecutor {
	private Plugin cn;

	public AdminAddLocation(CompassNavigator plugin) {
		this.cn = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command can only be issued by a player.");
			return false;
		}
		Player p = (Player) sender;
		String requiredPermission = cn.getConfig().getString(
				"admin-location-permission");
		if (!p.hasPermission(requiredPermission)) {
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("adminLocation")) {
			if (args.length != 2 && args.length != 5) {
				p.sendMessage(ChatColor.DARK_RED
						+ "Usage: /adminLocation <player> <name> --adds a location at your position.");
				p.sendMessage(ChatColor.DARK_RED
						+ "Usage: /adminLocation <player> <name> <x> <y> <z>");
				return false;
			}
			// Bukkit.getPlayer finds only online players, so an offline name gets this error.
			Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				p.sendMessage(ChatColor.DARK_RED + "That player doesn't exist!");
				return false;
			}
			Location pLoc = p.getLocation();
			if (args.length == 5) {
				try {
					// Integer.parseInt accepts whole numbers only, so 1.5 fails just as a word
					// does.
					pLoc = new Location(p.getWorld(), Integer.parseInt(args[2]),
							Integer.parseInt(args[3]), Integer.parseInt(args[4]));
				} catch (NumberFormatException ex) {
					// Calling again with no arguments fails the length check, which prints both
					// usage lines and returns false.
					return onCommand(sender, cmd, label, new String[0]);
				}
			}
			AddLocation.addNewLocation(target, pLoc, args[1]);
		}
		return true;
	}
}
