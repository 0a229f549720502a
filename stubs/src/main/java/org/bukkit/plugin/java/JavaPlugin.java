/*
 * Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class.
 */
package org.bukkit.plugin.java;

import org.bukkit.Server;

public class JavaPlugin {
	private Server server;

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	// The host's part: hands the plug-in its server and enables it.
	public final void enable(Server server) {
		this.server = server;
		onEnable();
	}
}
