/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs each task at its tick, on the server's one thread: "async" tasks too, so the game stays in
 * step with the ticks. tick() advances the clock by one.
 */
public class BukkitScheduler
{
    private final List<long[]> times = new ArrayList<long[]>();
    private final List<Runnable> tasks = new ArrayList<Runnable>();
    private long currentTick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
    {
        times.add(new long[] {currentTick + Math.max(1, delay), period});
        tasks.add(task);
        return tasks.size();
    }

    public int scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
    {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    public void tick()
    {
        currentTick++;
        for (int i = 0; i < tasks.size(); i++)
        {
            long[] time = times.get(i);
            if (time[0] != currentTick)
                continue;
            Runnable task = tasks.get(i);
            if (time[1] > 0)
                time[0] += time[1];
            else
            {
                times.remove(i);
                tasks.remove(i--);
            }
            try
            {
                task.run();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
        }
    }
}
