/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.scoreboard;

public class ScoreboardManager
{
    private final Scoreboard main = new Scoreboard();

    public Scoreboard getMainScoreboard()
    {
        return main;
    }

    public Scoreboard getNewScoreboard()
    {
        return new Scoreboard();
    }
}
