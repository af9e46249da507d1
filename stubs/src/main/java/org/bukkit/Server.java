// Stand-in for the Minecraft server: blocks in memory, a scheduler, and a console (main).
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server extends PluginManager {
	final Map<String, Block> blocks = new LinkedHashMap<>();
	final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // next tick, period
	long now;

	/**
	 * Bukkit looks blocks up on a World, not on the Server; here the server holds them and makes
	 * an air block on first lookup.
	 */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}
	public PluginManager getPluginManager() { return this; }
	public Server getScheduler() { return this; }

	/**
	 * Returns nothing here, while Bukkit's scheduler returns the task id.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] { now + delay, period });
	}

	// moves time on, 20 ticks a second, running the tasks that fall due
	public void tick(long ticks) {
		for (long end = now + ticks; now < end; ) {
			now++;
			tasks.forEach((task, due) -> { if (due[0] == now) { due[0] += due[1]; task.run(); } });
		}
	}

	public static void main(String... permissions) throws Exception {
		Server server = new Server();
		Properties yml = new Properties();
		yml.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(server, new File("plugins", yml.getProperty("name")));
		plugin.onEnable();
		Player player = new Player(permissions);
		Scanner moves = new Scanner(System.in);
		while (moves.hasNext()) {
			String move = moves.next();
			if (move.equals("tick")) server.tick(moves.nextLong());
			else {
				Block block = server.getBlockAt(moves.nextInt(), moves.nextInt(), moves.nextInt());
				if (move.equals("set")) block.setType(Material.valueOf(moves.next()));
				else if (move.equals("click")) server.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK,
						new ItemStack(Material.valueOf(moves.next())), block, BlockFace.valueOf(moves.next())));
				else { server.callEvent(new BlockBreakEvent(block)); block.setType(Material.AIR); }
			}
			for (Block block : server.blocks.values()) if (block.getType() != Material.AIR) System.out.println(block);
		}
		plugin.onDisable();
	}
}
