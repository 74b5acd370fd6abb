package plugin.modules;

import plugin.LobbyManager;

/**
 * The lobby's world module, made by LobbyManager. It adds nothing yet.
 */
public class WorldManager
{
	public WorldManager(LobbyManager manager)
	{
	}
}
