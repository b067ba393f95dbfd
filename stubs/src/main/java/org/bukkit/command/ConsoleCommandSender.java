// Stand-in for the Bukkit 1.12.2 API, which no registry reachable here serves (see README.md).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
