// Stand-in for who sends commands on a Minecraft server, the console or a player (see README.md).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class StandInSender implements CommandSender {
	protected final StandInServer server;
	private final String name;
	private final boolean op;
	private final List<String> permissions;
	private final List<String> messages = new ArrayList<String>();

	public StandInSender(StandInServer server, String name, boolean op, List<String> permissions) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.print("to " + name + ": " + message);
	}

	// Every message sent to it, oldest first.
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}
}
