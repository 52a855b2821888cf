/*
 * Handles the /addLocation command: after checking that the sender is a player holding the
 * permission named in the plugin config, it takes either the player's own position or three typed
 * coordinates and appends an entry to that player's saved list. The entry is stored as a
 * comma-joined string name,world,x,y,z under Locations.Saved in the player's data file, the format
 * that DelLocation, ShowLocations and UseCompass split back apart.
 */
package com.selromex.CN.Commands;

import com.selromex.CN.Main.CompassNavigator;
import com.selromex.CN.Utils.PlayerManager;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class AddLocation implements CommandExecutor {
	private Plugin cn;

	public AddLocation(CompassNavigator plugin) {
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
				"add-location-permission");
		// A missing permission returns false without a message of its own, so Bukkit falls back to
		// the command's usage text.
		if (!p.hasPermission(requiredPermission)) {
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("addLocation")) {
			Location pLoc;
			if (args.length == 1) {
				pLoc = p.getLocation();
				addNewLocation(p, pLoc, args[0]);
				return true;
			} else if (args.length == 4) {
				try {
					// Coordinates must be whole numbers and always use the player's current world;
					// for example "/addLocation home 10 64 -5" stores home,world,10,64,-5 when the
					// player stands in a world named world.
					pLoc = new Location(p.getWorld(), Integer.parseInt(args[1]),
							Integer.parseInt(args[2]), Integer.parseInt(args[3]));
				} catch (NumberFormatException ex) {
					// Re-entering with no arguments lands in the usage branch, which prints both
					// usage lines and returns false.
					return onCommand(sender, cmd, label, new String[0]);
				}
				addNewLocation(p, pLoc, args[0]);
				return true;
			} else {
				p.sendMessage(ChatColor.DARK_RED
						+ "Usage: /addLocation <name> --adds a location at your position.");
				p.sendMessage(ChatColor.DARK_RED
						+ "Usage: /addLocation <name> <x> <y> <z>");
				return false;
			}
		}
		return false;
	}

	public static void addNewLocation(Player p, Location location,
			String locationName) {
		PlayerManager pm = new PlayerManager(p.getUniqueId().toString());
		FileConfiguration data = pm.getData();

		List<String> savedLocations = data.getStringList("Locations.Saved");

		ChatColor[] colors = { ChatColor.GREEN, ChatColor.DARK_GREEN,
				ChatColor.DARK_RED };
		// The cap of 44 is checked before adding, so a list never grows past the 44 menu slots
		// (0 to 43) that UseCompass leaves before World Spawn.
		if (savedLocations.size() >= 44) {
			p.sendMessage(colors[2]
					+ "You have reached the limit of saveable locations!");
			return;
		}
		// The world name is read from the player rather than from the location, but in both
		// branches the location is in the player's world.
		String worldName = p.getWorld().getName();
		// Block coordinates floor the position, so standing at x = -0.5 saves -1.
		int x = location.getBlockX();
		int y = location.getBlockY();
		int z = location.getBlockZ();
		String formattedLocation = locationName + "," + worldName + "," + x
				+ "," + y + "," + z;
		savedLocations.add(formattedLocation);
		// The list is set back before save() so the appended entry is part of what gets written.
		data.set("Locations.Saved", savedLocations);
		pm.save();
		p.sendMessage(colors[0] + "You have added location: " + colors[1]
				+ locationName + colors[0] + " at " + colors[1] + "(" + x
				+ "," + y + "," + z + ")");
	}
}
