/*
 * Drives the command editor through typed lines on a server started fresh for each test. Each test
 * opens the editor with create, which leaves the new command's editor open for Steve. It then
 * clicks editor slots and chats answers, and reads the outcome back through lastMessage, title and
 * look, whose text gives material, name and lore. In these tests slot 13 holds the name, 11 the
 * permission, 15 the active switch, 9 who may run the command and 17 the delete button. Arguments
 * start at 27 and parts at 36.
 */
package me.donut.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import me.donut.cc.main.Main;

import org.junit.Test;

public class EditorTest extends StandInTest {
	/**
	 * The name of a part item is followed by its lore lines after " | ", one of them empty, so the
	 * empty line shows as two bars.
	 */
	private static final String PLAYER_PART = " | §7§osent as player |  | §8§o(click to change)";
	private static final String CONSOLE_PART = " | §7§osent as console |  | §8§o(click to change)";

	@Test
	public void renameCommand() {
		create("heal");
		type("click Steve 13", "chat Steve cure");
		assertEquals(Main.PREFIX + "§aSuccessfully updated name", lastMessage("Steve"));
		assertEquals("§bCustomCommand /cure", title());
	}

	@Test
	public void renameRefusesServerCommandsAndTakenNames() {
		create("cure");
		create("heal");
		// Both tp, a server command, and Cure, which matches the taken cure apart from case, are
		// turned down; only the last refusal is read.
		type("click Steve 13", "chat Steve tp", "chat Steve Cure");
		assertEquals(Main.PREFIX + "§cError: This command already exists", lastMessage("Steve"));
		// No menu is open while the name is awaited, and the prompt stays active, so feed is taken
		// without a new click.
		assertNull(title());
		type("chat Steve feed");
		assertEquals("§bCustomCommand /feed", title());
	}

	@Test
	public void permissionIsSetAndDotClearsIt() {
		create("heal");
		type("click Steve 11", "chat Steve heal.use");
		assertEquals(Main.PREFIX + "§aSuccessfully updated permission", lastMessage("Steve"));
		assertEquals("NAME_TAG \"§bPermission: \" | §7heal.use |  | §8§o(click to change)", look(11));
		type("click Steve 11", "chat Steve heal use");
		assertEquals(Main.PREFIX + "Error: Permissions do not contain spaces", lastMessage("Steve"));
		// The prompt stays active after the refused answer, so this dot answers it and clears the
		// permission back to -.
		type("chat Steve .");
		assertEquals("NAME_TAG \"§bPermission: \" | §7- |  | §8§o(click to change)", look(11));
	}

	@Test
	public void inactiveCommandIsLeftToTheServer() {
		create("heal");
		addPart("say healed");
		type("click Steve 15");
		assertEquals("REDSTONE_BLOCK \"§cInactive\" |  | §8§o(click to change)", look(15));
		// An inactive command is not handled, so the server's own unknown-command reply comes
		// back.
		type("chat Steve /heal");
		assertEquals("Unknown command. Type \"/help\" for help.", lastMessage("Steve"));
		// Back in the manager, slot 9 is this command's paper; clicking 15 again makes it active,
		// and the part then runs as Steve.
		type("chat Steve /customcommands", "click Steve 9", "click Steve 15", "chat Steve /heal");
		assertPrinted("Steve ran /say healed");
	}

	@Test
	public void executableByCycles() {
		create("heal");
		// Successive clicks go from players only to console only, then to both, then back to
		// players only.
		type("click Steve 9");
		assertEquals("COMMAND \"§bExecutable by:\" |  §7- console |  | §8§o(click to change)", look(9));
		type("click Steve 9");
		assertEquals("MELON_BLOCK \"§bExecutable by:\" |  §7- players |  §7- console | §8§o(click to change)", look(9));
		type("click Steve 9");
		assertEquals("SKULL_ITEM \"§bExecutable by:\" |  §7- players |  | §8§o(click to change)", look(9));
	}

	@Test
	public void consoleOnlyIsRefusedWhileAPartIsSentAsPlayerOrHoldsAtP() {
		create("heal");
		addPart("say hi");
		// The part say hi was added as a player part, so console only is refused until that part
		// is switched.
		type("click Steve 9");
		assertEquals(Main.PREFIX + "§cThe command can't be executed if it contains a command part which will be executed as player"
				+ " or a command part which contains '@p'", lastMessage("Steve"));
		// Clicking part 36 makes it a console part, after which console only is accepted.
		type("click Steve 36", "click Steve 9");
		assertEquals("COMMAND", look(9).split(" ")[0]);
		// Two more clicks return to players only, where @p is allowed; even after that part is
		// switched to console, 9 stays refused because the part holds @p.
		type("click Steve 9", "click Steve 9");
		addPart("say @p");
		type("click Steve 37", "click Steve 9");
		assertEquals("BOOK \"§b/say @p\"" + CONSOLE_PART, look(37));
		assertEquals("SKULL_ITEM", look(9).split(" ")[0]);
	}

