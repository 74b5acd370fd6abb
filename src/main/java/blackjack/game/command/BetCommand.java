/*
 * Handles the single-player bet command. It refuses if the caller is already playing, then checks
 * the typed amount against the gambler's bank balance. A valid amount builds a Game, stores it on
 * the gambler and starts it. Each rejected amount gets a chat reply plus the balance rounded to
 * two places, and no game is created.
 */
package blackjack.game.command;

import blackjack.game.Game;
import blackjack.game.GameManager;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.F;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import java.math.BigDecimal;

import org.bukkit.entity.Player;

public class BetCommand extends CommandBase<GameManager>
{
	public BetCommand(GameManager plugin) 
	{
		super(plugin, Rank.ALL, "bet");
	}

	/**
	 * Needed because BigDecimal.setScale(int, int) is deprecated. ROUND_HALF_EVEN shows a balance
	 * of 0.125 as 0.12.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void Execute(Player caller, String[] args) 
	{
		// The in-game check comes first, so even a bare /bet during a hand only reports that a
		// game is running.
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying)
		{
			UtilPlayer.message(caller, F.base("Blackjack", "You are already in a game."));
		}
		else if (args == null)
		{
			UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Please confirm your bet with " + C.cYellow + "/bet [Bet]");
			UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN));
		}
		else if (args.length == 1)
		{
			try
			{
				// parseDouble also accepts forms such as 1e2, NaN and Infinity; text like abc
				// throws and ends in the catch below.
				double betAmount = Double.parseDouble(args[0]);
				
				// NaN compares false here and falls to the next branch; with a balance of 50, /bet
				// 60 is refused here.
				if (betAmount > Plugin.GetClients().Get(caller).Gambler().Bank().Balance)
				{
					UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "You can't bet more than you already have.");
					UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN));
				}
				else if (betAmount <= 0 || Double.isNaN(betAmount))
				{
					UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "You can't bet less than or equal to " + Plugin.GetClients().Get(caller).Gambler().getCurrency() + "0.00");
					UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cGray + "Balance: " + C.cYellow + Plugin.GetClients().Get(caller).Gambler().getCurrency() + new BigDecimal(Plugin.GetClients().Get(caller).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN));	
				}
				else
				{
					// The game is stored on the gambler before it starts. Later hit, stand and
					// other commands reach it through Gambler().multiGame, which it sets.
					Game game = new Game(Plugin, caller, betAmount);
					Plugin.GetClients().Get(caller).Gambler().Game = game;
					game.startGame();
				}
			}
			catch (NumberFormatException e)
			{
				UtilPlayer.message(caller, C.cGold + "Account" + C.Bold + " → " + C.cRed + "Please use the following arguments: Number");
			}
		}
	}
}
