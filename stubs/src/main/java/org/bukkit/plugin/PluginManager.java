// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	final Map<Event.Type, List<Object>> listeners = new EnumMap<>(Event.Type.class);

	/**
	 * Priority and plugin are ignored; Bukkit runs listeners in priority order.
	 */
	public void registerEvent(Event.Type type, Object listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Event event) {
		boolean interact = event instanceof PlayerInteractEvent;
		for (Object listener : listeners.getOrDefault(interact ? Event.Type.PLAYER_INTERACT : Event.Type.BLOCK_BREAK, new ArrayList<>())) {
			if (interact) ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event);
			else ((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
		}
	}
}
