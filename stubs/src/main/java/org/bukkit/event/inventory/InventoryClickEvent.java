/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event implements Cancellable
{
    private final Entity whoClicked;
    private boolean cancelled;

    public InventoryClickEvent(Entity whoClicked)
    {
        this.whoClicked = whoClicked;
    }

    /**
     * Bukkit returns HumanEntity here; this stub returns a plain Entity.
     */
    public Entity getWhoClicked()
    {
        return whoClicked;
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
