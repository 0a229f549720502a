/*
 * Turns a right-click in the air with a diamond hoe into a remote detonation. It reads the
 * player's stored block, and if that block is still TNT it clears the block, takes the held hoe
 * and sets off a power-25 explosion that also starts fires.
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

public class DiamondHoeListener implements Listener {
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && p.getItemInHand().getType() == Material.DIAMOND_HOE && p.hasMetadata(TntRecorder.LAST_TNT_LABEL)) {
			List<MetadataValue> fmv = p.getMetadata(TntRecorder.LAST_TNT_LABEL);
			// Only the first stored metadata value is read, and it is cast to Block.
			Block b = (Block) fmv.get(0).value();
			// If the block is no longer TNT, nothing happens and the player keeps the hoe.
			if (b.getType() == Material.TNT) {
				b.setType(Material.AIR);
				p.setItemInHand(new ItemStack(Material.AIR));
				final Location bl = b.getLocation();
				final World w = bl.getWorld();
				w.createExplosion(bl, 25, true);
				for (int counter = 0; counter < 0; counter++) {
					w.spawnArrow(new Location(w, bl.getX(), bl.getY()+1, bl.getZ()), new Vector(0,1,0), 1.8F, 30);
				}
			}
		}
	}
}
