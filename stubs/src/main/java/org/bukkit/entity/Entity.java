/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.entity;

public interface Entity
{
    boolean eject();

    boolean leaveVehicle();

    void remove();
}
