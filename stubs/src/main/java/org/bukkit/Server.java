/*
 * Stand-in for a Minecraft server, with one world and one player. load reads plugin.yml, creates
 * the plug-in's main class, hands it this server and enables it; act turns one of the player's
 * actions into blocks and events. main is the console: it loads the plug-in jar named by its
 * argument and reads actions from standard input, one a line.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final World world = new World();
	public final Player player = new Player(world);
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void load(ClassLoader loader) throws Exception {
		Properties yml = new Properties();
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml.load(in);
		}
		((JavaPlugin) loader.loadClass(yml.getProperty("main")).newInstance()).enable(this);
	}

	// place MATERIAL X Y Z, hold MATERIAL, click ACTION or wait SECONDS.
	public void act(String line) throws Exception {
		String[] word = line.trim().split("\\s+");
		switch (word[0]) {
		case "place":
			Block block = world.getBlockAt(Integer.parseInt(word[2]), Integer.parseInt(word[3]), Integer.parseInt(word[4]));
			block.setType(Material.valueOf(word[1]));
			pluginManager.callEvent(new BlockPlaceEvent(block, player));
			break;
		case "hold":
			player.setItemInHand(new ItemStack(Material.valueOf(word[1])));
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(word[1])));
			break;
		case "wait":
			Thread.sleep((long) (Double.parseDouble(word[1]) * 1000));
			break;
		default:
			throw new IllegalArgumentException("no such action");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.act(line);
			} catch (Exception e) {
				System.err.println("cannot read '" + line + "': " + e);
			}
		}
		System.out.println("server stopped");
		System.exit(0);
	}
}
