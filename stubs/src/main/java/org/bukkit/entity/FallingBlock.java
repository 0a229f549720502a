/*
 * Stand-in for Bukkit's FallingBlock: it moves from where it was spawned with its velocity (blocks
 * per tick, 20 ticks a second) under a gravity of 0.04 blocks per tick squared, by the real time
 * elapsed, until it rests on the ground at y = 0. It is dead once removed.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class FallingBlock {
	private static final double GRAVITY = 0.04;
	private final Material material;
	private Location from;
	private Vector velocity = new Vector(0, 0, 0);
	private long since = System.nanoTime();
	private boolean dead;

	public FallingBlock(Location at, Material material) {
		this.from = at;
		this.material = material;
	}

	public synchronized void setVelocity(Vector velocity) {
		from = getLocation();
		since = System.nanoTime();
		this.velocity = velocity;
		from.getWorld().print("falling " + material + " at " + from + " velocity " + velocity);
	}

	public synchronized Location getLocation() {
		double t = Math.min((System.nanoTime() - since) / 5e7, landing());
		return new Location(from.getWorld(), from.getX() + velocity.getX() * t, from.getY() + velocity.getY() * t - GRAVITY / 2 * t * t, from.getZ() + velocity.getZ() * t);
	}

	public synchronized boolean isOnGround() {
		return (System.nanoTime() - since) / 5e7 >= landing();
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		from.getWorld().print("falling " + material + " removed at " + getLocation());
	}

	// Ticks from the last start until it reaches y = 0; none when it starts there or below.
	private double landing() {
		double vy = velocity.getY();
		return from.getY() <= 0 ? 0 : (vy + Math.sqrt(vy * vy + 2 * GRAVITY * from.getY())) / GRAVITY;
	}
}
