/*
 * Stand-in for Bukkit's BukkitRunnable: a task that the server runs on its own thread, later or
 * every so many ticks, until it is cancelled.
 */
package org.bukkit.scheduler;

import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private Future<?> task;

	public void runTaskLater(JavaPlugin plugin, long delay) {
		task = plugin.getServer().schedule(this, delay, 0);
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = plugin.getServer().schedule(this, delay, period);
	}

	public void cancel() {
		task.cancel(false);
	}
}
