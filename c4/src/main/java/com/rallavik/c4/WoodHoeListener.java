/*
 * Handles a wood-hoe right-click in the air. When the player's stored block is still TNT, it is
 * replaced with air, the held hoe is removed and a power-4 explosion that starts no fires goes off
 * at that spot.
 */
package com.rallavik.c4;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class WoodHoeListener implements Listener {
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && p.getItemInHand().getType() == Material.WOOD_HOE && p.hasMetadata(TntRecorder.LAST_TNT_LABEL)) {
			// The metadata is known to exist from the check above, and only its first value is
			// read and cast to Block.
			List<MetadataValue> fmv = p.getMetadata(TntRecorder.LAST_TNT_LABEL);
			Block b = (Block) fmv.get(0).value();
			if (b.getType() == Material.TNT) {
				b.setType(Material.AIR);
				p.setItemInHand(new ItemStack(Material.AIR));
				final Location bl = b.getLocation();
				final World w = bl.getWorld();
				w.createExplosion(bl, 4, false);
				for (int counter = 0; counter < 0; counter++) {
					w.spawnArrow(new Location(w, bl.getX(), bl.getY()+1, bl.getZ()), new Vector(0,1,0), 1.8F, 20);
				}
			}
		}
	}
}
