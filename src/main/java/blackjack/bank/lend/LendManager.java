/*
 * Registers the lend manager command when built and gives that command the shared LoginManager, so
 * it can look up any player's record.
 */
package blackjack.bank.lend;

import blackjack.bank.lend.command.LendManagerCommand;

import core.account.LoginManager;
import core.command.CommandCenter;

public class LendManager
{
	private LoginManager _clientManager;

	public LendManager(LoginManager clientManager)
	{
		_clientManager = clientManager;

		CommandCenter.Instance.AddCommand(new LendManagerCommand(this));
	}

	public LoginManager GetClients()
	{
		return _clientManager;
	}
}
