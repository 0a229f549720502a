/*
 * Detonates the player's recorded TNT block when they right-click air holding shears. It uses the
 * largest blast here: power 50 with fire. Afterwards 1000 arrows are launched upward from one
 * block above the spot. The block is found through the player's metadata under TntRecorder's key.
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
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

/**
 * Detects when a player uses a pair of shears to trigger the explosion.
 */
public class ShearListener implements Listener
{

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event)
    {
        Player p = event.getPlayer();

        if ((event.getAction().equals(Action.RIGHT_CLICK_AIR)) && (p.getItemInHand().getType() == Material.SHEARS) && (p.hasMetadata(TntRecorder.LAST_TNT_LABEL)))
        {
            List<MetadataValue> fmv = p.getMetadata(TntRecorder.LAST_TNT_LABEL);
            // The first value is cast to Block. A value of any other type throws
            // ClassCastException.
            Block b = (Block) fmv.get(0).value();
            // If the recorded spot no longer holds TNT, nothing happens.
            if (b.getType() == Material.TNT)
            {
                b.setType(Material.AIR);
                Location bl = b.getLocation();
                World w = bl.getWorld();
                w.createExplosion(bl, 50f, true);
                for (int counter = 0; counter < 1000; counter++)
                {
                    // Each arrow starts one block above the TNT, aimed straight up at speed 1.8
                    // with spread 30.
                    w.spawnArrow(new Location(w, bl.getX(), bl.getY() + 1, bl.getZ()), new Vector(0,1,0), 1.8f, 30f);
                }
            }
        }
    }
}
