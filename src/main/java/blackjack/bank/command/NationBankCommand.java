/*
 * Handles the bank command, which at present only prints information. With a null argument array
 * it shows the bank number, usage lines for lend and send, and the lending terms. Any argument
 * gets a notice that the feature is not available yet. Callers whose Gambler is in a game get no
 * reply.
 */
package blackjack.bank.command;

import blackjack.Blackjack;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.F;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class NationBankCommand extends CommandBase<Blackjack> {

	public NationBankCommand(Blackjack plugin) {
		super(plugin, Rank.ALL, "bank");
	}

	public void Execute(Player caller, String[] args) {
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying) return;

		// A null array means the help screen, which is framed by the same struck-through rule line
		// at the top and bottom.
		if (args == null) {
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "================================================");
			UtilPlayer.message(caller, C.cGold + "National Bank Number" + C.Bold + " → " + C.cBlue + "009-950-77750");
			UtilPlayer.message(caller, "");
			UtilPlayer.message(caller, C.cYellow + "/bank lend <Amount> " + C.cGray + "Lend money from National Bank.");
			UtilPlayer.message(caller, C.cYellow + "/bank send <National Bank Number> <Amount> " + C.cGray + "Pay your debt to National Bank.");
			UtilPlayer.message(caller, "");
			UtilPlayer.message(caller, C.cDRed + "Warning" + C.Bold + " → " + C.cRed + "Lending comes with a 10% Tax Fee that you pay within 2 Weeks! If you don't pay, you will get a total of 2 Warnings. After that, you get banned for 2 Weeks and your Balance will reset.");
			UtilPlayer.message(caller, C.cDGray + C.BoldStrike + "================================================");
			return;
		}

		// Any argument count of one or more takes this branch, so neither lend nor send is carried
		// out here; an empty non-null array matches neither check and sends nothing.
		if (args.length >= 1) {
			UtilPlayer.message(caller, F.base("Bank", "This feature is coming with the next update (Blackjack v.1.0.2)"));
			return;
		}
	}
}
