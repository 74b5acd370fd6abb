/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player
{
    private final EntityPlayer handle = new EntityPlayer();

    public CraftPlayer(String name)
    {
        super(name);
    }

    public EntityPlayer getHandle()
    {
        return handle;
    }
}
