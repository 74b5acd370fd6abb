/*
 * Handles the double-down command, which is registered under two names. It acts only while the
 * caller is playing, has a choice and is still in the first round.
 */
package blackjack.game.command;

import blackjack.game.GameManager;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class DoubleCommand extends CommandBase<GameManager>
{
	public DoubleCommand(GameManager plugin) 
	{
		super(plugin, Rank.ALL, "double", "doubledown");
	}

	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
		{
			// If either flag is false the request is dropped with no reply.
			if (Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice && Plugin.GetClients().Get(caller).Gambler().Condition().firstRound)
			{
				Plugin.GetClients().Get(caller).Gambler().multiGame.playerDouble();
			}
		}
		else
		{
			UtilPlayer.message(caller, C.cGold + "Blackjack" + C.Bold + " → " + C.cGray + "Please confirm your bet with " + C.cYellow + "/bet [Bet]");
		}
	}

}
