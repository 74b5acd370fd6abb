/*
 * A player's balance and bank number, and the kinds of balance change.
 */
package blackjack.bank;

public class Bank
{
	public double Balance;
	public String bankNumber;

	public enum Type
	{
		ADD,
		DEDUCT,
		SET
	}
}
