/*
 * Handles /dellocation for players with the configured permission: it first scans the player's
 * saved entries for one whose name, the text before the first comma, matches the argument ignoring
 * case, and only then removes the matches and saves. Each helper loads the player's data on its
 * own through a new PlayerManager.
 */
package com.selromex.CN.Commands;

import com.selromex.CN.Main.CompassNavigator;
import com.selromex.CN.Utils.PlayerManager;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class DelLocation implements CommandExecutor{
	private Plugin cn;
	public DelLocation(CompassNavigator plugin){
		this.cn = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be issued by a player.");
            return false;
        }
		Player p = (Player) sender;
		String requiredPermission = cn.getConfig().getString("del-location-permission");
		if(!p.hasPermission(requiredPermission)){
			return false;
		}
		ChatColor[] colors = {ChatColor.GREEN,ChatColor.DARK_GREEN,ChatColor.DARK_RED};
		if(cmd.getName().equalsIgnoreCase("dellocation")){
			// Exactly one argument, the location name, is accepted; anything else only prints the
			// usage line.
			if(args.length != 1){
				p.sendMessage(colors[2] + "Usage: /dellocation <name>");
			}else{
				if(doesExist(p, args[0])){
					deleteLocation(p, args[0]);
					p.sendMessage(colors[0] + "You have deleted location: " + colors[1] + args[0]);
				}else{
					p.sendMessage(colors[2] + "That location doesn't exist!");
					return false;
				}
			}
		}
		return false;
	}
	
	private boolean doesExist(Player p, String locName){
		PlayerManager pm = new PlayerManager(p.getUniqueId().toString());
		FileConfiguration data = pm.getData();
		
		List<String> savedLocations = data.getStringList("Locations.Saved");
		for(String loc : savedLocations){
			// Only the first comma-separated field is compared, so "Home" matches a stored entry
			// home,world,1,2,3.
			String[] part = loc.split(",");
			if(part[0].equalsIgnoreCase(locName)){
				return true;
			}
		}
		return false;
	}
	
	private void deleteLocation(Player p, String locName){
		PlayerManager pm = new PlayerManager(p.getUniqueId().toString());
		FileConfiguration data = pm.getData();
		List<String> savedLocations = data.getStringList("Locations.Saved");
		
		// Every entry with a matching name is removed, not just the first.
		for(int i=0; i<savedLocations.size(); i++){
			String[] part = savedLocations.get(i).split(",");
			if(part[0].equalsIgnoreCase(locName)){
				savedLocations.remove(i);
				// Stepping back one keeps the loop from skipping the entry that removal shifted
				// into index i; with [a, A, b] and name a, both a and A go, leaving [b].
				i--;
			}
		}
		data.set("Locations.Saved", savedLocations);
		pm.save();
	}
}
