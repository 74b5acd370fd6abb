package core.command;

import core.common.util.Rank;

import org.bukkit.entity.Player;

/**
 * A chat command, found by CommandCenter under any of its aliases.
 */
public abstract class CommandBase<T>
{
	protected T Plugin;

	private String[] _aliases;

	public CommandBase(T plugin, Rank rank, String... aliases)
	{
		Plugin = plugin;
		_aliases = aliases;
	}

	public String[] Aliases()
	{
		return _aliases;
	}

	/**
	 * args is null when nothing follows the command word.
	 */
	public abstract void Execute(Player caller, String[] args);
}
