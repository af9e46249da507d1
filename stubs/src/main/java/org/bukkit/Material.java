// Stand-in for Bukkit's Material: a few types.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), WALL_SIGN(68), SIGN(323);

	public final int id;
	Material(int id) { this.id = id; }

	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}
}
