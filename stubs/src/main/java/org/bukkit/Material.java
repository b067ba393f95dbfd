// Stand-in for the Bukkit 1.12.2 API, which no registry reachable here serves (see README.md).
package org.bukkit;

public enum Material {
	AIR, PAPER, EMPTY_MAP, BARRIER, SIGN, STAINED_GLASS_PANE, SKULL_ITEM, COMMAND, MELON_BLOCK, EMERALD, NAME_TAG,
	EMERALD_BLOCK, REDSTONE_BLOCK, BOOK, BOOK_AND_QUILL, WATCH, COMPASS
}
