package core.common.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UtilServer
{
	/**
	 * A copy of the online players, so a caller may loop over it while players join or leave.
	 */
	public static Player[] getPlayers()
	{
		return Bukkit.getServer().getOnlinePlayers().toArray(new Player[0]);
	}
}
