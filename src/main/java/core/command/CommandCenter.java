/*
 * Routes typed commands. Commands register under each of their aliases in lower case, and the
 * preprocess handler looks up the first word and calls Execute with the rest. Initialize must run
 * before any AddCommand, since callers reach the center through Instance.
 */
package core.command;

import core.account.LoginManager;

import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Takes what players type and hands it to the command registered under the typed word.
 */
public class CommandCenter implements Listener
{
	public static CommandCenter Instance;

	private LoginManager _clientManager;

	private HashMap<String, CommandBase<?>> _commands = new HashMap<String, CommandBase<?>>();

	public static void Initialize(JavaPlugin plugin)
	{
		Instance = new CommandCenter();
		plugin.getServer().getPluginManager().registerEvents(Instance, plugin);
	}

	public void setClientManager(LoginManager clientManager)
	{
		_clientManager = clientManager;
	}

	public void AddCommand(CommandBase<?> command)
	{
		// An alias that is already taken is overwritten by the later command.
		for (String alias : command.Aliases())
			_commands.put(alias.toLowerCase(), command);
	}

	@EventHandler
	public void OnPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
	{
		// Drops the slash and splits on runs of spaces: "/Bet  10" gives Bet and 10, and is looked
		// up as bet.
		String[] words = event.getMessage().substring(1).trim().split(" +");
		CommandBase<?> command = _commands.get(words[0].toLowerCase());

		// Unknown words are left uncancelled, so the server answers them itself.
		if (command == null)
			return;

		event.setCancelled(true);

		String[] args = null;
		if (words.length > 1)
		{
			args = new String[words.length - 1];
			System.arraycopy(words, 1, args, 0, args.length);
		}
		command.Execute(event.getPlayer(), args);
	}
}
