/*
 * Stand-in for Bukkit's MetadataValue: a value a plug-in stores on an entity.
 */
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public interface MetadataValue {
	Object value();

	JavaPlugin getOwningPlugin();
}
