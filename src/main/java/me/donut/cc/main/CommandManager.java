/*
 * Keeps the in-memory list of custom commands and looks them up by name, ignoring case; callers of
 * getCustomCommands share the list itself.
 */
package me.donut.cc.main;

import java.util.ArrayList;

import me.donut.cc.command.CustomCommand;

public class CommandManager {
	
	private ArrayList<CustomCommand> commands = new ArrayList<CustomCommand>();
	
	public ArrayList<CustomCommand> getCustomCommands(){
		return commands;
	}
	
	/**
	 * Removes only the first match and breaks at once, so the loop never continues over the
	 * changed list.
	 */
	public void removeCommand(String cmd){
		for(CustomCommand cc : this.commands){
			if(cc.getName().equalsIgnoreCase(cmd)){
				this.commands.remove(cc);
				break;
			}
		}
	}
	
	public CustomCommand getCommand(String cmd){
		for(CustomCommand cc : this.commands){
			if(cc.getName().equalsIgnoreCase(cmd)){
				return cc;
			}
		}
		return null;
	}
	
	public boolean containsCommand(String cmd){
		for(CustomCommand cc : this.commands){
			if(cc.getName().equalsIgnoreCase(cmd)){
				return true;
			}
		}
		return false;
	}

	public void addCommand(CustomCommand cc) {
		this.commands.add(cc);
	}

}
