/*
 * Handles the stand command by forwarding to the gambler's multiGame, but only while the caller is
 * playing and has a choice. Otherwise it prompts the caller to place a bet.
 */
package blackjack.game.command;

import blackjack.game.GameManager;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class StandCommand extends CommandBase<GameManager>
{
	public StandCommand(GameManager plugin) 
	{
		super(plugin, Rank.ALL, "stand");
	}

	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
		{
			// A stand without a pending choice is ignored with no reply.
			if (Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice)
			{
				Plugin.GetClients().Get(caller).Gambler().multiGame.playerStand();
			} 
		}
		else
		{
			UtilPlayer.message(caller, C.cGold + "Blackjack" + C.Bold + " → " + C.cGray + "Please confirm your bet with " + C.cYellow + "/bet [Bet]");
		}
	}
}
