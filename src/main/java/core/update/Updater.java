package core.update;

import core.update.event.UpdateEvent;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Run once a tick. Fires a TICK UpdateEvent every run and a SEC one every 20th run.
 */
public class Updater implements Runnable
{
	private JavaPlugin _plugin;

	private int _tick = 0;

	public Updater(JavaPlugin plugin)
	{
		_plugin = plugin;
	}

	@Override
	public void run()
	{
		_plugin.getServer().getPluginManager().callEvent(new UpdateEvent(UpdateType.TICK));

		if (++_tick % 20 == 0)
			_plugin.getServer().getPluginManager().callEvent(new UpdateEvent(UpdateType.SEC));
	}
}
