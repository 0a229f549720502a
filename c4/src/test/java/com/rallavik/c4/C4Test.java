/*
 * Each job of the plug-in on the stand-in server, which loads plugin.yml and Main as a server
 * does; a player places TNT at (0, 1, 0) and clicks. Then the rules the jobs rest on.
 */
package com.rallavik.c4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.Listener;
import org.bukkit.metadata.MetadataValue;
import org.junit.Before;
import org.junit.Test;

public class C4Test {
	/**
	 * JUnit builds a new C4Test for each test, so every test gets its own server with an empty
	 * log, fresh blocks and a player holding nothing.
	 */
	private final Server server = new Server();

	@Before
	public void enable() throws Exception {
		// Loads plugin.yml through the test class path and enables the plug-in on the server
		// thread, so all listeners are registered before any test acts.
		server.load(getClass().getClassLoader());
	}

	/**
	 * Runs the lines in order; each non-wait line blocks until the server thread has finished it,
	 * and an exception thrown by a listener fails the test.
	 */
	private void act(String... lines) throws Exception {
		for (String line : lines) {
			server.act(line);
		}
	}

	// Counts the lines of the world's log that hold every part.
	private long count(String... parts) {
		// Copying the synchronized log first keeps the stream from reading it while scheduled
		// tasks on the server thread add lines.
		return new ArrayList<>(server.world.log).stream().filter(line -> Arrays.stream(parts).allMatch(line::contains)).count();
	}

	// Sets off the TNT with the tool and checks that the block is cleared and what is left in hand.
	private void setOff(String tool, Material leftInHand) throws Exception {
		// Placing TNT at (0, 1, 0) stores that block on the player through TntRecorder; the right
		// click in the air then sets it off with the held tool.
		act("place TNT 0 1 0", "hold " + tool, "click RIGHT_CLICK_AIR");
		assertEquals(Material.AIR, server.world.getBlockAt(0, 1, 0).getType());
		assertEquals(leftInHand, server.player.getItemInHand().getType());
	}

	@Test
	public void startRegistersEveryListener() {
		List<String> names = new ArrayList<>();
		for (Listener listener : server.getPluginManager().listeners) {
			names.add(listener.getClass().getSimpleName());
		}
		assertEquals(new HashSet<>(Arrays.asList("ShearListener", "TntRecorder", "WoodHoeListener", "StoneHoeListener", "IronHoeListener", "GoldHoeListener", "DiamondHoeListener")), new HashSet<>(names));
		// Comparing sets ignores order, so this size check is what catches a listener registered
		// twice.
		assertEquals(7, names.size());
	}

	@Test
	public void placedTntIsStoredAndOtherBlocksLeaveIt() throws Exception {
		// The second TNT replaces the first, since both values have the same owning plug-in; the
		// STONE placement leaves the stored one untouched.
		act("place TNT 5 1 5", "place TNT 0 1 0", "place STONE 2 1 2");
		List<MetadataValue> stored = server.player.getMetadata(TntRecorder.LAST_TNT_LABEL);
		assertEquals(1, stored.size());
		// The same Block object is expected, because getBlockAt keeps one block per coordinate
		// string.
		assertSame(server.world.getBlockAt(0, 1, 0), stored.get(0).value());
	}

	@Test
	public void woodHoe() throws Exception {
		setOff("WOOD_HOE", Material.AIR);
		assertEquals(1, count("explosion at (0.0, 1.0, 0.0) power 4.0 fire false"));
		assertEquals(0, count("arrow"));
	}

	@Test
	public void stoneHoe() throws Exception {
		setOff("STONE_HOE", Material.AIR);
		assertEquals(1, count("explosion at (0.0, 1.0, 0.0) power 5.0 fire false"));
		assertEquals(1000, count("arrow at (0.0, 2.0, 0.0) direction (0.0, 1.0, 0.0)"));
	}

