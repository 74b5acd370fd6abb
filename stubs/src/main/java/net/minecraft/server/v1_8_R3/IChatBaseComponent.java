/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent
{
    String getJson();

    class ChatSerializer
    {
        public static IChatBaseComponent a(final String json)
        {
            return new IChatBaseComponent()
            {
                public String getJson()
                {
                    return json;
                }
            };
        }
    }
}
