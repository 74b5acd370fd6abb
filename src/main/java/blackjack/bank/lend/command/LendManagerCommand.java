/*
 * Handles the lendmanager command for holders of the blackjack.lend permission, printing a named
 * online player's lend state and bank balance to the caller. The target is found by an exact name
 * search, and its Gambler is read through the LendManager's client registry. Lend and Bank values
 * are shown with the target's own currency symbol. An unknown name ends in the not-found message
 * through the NullPointerException handler.
 */
package blackjack.bank.lend.command;

import blackjack.account.Gambler;
import blackjack.bank.lend.LendManager;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.F;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.entity.Player;

public class LendManagerCommand extends CommandBase<LendManager> {

	public LendManagerCommand(LendManager plugin) {
		super(plugin, Rank.ALL, "lendmanager");
	}

	public void Execute(Player caller, String[] args) {
		// The permission check runs before the playing check, so a caller without the permission
		// is told so even during a game.
		if (!caller.hasPermission("blackjack.lend")) {
			UtilPlayer.message(caller, F.base("Permission","You do not have permission to execute this."));
			return;
		}

		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying) return;

		// Defaults to the caller's Gambler; it is replaced only when the search finds a player.
		Gambler gambler = Plugin.GetClients().Get(caller).Gambler();

		if (args == null) {
			UtilPlayer.message(caller,C.cGold + "Lend Manager" + C.Bold + " → " + C.cRed + "Please use the following arguments: Player");
		} else {
			try {
				// When no exact match is found, player stays null and the player.getName() call
				// below throws NullPointerException. That jumps to the catch block, which prints
				// not-found before any line of the report is sent.
				Player player = UtilPlayer.searchExact(args[0]);
				// Show the searched player's lend, not the caller's
				if (player != null) {
					gambler = Plugin.GetClients().Get(player).Gambler();
				}
				// new BigDecimal(double) holds the exact binary value, and setScale(2, HALF_EVEN)
				// rounds it to two decimals with ties going to the even digit, so 1.125 becomes
				// 1.12.
				BigDecimal LendAmount = new BigDecimal(gambler.Lend().lendAmount).setScale(2, RoundingMode.HALF_EVEN);
				UtilPlayer.message(caller,C.cGold + player.getName() + "'s Lend " + C.Bold + "→");
				UtilPlayer.message(caller,C.cYellow + "Lend Active: " + C.cWhite + gambler.Lend().lendActive());
				UtilPlayer.message(caller,C.cYellow + "Lend Amount: " + C.cWhite + gambler.getCurrency() + LendAmount);
				UtilPlayer.message(caller,C.cYellow + "Date: " + C.cWhite + gambler.Lend().lendDate() + C.cGray + ", " + C.cYellow + "Billing Date: " + C.cWhite + gambler.Lend().lendExpire());
				BigDecimal Balance = new BigDecimal(gambler.Bank().Balance).setScale(2, RoundingMode.HALF_EVEN);
				UtilPlayer.message(caller,C.cYellow + "Balance: " + C.cWhite + gambler.getCurrency() + Balance);
			} catch (NullPointerException e) {
				UtilPlayer.message(caller,C.cGold + "Player Search " + C.Bold + "→ " + C.cRed + "Player: " + args[0] + " has not been found on the server.");
			}

		}
	}
}
