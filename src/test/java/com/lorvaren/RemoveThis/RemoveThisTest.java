/*
 * Drives the RemoveThis plugin through the stub server's console and checks the blocks it prints.
 * run clears the static signDB and config.yml, because both outlive a single test, then feeds a
 * move script on stdin to Server.main with the create permission and captures every block dump.
 * click instead builds one interact event and hands it straight to the player listener, skipping
 * the plugin manager.
 */
package com.lorvaren.RemoveThis;

import static org.bukkit.Material.*;
import static org.bukkit.block.BlockFace.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class RemoveThisTest {
	static final String CREATE = "removethis.create";
	static final Path CONFIG = Paths.get("plugins/RemoveThis/config.yml");
	/**
	 * PLACE puts stone at 0 64 0 and left-clicks its north face with a sign; NORTH steps x by -1,
	 * so the sign lands at -1 64 0 with lines starting as in LINES.
	 */
	static final String ROCK = "0 64 0 STONE 0\n", LINES = " [REMOVE THIS]|STONE|before|", PLACE = "set 0 64 0 STONE click 0 64 0 SIGN NORTH ";

	// plays the moves on the console with this config.yml (or none), returns what it printed
	static String run(String config, String moves) throws Exception {
		RemoveThis.signDB.clear();
		Files.deleteIfExists(CONFIG);
		if (config != null) Files.write(Files.createDirectories(CONFIG.getParent()).resolve("config.yml"), config.getBytes());
		// Must come before Server.main, whose Scanner reads the moves from System.in.
		System.setIn(new ByteArrayInputStream(moves.getBytes()));
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try { Server.main(CREATE); } finally { System.setOut(console); }
		return out.toString();
	}

	@Test
	public void enableSavesTheRemovalTime() throws Exception {
		run(null, "");
		assertEquals("Removal.Time: 7 Days\n", new String(Files.readAllBytes(CONFIG)));
	}

	@Test
	public void leftClickPlacesTheSignOnTheClickedSide() throws Exception {
		// Each face gives its own spot and wall-sign data: NORTH -1 64 0 with 4, EAST 0 64 -1 with
		// 2, SOUTH 1 64 0 with 5, WEST 0 64 1 with 1.
		assertTrue(run(null, PLACE + "click 0 64 0 SIGN EAST click 0 64 0 SIGN SOUTH click 0 64 0 SIGN WEST").endsWith(
				"-1 64 0 WALL_SIGN 4|0 64 -1 WALL_SIGN 2|1 64 0 WALL_SIGN 5|0 64 1 WALL_SIGN 1|".replace("|", LINES + "7 Days\n")));
		// Only a left click on a side face, holding a sign, with removethis.create, places one.
		assertTrue(click(SIGN, LEFT_CLICK_BLOCK, NORTH, CREATE));
		assertFalse(click(SIGN, LEFT_CLICK_BLOCK, NORTH));
		assertFalse(click(DIRT, LEFT_CLICK_BLOCK, NORTH, CREATE));
		assertFalse(click(SIGN, RIGHT_CLICK_BLOCK, NORTH, CREATE));
		assertFalse(click(SIGN, LEFT_CLICK_BLOCK, UP, CREATE));
	}

	// clicks stone: only a cancelled click places a sign
	static boolean click(Material item, Action action, BlockFace face, String... permissions) {
		Block stone = new Server().getBlockAt(0, 64, 0);
		stone.setType(STONE);
		PlayerInteractEvent event = new PlayerInteractEvent(new Player(permissions), action, new ItemStack(item), stone, face);
		new RemoveThisPlayerListener().onPlayerInteract(event);
		// A sign must appear on the clicked face exactly when the event was cancelled.
		assertEquals(event.isCancelled(), stone.getRelative(face).getType() == WALL_SIGN);
		return event.isCancelled();
	}

	@Test
	public void updaterCountsDownThenRemovesTheSignAndItsBlock() throws Exception {
		long before = System.currentTimeMillis();
		// Twenty ticks are one second, so the 7-day countdown reads 6 days 23 hours.
		assertTrue(run(null, PLACE + "tick 20").endsWith(LINES + "6 days 23 hours \n"));
		assertTrue(Long.valueOf(RemoveThis.signDB.values().iterator().next()) >= before + RemoveThis.removalTime);
		// With zero time the dump after tick 20 is empty, because stone and sign are both gone.
		assertEquals(ROCK + ROCK + "-1 64 0 WALL_SIGN 4" + LINES + "0 Minutes\n", run("Removal.Time: 0 Minutes", PLACE + "tick 20"));
		assertTrue(RemoveThis.signDB.isEmpty());
	}

	@Test
	public void aBrokenSignIsNoLongerCountedDown() throws Exception {
		run(null, PLACE + "break -1 64 0");
		assertTrue(RemoveThis.signDB.isEmpty());
		// Here the sign turns to air without a break event, so the tick alone must drop it.
		run(null, PLACE + "set -1 64 0 AIR tick 20");
		assertTrue(RemoveThis.signDB.isEmpty());
	}

	@Test
	public void timeRules() {
		RemoveThis plugin = new RemoveThis();
		assertEquals("5 mins", RemoveThis.formatTime(plugin.convertTime("5 Minutes")));
		// A bare number counts as hours.
		assertEquals("3 hours ", RemoveThis.formatTime(plugin.convertTime("3")));
		assertEquals("1 day ", RemoveThis.formatTime(plugin.convertTime("1 Day")));
		assertEquals("7 days ", RemoveThis.formatTime(plugin.convertTime("2 Weeks")));
		assertEquals("< 1 min", RemoveThis.formatTime(59000));
	}
}
