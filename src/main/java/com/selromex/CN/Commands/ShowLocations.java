/*
 * Lets a player with the configured permission list the saved locations of another player, who
 * must be online since the target is looked up with Bukkit.getPlayer. Each stored name,world,x,y,z
 * entry is re-joined with vertical bars under a header row and sent line by line to the requester.
 */
package com.selromex.CN.Commands;

import com.selromex.CN.Main.CompassNavigator;
import com.selromex.CN.Utils.PlayerManager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ShowLocations implements CommandExecutor{
	private Plugin cn;
	public ShowLocations(CompassNavigator plugin){
		this.cn = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be issued by a player.");
            return false;
        }
		Player p = (Player) sender;
		String requiredPermission = cn.getConfig().getString("show-player-locations");
		if(!p.hasPermission(requiredPermission)){
			return false;
		}
		ChatColor[] colors = {ChatColor.GREEN,ChatColor.DARK_GREEN,ChatColor.DARK_RED};
		if(cmd.getName().equalsIgnoreCase("showlocations")){
			if(args.length != 1){
				p.sendMessage(colors[2] + "You do no have permission to use this command!");
				return false;
			}else{
				Player target = Bukkit.getPlayer(args[0]);
				if(target == null){
					p.sendMessage(colors[2] + "That player doesn't exist!");
					return false;
				}
				// The header naming the target goes out before the table so the requester can tell
				// whose list follows.
				p.sendMessage(ChatColor.AQUA + "[CN] Printing Locations for: " + target.getName());
				printLocations(p, target);
			}
		}
		return false;
	}
	private void printLocations(Player p, Player target){
		// The data file read is the target's, keyed by the target's UUID, while every line is sent
		// to the requester p.
		PlayerManager pm = new PlayerManager(target.getUniqueId().toString());
		FileConfiguration data = pm.getData();
		List<String> locations = data.getStringList("Locations.Saved");
		p.sendMessage(ChatColor.GREEN + "Location Name|World Name|x|y|z");
		for(String loc : locations){
			String[] part = loc.split(",");
			// Each entry needs all five fields; for example home,world,10,64,-5 prints as
			// home|world|10|64|-5.
			String formattedLocation = part[0] + "|" + part[1] + "|" + part[2] + "|" + part[3] + "|" + part[4];
			p.sendMessage(ChatColor.DARK_GREEN + formattedLocation);
		}
	}

}
