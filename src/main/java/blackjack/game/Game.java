package blackjack.game;

import java.util.Collections;
import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * A single-player round: a MultiGame with one player at the table.
 */
public class Game extends MultiGame
{
	public Game(GameManager plugin, Player player, double betAmount)
	{
		super(plugin, new HashMap<Player, Double>(Collections.singletonMap(player, betAmount)));
	}
}
