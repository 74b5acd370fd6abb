package core.account;

import blackjack.account.Gambler;

/**
 * One player's record, kept by LoginManager.
 */
public class Client
{
	private Gambler _gambler = new Gambler();

	public Gambler Gambler()
	{
		return _gambler;
	}
}
