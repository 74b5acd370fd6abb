package core.common.util;

import org.bukkit.entity.Player;

public class UtilPlayer
{
	public static void message(Player player, String message)
	{
		player.sendMessage(message);
	}

	/**
	 * The online player with this whole name (any case), or null.
	 */
	public static Player searchExact(String name)
	{
		for (Player player : UtilServer.getPlayers())
		{
			if (player.getName().equalsIgnoreCase(name))
				return player;
		}
		return null;
	}
}
