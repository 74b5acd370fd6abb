/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit;

public interface World
{
}