	@Test
	public void ironHoe() throws Exception {
		setOff("IRON_HOE", Material.AIR);
		assertEquals(1, count("explosion at (0.0, 1.0, 0.0) power 0.0 fire false"));
		assertEquals(10, count("falling TNT spawned at (0.0, 1.0, 0.0)"));
		assertEquals(10, count("falling TNT at", "velocity"));
		// 5500 ms is 110 ticks, time for all ten falling TNT to land and go off.
		Thread.sleep(5500);
		assertEquals(10, count("explosion at", "power 5.0 fire false"));
		// None of the ten blasts may happen at the original block.
		assertEquals(0, count("explosion at (0.0, 1.0, 0.0) power 5.0"));
		assertEquals(10, count("falling TNT removed"));
	}

	@Test
	public void goldHoe() throws Exception {
		setOff("GOLD_HOE", Material.AIR);
		assertEquals(1, count("explosion at (0.0, 1.0, 0.0) power 0.0 fire false"));
		// Polls once a second, for at most 90 seconds, until twenty are spawned; the extra 5
		// seconds let the last ones land and explode.
		for (int seconds = 0; seconds < 90 && count("falling TNT spawned") < 20; seconds++) {
			Thread.sleep(1000);
		}
		Thread.sleep(5000);
		assertEquals(20, count("falling TNT spawned"));
		double[] spot = { 0, 1, 0 };
		for (String line : new ArrayList<>(server.world.log)) {
			if (line.startsWith("falling TNT spawned at (")) {
				// "falling TNT spawned at (" is 24 characters long, so this keeps "x, y, z"
				// without the closing parenthesis.
				String[] at = line.substring(24, line.length() - 1).split(", ");
				for (int i = 0; i < 3; i++) {
					// Each spawn must lie within 5 blocks of the TNT on every axis.
					assertTrue(line, Math.abs(Double.parseDouble(at[i]) - spot[i]) <= 5);
				}
			}
		}
		assertEquals(20, count("explosion at", "power 4.0 fire false"));
		assertEquals(20, count("falling TNT removed"));
	}

	@Test
	public void diamondHoe() throws Exception {
		setOff("DIAMOND_HOE", Material.AIR);
		assertEquals(1, count("explosion at (0.0, 1.0, 0.0) power 25.0 fire true"));
	}

	@Test
	public void shears() throws Exception {
		setOff("SHEARS", Material.SHEARS);
		assertEquals(1, count("explosion at (0.0, 1.0, 0.0) power 50.0 fire true"));
		assertEquals(1000, count("arrow at (0.0, 2.0, 0.0) direction (0.0, 1.0, 0.0)"));
	}

	@Test
	public void nothingGoesOffWithoutStoredTnt() throws Exception {
		act("hold WOOD_HOE", "click RIGHT_CLICK_AIR");
		// Overwriting the stored TNT with AIR leaves the metadata in place, but the click is
		// expected to set nothing off.
		act("place TNT 0 1 0", "place AIR 0 1 0", "click RIGHT_CLICK_AIR");
		assertEquals(0, count("explosion"));
		setOff("WOOD_HOE", Material.AIR);
		// Once the stored TNT has gone off, a second click is expected to do nothing and leave the
		// hoe in hand.
		act("hold WOOD_HOE", "click RIGHT_CLICK_AIR");
		assertEquals(1, count("explosion"));
		assertEquals(Material.WOOD_HOE, server.player.getItemInHand().getType());
	}

	@Test
	public void onlyARightClickInTheAirWithAToolSetsItOff() throws Exception {
		// A left click, a right click on a block and a right click while holding STONE are each
		// expected to leave the TNT in place.
		act("place TNT 0 1 0", "hold WOOD_HOE", "click LEFT_CLICK_AIR", "click RIGHT_CLICK_BLOCK", "hold STONE", "click RIGHT_CLICK_AIR");
		assertEquals(0, count("explosion"));
		assertEquals(Material.TNT, server.world.getBlockAt(0, 1, 0).getType());
	}
}
