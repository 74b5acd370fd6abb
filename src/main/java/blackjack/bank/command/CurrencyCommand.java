/*
 * Handles the currency command, which stores one of three Gambler.Currency values on the caller's
 * Gambler and confirms the choice with the matching symbol. The Gambler is looked up through the
 * plugin's client registry. Callers in a game are ignored. A null argument array prints usage, and
 * any first argument other than EUR, USD or GBP prints an error followed by usage.
 */
package blackjack.bank.command;

import blackjack.Blackjack;
import blackjack.account.Gambler;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.F;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import org.bukkit.entity.Player;

public class CurrencyCommand extends CommandBase<Blackjack> {

	public CurrencyCommand(Blackjack plugin) {
		super(plugin, Rank.ALL, "currency");
	}

	public void Execute(Player caller, String[] args) {
		// Returns without a message while the caller's Gambler is in a game, so the currency stays
		// as it is during a round.
		if (Plugin.GetClients().Get(caller).Gambler().Condition().isPlaying) return;

		if (args == null) {
			UtilPlayer.message(caller, C.cGold + F.base("Currency", "Please choose between: EUR, USD, GBP"));
			UtilPlayer.message(caller, C.cYellow + "/currency [USD, EUR, GBP]" + C.cGray + " Sets given valuta as your currency");
			return;
		}

		// Only the first argument is read, and it is matched case-insensitively, so "usd" and
		// "USD" both select USD; any extra arguments are ignored.
		if (args[0].equalsIgnoreCase("EUR")) {
			Plugin.GetClients().Get(caller).Gambler().currency = Gambler.Currency.EUR;
			UtilPlayer.message(caller, F.base("Currency", "Currency has been set to: " + C.cYellow + "€"));
		} else if (args[0].equalsIgnoreCase("USD")) {
			Plugin.GetClients().Get(caller).Gambler().currency = Gambler.Currency.USD;
			UtilPlayer.message(caller, F.base("Currency", "Currency has been set to: " + C.cYellow + "$"));
		} else if (args[0].equalsIgnoreCase("GBP")) {
			Plugin.GetClients().Get(caller).Gambler().currency = Gambler.Currency.GBP;
			UtilPlayer.message(caller, F.base("Currency", "Currency has been set to: " + C.cYellow + "£"));
		} else {
			UtilPlayer.message(caller, F.base("Currency", "Invalid currency: " + args[0]));
			UtilPlayer.message(caller, C.cYellow + "/currency [USD, EUR, GBP]" + C.cGray + " Sets given valuta as your currency");
		}

	}
}
