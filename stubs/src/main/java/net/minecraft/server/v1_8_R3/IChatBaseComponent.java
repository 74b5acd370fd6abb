/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent
{
    class ChatSerializer
    {
        /** No client reads the text, so the component keeps none. */
        public static IChatBaseComponent a(String json)
        {
            return new IChatBaseComponent()
            {
            };
        }
    }
}
