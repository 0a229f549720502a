/*
 * Stand-in for Bukkit's Player: the item in hand (AIR when empty) and metadata by key, where a
 * plug-in's new value replaces the one it stored before.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;

public class Player {
	private final World world;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
	private ItemStack hand = new ItemStack(Material.AIR);

	public Player(World world) {
		this.world = world;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item;
		world.print("player holds " + item.getType());
	}

	public void setMetadata(String key, MetadataValue value) {
		List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<MetadataValue>());
		values.removeIf(old -> old.getOwningPlugin() == value.getOwningPlugin());
		values.add(value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<MetadataValue>()));
	}
}
