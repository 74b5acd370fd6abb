/*
 * Holds one gambler's per-hand flags, which the commands read to decide which actions are allowed.
 */
package blackjack.game.condition;

public class Condition
{
	public boolean betConfirmed;
	public boolean isPlaying;
	public boolean hasChoice;
	public boolean firstRound;
	public boolean hasSplit;
	
	public boolean canSplit;
	public boolean canDouble;
	public boolean canSurrender;
	
	public HandEquiped handEquiped;
	
	public enum HandEquiped
	{
		First,
		Second
	}
	
	public boolean doneHand;
	
	public int card1, card2;
	
	/**
	 * A new instance has handEquiped null and every flag false until reset runs. Afterwards all
	 * flags are false, the hand is First and both cards are 0.
	 */
	public void reset()
	{
		this.betConfirmed = false;
		this.isPlaying = false;
		this.hasChoice = false;
		this.firstRound = false;
		this.hasSplit = false;
		
		this.doneHand = false;
		
		this.canSplit = false;
		this.canDouble = false;
		this.canSurrender = false;
		
		this.handEquiped = Condition.HandEquiped.First;
		
		this.card1 = 0;
		this.card2 = 0;
	}
}
