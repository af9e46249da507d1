// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	final Material type;

	/**
	 * Carries no amount, unlike Bukkit, whose constructor makes a stack of one.
	 */
	public ItemStack(Material type) { this.type = type; }
	public Material getType() { return type; }
}
