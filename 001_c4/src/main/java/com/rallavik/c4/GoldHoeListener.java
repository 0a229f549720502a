/*
 * Handles a gold-hoe right-click in the air as a delayed cluster detonation of the player's stored
 * TNT block. The block is cleared and the hoe consumed, then a Timer spawns a falling TNT block
 * near that spot every four seconds. Each falling block gets its own fast Timer that polls until
 * the block lands and then explodes it.
 */
package com.rallavik.c4;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;

public class GoldHoeListener implements Listener {
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && p.getItemInHand().getType() == Material.GOLD_HOE && p.hasMetadata(TntRecorder.LAST_TNT_LABEL)) {
			List<MetadataValue> fmv = p.getMetadata(TntRecorder.LAST_TNT_LABEL);
			
			Block b = (Block) fmv.get(0).value();
			if (b.getType() == Material.TNT) {
				b.setType(Material.AIR);
				p.setItemInHand(new ItemStack(Material.AIR));
				final Location bl = b.getLocation();
				final World w = (World) bl.getWorld();
				// Power zero without fire gives only the explosion effect at the cleared spot.
				w.createExplosion(bl, 0, false);
				
				Timer detonateTimer = new Timer();
				final int[] runcount = new int[1]; // Set up an array with one integer to emulate a reference to a scalar integer. 
				detonateTimer.schedule(new TimerTask() {
					public void run() {
						
						// Create a new falling block entity nearby the (former) TNT block.
						final FallingBlock fab = w.spawnFallingBlock(bl.clone().add((Math.random()-0.5) * 10, (Math.random()-0.5) * 10, (Math.random()-0.5) * 10), Material.TNT, (byte) 0);
						
						Timer blockcheckTimer = new Timer();
						// Polls every 10 ms from the start, and the timer cancels itself on the
						// first poll that finds the block on the ground.
						blockcheckTimer.schedule(new TimerTask() {
							public void run() {
								
								// Detonate when the falling block touches the ground.
								if (fab.isOnGround()) {
									w.createExplosion(fab.getLocation(), 4, false);
									fab.remove();
									blockcheckTimer.cancel();
								}
								
							}
						}, 0, 10);
						
						// The count reaches 20 on the twentieth run, at 0, 4000, … 76000 ms, so
						// twenty blocks are spawned in all.
						runcount[0]++;
						if (runcount[0] == 20) {
							detonateTimer.cancel();
						}
					}
				}, 0, 4000);
			
			}
	    }
	}
}
