/*
 * Handles a stone-hoe right-click in the air. If the player's stored block is still TNT, the block
 * is cleared, the hoe is consumed, a power-5 explosion without fire goes off there, and a volley
 * of arrows is launched straight up from the block above it.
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

public class StoneHoeListener implements Listener {
	
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && p.getItemInHand().getType() == Material.STONE_HOE && p.hasMetadata(TntRecorder.LAST_TNT_LABEL)) {
			List<MetadataValue> fmv = p.getMetadata(TntRecorder.LAST_TNT_LABEL);
			Block b = (Block) fmv.get(0).value();
			if (b.getType() == Material.TNT) {
				b.setType(Material.AIR);
				p.setItemInHand(new ItemStack(Material.AIR));
				final Location bl = b.getLocation();
				final World w = bl.getWorld();
				w.createExplosion(bl, 5, false);
				// A thousand arrows spawn at the same point, one block above the former TNT, each
				// aimed straight up at speed 1.8 with spread 20.
				for (int counter = 0; counter < 1000; counter++) {
					w.spawnArrow(new Location(w, bl.getX(), bl.getY()+1, bl.getZ()), new Vector(0,1,0), 1.8F, 20);
				}
			}
		}
	}
}
