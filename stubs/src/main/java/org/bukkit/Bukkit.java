/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit;

import java.util.List;

import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit
{
    private static Server server;

    public static void setServer(Server newServer)
    {
        server = newServer;
    }

    public static Server getServer()
    {
        return server;
    }

    public static List<World> getWorlds()
    {
        return server.getWorlds();
    }

    public static ScoreboardManager getScoreboardManager()
    {
        return server.getScoreboardManager();
    }
}
