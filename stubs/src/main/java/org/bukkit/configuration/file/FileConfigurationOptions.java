/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
    private boolean copyDefaults;

    public boolean copyDefaults()
    {
        return copyDefaults;
    }

    public FileConfigurationOptions copyDefaults(boolean value)
    {
        copyDefaults = value;
        return this;
    }
}
