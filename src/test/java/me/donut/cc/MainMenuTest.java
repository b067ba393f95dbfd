/*
 * Tests the manager menu opened by /customcommands: its layout, who may open it, naming a new
 * command, opening and deleting commands, and the message for unknown commands. Commands fill
 * slots from 9 in order of creation, with Create command after them, Delete at 48 and Error
 * message at 50.
 */
package me.donut.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import me.donut.cc.main.Main;

import org.junit.Test;

public class MainMenuTest extends StandInTest {

	@Test
	public void managerMenuListsCommands() {
		create("heal");
		// Closing the editor returns Steve to the manager.
		type("close Steve");
		assertEquals("§bCustomCommand Manager", title());
		assertEquals("PAPER \"§b/heal\" | §7§oPermission: - | §7§oArguments: 0 | §7§oCommands: 0 | §a§oActive", look(9));
		assertEquals("EMPTY_MAP \"§bCreate command\"", look(10));
		assertEquals("BARRIER \"§bDelete\"", look(48));
		assertEquals("SIGN \"§bError message\"", look(50));
	}

	@Test
	public void managerMenuNeedsOpOrPermissionAndAPlayer() {
		// Alex joins without rights, Bob with only the customCommand.manage permission, which is
		// enough to open the menu.
		type("join Alex", "join Bob customCommand.manage");
		type("chat Alex /customcommands", "chat Bob /customcommands", "console customcommands");
		assertEquals("§cYou are not allowed to perform this command", lastMessage("Alex"));
		assertEquals("§bCustomCommand Manager", server.getPlayer("Bob").getTopInventory().getTitle());
		assertEquals("Only players are able to perform this command", lastMessage("CONSOLE"));
	}

	@Test
	public void createOpensTheEditor() {
		create("heal");
		assertEquals("EMERALD \"§b/heal\" |  | §8§o(click to change)", look(13));
	}

	@Test
	public void createRefusesSpacesServerCommandsAndTakenNamesAndKeepsAsking() {
		create("heal");
		// Slot 10 is Create command, since heal sits at 9; the name prompt then stays active
		// through each refusal.
		type("chat Steve /customcommands", "click Steve 10");
		type("chat Steve my cmd");
		assertEquals(Main.PREFIX + "§cError: No spaces allowed. Arguments can be added later", lastMessage("Steve"));
		type("chat Steve say");
		assertEquals(Main.PREFIX + "§cError: This command already exists", lastMessage("Steve"));
		// Names are compared without case, so HEAL clashes with heal.
		type("chat Steve HEAL");
		assertEquals(Main.PREFIX + "§cError: This command already exists", lastMessage("Steve"));
		assertNull(title());
		type("chat Steve cure");
		assertEquals("§bCustomCommand /cure", title());
	}

	@Test
	public void paperOpensEditorAndClosingItReturnsToMainMenu() {
		create("heal");
		type("close Steve", "click Steve 9");
		assertEquals("§bCustomCommand /heal", title());
		type("close Steve");
		assertEquals("§bCustomCommand Manager", title());
	}

	@Test
	public void markedCommandsAreRemovedOnClose() {
		create("heal");
		create("cure");
		create("feed");
		// Clicking 48 turns on delete mode; 9, 10 and 11 mark all three commands, and the second
		// click on 11 takes the mark off feed.
		type("close Steve", "click Steve 48", "click Steve 9", "click Steve 10", "click Steve 11", "click Steve 11");
		assertEquals("BARRIER \"§cDeleted\" | §7Click to undo", look(10));
		type("close Steve");
		assertEquals(Main.PREFIX + "removed §62 §7commands", lastMessage("Steve"));
		type("chat Steve /customcommands");
		// Only feed is left, moved up to slot 9.
		assertEquals("PAPER \"§b/feed\" | §7§oPermission: - | §7§oArguments: 0 | §7§oCommands: 0 | §a§oActive", look(9));
	}

	@Test
	public void unknownCommandGetsTheMessage() {
		type("join Alex", "chat Steve /customcommands", "click Steve 50", "chat Steve Nope", "chat Alex /foo");
		assertEquals(Main.PREFIX + "§aError message replaced", lastMessage("Steve"));
		// The sender of an unknown command gets the stored message with §c in front.
		assertEquals("§cNope", lastMessage("Alex"));
	}

	@Test
	public void unknownCommandMessageReachesTheConsoleAndDotResetsIt() {
		type("chat Steve /customcommands", "click Steve 50", "chat Steve Nope", "console foo");
		assertEquals("§cNope", lastMessage("CONSOLE"));
		// A single dot resets the message, so the server's own reply comes back.
		type("chat Steve /customcommands", "click Steve 50", "chat Steve .", "chat Steve /foo");
		assertEquals("Unknown command. Type \"/help\" for help.", lastMessage("Steve"));
	}
}
