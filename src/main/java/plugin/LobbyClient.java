package plugin;

/**
 * The lobby's record of one player, made by LobbyManager for each player name.
 */
public class LobbyClient
{
	private String _name;

	public LobbyClient(String name)
	{
		_name = name;
	}
}
