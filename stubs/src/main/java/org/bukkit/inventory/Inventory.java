// Stand-in for the Bukkit 1.12.2 API, which no registry reachable here serves (see README.md).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	void setItem(int index, ItemStack item);

	ItemStack getItem(int index);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	String getTitle();
}
