// Stand-in for Bukkit's Event.
package org.bukkit.event;

public abstract class Event {
	/**
	 * Only two of Bukkit's many event types exist here.
	 */
	public enum Type { PLAYER_INTERACT, BLOCK_BREAK }
	public enum Priority { Normal }

	boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
