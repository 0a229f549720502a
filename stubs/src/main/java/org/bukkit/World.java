/*
 * Stand-in for a server's world: blocks by coordinates (AIR where nothing was set) over a flat
 * ground at y = 0. What happens in it is printed, one line each, and kept in log for tests. As on
 * a server, it may be changed on the server thread alone; any other thread is refused.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.util.Vector;

public class World {
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, Block> blocks = new ConcurrentHashMap<>();
	Thread thread;

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public void createExplosion(Location at, float power, boolean setFire) {
		print("explosion at " + at + " power " + power + " fire " + setFire);
	}

	public void spawnArrow(Location at, Vector direction, float speed, float spread) {
		print("arrow at " + at + " direction " + direction + " speed " + speed + " spread " + spread);
	}

	public FallingBlock spawnFallingBlock(Location at, Material material, byte data) {
		print("falling " + material + " spawned at " + at);
		return new FallingBlock(at.clone(), material);
	}

	public void print(String line) {
		if (Thread.currentThread() != thread) {
			throw new IllegalStateException(line + ": off the server thread");
		}
		System.out.println(line);
		log.add(line);
	}
}
