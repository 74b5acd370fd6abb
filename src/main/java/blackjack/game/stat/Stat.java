package blackjack.game.stat;

public class Stat
{
	public int gamesWon;
	public int gamesLost;
	public int timesPlayed;
	public int blackjackHits;
	public double moneyEarned;

	/**
	 * Wins over losses. With no losses this is infinite, or NaN when nothing was played.
	 */
	public double Ratio()
	{
		return (double) gamesWon / gamesLost;
	}
}
