/*
 * Runs custom commands typed by players or the console, and collects chat answers while a player
 * edits a command. Both command handlers skip names the server's help map lists, then check the
 * command's active flag, level, permission, argument count and argument types before calling run.
 * Unknown names are cancelled and answered with the error message when one is set. The static
 * waiting and editing maps, filled by addToListener, tie a player to the kind of answer expected
 * and the command being edited; onChat handles the answer on the main thread.
 */
package me.donut.cc.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import me.donut.cc.command.CommandPart;
import me.donut.cc.command.CustomCommand;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.help.HelpTopic;

public class CommandChatListener implements Listener {

	private Main main;
	
	/**
	 * Maps a player to the expected answer kind ("err", "new", "rename", "perm" or "cmd"); it is
	 * read from the async chat handler.
	 */
	private static ConcurrentHashMap<Player, String> waiting = new ConcurrentHashMap<Player, String>();
	/**
	 * Maps a player to the command being edited; written together with waiting and removed with
	 * it.
	 */
	private static HashMap<Player, CustomCommand> editing = new HashMap<Player, CustomCommand>();
	
	public CommandChatListener(Main main){
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		// Takes the first word without its leading slash, e.g. "/heal Steve" gives "heal".
		String cmd = e.getMessage().contains(" ") ? e.getMessage().split(" ")[0].substring(1, e.getMessage().split(" ")[0].length()) : e.getMessage().substring(1, e.getMessage().length());
		// commands already known to the server are left alone
		for(HelpTopic ht : main.getServer().getHelpMap().getHelpTopics()){
			if(ht.getName().equalsIgnoreCase("/"+cmd)){
				return;
			}
		}
		if(main.getCommandManager().containsCommand(cmd)){
			CustomCommand cc = main.getCommandManager().getCommand(cmd);
			if(cc.isActive() == false){
				return;
			}
			// From here on the event is cancelled so the server does not process the text itself;
			// inactive commands return before this and pass through.
			e.setCancelled(true);
			if(cc.getLevel() == 1){
				p.sendMessage("§cYou are not allowed to perform this command.");
				return;
			}
			if(!p.hasPermission(cc.getPermission()) && !cc.getPermission().equals("")){
				p.sendMessage("§cYou are not allowed to perform this command.");
			}
			else{
				// The word count must equal the argument names plus the command name, e.g. two
				// arguments need three words; otherwise a usage line such as "/name <player>
				// <integer> " is sent.
				if(e.getMessage().substring(1).split(" ").length != cc.getArguments().size()+1){
					String s = "/"+cc.getName()+" ";
					for(String ar : cc.getArguments()){
						s += "<"+ar+"> ";
					}
					p.sendMessage("§cInvalid arguments. Help: "+ s);
				}else{
					String[] arguments = e.getMessage().substring(1).split(" ");
					boolean suc = true;

					for(int i = 1; i < arguments.length; i++){
						// Each word is checked against the type named at the same position; other
						// type names accept any text. A failed check sets suc to false but the
						// loop goes on, so each bad word gets its own message.
						switch(cc.getArguments().get(i-1)){
						case "player":
							Player target = Bukkit.getPlayerExact(arguments[i]);
							try{
								// getPlayerExact returns null for a player who is not online, so
								// this call throws and the catch reports it.
								target.isOnline();
							}catch(Exception e0){
								p.sendMessage("§cThe player '"+arguments[i]+"' is not online.");
								suc = false;
								break;
							}
							break;
						case "decimal":
							try{
								// Commas are accepted as decimal separators, e.g. "2,5" parses as
								// 2.5.
								Double.parseDouble(arguments[i].replace(",", "."));
							}catch(Exception e1){
								p.sendMessage("§c'"+arguments[i]+"' is not a valid decimal.");
								suc = false;
								break;
							}
							break;
						case "integer":
							try{
								Integer.parseInt(arguments[i]);
							}catch(Exception e1){
								p.sendMessage("§c'"+arguments[i]+"' is not a valid integer.");
								suc = false;
								break;
							}
							break;
						}
					}
					if(suc){
						// The message without the slash is passed so run can map "@n" to word n+1.
						cc.run(e.getPlayer(), e.getMessage().substring(1));
					}
				}
			}
			return;
		}else{
			// With an error message set, unknown commands are cancelled and answered with it;
			// otherwise the server handles them normally.
			if(Main.errorMsg == ""){
				return;
			}else{
				p.sendMessage(Main.errorMsg);
				e.setCancelled(true);
				return;
			}
		}
	}
	
