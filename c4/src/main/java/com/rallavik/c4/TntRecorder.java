/*
 * Records the TNT block a player places: the block is stored on the player under LAST_TNT_LABEL,
 * owned by the plug-in, for the tool listeners to set off. Placing another kind of block leaves
 * the stored one as it was.
 */
package com.rallavik.c4;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class TntRecorder implements Listener {
	public static final String LAST_TNT_LABEL = "lastTnt";

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		if (event.getBlock().getType() == Material.TNT) {
			event.getPlayer().setMetadata(LAST_TNT_LABEL, new FixedMetadataValue(Main.plugin, event.getBlock()));
		}
	}
}
