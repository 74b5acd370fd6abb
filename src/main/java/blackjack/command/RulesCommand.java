/*
 * Handles the rules command, printing a two-page blackjack rules guide to the caller. The page is
 * chosen from the argument array. help draws page one, covering Hit, Stand, Double Down and
 * Surrender. Execute draws page two, covering Split, only when the single argument is exactly "2".
 * Callers in a game get nothing.
 */
package blackjack.command;

import blackjack.Blackjack;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class RulesCommand extends CommandBase<Blackjack> {

	public RulesCommand(Blackjack plugin) {
		super(plugin, Rank.ALL, "rules");
	}

	public void Execute(Player caller, String[] args) {
		// While the caller's Gambler is playing, the command returns silently, so the guide is
		// only shown outside a round.
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying) return;

		if (args == null) {
			help(caller);
			return;
		}
		// Routing by argument count: null, or one argument other than "2", gives page 1, so "1"
		// and "abc" both land there. Exactly "2" gives page 2. Two or more arguments, or an empty
		// non-null array, send nothing.
		if (args.length == 1) {
			// equals is case-sensitive and exact, so "02" falls back to page 1.
			if (!args[0].equals("2")) {
				help(caller);
				return;
			}
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "================================================");
			// The leading spaces pad the title toward the centre of the chat line; page 1 uses the
			// same title line.
			UtilPlayer.message(caller, C.cGold + C.Bold + "                       BLACKJACK" + C.cYellow + C.Italics + ": The java version");
			UtilPlayer.message(caller, "");
			UtilPlayer.message(caller, C.cYellow + C.Bold + "Split" + C.cGray + ": If the player has a pair, or any two 10-point cards, then he may double his bet and separate his cards into two individual hands. The dealer will automatically give each card a second card. Then, the player may hit, stand, or double normally. However, when splitting aces, each ace gets only one card. Sometimes doubling after splitting is not allowed. If the player gets a ten and ace after splitting, then it counts as 21 points, not a blackjack. Usually the player may keep re-splitting up to a total of four hands. Sometimes re-splitting aces is not allowed.");
			UtilPlayer.message(caller," ");
			// The footer hard-codes the page count as 2, so adding a page means updating this line
			// and the matching one in help.
			UtilPlayer.message(caller, C.cGreen + "Page:" + C.cWhite + C.Bold + " 2" + C.cGray + " of" + C.cWhite + C.Bold + " 2" + C.cGray + " (/rules n)");
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "================================================");
		}
	}

	/**
	 * Prints page 1, which is also the fallback for a missing or unrecognised page argument, so it
	 * takes only the caller and reads no arguments.
	 */
	private void help(Player caller) {
		UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "================================================");
		UtilPlayer.message(caller, C.cGold + C.Bold + "                       BLACKJACK" + C.cYellow + C.Italics + ": The java version");
		UtilPlayer.message(caller, "");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Hit" + C.cGray + ": Player draws another card (and more if he wishes). If this card causes the player's total points to exceed 21 (known as \"breaking\" or \"busting\") then he loses.");
		UtilPlayer.message(caller," ");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Stand" + C.cGray + ": Player stands pat with his cards. If the dealer's total points exceed the player's total, the player loses, and vice versa.");
		UtilPlayer.message(caller," ");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Double Down" + C.cGray + ": Player doubles his bet and gets one, and only one, more card.");
		UtilPlayer.message(caller," ");
		UtilPlayer.message(caller, C.cYellow + C.Bold + "Surrender" + C.cGray + ": The player forfeits half his wager, keeping the other half, and does not play out his hand.");
		UtilPlayer.message(caller," ");
		// "(/rules n)" hints at the page argument, though only n = 2 selects a different page.
		UtilPlayer.message(caller, C.cGreen + "Page:" + C.cWhite + C.Bold + " 1" + C.cGray + " of" + C.cWhite + C.Bold + " 2" + C.cGray + " (/rules n)");
		UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "================================================");
	}
}
