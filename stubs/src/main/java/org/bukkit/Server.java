/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The server's state: online players, one world, events, tasks and scoreboards. Every chat line
 * a player or the console receives is printed to out.
 */
public class Server
{
    public final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final List<World> worlds = new ArrayList<World>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console;

    public Server(PrintStream out)
    {
        this.out = out;
        this.console = new ConsoleCommandSender(out);
        worlds.add(new CraftWorld());
    }

    public Collection<Player> getOnlinePlayers()
    {
        return players.values();
    }

    public Map<String, Player> players()
    {
        return players;
    }

    public int getMaxPlayers()
    {
        return 20;
    }

    public List<World> getWorlds()
    {
        return worlds;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager()
    {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender()
    {
        return console;
    }
}
