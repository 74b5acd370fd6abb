/*
 * Seats a player at a multiplayer table for a given stake. The amount is parsed and checked
 * against zero, NaN and the bank balance. The player is then added to the first table in the
 * manager's list that has room, or to a new table. The table then decides when its game starts.
 */
package blackjack.game.command.multiplayer;

import blackjack.game.GameManager;
import blackjack.game.server.ChatServer;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.F;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class TableJoinCommand extends CommandBase<GameManager>
{
	public TableJoinCommand(GameManager plugin) 
	{
		super(plugin, Rank.ALL, "table");
	}

	@Override
	public void Execute(Player caller, String[] args)
	{		
		if (args == null)
		{
			UtilPlayer.message(caller, F.base("Multiplayer", "Listing commands;"));
			UtilPlayer.message(caller, C.cYellow + "/table <amount>" + C.cGray + " Join a table with other players and play!");
		}
		else if (args.length == 1)
		{
			// With args neither null nor of length one, the command sends nothing.
			if (!Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
			{
				double betAmount;
				
				try
				{
					betAmount = Double.parseDouble(args[0]);
				}
				catch (NumberFormatException e)
				{
					UtilPlayer.message(caller, F.base("Multiplayer", "Please use the following arguments: Number"));
					return;
				}
				
				// NaN is rejected before the balance check, since NaN > balance would be false and
				// let it through.
				if (Double.isNaN(betAmount) || betAmount <= 0)
				{
					UtilPlayer.message(caller, F.base("Multiplayer", "You can't bet less than or equal to " + Plugin.GetClients().Get(caller).Gambler().getCurrency() + "0.00"));
					return;
				}
				
				if (betAmount > Plugin.GetClients().Get(caller).Gambler().Bank().Balance)
				{
					UtilPlayer.message(caller, F.base("Multiplayer", "You can't bet more than you already have."));
					return;
				}
				
				boolean seated = false;
				for (ChatServer server : Plugin.multiServers)
				{
					// A table stops taking players once checkStatus marks it full at two. For
					// example, the first player opens table 0, and a second joins it and fills it.
					// A third then gets a new table.
					if (!server.serverFull && server.players.size() <= 3)
					{
						server.addPlayer(caller, betAmount);
						seated = true;
						break;
					}
				}

				// No table has room, so a new one is opened.
				if (!seated)
				{
					// The table is built before it is added to the list, so its name takes the
					// current list size as its index, e.g. 0 for the first table.
					ChatServer server = new ChatServer(Plugin);
					Plugin.multiServers.add(server);
					server.addPlayer(caller, betAmount);
				}
			}
			else
			{
				UtilPlayer.message(caller, F.base("Blackjack", "You are already in a game."));
			}
		}
	}
}
