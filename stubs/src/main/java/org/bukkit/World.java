// A stand-in for the Bukkit API.
package org.bukkit;

public class World {
	private final String name;
	private final Location spawn;

	public World(String name, double spawnX, double spawnY, double spawnZ) {
		this.name = name;
		this.spawn = new Location(this, spawnX, spawnY, spawnZ);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}
}
