/*
 * Runs custom commands as a player and as the console and checks how arguments fill the @ markers:
 * @0, @1 and @2 take the arguments in order, and @p takes the name of whoever runs the command.
 * createReward and createPay build the commands through the editor and join the players the tests
 * use.
 */
package me.donut.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RunTest extends StandInTest {

	// /reward <player> <integer> <decimal>: gives as the player who runs it, then says as the console.
	private void createReward() {
		create("reward");
		addArgument(1);
		addArgument(3);
		addArgument(4);
		addPart("give @0 diamond @1");
		addPart("say @p paid @2");
		// Slot 37 switches the second part to console; Bob joins with vip.
		type("click Steve 37", "close Steve", "join Alex", "join Bob vip");
	}

	// /pay <player>, for the console only.
	private void createPay() {
		create("pay");
		type("click Steve 9");
		addArgument(1);
		addPart("give @0 emerald");
		type("close Steve", "join Alex");
	}

	@Test
	public void playerRunsCommand() {
		createReward();
		type("chat Bob /reward Alex 5 1.5");
		assertPrinted("Bob ran /give Alex diamond 5");
		// The first part runs as Bob; the second, switched to console, runs as CONSOLE with @p as
		// Bob.
		assertPrinted("CONSOLE ran /say Bob paid 1.5");
	}

	@Test
	public void playerRunIsRefusedWithoutPermissionOrWithBadArguments() {
		createReward();
		// Sets the permission to vip, which Bob has and Alex lacks.
		type("click Steve 9", "click Steve 11", "chat Steve vip");
		type("chat Alex /reward Bob 5 1.5");
		assertEquals("§cYou are not allowed to perform this command.", lastMessage("Alex"));
		type("chat Bob /reward Alex 5");
		assertEquals("§cInvalid arguments. Help: /reward <player> <integer> <decimal> ", lastMessage("Bob"));
		type("chat Bob /reward Zed 5 1.5");
		assertEquals("§cThe player 'Zed' is not online.", lastMessage("Bob"));
		type("chat Bob /reward Alex five 1.5");
		assertEquals("§c'five' is not a valid integer.", lastMessage("Bob"));
		type("chat Bob /reward Alex 5 1.5.0");
		assertEquals("§c'1.5.0' is not a valid decimal.", lastMessage("Bob"));
		// None of the refused runs sent any part.
		for (String line : server.getOutput()) {
			assertTrue(line, !line.contains(" ran /"));
		}
	}

	@Test
	public void consoleRunsCommand() {
		createPay();
		type("console pay Alex");
		assertPrinted("CONSOLE ran /give Alex emerald");
	}

	@Test
	public void consoleOnlyCommandRefusesPlayersAndChecksTheConsolesArguments() {
		createPay();
		type("chat Steve /pay Alex");
		assertEquals("§cYou are not allowed to perform this command.", lastMessage("Steve"));
		type("console pay");
		// The console's help puts the argument in square brackets, where the player's help in the
		// other test uses angle brackets.
		assertEquals("§cInvalid arguments. Help: /pay [player] ", lastMessage("CONSOLE"));
		type("console pay Zed");
		assertEquals("§cThe player 'Zed' is not online.", lastMessage("CONSOLE"));
		// Slot 9 opens pay, then two clicks go from console only through both to players only,
		// which shuts out the console.
		type("chat Steve /customcommands", "click Steve 9", "click Steve 9", "click Steve 9", "console pay Alex");
		assertEquals("§cYou are not allowed to perform this command.", lastMessage("CONSOLE"));
	}
}
