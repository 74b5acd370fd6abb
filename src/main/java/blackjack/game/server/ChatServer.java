/*
 * A multiplayer table that maps each seated player to their stake. Joins and leaves announce the
 * new count to the seated players, then call checkStatus. Once two or more players are seated,
 * checkStatus marks the table full, builds a MultiGame from the player map, and schedules its
 * start after a delay. The start can be cancelled by a leave before it runs.
 */
package blackjack.game.server;

import blackjack.game.GameManager;
import blackjack.game.MultiGame;

import core.common.util.C;
import core.common.util.F;
import core.common.util.UtilPlayer;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class ChatServer
{
	private String name;
	
	private GameManager Plugin;
	
	public ChatServer(GameManager plugin)
	{
		// The index is the list size at construction time, so the first table is named with 0.
		this.name = "ChatServer-BJ ##" + plugin.multiServers.size();
		this.Plugin = plugin;
	}
	
	/**
	 * Player to bet amount; the same map object is handed to each MultiGame that checkStatus
	 * builds.
	 */
	public HashMap<Player, Double> players = new HashMap<Player, Double>();
	
	/**
	 * Set true in checkStatus once two players sit; TableJoinCommand skips tables with this flag.
	 */
	public boolean serverFull;
	private boolean confirmStart;
	private MultiGame pendingGame;
	
	/**
	 * Runs after every join and leave. With two or more players it replaces any pending game, so
	 * each call can schedule another start.
	 */
	private void checkStatus()
	{
		if (players.size() >= 2)
		{
			final MultiGame multiGame = new MultiGame(Plugin, players);
			this.pendingGame = multiGame;
			this.confirmStart = true;
			this.serverFull = true;
			
			for (Player player : players.keySet())
			{
				UtilPlayer.message(player, F.base("Game", "Server is full, game starting in 5 seconds..."));
			}
			
			// Bukkit delays are in ticks, so 100 ticks is about five seconds at 20 ticks per
			// second. The task runs asynchronously, off the main server thread.
			Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable()
			{

				@Override
				public void run()
				{
					// playerQuit clears confirmStart, so the start is dropped if someone leaves
					// during the delay; a later checkStatus replaces the pending game, so only the
					// newest start runs.
					if (confirmStart && pendingGame == multiGame)
					{
						multiGame.startGame();
					}
				}
				
			}, 100L);
		}
	}
	
	private void playerJoin(Player player)
	{
		for (Player all : this.players.keySet())
		{
			// The count is taken after the put, so when the second player joins, both players see
			// (2/3).
			UtilPlayer.message(all, F.base("Game", player.getName() + " has joined the table (" + C.cYellow + this.players.size() + "/3" + C.cGray + ")"));
		}
	}
	
	public void addPlayer(Player player, double betAmount)
	{
		this.players.put(player, betAmount);
		
		this.playerJoin(player);
		this.checkStatus();
	}
	
	public void playerQuit(Player player)
	{
		for (Player all : this.players.keySet())
		{
			// When reached through removePlayer, the leaver is already gone. They get no message,
			// and the count shows those who stayed.
			UtilPlayer.message(all, F.base("Game", player.getName() + " has left the table (" + C.cYellow + this.players.size() + "/3" + C.cGray + ")"));
		}
		
		// Clearing confirmStart stops the pending start. checkStatus may then schedule a new one
		// if two players remain.
		this.confirmStart = false;
		this.checkStatus();
	}
	
	public void removePlayer(Player player)
	{
		// Removing before playerQuit makes the announcement and the checkStatus count reflect the
		// player's departure.
		this.players.remove(player);
		
		this.playerQuit(player);
	}
}
