/*
 * Handles an iron-hoe right-click in the air by clearing the player's stored TNT block and
 * consuming the hoe. It then flings ten falling TNT blocks out of that spot, and each one explodes
 * five seconds later wherever it has travelled.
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
import org.bukkit.util.Vector;

public class IronHoeListener implements Listener {
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && p.getItemInHand().getType() == Material.IRON_HOE && p.hasMetadata(TntRecorder.LAST_TNT_LABEL)) {
			List<MetadataValue> fmv = p.getMetadata(TntRecorder.LAST_TNT_LABEL);
			Block b = (Block) fmv.get(0).value();
			if (b.getType() == Material.TNT) {
				b.setType(Material.AIR);
				p.setItemInHand(new ItemStack(Material.AIR));
				final Location bl = b.getLocation();
				final World w = bl.getWorld();
				// Power zero without fire produces only the explosion effect.
				w.createExplosion(bl, 0, false);
				for (int counter = 0; counter < 10; counter++) {
					final FallingBlock fab = w.spawnFallingBlock(bl.add(0,0,0), Material.TNT, (byte) 0);
					// Each component is scaled by 3, so horizontal speed falls in [-1.5, 1.5) and
					// vertical speed in [0, 3), which means the blocks always move upward or
					// level.
					fab.setVelocity(new Vector(Math.random()-0.5,Math.random(),Math.random()-0.5).multiply(3));
					// Each block gets its own single-shot task on the server thread, and the delay is in ticks.
					new BukkitRunnable() {public void run() {w.createExplosion(fab.getLocation(), 5, false);fab.remove();}}.runTaskLater(Main.plugin, 100);
				}
			}
		}
	}
}