	@Test
	public void partIsSentAsPlayerOnlyWhenTheCommandIsForPlayersOnly() {
		create("heal");
		type("click Steve 9");
		addPart("say one");
		// A new part takes its sender from the current setting: say one, added under console only,
		// goes as console; say two, added after two clicks bring back players only, goes as
		// player.
		type("click Steve 9", "click Steve 9");
		addPart("say two");
		assertEquals(Main.PREFIX + "§aSuccessfully added command", lastMessage("Steve"));
		assertEquals("BOOK \"§b/say one\"" + CONSOLE_PART, look(36));
		assertEquals("BOOK \"§b/say two\"" + PLAYER_PART, look(37));
	}

	@Test
	public void atPIsRefusedWhilePlayersAndConsoleCanRun() {
		create("heal");
		type("click Steve 9", "click Steve 9");
		addPart("say @p");
		// With players and console both allowed the @p part is refused, but the prompt stays open,
		// so the next chat line is taken as the part.
		assertEquals(Main.PREFIX + "§c'@p' is not allowed since this command can be executed by console, try again", lastMessage("Steve"));
		type("chat Steve say hi");
		assertEquals("BOOK \"§b/say hi\"" + CONSOLE_PART, look(36));
	}

	@Test
	public void partSwitchesBothWaysForPlayersAndStaysConsoleOtherwise() {
		create("heal");
		addPart("say hi");
		type("click Steve 36");
		assertEquals("BOOK \"§b/say hi\"" + CONSOLE_PART, look(36));
		type("click Steve 36");
		assertEquals("BOOK \"§b/say hi\"" + PLAYER_PART, look(36));
		// Clicking 36 makes the part console again and 9 twice reaches players and console; after
		// that the part can't go back to player and stays console.
		type("click Steve 36", "click Steve 9", "click Steve 9", "click Steve 36");
		assertEquals(Main.PREFIX + "§cThis is not possible since the command can be executed by console", lastMessage("Steve"));
		assertEquals("BOOK \"§b/say hi\"" + CONSOLE_PART, look(36));
	}

	@Test
	public void argumentIsChosenInTheHopper() {
		create("heal");
		type("click Steve 27");
		assertEquals("§bCustomArgument /heal", title());
		assertEquals("SKULL_ITEM \"§bPlayer\" | §7(e.g \"Steve\")", look(1));
		// Hopper slot 2 adds nothing and leaves the hopper open; slot 3 adds an integer argument
		// at 27 and moves Create Argument to 28.
		type("click Steve 2");
		assertEquals("§bCustomArgument /heal", title());
		type("click Steve 3");
		assertEquals("PAPER \"§bArgument 1 §7[integer]\"", look(27));
		assertEquals("EMPTY_MAP \"§bCreate Argument\"", look(28));
	}

	@Test
	public void markedArgumentsAndPartsAreRemovedOnClose() {
		create("heal");
		addArgument(0);
		addArgument(1);
		addArgument(3);
		addPart("say one");
		addPart("say two");
		addPart("say three");
		// Arguments sit at 27 to 29 and parts at 36 to 38; after clicking 49, clicks on 27, 28, 36
		// and 37 mark the string and player arguments and the first two parts.
		type("click Steve 49", "click Steve 27", "click Steve 28", "click Steve 36", "click Steve 37");
		assertEquals("BARRIER \"§cDeleted\" | §7Click to undo", look(37));
		// Closing removes what is marked and sends one count per kind, the argument count before
		// the part count.
		type("close Steve");
		List<String> messages = server.getPlayer("Steve").getMessages();
		assertEquals(Main.PREFIX + "removed §62 §7arguments from command '§6heal§7'", messages.get(messages.size() - 2));
		assertEquals(Main.PREFIX + "removed §62 §7command parts from command '§6heal§7'", lastMessage("Steve"));
		// Closing the editor returns to the manager, where 9 reopens heal; the items left moved to
		// the first slots, so the integer argument is at 27 and say three at 36.
		type("click Steve 9");
		assertEquals("PAPER \"§bArgument 1 §7[integer]\"", look(27));
		assertEquals("BOOK \"§b/say three\"" + PLAYER_PART, look(36));
		assertEquals("BOOK_AND_QUILL \"§bCreate CommandPart\"", look(37));
	}

	@Test
	public void undoneMarksRemoveNothing() {
		create("heal");
		addArgument(0);
		// The second click on 27 undoes its mark.
		type("click Steve 49", "click Steve 27", "click Steve 27");
		assertEquals("PAPER \"§bArgument 1 §7[string]\"", look(27));
		type("close Steve", "click Steve 9");
		assertEquals("PAPER \"§bArgument 1 §7[string]\"", look(27));
		// The create prompt is still the last message, so closing with the mark undone sent no
		// removal count.
		assertEquals(Main.PREFIX + "Enter name in chat (without '/')", lastMessage("Steve"));
	}

	@Test
	public void deleteNeedsASecondClick() {
		create("heal");
		type("click Steve 17");
		assertEquals("BARRIER \"§cClick again to confirm\"", look(17));
		// The first click only turns the button into a confirm barrier; the second deletes heal
		// and opens the manager, whose slot 9 then holds Create command because no command is
		// left.
		type("click Steve 17");
		assertEquals("§bCustomCommand Manager", title());
		assertEquals("EMPTY_MAP \"§bCreate command\"", look(9));
	}
}
