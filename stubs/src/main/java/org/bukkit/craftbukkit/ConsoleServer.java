/* Stand-in for the Bukkit 1.8.8 server (stubs/): the console server that loads one plugin jar. */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plugin jar (or class folder) by its plugin.yml, gives it plugins/NAME/ under the
 * working folder as its data folder, and runs 20 ticks a second. One action a line:
 *
 * join NAME, quit NAME, NAME /command args, perm NAME NODE, wait TICKS, sidebar NAME, stop.
 */
public class ConsoleServer
{
    private static final String EOF = "\0";

    public final Server server;
    private final File folder;
    private JavaPlugin plugin;

    public ConsoleServer(File folder, PrintStream out)
    {
        this.folder = folder;
        this.server = new Server(out);
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length != 1)
        {
            System.err.println("Usage: java -jar server.jar <plugin jar>");
            System.exit(2);
        }
        ConsoleServer console = new ConsoleServer(new File("."), System.out);
        console.load(new File(args[0]));

        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(new Runnable()
        {
            public void run()
            {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8")))
                {
                    for (String line = in.readLine(); line != null; line = in.readLine())
                        lines.put(line);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                lines.add(EOF);
            }
        });
        reader.setDaemon(true);
        reader.start();

        long wait = 0;
        long next = System.currentTimeMillis();
        while (true)
        {
            console.tick();
            if (wait > 0)
                wait--;
            for (String line = wait > 0 ? null : lines.poll(); line != null; line = wait > 0 ? null : lines.poll())
            {
                if (line.equals(EOF) || line.trim().equals("stop"))
                {
                    console.stop();
                    System.exit(0);
                }
                wait = console.execute(line);
            }
            next += 50;
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    /** Loads the plugin and calls onEnable. */
    public void load(File jar) throws Exception
    {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null)
            throw new IllegalArgumentException(jar + " holds no plugin.yml");
        Map<?, ?> yml;
        try (InputStream in = description.openStream())
        {
            yml = (Map<?, ?>) new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main")), true, loader).newInstance();
        plugin.init(server, new File(new File(folder, "plugins"), String.valueOf(yml.get("name"))), loader);
        plugin.onEnable();
    }

    public void tick()
    {
        server.getScheduler().tick();
    }

    public void stop()
    {
        plugin.onDisable();
    }

    /** Carries out one console line. Returns the ticks to wait before the next line. */
    public long execute(String line)
    {
        String[] words = line.trim().split(" +", 3);
        Player player = words.length > 1 ? server.players().get(words[1]) : null;
        if (words[0].equals("wait") && words.length == 2)
            return Long.parseLong(words[1]);
        else if (words[0].equals("join") && words.length == 2 && player == null)
            join(words[1]);
        else if (words[0].equals("quit") && player != null)
        {
            PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
            server.getPluginManager().callEvent(event);
            server.players().remove(player.getName());
            broadcast(event.getQuitMessage());
        }
        else if (words[0].equals("perm") && player != null && words.length == 3)
            player.permissions.add(words[2]);
        else if (words[0].equals("sidebar") && player != null)
            sidebar(player);
        else if (words.length > 1 && words[1].startsWith("/") && server.players().containsKey(words[0]))
        {
            player = server.players().get(words[0]);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.trim().substring(words[0].length()).trim());
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled())
                player.sendMessage("Unknown command. Type \"/help\" for help.");
        }
        else if (!line.trim().isEmpty())
            server.out.println("[server] Unknown action: " + line.trim());
        return 0;
    }

    private void join(String name)
    {
        Player player = new CraftPlayer(name);
        server.players().put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        server.getPluginManager().callEvent(event);
        broadcast(event.getJoinMessage());
    }

    private void broadcast(String message)
    {
        if (message == null)
            return;
        for (Player player : server.getOnlinePlayers())
            player.sendMessage(message);
    }

    /** Prints the SIDEBAR objective as the client draws it: title, then lines by score, highest first. */
    private void sidebar(Player player)
    {
        Scoreboard board = player.getScoreboard();
        Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
        if (objective == null)
        {
            server.out.println("[" + player.getName() + " sidebar] (none)");
            return;
        }
        server.out.println("[" + player.getName() + " sidebar] " + ChatColor.stripColor(objective.getDisplayName()));
        List<Map.Entry<String, Integer>> lines = new ArrayList<Map.Entry<String, Integer>>(objective.scores().entrySet());
        lines.sort((a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> entry : lines)
        {
            Team team = board.getEntryTeam(entry.getKey());
            // Only the team suffix is appended and scores are not printed, while the 1.8 client
            // also draws the team prefix and each score number.
            String text = entry.getKey() + (team == null ? "" : team.getSuffix());
            server.out.println("[" + player.getName() + " sidebar] " + ChatColor.stripColor(text));
        }
    }
}
