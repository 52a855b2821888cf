/*
 * Each instance loads one player's YAML file when built, and writes its in-memory data back only
 * when save is called. setup must run before any constructor, because the data folder comes from
 * the plugin it stores.
 */
package com.selromex.CN.Utils;

import com.selromex.CN.Main.CompassNavigator;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One player's data file, players/<uuid>.yml in the plugin's data folder.
 */
public class PlayerManager {
	private static CompassNavigator cn;
	private File file;
	private FileConfiguration data;

	public static void setup(CompassNavigator plugin) {
		cn = plugin;
	}

	public PlayerManager(String uuid) {
		this.file = new File(new File(cn.getDataFolder(), "players"), uuid + ".yml");
		this.data = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void save() {
		try {
			data.save(file);
		} catch (IOException e) {
			// Wrapping as unchecked lets callers skip a throws clause, and the failure still
			// reaches them.
			throw new UncheckedIOException(e);
		}
	}
}
