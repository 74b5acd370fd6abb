/*
 * Base for per-player managers. A subclass supplies add, which builds the T for a name; joining
 * stores it under the player's name and quitting removes it. The constructor registers the
 * listener, so a subclass needs no registration of its own.
 */
package core;

import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A manager that listens for events and keeps one T, made by add, for each online player name.
 */
public abstract class CoreClient<T> implements Listener
{
	private String _name;

	private JavaPlugin _plugin;

	private HashMap<String, T> _clients = new HashMap<String, T>();

	public CoreClient(String name, JavaPlugin plugin)
	{
		_name = name;
		_plugin = plugin;

		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	protected abstract T add(String player);

	public JavaPlugin getPlugin()
	{
		return _plugin;
	}

	@EventHandler
	public void ClientJoin(PlayerJoinEvent event)
	{
		// A rejoin replaces any old entry with a fresh one from add.
		_clients.put(event.getPlayer().getName(), add(event.getPlayer().getName()));
	}

	@EventHandler
	public void ClientQuit(PlayerQuitEvent event)
	{
		_clients.remove(event.getPlayer().getName());
	}
}
