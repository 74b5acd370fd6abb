/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

/** No client is connected to the stand-in: a sent packet is only kept. */
public class PlayerConnection
{
    public final List<Packet> sent = new ArrayList<Packet>();

    public void sendPacket(Packet packet)
    {
        sent.add(packet);
    }
}
