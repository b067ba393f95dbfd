/*
 * Models a custom command: its name, permission, on/off flag, level, typed argument names and the
 * ordered command lines it runs. The listener reads these fields to validate typed input and then
 * calls run, which fills placeholders into each line and dispatches it. The data manager reads and
 * writes the same fields.
 */
package me.donut.cc.command;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class CustomCommand {

	private String name;
	/**
	 * An empty permission means the listener checks no permission for players.
	 */
	private String permission = "";
	private boolean active = true;
	/**
	 * The listener refuses level 0 from the console and level 1 from players; any other value
	 * passes both checks.
	 */
	private int level = 0;
	private ArrayList<String> arguments = new ArrayList<String>();
	private ArrayList<CommandPart> commands = new ArrayList<CommandPart>();
	
	public CustomCommand(String name, ArrayList<String> arguments, String permission, ArrayList<CommandPart> commands, boolean active, int level){
		this.name = name;
		this.arguments = arguments;
		this.permission = permission;
		this.commands = commands;
		this.active = active;
		this.level = level;
	}
	
	public String getName(){
		return name;
	}
	
	public String getPermission(){
		return permission;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setPermission(String permission){
		this.permission = permission;
	}
	
	public void setActive(boolean active){
		this.active = active;
	}
	
	public void setArguments(ArrayList<String> arguments){
		this.arguments = arguments;
	}
	
	public void removeArgument(String arg){
		this.arguments.remove(arg);
	}
	
	public void setCommands(ArrayList<CommandPart> commands){
		this.commands = commands;
	}
	
	public int getLevel(){
		return level;
	}
	
	public void setLevel(int level){
		this.level = level;
	}
	
	/**
	 * Matches case-insensitively and returns the first hit, or null when none matches.
	 */
	public CommandPart getCommandPart(String s){
		for(CommandPart cp : new ArrayList<CommandPart>(this.commands)){
			if(cp.getCmd().equalsIgnoreCase(s)){
				return cp;
			}
		}
		return null;
	}
	
	/**
	 * Removes every part whose text matches case-insensitively; iterating over a copy keeps the
	 * loop off the list being changed.
	 */
	public void removeCommand(String cmd){
		for(CommandPart cp : new ArrayList<CommandPart>(this.commands)){
			if(cp.getCmd().equalsIgnoreCase(cmd)){
				this.commands.remove(cp);
			}
		}
	}
	
	public boolean isActive(){
		return active;
	}
	
	public ArrayList<String> getArguments(){
		return arguments;
	}
	
	public ArrayList<CommandPart> getCommands(){
		return commands;
	}
	
	public void run(CommandSender sender, String s){
		String[] args = s.split(" ");
		for(CommandPart cp : this.commands){
			String command = cp.getCmd();
			command = command.replace("@p", sender.getName());
			// "@<digit>" is replaced with the matching argument of the typed command
			for(int i = 0; i < command.length() - 1; i++){
				char c = command.charAt(i);
				if(c == '@'){
					char next = command.charAt(i+1);
					if(Character.isDigit(next)){
						int argNumber = Integer.valueOf(String.valueOf(next));
						try {
							if(argNumber < 0 || argNumber >= 10){
								continue;
							}else{
								command = command.substring(0, i) + args[argNumber+1] + command.substring(i+2, command.length());
							}
						} catch (Exception e) {
							continue;
						}
					}
				}
			}
			
			if(cp.isSentAsPlayer()){
				Bukkit.dispatchCommand(sender, command);
			}else{
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
			}
		}
	}
	
}
