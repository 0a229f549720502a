/*
 * Stand-in for Bukkit's Vector: a direction or velocity. As in Bukkit, multiply changes this
 * vector and returns it.
 */
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
