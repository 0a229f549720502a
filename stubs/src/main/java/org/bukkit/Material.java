/*
 * Stand-in for Bukkit's Material: the blocks and items the plug-in and its players use.
 */
package org.bukkit;

public enum Material {
	AIR, STONE, TNT, WOOD_HOE, STONE_HOE, IRON_HOE, GOLD_HOE, DIAMOND_HOE, SHEARS
}
