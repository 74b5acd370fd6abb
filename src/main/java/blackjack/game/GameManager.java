/*
 * Starts the game side. It registers the seven round and table commands, opens one ChatServer
 * table and listens for players leaving. Commands reach player records through GetClients and the
 * plugin through getPlugin. On quit, the player is taken off every table that seats him and out of
 * the table round recorded in his Gambler.
 */
package blackjack.game;

import blackjack.game.command.BetCommand;
import blackjack.game.command.DoubleCommand;
import blackjack.game.command.HitCommand;
import blackjack.game.command.SplitCommand;
import blackjack.game.command.StandCommand;
import blackjack.game.command.SurrenderCommand;
import blackjack.game.command.multiplayer.TableJoinCommand;
import blackjack.game.server.ChatServer;

import core.account.LoginManager;
import core.command.CommandCenter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The game side of the casino: single rounds (/bet), the tables (/table) and their actions.
 */
public class GameManager implements Listener
{
	private JavaPlugin _plugin;

	private LoginManager _clientManager;

	public List<ChatServer> multiServers = new ArrayList<ChatServer>();

	public GameManager(JavaPlugin plugin, LoginManager clientManager)
	{
		_plugin = plugin;
		_clientManager = clientManager;

		CommandCenter.Instance.AddCommand(new BetCommand(this));
		CommandCenter.Instance.AddCommand(new HitCommand(this));
		CommandCenter.Instance.AddCommand(new StandCommand(this));
		CommandCenter.Instance.AddCommand(new DoubleCommand(this));
		CommandCenter.Instance.AddCommand(new SplitCommand(this));
		CommandCenter.Instance.AddCommand(new SurrenderCommand(this));
		CommandCenter.Instance.AddCommand(new TableJoinCommand(this));

		// multiServers starts with this single table; PlayerQuit checks every entry, so tables
		// added later are covered too.
		multiServers.add(new ChatServer(this));

		// Without this registration PlayerQuit is never called.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * A player who leaves the server leaves his table and the round he played last.
	 */
	@EventHandler
	public void PlayerQuit(PlayerQuitEvent event)
	{
		for (ChatServer server : multiServers)
		{
			if (server.players.containsKey(event.getPlayer()))
				server.removePlayer(event.getPlayer());
		}

		// LoginManager drops the record only at MONITOR priority, after this handler has run, so
		// the Gambler read here is still the player's own.
		if (_clientManager.Get(event.getPlayer()).Gambler().multiGame != null)
			_clientManager.Get(event.getPlayer()).Gambler().multiGame.playerQuit(event.getPlayer());
	}

	public LoginManager GetClients()
	{
		return _clientManager;
	}

	public JavaPlugin getPlugin()
	{
		return _plugin;
	}
}
