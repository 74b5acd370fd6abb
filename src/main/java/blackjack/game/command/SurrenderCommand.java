/*
 * Handles the surrender command by forwarding to the gambler's multiGame, but only while the
 * caller is playing and has a choice. Otherwise it prompts the caller to place a bet.
 */
package blackjack.game.command;

import blackjack.game.GameManager;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class SurrenderCommand extends CommandBase<GameManager>
{
	public SurrenderCommand(GameManager plugin) 
	{
		super(plugin, Rank.ALL, "surrender");
	}

	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
		{
			// Surrender is not tied to firstRound here, unlike double; any pending choice allows
			// it.
			if (Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice)
			{
				Plugin.GetClients().Get(caller).Gambler().multiGame.playerSurrender();
			}
		}
		else
		{
			UtilPlayer.message(caller, C.cGold + "Blackjack" + C.Bold + " → " + C.cGray + "Please confirm your bet with " + C.cYellow + "/bet [Bet]");
		}
	}

}
