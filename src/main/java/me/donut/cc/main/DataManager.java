/*
 * Stores custom commands in customCommands.txt in the plugin's data folder, one command per line.
 * loadData adds each parsed line to the command manager and stops at the error-message line.
 * saveData rewrites the file from the manager's list and writes the error message last.
 */
package me.donut.cc.main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import me.donut.cc.command.CommandPart;
import me.donut.cc.command.CustomCommand;

public class DataManager {

	private Main main;
	private File f = null;
	
	public DataManager(Main main){
		this.main = main;
		this.createDirectory();
	}
	
	public void createDirectory(){
		try{
			f = new File(main.getDataFolder().getAbsolutePath()+"/customCommands.txt");
			
			// On first start this creates the folder and an empty file, so loading finds zero
			// commands.
			if(!f.exists()){
				f.getParentFile().mkdirs();
				f.createNewFile();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// line format: name§permission§active§level§args§commands, a lone "§..." line holds the error message
	public void loadData(){
		try{
			FileReader fr = new FileReader(f);
			BufferedReader br = new BufferedReader(fr);
			String str = "";
			int c = 0;
			int offset = 0;
			while ((str = br.readLine()) != null) {
				// The error message is saved after all commands, so reaching it ends the read.
				if (str.startsWith("§")) {
					Main.errorMsg = str;
					break;
				}
				String name = "";
				String perm = "";
				boolean active = false;
				int level = 0;
				
				ArrayList<String> args = new ArrayList<String>();
				ArrayList<CommandPart> cps = new ArrayList<CommandPart>();

				String[] s = str.split("§");
				name = s[0];
				// A single space marks an empty field, since saveData writes " " for an empty
				// permission, argument list or command list.
				perm = s[1].equals(" ") ? "" : s[1];
				active = s[2].equals("1");
				// Lines with six fields carry a level. Example: "heal§ §1§0§player§heal @0²1"
				// splits into six parts, putting arguments at index 4 and commands at 5.
				if(s.length == 6){
					offset = 1;
					level = Integer.valueOf(s[3]);
				}
				
				if (s[3+offset].contains("³")) {
					for (String arg : s[3+offset].split("³")) {
						args.add(arg);
					}
				} else if (!s[3+offset].equals(" ")) {
					args.add(s[3+offset]);
				}

				if (s[4+offset].contains("³")) {
					for (String cmd : s[4+offset].split("³")) {
						// Each command is its text, "²", then a flag; a flag containing "0" means
						// console dispatch.
						cps.add(new CommandPart(cmd.split("²")[0], !cmd.split("²")[1].contains("0")));
					}
				} else if (!s[4+offset].equals(" ")) {
					cps.add(new CommandPart(s[4+offset].split("²")[0], !s[4+offset].split("²")[1].contains("0")));
				}

				main.getCommandManager().addCommand(new CustomCommand(name, args, perm, cps, active, level));
				c++;
			}
			main.getLogger().info("Loaded "+c+" commands");
			br.close();
			fr.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void saveData(){
		try{
			
			FileWriter fw = new FileWriter(f);
			BufferedWriter bw = new BufferedWriter(fw);
			
			PrintWriter pw = new PrintWriter(f);
			pw.print("");
			pw.close();
			
			for(CustomCommand cc : main.getCommandManager().getCustomCommands()){
				// The level is always written, so every saved line has six fields.
				bw.write(cc.getName()+"§"+(cc.getPermission() == "" ? " " : cc.getPermission())+"§"+(cc.isActive() ? "1" : "0")+"§"+cc.getLevel()+"§");
				if(cc.getArguments().size() != 0){
					for(int i = 0; i < cc.getArguments().size(); i++){
						bw.write(cc.getArguments().get(i)+(i == cc.getArguments().size()-1 ? "§" : "³"));
					}
				}else{
					bw.write(" §");
				}
				if(cc.getCommands().size() == 0){
					bw.write(" \n");
				}else{
					for(int i = 0; i < cc.getCommands().size(); i++){
						// Each part is written as its text, "²", and 1 or 0 for player dispatch,
						// followed by "³" between parts or a newline after the last.
						bw.write(cc.getCommands().get(i).getCmd()+"²"+(cc.getCommands().get(i).isSentAsPlayer() ? "1" : "0")+(i == cc.getCommands().size()-1 ? "\n" : "³"));
					}
				}
				
				
			}
			
			if(Main.errorMsg != ""){
				bw.write(Main.errorMsg+"\n");
			}

			
			bw.close();
			fw.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
