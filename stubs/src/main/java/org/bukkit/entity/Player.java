/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

/**
 * An online player. Its state is public so that the console and tests can read what the plugin
 * did to it.
 */
public class Player implements Entity
{
    private final String name;
    public final Set<String> permissions = new HashSet<String>();
    public final List<PotionEffect> potionEffects = new ArrayList<PotionEffect>();
    public GameMode gameMode = GameMode.SURVIVAL;
    public Scoreboard scoreboard;
    public int foodLevel = 20;
    public float exhaustion;
    public float saturation;
    public boolean inVehicle;
    public boolean hasPassenger;

    public Player(String name)
    {
        this.name = name;
        this.scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    }

    public String getName()
    {
        return name;
    }

    public void sendMessage(String message)
    {
        Bukkit.getServer().out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String node)
    {
        // True only for nodes added by the perm action; Bukkit also grants nodes to operators and
        // nodes whose declared default applies.
        return permissions.contains(node);
    }

    public Scoreboard getScoreboard()
    {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard)
    {
        this.scoreboard = scoreboard;
    }

    public boolean addPotionEffect(PotionEffect effect)
    {
        return potionEffects.add(effect);
    }

    public GameMode getGameMode()
    {
        return gameMode;
    }

    public void setFoodLevel(int value)
    {
        foodLevel = value;
    }

    public void setExhaustion(float value)
    {
        exhaustion = value;
    }

    public void setSaturation(float value)
    {
        saturation = value;
    }

    public boolean eject()
    {
        boolean had = hasPassenger;
        hasPassenger = false;
        return had;
    }

    public boolean leaveVehicle()
    {
        boolean was = inVehicle;
        inVehicle = false;
        return was;
    }

    public void remove()
    {
        Bukkit.getServer().players().remove(name);
    }
}
