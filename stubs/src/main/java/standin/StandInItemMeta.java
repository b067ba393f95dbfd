// Stand-in for the item meta that a Minecraft server keeps for each ItemStack (see README.md).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;

	// A copy of the given meta, or an empty meta for null.
	public StandInItemMeta(ItemMeta from) {
		if (from != null) {
			displayName = from.getDisplayName();
			setLore(from.getLore());
		}
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}
}
