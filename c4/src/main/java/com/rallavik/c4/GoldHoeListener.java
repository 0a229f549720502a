/*
 * Handles a gold-hoe right-click in the air as a delayed cluster detonation of the player's stored
 * TNT block. The block is cleared and the hoe consumed, then a task on the server thread spawns a
 * falling TNT block near that spot every four seconds. Each falling block gets its own task that
 * polls every tick until the block lands and then explodes it.
 */
package com.rallavik.c4;

import java.util.List;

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
import org.bukkit.scheduler.BukkitRunnable;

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
				final World w = bl.getWorld();
				// Power zero without fire gives only the explosion effect at the cleared spot.
				w.createExplosion(bl, 0, false);
				
				final int[] runcount = new int[1]; // Set up an array with one integer to emulate a reference to a scalar integer. 
				new BukkitRunnable() {
					public void run() {
						
						// Create a new falling block entity nearby the (former) TNT block.
						final FallingBlock fab = w.spawnFallingBlock(bl.clone().add((Math.random()-0.5) * 10, (Math.random()-0.5) * 10, (Math.random()-0.5) * 10), Material.TNT, (byte) 0);
						
						// Polls every tick from the start, and the task cancels itself on the first
						// poll that finds the block on the ground, or gone without landing.
						new BukkitRunnable() {
							public void run() {
								
								// Detonate when the falling block touches the ground.
								if (fab.isOnGround()) {
									w.createExplosion(fab.getLocation(), 4, false);
									fab.remove();
									cancel();
								} else if (fab.isDead()) {
									cancel();
								}
								
							}
						}.runTaskTimer(Main.plugin, 0, 1);
						
						// The count reaches 20 on the twentieth run, at 0, 80, … 1520 ticks, so
						// twenty blocks are spawned in all.
						runcount[0]++;
						if (runcount[0] == 20) {
							cancel();
						}
					}
				}.runTaskTimer(Main.plugin, 0, 80);
			
			}
	    }
	}
}
