// Stand-in for a Bukkit block: a position, type, data and sign lines.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.Server;

public class Block {
	final Server server;
	final int x, y, z;
	Material type = Material.AIR;
	byte data;
	final String[] lines = new String[4];

	public Block(Server server, int x, int y, int z) { this.server = server; this.x = x; this.y = y; this.z = z; }
	public Material getType() { return type; }
	public byte getData() { return data; }
	public void setType(Material type) { setTypeIdAndData(type.id, (byte) 0, true); }

	/**
	 * The physics flag is ignored here, whereas Bukkit runs physics updates on neighbours when it
	 * is true.
	 */
	public void setTypeIdAndData(int id, byte data, boolean physics) { type = Material.getMaterial(id); this.data = data; }

	public Block getRelative(int dx, int dy, int dz) { return server.getBlockAt(x + dx, y + dy, z + dz); }
	public Block getRelative(BlockFace face) { return getRelative(face.dx, face.dy, face.dz); }
	public Object getState() { return type == Material.WALL_SIGN ? new Sign(lines) : this; }

	public String toString() {
		return x + " " + y + " " + z + " " + type + " " + data + (type == Material.WALL_SIGN ? " " + String.join("|", lines) : "");
	}
}
