/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable
{
    /**
     * Only two causes here; Bukkit's DamageCause has many more, such as LAVA.
     */
    public enum DamageCause
    {
        FALL,
        VOID
    }

    private final Entity entity;
    private final DamageCause cause;
    private boolean cancelled;

    public EntityDamageEvent(Entity entity, DamageCause cause)
    {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity()
    {
        return entity;
    }

    public DamageCause getCause()
    {
        return cause;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancel)
    {
        cancelled = cancel;
    }
}