	@EventHandler
	public void onConsoleCommand(ServerCommandEvent e){
		CommandSender sender = e.getSender();
		// Console commands arrive without a leading slash, so the first word is the name as it
		// stands.
		String cmd = e.getCommand().contains(" ") ? e.getCommand().split(" ")[0] : e.getCommand();
		// commands already known to the server are left alone
		for(HelpTopic ht : main.getServer().getHelpMap().getHelpTopics()){
			if(ht.getName().equalsIgnoreCase("/"+cmd)){
				return;
			}
		}
		if(main.getCommandManager().containsCommand(cmd)){
			CustomCommand cc = main.getCommandManager().getCommand(cmd);
			if(cc.isActive() == false){
				return;
			}
			e.setCancelled(true);
			// Level 0 marks a player-only command; console use has no permission check.
			if(cc.getLevel() == 0){
				sender.sendMessage("§cYou are not allowed to perform this command.");
			}
			else{
				if(e.getCommand().split(" ").length != cc.getArguments().size()+1){
					String s = "/"+cc.getName()+" ";
					for(String ar : cc.getArguments()){
						// Console usage hints wrap argument names in square brackets instead of
						// angle brackets.
						s += "["+ar+"] ";
					}
					sender.sendMessage("§cInvalid arguments. Help: "+ s);
				}else{
					String[] arguments = e.getCommand().split(" ");
					boolean suc = true;

					for(int i = 1; i < arguments.length; i++){
						switch(cc.getArguments().get(i-1)){
						case "player":
							Player target = Bukkit.getPlayerExact(arguments[i]);
							try{
								target.isOnline();
							}catch(Exception e0){
								sender.sendMessage("§cThe player '"+arguments[i]+"' is not online.");
								suc = false;
								break;
							}
							break;
						case "decimal":
							try{
								Double.parseDouble(arguments[i].replace(",", "."));
							}catch(Exception e1){
								sender.sendMessage("§c'"+arguments[i]+"' is not a valid decimal.");
								suc = false;
								break;
							}
							break;
						case "integer":
							try{
								Integer.parseInt(arguments[i]);
							}catch(Exception e1){
								sender.sendMessage("§c'"+arguments[i]+"' is not a valid integer.");
								suc = false;
								break;
							}
							break;
						}
					}
					if(suc){
						cc.run(sender, e.getCommand());
					}
				}
			}
			return;
		}else{
			if(Main.errorMsg == ""){
				return;
			}else{
				sender.sendMessage(Main.errorMsg);
				e.setCancelled(true);
				return;
			}
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		// A dropped barrier item with the display name shown is removed from the world instead of
		// staying on the ground.
		if(e.getItemDrop().getItemStack().getType().equals(Material.BARRIER)){
			if(e.getItemDrop().getItemStack().hasItemMeta()){
				if(e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equalsIgnoreCase("§bDelete")){
					e.getItemDrop().remove();
				}
			}
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// Only players registered through addToListener are intercepted; their chat is cancelled
		// so the answer is not broadcast.
		if(waiting.containsKey(p)){
			e.setCancelled(true);
			// The chat arrives off the main thread, so the answer is handled on it, at the next tick.
			Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
				public void run() {
					// The entry is checked again on the main thread because it may have been
					// removed before the task runs.
					if(!waiting.containsKey(p)){
						return;
					}
					switch(waiting.get(p)){
					case "err":
						// A lone "." clears the error message; any other text becomes the new
						// message with a prefix added.
						if(e.getMessage().equals(".")){
							Main.errorMsg = "";
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§aError message reset");
						}else{
							Main.errorMsg = "§c" + e.getMessage();
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§aError message replaced");
						}
						waiting.remove(p);
						editing.remove(p);
						break;
					case "new":
						// Rejected answers return without clearing waiting, so the player's next
						// chat line is taken as a new attempt.
						if(e.getMessage().contains(" ")){
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§cError: No spaces allowed. Arguments can be added later");
							return;
						}else{	
							for(HelpTopic ht : main.getServer().getHelpMap().getHelpTopics()){
								if(ht.getName().equalsIgnoreCase("/"+e.getMessage())){
									p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§cError: This command already exists");
									return;
								}
							}
						}

						if(main.getCommandManager().containsCommand(e.getMessage())){
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§cError: This command already exists");
						}else{
							waiting.remove(p);
							// A new command starts active at level 0, with no permission,
							// arguments or command lines, and the inventory editor then opens for
							// it.
							main.getCommandManager().addCommand(new CustomCommand(e.getMessage(), new ArrayList<String>(), "", new ArrayList<CommandPart>(), true, 0));
							main.getInventoryManager().openCommandInventory(p, e.getMessage());
						}

						break;
					case "rename":
						for(HelpTopic ht : main.getServer().getHelpMap().getHelpTopics()){
							if(ht.getName().equalsIgnoreCase("/"+e.getMessage())){
								p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§cError: This command already exists");
								return;
							}
						
						}
						// The new name must be free both in the help map and among custom
						// commands; the stored command is found by the edited command's current
						// name.
						if(main.getCommandManager().getCommand(e.getMessage()) == null){
							if(main.getCommandManager().getCommand(editing.get(p).getName()) != null){
								main.getCommandManager().getCommand(editing.get(p).getName()).setName(e.getMessage());
							}
						}else{
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§cError: This command already exists");
							return;
						}
						main.getInventoryManager().openCommandInventory(p, e.getMessage());
						waiting.remove(p);
						editing.remove(p);
						p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§aSuccessfully updated name");
						break;
					case "perm":
						if(e.getMessage().contains(" ")){
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7Error: Permissions do not contain spaces");
							return;
						}else{
							if(e.getMessage().equals(".")){
								if(main.getCommandManager().getCommand(editing.get(p).getName()) != null){
									main.getCommandManager().getCommand(editing.get(p).getName()).setPermission("");
								}
							}else{
								if(main.getCommandManager().getCommand(editing.get(p).getName()) != null){
									main.getCommandManager().getCommand(editing.get(p).getName()).setPermission(e.getMessage());
								}
							}
							main.getInventoryManager().openCommandInventory(p, editing.get(p).getName());
							waiting.remove(p);
							editing.remove(p);
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§aSuccessfully updated permission");
						}
				
						break;
					case "cmd":
						// "@p" is refused for commands the console can run, since run replaces it
						// with the sender's name.
						if(e.getMessage().contains("@p") && editing.get(p).getLevel() != 0){
							p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§c'@p' is not allowed since this command can be executed by console, try again");
							return;
						}
						// The line is dispatched as the player only for level 0 commands;
						// otherwise it goes to the console.
						editing.get(p).getCommands().add(new CommandPart(e.getMessage(), editing.get(p).getLevel() == 0));
						p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7§aSuccessfully added command");
						main.getInventoryManager().openCommandInventory(p, editing.get(p).getName());
						waiting.remove(p);
						editing.remove(p);
						break;
					}
				}
			}, 0);
		}
	}
	
	/**
	 * Must be called before the player chats the answer: s picks the branch in onChat and cc is
	 * the command that branch edits.
	 */
	public static void addToListener(Player p, String s, CustomCommand cc){
		waiting.put(p, s);
		editing.put(p, cc);
	}
	
}
