// Stand-in for the Bukkit 1.12.2 API, which no registry reachable here serves (see README.md).
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	// Held here for every event that implements Cancellable, which takes these as its methods.
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
