/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective
{
    private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
    private String displayName;
    private DisplaySlot slot;

    Objective(String name)
    {
        this.displayName = name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot()
    {
        return slot;
    }

    public void setDisplaySlot(DisplaySlot slot)
    {
        this.slot = slot;
    }

    public Score getScore(String entry)
    {
        return new Score(this, entry);
    }

    /** Entry to score, for the entries whose score has been set. */
    public Map<String, Integer> scores()
    {
        return scores;
    }
}
