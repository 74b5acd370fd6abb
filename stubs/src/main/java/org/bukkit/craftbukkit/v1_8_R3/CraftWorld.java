/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.World;

public class CraftWorld implements World
{
    private final WorldServer handle = new WorldServer();

    public WorldServer getHandle()
    {
        return handle;
    }
}
