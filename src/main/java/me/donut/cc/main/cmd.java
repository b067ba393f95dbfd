/*
 * Handles the customcommands command: the console is refused, a player needs operator status or
 * the customCommand.manage permission, and an allowed player gets the main GUI opened by the
 * plugin's InventoryManager.
 */
package me.donut.cc.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd implements CommandExecutor {

    private Main main;

    public cmd(Main main){
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage("Only players are able to perform this command");
            // Each branch returns true, so Bukkit never prints the command's usage text.
            return true;
        }
        Player p = (Player) sender;
        // Either operator status or the permission alone is enough.
        if(!p.isOp() && !(p.hasPermission("customCommand.manage"))){
            p.sendMessage("§cYou are not allowed to perform this command");
            return true;
        }
        main.getInventoryManager().openMainGUI(p);
        return true;
    }
}
