/*
 * Bukkit plugin entry point that, when enabled, sets up the shared player manager, writes the
 * default config if it is absent, binds four location commands to their executors, and registers
 * the compass-use listener.
 */
package com.selromex.CN.Main;

import com.selromex.CN.Commands.AddLocation;
import com.selromex.CN.Commands.AdminAddLocation;
import com.selromex.CN.Commands.DelLocation;
import com.selromex.CN.Commands.ShowLocations;
import com.selromex.CN.Listeners.UseCompass;
import com.selromex.CN.Utils.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CompassNavigator extends JavaPlugin{

	@Override
	public void onEnable() {
		PlayerManager.setup(this);
		this.saveDefaultConfig();
		
		//Commands
		
		getCommand("addLocation").setExecutor(new AddLocation(this));
		// Each command name must be declared in plugin.yml, because getCommand returns null for an
		// undeclared name and setExecutor would then throw.
		getCommand("delLocation").setExecutor(new DelLocation(this));
		getCommand("showLocations").setExecutor(new ShowLocations(this));
		getCommand("adminLocation").setExecutor(new AdminAddLocation(this));
		
		//Listeners
		Bukkit.getPluginManager().registerEvents(new UseCompass(), this);
	}
	
}
