// Stand-in for Bukkit's Sign: its lines are the block's own.
package org.bukkit.block;

public class Sign {
	final String[] lines;

	Sign(String[] lines) { this.lines = lines; }
	public void setLine(int index, String line) { lines[index] = line; }
	/**
	 * Empty here; Bukkit's update writes the state back.
	 */
	public void update() {}
}
