// Stand-in for Bukkit's BlockFace, with the early API's steps.
package org.bukkit.block;

public enum BlockFace {
	NORTH(-1, 0, 0), EAST(0, 0, -1), UP(0, 1, 0), SOUTH(1, 0, 0), WEST(0, 0, 1), DOWN(0, -1, 0);

	final int dx, dy, dz;
	BlockFace(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

	// opposites stand three apart
	public BlockFace getOppositeFace() { return values()[(ordinal() + 3) % 6]; }
}
