/*
 * Turns a compass into a location picker: right-clicking with one in hand, in the air or on a
 * block not on the interactive blacklist, fills a 45-slot menu with map items for the player's
 * saved entries plus the world spawn and opens it. Clicking a map in that menu parses the
 * coordinates back out of its lore and sets the player's compass target. Both handlers share the
 * static locationsList, which is replaced each time a menu is built, and the click handler
 * recognises the menu only by its title.
 */
package com.selromex.CN.Listeners;

import com.selromex.CN.Utils.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UseCompass implements Listener {
	/**
	 * The menu opened last; buildInventory makes a new one for each player who opens it.
	 */
	public static Inventory locationsList = Bukkit.createInventory(null, 45,
			"Saved Locations");

	@EventHandler
	public void onRClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (p.getItemInHand().getType() != Material.COMPASS) {
			return;
		}
		if (e.getAction() != Action.RIGHT_CLICK_AIR
				&& e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		// make sure the block clicked is a valid block.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK
				&& !isValidBlock(e.getClickedBlock())) {
			return;
		}
		buildInventory(p);
		// Any inventory already open is closed before the freshly built menu is opened.
		p.closeInventory();
		p.openInventory(locationsList);
	}

	@EventHandler
	public void onUseInventory(InventoryClickEvent e) {
		// Matching is by title ignoring case, so any inventory titled Saved Locations is treated
		// as this menu.
		if (!e.getInventory().getName()
				.equalsIgnoreCase(locationsList.getName())) {
			return;
		}
		// The click is cancelled before the item checks, so nothing can be moved in or out of the
		// menu even on an empty slot.
		e.setCancelled(true);
		ItemStack is = e.getCurrentItem();
		if (is == null || is.getType() == Material.AIR) {
			return;
		}
		if (!is.hasItemMeta()) {
			return;
		}
		ItemMeta im = is.getItemMeta(); // location data
		if (im.getDisplayName() == null || im.getLore() == null) {
			return;
		}
		String locationName = im.getDisplayName();
		Player p = (Player) e.getWhoClicked();
		String ufc = im.getLore().get(0); // (x,y,z)
		// The lore line starts with the two-character BLUE colour code and an opening parenthesis,
		// so skipping three characters and dropping the last turns §9(10,64,-5) into 10,64,-5.
		String fc = ufc.substring(3, (ufc.length() - 1)); // x,y,z
		String[] coords = fc.split(",");
		int x = Integer.parseInt(coords[0]);
		int y = Integer.parseInt(coords[1]);
		int z = Integer.parseInt(coords[2]);
		// Only x, y and z are held in the lore, so the target is placed in the player's current
		// world whatever world the entry was saved in.
		Location location = new Location(p.getWorld(), x, y, z);
		p.setCompassTarget(location);
		p.sendMessage(ChatColor.GREEN + "Compass now points to: "
				+ ChatColor.AQUA + locationName + im.getLore().get(0));
		p.closeInventory();
	}

	private void buildInventory(Player p) {
		locationsList = Bukkit.createInventory(null, 45, "Saved Locations");
		PlayerManager pm = new PlayerManager(p.getUniqueId().toString());
		FileConfiguration data = pm.getData();
		List<String> savedLocations = data.getStringList("Locations.Saved");
		
		//World spawn
		Location spawnLocation = p.getWorld().getSpawnLocation();
		int x = spawnLocation.getBlockX();
		int y = spawnLocation.getBlockY();
		int z = spawnLocation.getBlockZ();
		String coords = "(" + x + "," + y + "," + z + ")";
		// Slot 44 is the last of the 45 slots and holds the spawn of the world the player is in.
		locationsList.setItem(44, locationItem("World Spawn", coords));
		
		// Slots 0 to 43 are free for saved entries, and AddLocation caps the list at 44.
		for (int i = 0; i < savedLocations.size(); i++) {
			// Fields 0, 2, 3 and 4 of name,world,x,y,z are used; the world name in field 1 is not
			// shown in the menu.
			String[] part = savedLocations.get(i).split(",");
			String locationName = part[0];
			coords = "(" + part[2] + "," + part[3] + "," + part[4] + ")";
			locationsList.setItem(i, locationItem(locationName, coords));
		}
	}

	private ItemStack locationItem(String locName, String coords) {
		ItemStack is = new ItemStack(Material.MAP, 1);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(locName);
		List<String> il = new ArrayList<String>();
		// The coordinates go in the first lore line behind the BLUE prefix, the exact layout
		// onUseInventory parses.
		il.add(ChatColor.BLUE + coords);
		im.setLore(il);
		is.setItemMeta(im);
		return is;
	}

	private boolean isValidBlock(Block b) {
		Material[] blacklisted = { Material.ANVIL, Material.BEACON,
				Material.BED_BLOCK, Material.BREWING_STAND, Material.CAULDRON, 
				Material.CHEST, Material.DISPENSER, Material.ENDER_CHEST,
				Material.FURNACE, Material.ITEM_FRAME, Material.IRON_DOOR,
				Material.JUKEBOX, Material.LEVER, Material.NOTE_BLOCK,
				Material.REDSTONE_COMPARATOR, Material.REDSTONE_COMPARATOR_OFF,
				Material.REDSTONE_COMPARATOR_ON, Material.SIGN,
				Material.SIGN_POST, Material.STONE_BUTTON, Material.WALL_SIGN,
				Material.WOODEN_DOOR, Material.WORKBENCH };
		Material bType = b.getType();
		for (Material blocked : blacklisted) {
			// Blocks are matched by enum name; right-clicking any listed block, such as a chest,
			// leaves the menu closed and the event untouched, so the block's own use goes ahead.
			if (blocked.toString().equals(bType.toString())) {
				return false;
			}
		}
		return true;
	}

}
