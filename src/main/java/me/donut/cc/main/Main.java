/*
 * Plugin entry point: on enable it builds the inventory, command and data managers, registers a
 * chat listener and the customcommands executor, then loads stored data, and on disable it saves
 * that data. Other classes reach two of the managers through the getters.
 */
package me.donut.cc.main;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static final String PREFIX = "§8[§6§lC§8ustom§6§lC§8ommands] §7";
    public static String errorMsg = "";

    private InventoryManager inventoryManager;
    private CommandManager commandManager;
    private DataManager dataManager;

    public void onEnable() {
        inventoryManager = new InventoryManager(this);
        commandManager = new CommandManager();
        dataManager = new DataManager(this);
        new CommandChatListener(this);
        // The executor gets this plugin and calls getInventoryManager later, so the manager must
        // already be set, as it is two lines above.
        getCommand("customcommands").setExecutor(new cmd(this));
        // Loading runs last, after every manager and listener exists.
        dataManager.loadData();
    }

    public void onDisable() {
        dataManager.saveData();
    }

    public InventoryManager getInventoryManager(){
        return inventoryManager;
    }
    public CommandManager getCommandManager(){
        return  commandManager;
    }
}
