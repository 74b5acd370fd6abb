/*
 * Wires up the account-side chat commands. Each of the four commands gets this object and reaches
 * the shared LoginManager through it, and a LendManager is built to register the lend command.
 * CommandCenter.Initialize must have run before this constructor, or Instance is null.
 */
package blackjack;

import blackjack.bank.command.CurrencyCommand;
import blackjack.bank.command.NationBankCommand;
import blackjack.bank.lend.LendManager;
import blackjack.command.RulesCommand;
import blackjack.game.stat.command.StatCommand;

import core.account.LoginManager;
import core.command.CommandCenter;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The account side of the casino: currency, bank, rules, stats and lending.
 */
public class Blackjack
{
	private LoginManager _clientManager;

	public Blackjack(JavaPlugin plugin, LoginManager clientManager)
	{
		_clientManager = clientManager;

		CommandCenter.Instance.AddCommand(new CurrencyCommand(this));
		CommandCenter.Instance.AddCommand(new NationBankCommand(this));
		CommandCenter.Instance.AddCommand(new RulesCommand(this));
		CommandCenter.Instance.AddCommand(new StatCommand(this));

		new LendManager(clientManager);
	}

	public LoginManager GetClients()
	{
		return _clientManager;
	}
}
