/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package net.minecraft.server.v1_8_R3;

public class WorldServer
{
    public boolean pvpMode = true;
}
