// A stand-in for the Bukkit API.
// Its server: runs the plug-in jar args[0], acting out the lines of standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		World world = new World("world", 0, 64, 0);
		PluginManager plugins = Bukkit.getPluginManager();
		plugins.enablePlugin(plugins.loadPlugin(new File(args[0])));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" +");
			Player p = Bukkit.getPlayer(w[0]);
			if (w.length < 2) {
				continue;
			}
			if (w[1].startsWith("/")) {
				Bukkit.dispatchCommand(w[0].equals("console") ? m -> System.out.println("[console] " + m) : p,
						line.substring(line.indexOf('/') + 1));
			} else if (w[1].equals("join")) {
				Bukkit.join(w[0], world.getSpawnLocation(), Arrays.copyOfRange(w, 2, w.length));
			} else if (w[1].equals("tp")) {
				p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
						Double.parseDouble(w[4])));
			} else if (w[1].equals("hold")) {
				p.setItemInHand(new ItemStack(Material.valueOf(w[2]), 1));
			} else if (w[1].equals("rightclick")) {
				plugins.callEvent(new PlayerInteractEvent(p, w.length > 2 ? Action.RIGHT_CLICK_BLOCK
						: Action.RIGHT_CLICK_AIR, w.length > 2 ? new Block(Material.valueOf(w[2])) : null));
			} else if (w[1].equals("click") && p.getOpenInventory() != null) {
				plugins.callEvent(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2])));
			}
		}
	}
}
