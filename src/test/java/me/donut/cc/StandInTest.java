package me.donut.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import me.donut.cc.main.Main;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInSender;
import standin.StandInServer;

/**
 * Starts the stand-in server as the console start does, in a temporary working folder, with the op Steve online.
 */
public abstract class StandInTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		Main.errorMsg = "";
		server = new StandInServer(folder.getRoot(), new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
		server.start();
		type("join Steve op");
	}

	@After
	public void noPluginErrors() {
		for (String line : server.getOutput()) {
			assertTrue(line, !line.startsWith("Could not pass"));
		}
	}

	// Each line as it is typed at the stand-in's console.
	protected void type(String... lines) {
		for (String line : lines) {
			server.input(line);
		}
	}

	protected void assertPrinted(String line) {
		assertTrue(line + " in " + server.getOutput(), server.getOutput().contains(line));
	}

	protected String lastMessage(String sender) {
		StandInSender to = sender.equals("CONSOLE") ? (StandInSender) server.getConsoleSender() : server.getPlayer(sender);
		List<String> messages = to.getMessages();
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	protected String title() {
		Inventory open = server.getPlayer("Steve").getTopInventory();
		return open == null ? null : open.getTitle();
	}

	// What `look Steve` prints for the slot, without the slot: `MATERIAL "NAME" | lore`; null for an empty slot.
	protected String look(int slot) {
		List<String> output = server.getOutput();
		int from = output.size();
		type("look Steve");
		for (String line : output.subList(from, output.size())) {
			if (line.startsWith(slot + " ")) {
				return line.substring(line.indexOf(' ') + 1);
			}
		}
		return null;
	}

	protected int slotOf(Material material) {
		Inventory open = server.getPlayer("Steve").getTopInventory();
		for (int i = 0; i < open.getSize(); i++) {
			if (open.getItem(i) != null && open.getItem(i).getType() == material) {
				return i;
			}
		}
		throw new AssertionError(material + " is not in " + open.getTitle());
	}

	// Steve creates the command from the main menu; its editor is left open.
	protected void create(String name) {
		type("chat Steve /customcommands");
		type("click Steve " + slotOf(Material.EMPTY_MAP), "chat Steve " + name);
		assertEquals("§bCustomCommand /" + name, title());
	}

	protected void addPart(String part) {
		type("click Steve " + slotOf(Material.BOOK_AND_QUILL), "chat Steve " + part);
	}

	// Hopper slots: 0 String, 1 Player, 3 Integer, 4 Decimal.
	protected void addArgument(int hopperSlot) {
		type("click Steve " + slotOf(Material.EMPTY_MAP), "click Steve " + hopperSlot);
	}
}
