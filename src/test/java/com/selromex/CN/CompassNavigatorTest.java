/*
 * Runs the plugin end to end on the stub Bukkit classes. Setup wipes the data folder and enables
 * the plugin once. Each test then joins players with chosen permissions, types commands or fires
 * clicks, and checks the saved YAML and each player's messages. Players and files persist for the
 * whole run, so every test uses its own names.
 */
package com.selromex.CN;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs in target/ (see pom.xml). */
public class CompassNavigatorTest {
	static final File DATA = new File("plugins/CompassNavigator");
	static final World WORLD = new World("world", 0, 64, 0);

	@BeforeClass
	public static void enable() throws Exception {
		if (DATA.exists()) {
			// Reverse order deletes files before their folders, and leftover player files would
			// otherwise add entries to saved lists.
			Files.walk(DATA.toPath()).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}
		// The compiled classes folder is loaded as the plugin jar, so plugin.yml comes from the
		// build output.
		Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().loadPlugin(new File("classes")));
	}

	static Player join(String name, String... permissions) {
		return Bukkit.join(name, WORLD.getSpawnLocation(), permissions);
	}

	static void type(CommandSender who, String... lines) {
		for (String line : lines) {
			Bukkit.dispatchCommand(who, line);
		}
	}

	static List<String> saved(Player p) {
		// Reads the file back from disk, so only what the plugin saved counts; a missing file
		// gives an empty list.
		return YamlConfiguration.loadConfiguration(new File(DATA, "players/" + p.getUniqueId() + ".yml"))
				.getStringList("Locations.Saved");
	}

	static void rightClick(Player p, Material item, Block block) {
		p.setItemInHand(new ItemStack(item, 1));
		// Clearing here leaves only this click's replies, starting with the menu listing the stub
		// prints when an inventory opens.
		p.seen.clear();
		Bukkit.getPluginManager().callEvent(
				new PlayerInteractEvent(p, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block));
	}

	@Test
	public void enableWritesConfigAndEachCommandRefusesTheConsole() {
		assertTrue(new File(DATA, "config.yml").isFile());
		List<String> console = new ArrayList<>();
		type(console::add, "addLocation a", "delLocation a", "showLocations a", "adminLocation a b");
		assertEquals(Collections.nCopies(4, "This command can only be issued by a player."), console);
	}

	@Test
	public void addLocationSavesPositionOrTypedCoordinates() {
		Player p = join("Alice", "cn.addlocation");
		p.teleport(new Location(WORLD, 10.5, 70, -3.2));
		type(p, "addLocation home", "addlocation mine 100 12 -40", "addLocation");
		// 10.5, 70, -3.2 floors to 10, 70, -4, and the bare addLocation with no name saves
		// nothing.
		assertEquals(asList("home,world,10,70,-4", "mine,world,100,12,-40"), saved(p));
		assertEquals("§aYou have added location: §2home§a at §2(10,70,-4)", p.seen.get(0));
		assertEquals("§4Usage: /addLocation <name> <x> <y> <z>", p.seen.get(3));
	}

	@Test
	public void delLocationRemovesEveryEntryOfThatNameIgnoringCase() {
		Player p = join("Carl", "cn.addlocation", "cn.dellocation");
		// One delLocation HOME removes both Home and home, so the second finds nothing to delete.
		type(p, "addLocation Home 1 2 3", "addLocation keep 1 2 3", "addLocation home 4 5 6", "delLocation HOME",
				"delLocation HOME");
		assertEquals(asList("keep,world,1,2,3"), saved(p));
		assertEquals(asList("§aYou have deleted location: §2HOME", "§4That location doesn't exist!"), p.seen.subList(3, 5));
	}

	@Test
	public void showLocationsListsAnOnlinePlayersEntries() {
		type(join("Dana", "cn.addlocation"), "addLocation spot 1 2 3");
		Player p = join("Eve", "cn.showlocations");
		// Lower-case dana still finds Dana, while Ghost never joined and so gets the error.
		type(p, "showLocations dana", "showLocations Ghost");
		assertEquals(asList("§b[CN] Printing Locations for: Dana", "§aLocation Name|World Name|x|y|z",
				"§2spot|world|1|2|3", "§4That player doesn't exist!"), p.seen);
	}

	@Test
	public void adminLocationSavesIntoAnotherPlayersList() {
		Player admin = join("Admin", "cn.adminlocation");
		Player bob = join("Bob");
		admin.teleport(new Location(WORLD, 7, 65, 8));
		type(admin, "adminLocation Bob camp", "adminLocation bob tower 20 90 -20", "adminLocation Ghost camp");
		assertEquals(asList("camp,world,7,65,8", "tower,world,20,90,-20"), saved(bob));
		assertEquals(asList("§4That player doesn't exist!"), admin.seen);
	}

	@Test
	public void compassOpensTheMenuAndAClickPointsIt() {
		Player p = join("Finn", "cn.addlocation");
		type(p, "addLocation mine 5 6 -7");
		rightClick(p, Material.COMPASS, null);
		rightClick(join("Ivy"), Material.COMPASS, null);
		// Slot 1 holds nothing, so its click must be cancelled yet change nothing; slot 0 holds
		// mine.
		InventoryClickEvent empty = new InventoryClickEvent(p, p.getOpenInventory(), 1);
		InventoryClickEvent click = new InventoryClickEvent(p, p.getOpenInventory(), 0);
		Bukkit.getPluginManager().callEvent(empty);
		Bukkit.getPluginManager().callEvent(click);
		assertTrue(empty.isCancelled() && click.isCancelled());
		assertNull(p.getOpenInventory());
		// Saved entries fill from slot 0 and World Spawn takes slot 44, and pointing the compass
		// closes the menu.
		assertEquals(asList("opens Saved Locations:", "0=mine §9(5,6,-7)", "44=World Spawn §9(0,64,0)",
				"compass points to world 5,6,-7", "§aCompass now points to: §bmine§9(5,6,-7)"), p.seen);
	}

	@Test
	public void menuOpensOnlyForACompassOnAnUnlistedBlock() {
		Player p = join("Gina");
		rightClick(p, Material.STONE, null);
		// Neither a stone in hand nor a compass on a chest opens the menu.
		rightClick(p, Material.COMPASS, new Block(Material.CHEST));
		assertTrue(p.seen.isEmpty());
		rightClick(p, Material.COMPASS, new Block(Material.STONE));
		assertEquals(asList("opens Saved Locations:", "44=World Spawn §9(0,64,0)"), p.seen);
	}

	@Test
	public void missingPermissionDoesNothing() {
		Player p = join("Hugo");
		// Without permissions each command returns silently and nothing is written, even
		// showLocations on the player's own name.
		type(p, "addLocation a", "delLocation a", "showLocations Hugo", "adminLocation Hugo a");
		assertTrue(p.seen.isEmpty() && saved(p).isEmpty());
	}

	@Test
	public void the45thLocationIsRefusedAndSpawnKeepsSlot44() {
		Player p = join("Jack", "cn.addlocation");
		for (int i = 1; i <= 45; i++) {
			type(p, "addLocation p" + i + " " + i + " 64 " + i);
		}
		assertEquals(44, saved(p).size());
		// Index 44 is the reply to the 45th add, given one confirmation for each earlier add.
		assertEquals("§4You have reached the limit of saveable locations!", p.seen.get(44));
		rightClick(p, Material.COMPASS, null);
		// rightClick cleared seen, so index 0 is the opens line and index n+1 is slot n. Indices
		// 44 and 45 are therefore slots 43 and 44, the last saved entry and spawn.
		assertEquals(asList("43=p44 §9(44,64,44)", "44=World Spawn §9(0,64,0)"), p.seen.subList(44, 46));
	}
}
