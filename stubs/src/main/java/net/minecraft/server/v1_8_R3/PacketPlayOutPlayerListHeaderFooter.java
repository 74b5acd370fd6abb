/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package net.minecraft.server.v1_8_R3;

/** The tab list's header (a) and footer (b). */
public class PacketPlayOutPlayerListHeaderFooter implements Packet
{
    private IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header)
    {
        this.a = header;
    }
}
