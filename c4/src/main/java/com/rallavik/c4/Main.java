/*
 * Plugin entry point that keeps itself in the static plugin field. When enabled, it registers the
 * shear listener, the TNT recorder and one listener per hoe material with the server's plugin
 * manager.
 */
package com.rallavik.c4;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main plugin;

	@Override
	public void onEnable() {
		plugin = this;
		getServer().getPluginManager().registerEvents(new ShearListener(), this);
		getServer().getPluginManager().registerEvents(new TntRecorder(), this);
		getServer().getPluginManager().registerEvents(new DiamondHoeListener(), this);
		getServer().getPluginManager().registerEvents(new StoneHoeListener(), this);
		getServer().getPluginManager().registerEvents(new WoodHoeListener(), this);
		getServer().getPluginManager().registerEvents(new GoldHoeListener(), this);
		getServer().getPluginManager().registerEvents(new IronHoeListener(), this);
		super.onEnable();
	}
}
