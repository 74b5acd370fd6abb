package core.account;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps each online player's Client by name. A record is made when it is first asked for and
 * dropped when the player leaves, after every other quit handler (Storage saves it there).
 */
public class LoginManager implements Listener
{
	private HashMap<String, Client> _clients = new HashMap<String, Client>();

	public LoginManager(JavaPlugin plugin)
	{
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public Client Get(Player player)
	{
		Client client = _clients.get(player.getName());
		if (client == null)
		{
			client = new Client();
			_clients.put(player.getName(), client);
		}
		return client;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void PlayerQuit(PlayerQuitEvent event)
	{
		_clients.remove(event.getPlayer().getName());
	}
}
