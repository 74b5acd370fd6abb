/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.event;

public interface Cancellable
{
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
