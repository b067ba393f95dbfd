// Stand-in for the Bukkit 1.12.2 API, which no registry reachable here serves (see README.md).
package org.bukkit.event.inventory;

public enum InventoryType {
	HOPPER(5);

	private final int size;

	InventoryType(int defaultSize) {
		size = defaultSize;
	}

	public int getDefaultSize() {
		return size;
	}
}
