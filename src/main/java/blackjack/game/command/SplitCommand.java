/*
 * Handles the split command, which is allowed once per hand. The caller must be playing, have a
 * choice, and hold cards that are marked as splittable.
 */
package blackjack.game.command;

import blackjack.game.GameManager;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.F;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class SplitCommand extends CommandBase<GameManager>
{

	public SplitCommand(GameManager plugin) 
	{
		super(plugin, Rank.ALL, "split");
	}

	@Override
	public void Execute(Player caller, String[] args) 
	{
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
		{
			// If either flag is false, nothing is sent; only a second split attempt gets an
			// explanation.
			if (Plugin.GetClients().Get(caller).Gambler().Condition().hasChoice && Plugin.GetClients().Get(caller).Gambler().Condition().canSplit)
			{
				// hasSplit blocks repeat splits, so after one split further /split calls only
				// produce the message below.
				if (!Plugin.GetClients().Get(caller).Gambler().Condition().hasSplit)
				{
					Plugin.GetClients().Get(caller).Gambler().multiGame.playerSplit();
				}
				else
				{
					UtilPlayer.message(caller, F.base("Blackjack", "You have alreay split your cards."));
				}
			}
		}
		else
		{
			UtilPlayer.message(caller, F.base("Blackjack", "Please confirm your bet with " + C.cYellow + "/bet [Bet]"));
		}
	}
}
