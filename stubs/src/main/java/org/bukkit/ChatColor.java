/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit;

public enum ChatColor
{
    GOLD('6'),
    GREEN('a');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return new String(new char[] {COLOR_CHAR, code});
    }

    /** Removes every colour and format code (the section sign and the character after it). */
    public static String stripColor(String input)
    {
        return input == null ? null : input.replaceAll(COLOR_CHAR + "[0-9a-fk-orA-FK-OR]", "");
    }
}
