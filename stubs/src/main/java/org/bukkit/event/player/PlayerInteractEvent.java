// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
	final Player player; final Action action; final ItemStack item; final Block block; final BlockFace face;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block block, BlockFace face) {
		this.player = player; this.action = action; this.item = item; this.block = block; this.face = face;
	}
	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return block; }
	public BlockFace getBlockFace() { return face; }
}
