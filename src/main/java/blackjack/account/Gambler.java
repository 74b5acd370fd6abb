/*
 * Holds one player's casino state. Each part is created with the Gambler and handed out by its
 * accessor, so every caller changes the same object.
 */
package blackjack.account;

import blackjack.bank.Bank;
import blackjack.bank.lend.Lend;
import blackjack.game.Game;
import blackjack.game.MultiGame;
import blackjack.game.MultiPlayer;
import blackjack.game.condition.Condition;
import blackjack.game.stat.Stat;

/**
 * A player's casino account: bank, stats, loan, currency and the round being played.
 */
public class Gambler
{
	/**
	 * Storage saves a constant's name and reads it back with valueOf, so renaming a constant
	 * breaks saved files.
	 */
	public enum Currency
	{
		EUR("\u20AC"),
		USD("$"),
		GBP("\u00A3");

		private String _symbol;

		Currency(String symbol)
		{
			_symbol = symbol;
		}
	}

	/**
	 * USD until Storage loads the saved choice on join.
	 */
	public Currency currency = Currency.USD;

	public Game Game;
	public MultiGame multiGame;
	public MultiPlayer multiPlayer;

	private Bank _bank = new Bank();
	private Stat _stat = new Stat();
	private Condition _condition = new Condition();
	private Lend _lend = new Lend();

	public Bank Bank()
	{
		return _bank;
	}

	public Stat Stat()
	{
		return _stat;
	}

	public Condition Condition()
	{
		return _condition;
	}

	public Lend Lend()
	{
		return _lend;
	}

	/**
	 * The chosen currency's symbol, printed before amounts.
	 */
	public String getCurrency()
	{
		return currency._symbol;
	}
}
