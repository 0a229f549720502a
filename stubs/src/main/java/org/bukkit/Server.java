/*
 * Stand-in for a Minecraft server, with one world and one player. load reads plugin.yml, creates
 * the plug-in's main class, hands it this server and enables it; act turns one of the player's
 * actions into blocks and events, on the server thread, where the plug-in's scheduled tasks run
 * too, a tick being 50 ms. main is the console: it loads the plug-in jar named by its argument and
 * reads actions from standard input, one a line.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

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
	private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(task -> {
		world.thread = new Thread(task, "Server thread");
		world.thread.setDaemon(true);
		return world.thread;
	});

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Runs a task on the server thread after delay ticks, and then every period ticks if period > 0.
	public Future<?> schedule(Runnable task, long delay, long period) {
		return period > 0 ? thread.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS) : thread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
	}

	public void load(ClassLoader loader) throws Exception {
		Properties yml = new Properties();
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).newInstance();
		onServerThread(() -> {
			plugin.enable(this);
			return null;
		});
	}

	// place MATERIAL X Y Z, hold MATERIAL, click ACTION or wait SECONDS; all but wait on the server thread.
	public void act(String line) throws Exception {
		String[] word = line.trim().split("\\s+");
		if (word[0].equals("wait")) {
			Thread.sleep((long) (Double.parseDouble(word[1]) * 1000));
		} else {
			onServerThread(() -> {
				perform(word);
				return null;
			});
		}
	}

	private void onServerThread(Callable<?> job) throws Exception {
		try {
			thread.submit(job).get();
		} catch (ExecutionException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private void perform(String[] word) throws Exception {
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
