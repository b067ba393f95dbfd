// Stand-in for a player on a Minecraft server: one open inventory and the stack on its cursor (see README.md).
package standin;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer extends StandInSender implements Player {
	private Inventory open;
	private ItemStack cursor = new ItemStack(Material.AIR);

	public StandInPlayer(StandInServer server, String name, boolean op, List<String> permissions) {
		super(server, name, op, permissions);
	}

	// The inventory the player has open, or null.
	public Inventory getTopInventory() {
		return open;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		if (!server.isMainThread()) {
			throw new IllegalStateException("Asynchronous inventory open by " + getName());
		}
		closeInventory();
		open = inventory;
		cursor = new ItemStack(Material.AIR);
		server.show(getName(), inventory);
		return new InventoryView() {
		};
	}

	@Override
	public void closeInventory() {
		if (open != null) {
			server.fire(new InventoryCloseEvent(this, open));
			open = null;
			// As a server does, what the cursor still holds is dropped.
			if (cursor.getType() != Material.AIR) {
				server.drop(this);
			}
		}
	}

	@Override
	public ItemStack getItemOnCursor() {
		return cursor;
	}

	@Override
	public void setItemOnCursor(ItemStack item) {
		cursor = item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public boolean isOnline() {
		return true;
	}
}
