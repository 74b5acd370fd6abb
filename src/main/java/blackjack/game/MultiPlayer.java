package blackjack.game;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's part of a round: the bet and the hands. totalOfPlayer and handOfPlayer are parallel
 * lists, one entry a hand.
 */
public class MultiPlayer
{
	public double betAmount;

	public List<Integer> totalOfPlayer = new ArrayList<Integer>();
	public List<String> handOfPlayer = new ArrayList<String>();

	/**
	 * The mark shown after the bet, set when the bet is doubled.
	 */
	public String betMark = "";
}
