/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team
{
    private final Set<String> entries = new HashSet<String>();
    private String suffix = "";

    public void addEntry(String entry)
    {
        entries.add(entry);
    }

    public boolean hasEntry(String entry)
    {
        return entries.contains(entry);
    }

    public String getSuffix()
    {
        return suffix;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }
}
