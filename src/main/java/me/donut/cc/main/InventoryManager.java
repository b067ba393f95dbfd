/*
 * Builds the chest menus used to edit custom commands and handles clicks and closes in them.
 * openMainGUI lists each command as paper, and clicking one opens openCommandInventory, which
 * edits level, permission, name and active state and shows arguments in slots 27-35 and command
 * parts in slots 36-44. The handlers identify each menu only by its inventory title, so the titles
 * set in the open methods must match the comparisons in onInventoryClick and onInventoryClose.
 * Deletions are staged per player in changes and applied on close. Text input is handed to
 * CommandChatListener, and argu links the hopper type picker back to the command being edited.
 */
package me.donut.cc.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import me.donut.cc.command.CommandPart;
import me.donut.cc.command.CustomCommand;
import me.donut.cc.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class InventoryManager implements Listener {

	private Main main;
	// per player: slot -> original item of entries marked as deleted, applied when the inventory closes
	private HashMap<Player, HashMap<Integer, ItemStack>> changes = new HashMap<Player, HashMap<Integer, ItemStack>>();
	// per player: command an argument is currently being added to
	private HashMap<Player, CustomCommand> argu = new HashMap<Player, CustomCommand>();

	/**
	 * Registers itself as a listener here, so constructing the manager is what activates the click
	 * and close handlers.
	 */
	public InventoryManager(Main instance) {
		this.main = instance;
		Bukkit.getPluginManager().registerEvents(this, instance);
	}

	/**
	 * Rows 0-8 and 45-53 are border, so addItem places command entries in the first free slots
	 * from 9 onward. For example, three commands land in slots 9, 10 and 11, and Create command
	 * goes to 12.
	 */
	public void openMainGUI(Player p) {
		Inventory inv = Bukkit.createInventory(null, 54, "§bCustomCommand Manager");

		ItemStack border = ItemBuilder.newItem(Material.STAINED_GLASS_PANE, (byte) 8, " ");

		for (int i = 0; i < 9; i++) {
			inv.setItem(i, border);
		}
		for (int i = 45; i < 54; i++) {
			inv.setItem(i, border);
		}

		ItemStack cm = new ItemStack(Material.PAPER);
		ItemMeta cmMeta = cm.getItemMeta();

		for (CustomCommand cc : main.getCommandManager().getCustomCommands()) {
			cmMeta.setDisplayName("§b/" + cc.getName());
			// An empty permission string is shown as "-".
			cmMeta.setLore(Arrays.asList("§7§oPermission: " + (cc.getPermission().equals("") ? "-" : cc.getPermission()),
					"§7§oArguments: " + cc.getArguments().size(), "§7§oCommands: " + cc.getCommands().size(),
					(cc.isActive() ? "§a§oActive" : "§c§oInactive")));
			cm.setItemMeta(cmMeta);
			inv.addItem(cm);
		}
		// Slot 44 is the last content slot, so the Create command entry is only added while it is
		// still empty.
		if (inv.getItem(44) == null) {
			inv.addItem(ItemBuilder.newItem(Material.EMPTY_MAP, "§bCreate command"));
		}
		// The click handler treats a Delete barrier in slot 48 as the tool that is picked up onto
		// the cursor.
		inv.setItem(48, ItemBuilder.newItem(Material.BARRIER, "§bDelete"));
		inv.setItem(50, ItemBuilder.newItem(Material.SIGN, "§bError message"));

		p.openInventory(inv);
	}

	/**
	 * Looks the command up by name and lays out border rows at 0-8, 18-26 and 45-53, controls in
	 * row 9-17, arguments in 27-35 and parts in 36-44. The click and close handlers turn those
	 * slots back into list indexes by subtracting 27 or 36.
	 */
	public void openCommandInventory(Player p, String c) {
		CustomCommand cc = main.getCommandManager().getCommand(c);
		Inventory inv = Bukkit.createInventory(null, 54, "§bCustomCommand /" + cc.getName());

		ItemStack border = ItemBuilder.newItem(Material.STAINED_GLASS_PANE, (byte) 8, " ");

		for (int i = 0; i < 9; i++) {
			inv.setItem(i, border);
		}
		for (int i = 45; i < 54; i++) {
			inv.setItem(i, border);
		}
		for (int i = 18; i < 27; i++) {
			inv.setItem(i, border);
		}

		// The skull is the default, so level 0 and any value other than 1 or 2 show players only.
		// Level 1 means console only and level 2 means both.
		ItemStack exe = ItemBuilder.newItem(Material.SKULL_ITEM, (byte) 3, "§bExecutable by:", " §7- players", "", "§8§o(click to change)");
		if (cc.getLevel() == 1) {
			exe = ItemBuilder.newItem(Material.COMMAND, "§bExecutable by:", " §7- console", "", "§8§o(click to change)");
		} else if (cc.getLevel() == 2) {
			exe = ItemBuilder.newItem(Material.MELON_BLOCK, "§bExecutable by:", " §7- players", " §7- console", "§8§o(click to change)");
		}
		inv.setItem(9, exe);

		inv.setItem(13, ItemBuilder.newItem(Material.EMERALD, "§b/" + cc.getName(), "", "§8§o(click to change)"));
		inv.setItem(11, ItemBuilder.newItem(Material.NAME_TAG, "§bPermission: ", (cc.getPermission().equals("") ? "§7-" : "§7" + cc.getPermission()),
				"", "§8§o(click to change)"));
		inv.setItem(15, (cc.isActive() ? ItemBuilder.newItem(Material.EMERALD_BLOCK, "§aActive", "", "§8§o(click to change)")
				: ItemBuilder.newItem(Material.REDSTONE_BLOCK, "§cInactive", "", "§8§o(click to change)")));
		inv.setItem(17, ItemBuilder.newItem(Material.BARRIER, "§cDelete command"));

		int argSlot = 27;
		for (String s : cc.getArguments()) {
			// Labels count from one: slot 27 is Argument 1 and slot 29 is Argument 3.
			inv.setItem(argSlot, ItemBuilder.newItem(Material.PAPER, "§bArgument " + (argSlot - 26) + " §7[" + s + "]"));
			argSlot++;
		}
		// With two arguments, argSlot ends at 29, so Create Argument goes there. Once a full row
		// has filled slots 27-35, argSlot reaches 36 and no create entry is shown.
		if (argSlot != 36) {
			inv.setItem(argSlot, ItemBuilder.newItem(Material.EMPTY_MAP, "§bCreate Argument"));
		}

		int partSlot = 36;
		for (CommandPart cp : cc.getCommands()) {
			ItemStack cmdp = ItemBuilder.newItem(Material.BOOK, "§b/" + cp.getCmd());
			ItemMeta meta = cmdp.getItemMeta();
			if (cp.isSentAsPlayer()) {
				meta.setLore(Arrays.asList("§7§osent as player", "", "§8§o(click to change)"));
			} else {
				meta.setLore(Arrays.asList("§7§osent as console", "", "§8§o(click to change)"));
			}
			cmdp.setItemMeta(meta);
			inv.setItem(partSlot, cmdp);
			partSlot++;
		}
		// The same rule applies to parts: the create entry follows the last part unless slot 44 is
		// taken.
		if (partSlot != 45) {
			inv.setItem(partSlot, ItemBuilder.newItem(Material.BOOK_AND_QUILL, "§bCreate CommandPart"));
		}

		// In this menu the Delete tool sits at slot 49, which is the slot the click handler checks
		// here.
		inv.setItem(49, ItemBuilder.newItem(Material.BARRIER, "§bDelete"));
		p.openInventory(inv);
	}

	/**
	 * A five-slot hopper that leaves slot 2 empty. The argument type stored on click is the
	 * display name without its two-character colour prefix, lower-cased, so "§bInteger" becomes
	 * "integer". The Player example shows the viewer's own name.
	 */
	public void openArgumentInventory(Player p, String c) {
		CustomCommand cc = main.getCommandManager().getCommand(c);
		Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§bCustomArgument /" + cc.getName());

		inv.setItem(0, ItemBuilder.newItem(Material.PAPER, "§bString", "§7(e.g \"Pig\")"));
		inv.setItem(1, ItemBuilder.newItem(Material.SKULL_ITEM, (byte) 3, "§bPlayer", "§7(e.g \"" + p.getName() + "\")"));
		inv.setItem(3, ItemBuilder.newItem(Material.WATCH, "§bInteger", "§7(e.g \"35\")"));
		inv.setItem(4, ItemBuilder.newItem(Material.COMPASS, "§bDecimal", "§7(e.g \"12.5\")"));

		p.openInventory(inv);
	}

	/**
	 * Dispatches on the inventory title. Each branch cancels the event first, so items cannot be
	 * taken out of or put into the menus.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getTitle().equals("§bCustomCommand Manager")) {
			e.setCancelled(true);
			// Clicks on empty slots, or on items without a display name, do nothing beyond the
			// cancellation.
			if (e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR)) {
				return;
			} else if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			ItemStack item = e.getCurrentItem();

			switch (item.getType()) {
			case PAPER:
				// Command entries start with "§b/". Holding the Delete barrier on the cursor
				// stages the entry for removal. Otherwise, substring(3) strips the three-character
				// prefix to get the name for the editor.
				if (item.getItemMeta().getDisplayName().startsWith("§b/")) {
					if (e.getCursor().getType().equals(Material.BARRIER)) {
						if (changes.containsKey(p)) {
							changes.get(p).put(e.getSlot(), e.getCurrentItem());
						} else {
							// Creates the player's map with its first entry through an initializer
							// block. The serialVersionUID is present because HashMap is
							// Serializable.
							changes.put(p, new HashMap<Integer, ItemStack>() {
								private static final long serialVersionUID = 1L;
								{
									put(e.getSlot(), e.getCurrentItem());
								}
							});
						}
						// The original item stays in changes under its slot so that clicking the
						// Deleted marker can restore it.
						e.getInventory().setItem(e.getSlot(), ItemBuilder.newItem(Material.BARRIER, "§cDeleted", "§7Click to undo"));
					} else {
						openCommandInventory(p, e.getCurrentItem().getItemMeta().getDisplayName().substring(3));
					}
				}
				break;
			// The chat prompt and the listener registration run in a task two ticks later, after
			// the inventory has closed.
			case EMPTY_MAP:
				p.closeInventory();
				Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
					public void run() {
						p.closeInventory();
						p.closeInventory();
						p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7Enter name in chat (without '/')");
						CommandChatListener.addToListener(p, "new", null);
					}
				}, 2);
				break;
			case SIGN:
				p.closeInventory();
				Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
					public void run() {
						p.closeInventory();
						p.closeInventory();
						p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7Enter new message in chat (type '.' to disable)");
						CommandChatListener.addToListener(p, "err", null);
					}
				}, 2);
				break;
			case BARRIER:
				// Clicking the Delete item in slot 48 toggles the tool. If the cursor already
				// holds a barrier it is cleared, otherwise a Delete barrier is put on the cursor.
				// The cursor has to be set explicitly because the click is cancelled.
				if (item.getItemMeta().getDisplayName().equals("§bDelete")) {
					if (e.getSlot() == 48) {
						if (e.getCursor().getType().equals(Material.BARRIER)) {
							e.setCursor(new ItemStack(Material.AIR));
						} else {
							e.setCursor(ItemBuilder.newItem(Material.BARRIER, "§bDelete"));
						}
					} else {
						e.getInventory().setItem(e.getSlot(), new ItemStack(Material.AIR));
					}
				} else if (item.getItemMeta().getDisplayName().equals("§cDeleted")) {
					e.getInventory().setItem(e.getSlot(), changes.get(p).get(e.getSlot()));
					if (changes.get(p).size() == 1) {
						changes.remove(p);
					} else {
						changes.get(p).remove(e.getSlot());
					}
				}
				break;
			// Borders and any other item fall here. Clicking them sets the held cursor item's type
			// to air, which discards a held Delete tool.
			default:
				e.getCursor().setType(Material.AIR);
				e.setCancelled(true);
				return;
			}

		} else if (e.getInventory().getTitle().startsWith("§bCustomCommand /")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR)) {
				return;
			} else if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			ItemStack item = e.getCurrentItem();
			// The command name comes from the title, so it depends on the "§bCustomCommand /"
			// format used in openCommandInventory.
			CustomCommand cc = main.getCommandManager()
					.getCommand(e.getInventory().getTitle().replace("§bCustomCommand /", ""));

			switch (item.getType()) {
			// Clicking the level item cycles its material: skull (0) goes to command (1), command
			// goes to melon (2), and melon goes back to skull. Moving to console-only is refused
			// while any part is sent as player or contains "@p".
			case SKULL_ITEM:
				for (CommandPart cp : cc.getCommands()) {
					if (cp.isSentAsPlayer() || cp.getCmd().contains("@p")) {
						p.sendMessage(
								"§8[§6§lC§8ustom§6§lC§8ommands] §7§cThe command can't be executed if it contains a command part which will be executed as player or a command part which contains '@p'");
						return;
					}
				}
				e.setCurrentItem(
						ItemBuilder.newItem(Material.COMMAND, "§bExecutable by:", " §7- console", "", "§8§o(click to change)"));
				cc.setLevel(1);
				break;
			case COMMAND:
				e.setCurrentItem(ItemBuilder.newItem(Material.MELON_BLOCK, "§bExecutable by:", " §7- players", " §7- console",
						"§8§o(click to change)"));
				cc.setLevel(2);
				break;
			case MELON_BLOCK:
				e.setCurrentItem(
						ItemBuilder.newItem(Material.SKULL_ITEM, (byte) 3, "§bExecutable by:", " §7- players", "", "§8§o(click to change)"));
				cc.setLevel(0);
				break;
			// Closing here fires onInventoryClose, which reopens the main GUI after one tick. This
			// task runs a tick later, so its closeInventory calls shut that reopened menu before
			// the chat prompt starts. The command is passed along so the chat input applies to it.
			case NAME_TAG:
				p.closeInventory();
				Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
					public void run() {
						p.closeInventory();
						p.closeInventory();
						p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7Enter permission in chat. Enter '.' for no permission");
						CommandChatListener.addToListener(p, "perm", cc);
					}
				}, 2);
				break;
			case EMERALD:
				p.closeInventory();
				Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
					public void run() {
						p.closeInventory();
						p.closeInventory();
						p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7Enter new name in chat");
						CommandChatListener.addToListener(p, "rename", cc);
					}
				}, 2);
				break;
			// Active state is toggled on the command object directly and the item is swapped in
			// place, without reopening the menu.
			case EMERALD_BLOCK:
				e.setCurrentItem(ItemBuilder.newItem(Material.REDSTONE_BLOCK, "§cInactive", "", "§8§o(click to change)"));
				cc.setActive(false);
				break;
			case REDSTONE_BLOCK:
				e.setCurrentItem(ItemBuilder.newItem(Material.EMERALD_BLOCK, "§aActive", "", "§8§o(click to change)"));
				cc.setActive(true);
				break;
			case BOOK_AND_QUILL:
				p.closeInventory();
				Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
					public void run() {
						p.closeInventory();
						p.closeInventory();
						p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7Enter command in chat (without '/')");
						CommandChatListener.addToListener(p, "cmd", cc);
					}
				}, 2);
				break;
			// Argument entries react only to the Delete tool; a plain click leaves them unchanged.
			case PAPER:
				if (e.getCursor().getType().equals(Material.BARRIER)) {
					if (changes.containsKey(p)) {
						changes.get(p).put(e.getSlot(), e.getCurrentItem());
					} else {
						changes.put(p, new HashMap<Integer, ItemStack>() {
							private static final long serialVersionUID = 1L;
							{
								put(e.getSlot(), e.getCurrentItem());
							}
						});
					}
					e.getInventory().setItem(e.getSlot(), ItemBuilder.newItem(Material.BARRIER, "§cDeleted", "§7Click to undo"));
				}
				break;
			case BOOK:
				if (e.getCursor().getType().equals(Material.BARRIER)) {
					if (changes.containsKey(p)) {
						changes.get(p).put(e.getSlot(), e.getCurrentItem());
					} else {
						changes.put(p, new HashMap<Integer, ItemStack>() {
							private static final long serialVersionUID = 1L;
							{
								put(e.getSlot(), e.getCurrentItem());
							}
						});
					}
					e.getInventory().setItem(e.getSlot(), ItemBuilder.newItem(Material.BARRIER, "§cDeleted", "§7Click to undo"));
				} else {
					// The book's lore records how the part is sent. The part index is slot minus
					// 36, so slot 38 is the third part, index 2.
					ItemMeta meta = e.getCurrentItem().getItemMeta();
					if (e.getCurrentItem().getItemMeta().getLore().contains("§7§osent as console")) {
						// A part can only be switched to sent-as-player while the level is 0.
						if (cc.getLevel() != 0) {
							p.sendMessage(
									"§8[§6§lC§8ustom§6§lC§8ommands] §7§cThis is not possible since the command can be executed by console");
							return;
						} else {
							meta.setLore(Arrays.asList("§7§osent as player", "", "§8§o(click to change)"));
							// This is reached only at level 0, which keeps the rule enforced by
							// the level cycle above.
							cc.getCommands().get(e.getSlot() - 36).setSentAsPlayer(true);
						}
					} else {
						meta.setLore(Arrays.asList("§7§osent as console", "", "§8§o(click to change)"));
						cc.getCommands().get(e.getSlot() - 36).setSentAsPlayer(false);
					}
					ItemStack s = e.getCurrentItem();
					s.setItemMeta(meta);
					e.setCurrentItem(s);
				}
				break;
			case EMPTY_MAP:
				// argu has to be set before the picker opens. Opening it closes this menu, and the
				// close handler checks argu so it skips reopening the main GUI.
				argu.put(p, cc);
				main.getInventoryManager().openArgumentInventory(p, cc.getName());
				break;
			case BARRIER:
				// Deleting the whole command takes two clicks. The first relabels the barrier, and
				// the second removes the command and closes the menu.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cDelete command")) {
					e.setCurrentItem(ItemBuilder.newItem(Material.BARRIER, "§cClick again to confirm"));
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cClick again to confirm")) {
					main.getCommandManager().removeCommand(cc.getName());
					p.closeInventory();
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cDeleted")) {
					e.getInventory().setItem(e.getSlot(), changes.get(p).get(e.getSlot()));
					if (changes.get(p).size() == 1) {
						changes.remove(p);
					} else {
						changes.get(p).remove(e.getSlot());
					}
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bDelete")) {
					if (e.getSlot() == 49) {
						if (e.getCursor().getType().equals(Material.BARRIER)) {
							e.setCursor(new ItemStack(Material.AIR));
						} else {
							e.setCursor(ItemBuilder.newItem(Material.BARRIER, "§bDelete"));
						}
					} else {
						e.getInventory().setItem(e.getSlot(), new ItemStack(Material.AIR));
					}
				}
				break;
			default:
				break;
			}
		} else if (e.getInventory().getTitle().contains("CustomArgument")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR)) {
				return;
			} else if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			argu.get(p).getArguments().add(e.getCurrentItem().getItemMeta().getDisplayName().substring(2).toLowerCase());
			p.closeInventory();
		}

	}

	/**
	 * Applies staged deletions for the menu being closed and decides which menu to show next.
	 */
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		if (e.getInventory().getTitle().equalsIgnoreCase("§bCustomCommand Manager")) {
			if (changes.containsKey(p)) {
				HashMap<Integer, ItemStack> map = changes.get(p);
				// Each staged item's display name without "§b/" is taken as a command name and
				// removed if it still exists. The message counts staged entries, giving "1
				// command" but "2 commands".
				for (ItemStack s : map.values()) {
					String cmd = s.getItemMeta().getDisplayName().replace("§b/", "");
					if (main.getCommandManager().getCommand(cmd) != null) {
						main.getCommandManager().removeCommand(cmd);
					}
				}
				p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7removed §6" + map.size() + " §7command" + (map.size() == 1 ? "" : "s"));
				changes.remove(p);
			}
		} else if (e.getInventory().getTitle().contains("§bCustomCommand /")) {
			if (changes.containsKey(p)) {
				HashMap<Integer, ItemStack> map = changes.get(p);
				ArrayList<Integer> slots = new ArrayList<Integer>(map.keySet());
				Collections.sort(slots);

				// removed entries shift the following ones down, so the offsets account for earlier removals
				int countArg = 0;
				int countCmd = 0;
				String cmd = "";
				// For example, with arguments in slots 27, 28 and 29 and deletions staged at 27
				// and 29, slot 27 removes index 0. Slot 29 then removes index 29-27-1 = 1, which
				// is where the former third argument moved.
				for (int slot : slots) {
					// cmd is kept after the loop so the summary messages can name the command.
					cmd = e.getInventory().getTitle().replace("§bCustomCommand /", "");
					if (main.getCommandManager().getCommand(cmd) != null) {
						if (map.get(slot).getType().equals(Material.PAPER)) {
							main.getCommandManager().getCommand(cmd).getArguments().remove(slot - 27 - countArg);
							countArg++;
						} else if (map.get(slot).getType().equals(Material.BOOK)) {
							main.getCommandManager().getCommand(cmd).getCommands().remove(slot - 36 - countCmd);
							countCmd++;
						}
					}
				}
				if (countArg > 0) {
					p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7removed §6" + countArg + " §7arguments from command '§6" + cmd + "§7'");
				}
				if (countCmd > 0) {
					p.sendMessage("§8[§6§lC§8ustom§6§lC§8ommands] §7removed §6" + countCmd + " §7command parts from command '§6" + cmd + "§7'");
				}
				changes.remove(p);
			}
			// Returns to the main GUI one tick later, unless the player is moving on to the
			// argument picker.
			if (!argu.containsKey(p)) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
					public void run() {
						main.getInventoryManager().openMainGUI(p);
					}
				}, 1);
			}
		} else if (e.getInventory().getTitle().contains("§bCustomArgument")) {
			// When the picker closes, the editor of the stored command is reopened two ticks later
			// and the argu link is cleared.
			Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
				public void run() {
					main.getInventoryManager().openCommandInventory(p, argu.get(p).getName());
					argu.remove(p);
				}
			}, 2);

		}
	}

}
