// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.*;

public class Player {
	final List<String> permissions;

	public Player(String... permissions) { this.permissions = Arrays.asList(permissions); }
	/**
	 * Only listed names pass; Bukkit also honours permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
}
