/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard
{
    private final List<Team> teams = new ArrayList<Team>();
    private final List<Objective> objectives = new ArrayList<Objective>();

    /**
     * Name is ignored; Bukkit rejects a name already registered with IllegalArgumentException,
     * while this stub adds a duplicate.
     */
    public Team registerNewTeam(String name)
    {
        Team team = new Team();
        teams.add(team);
        return team;
    }

    public Objective registerNewObjective(String name, String criteria)
    {
        Objective objective = new Objective(name);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot)
    {
        for (Objective objective : objectives)
        {
            if (objective.getDisplaySlot() == slot)
                return objective;
        }
        return null;
    }

    public Team getEntryTeam(String entry)
    {
        for (Team team : teams)
        {
            if (team.hasEntry(entry))
                return team;
        }
        return null;
    }

    public void resetScores(String entry)
    {
        for (Objective objective : objectives)
            objective.scores().remove(entry);
    }
}
