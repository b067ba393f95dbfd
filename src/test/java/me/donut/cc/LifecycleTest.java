/*
 * Checks start and stop as the plugin sees them: the data file is made, commands are loaded from
 * it and saved to it, and the manager command and listeners work after start. Two tests call
 * startServer again on the same temporary folder after a stop, so the second server reads what the
 * first one wrote.
 */
package me.donut.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.donut.cc.main.Main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class LifecycleTest extends StandInTest {

	private File dataFile() {
		return new File(folder.getRoot(), "plugins/CustomCommands/customCommands.txt");
	}

	@Test
	public void startMakesDataFileAndRegistersCommandAndListeners() {
		assertTrue(dataFile().exists());
		assertPrinted("[CustomCommands] Loaded 0 commands");
		type("chat Steve /customcommands");
		assertEquals("§bCustomCommand Manager", title());
		type("click Steve " + slotOf(Material.EMPTY_MAP));
		assertEquals(Main.PREFIX + "Enter name in chat (without '/')", lastMessage("Steve"));
	}

	@Test
	public void startLoadsBothLineFormats() throws Exception {
		server.stop();
		// Written while the server is down, with two lines of different field counts, so the next
		// start has to read both.
		Files.write(dataFile().toPath(), "old§ §1§ §say old²1\nheal§heal.use§0§1§integer§say @0²0\n".getBytes(StandardCharsets.UTF_8));
		startServer();
		assertPrinted("[CustomCommands] Loaded 2 commands");
		type("chat Steve /customcommands");
		// The first line's command sits at 9 and heal at 10, showing its permission, one argument,
		// one part and Inactive.
		assertEquals("PAPER \"§b/heal\" | §7§oPermission: heal.use | §7§oArguments: 1 | §7§oCommands: 1 | §c§oInactive", look(10));
		type("click Steve 10");
		assertEquals("COMMAND \"§bExecutable by:\" |  §7- console |  | §8§o(click to change)", look(9));
		type("close Steve", "click Steve 9");
		assertEquals("SKULL_ITEM \"§bExecutable by:\" |  §7- players |  | §8§o(click to change)", look(9));
		assertEquals("BOOK \"§b/say old\" | §7§osent as player |  | §8§o(click to change)", look(36));
	}

	@Test
	public void stopSavesEveryCommandAndNewStartBringsThemBack() throws Exception {
		create("heal");
		addPart("say @0");
		addArgument(3);
		type("click Steve 36", "click Steve 9", "click Steve 9", "click Steve 11", "chat Steve heal.use");
		// Slot 50 of the manager sets the error message; stopping writes one line for the command,
		// then that message.
		type("close Steve", "click Steve 50", "chat Steve Nope", "console stop");
		assertEquals("heal§heal.use§1§2§integer§say @0²0\n§cNope\n",
				new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8));

		startServer();
		assertPrinted("[CustomCommands] Loaded 1 commands");
		// startServer empties Main.errorMsg, so Nope reaching the console shows it was read back
		// from the file; heal 7 shows @0 replaced by the first argument.
		type("console heal 7", "console nothing");
		assertPrinted("CONSOLE ran /say 7");
		assertEquals("§cNope", lastMessage("CONSOLE"));
	}

	@Test
	public void droppedDeleteBarrierIsRemovedAndOtherItemsStay() {
		// Closing the menu in delete mode drops the barrier on the cursor, as a server does.
		type("chat Steve /customcommands", "click Steve 48", "close Steve");
		assertPrinted("Steve dropped BARRIER \"§bDelete\": removed");
		// A barrier without the menu's name is not taken for the Delete button, so dropping it
		// leaves it in place.
		server.getPlayer("Steve").setItemOnCursor(new ItemStack(Material.BARRIER));
		type("drop Steve");
		assertPrinted("Steve dropped BARRIER: stays");
	}
}
