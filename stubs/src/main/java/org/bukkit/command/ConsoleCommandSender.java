/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.command;

import java.io.PrintStream;

import org.bukkit.ChatColor;

public class ConsoleCommandSender
{
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out)
    {
        this.out = out;
    }

    public void sendMessage(String message)
    {
        out.println("[console] " + ChatColor.stripColor(message));
    }
}
