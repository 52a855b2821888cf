// A stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	public final List<String> seen = new ArrayList<String>();
	private final String name;
	private final List<String> permissions;
	private Location location;
	private ItemStack itemInHand = new ItemStack(Material.AIR, 1);
	private Inventory openInventory;

	public Player(String name, Location location, List<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		seen.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		// Here the UUID depends only on the name, unlike Bukkit.
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean hasPermission(String permission) {
		// Only an exact listed name counts; Bukkit also weighs operators and defaults.
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Inventory getOpenInventory() {
		// Null when nothing is open; Bukkit returns the player's own inventory view.
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("opens " + inventory.getName() + ":");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				sendMessage(slot + "=" + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore().get(0));
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void setCompassTarget(Location target) {
		sendMessage("compass points to " + target.getWorld().getName() + " " + target.getBlockX() + ","
				+ target.getBlockY() + "," + target.getBlockZ());
	}
}
