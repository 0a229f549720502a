/*
 * Stand-in for Bukkit's Block: one place in a world and the material that stands there.
 */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private volatile Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		world.print("block " + x + " " + y + " " + z + " set to " + type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
