/*
 * Holds one command line of a custom command and whether it is dispatched as the invoking sender
 * or as the console.
 */
package me.donut.cc.command;

public class CommandPart {

	private String cmd;
	private boolean sendAsPlayer;
	
	public CommandPart(String cmd, boolean sendAsPlayer){
		this.cmd = cmd;
		this.sendAsPlayer = sendAsPlayer;
	}
	
	public String getCmd(){
		return cmd;
	}
	
	public boolean isSentAsPlayer(){
		return sendAsPlayer;
	}
	
	public void setSentAsPlayer(boolean b){
		sendAsPlayer = b;
	}
	
}
