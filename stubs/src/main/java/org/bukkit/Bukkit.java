// A stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final Map<String, Player> players = new HashMap<String, Player>();

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static Player getPlayer(String name) {
		// Only a whole name, ignoring case, finds a player here, whereas Bukkit also accepts the
		// start of an online player's name.
		return players.get(name.toLowerCase());
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player join(String name, Location at, String... permissions) {
		Player p = new Player(name, at, Arrays.asList(permissions));
		players.put(name.toLowerCase(), p);
		return p;
	}

	public static void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command cmd = pluginManager.getCommand(words[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
