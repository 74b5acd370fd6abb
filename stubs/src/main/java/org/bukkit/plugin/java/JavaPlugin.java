/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin
{
    private Server server;
    private File dataFolder;
    private URLClassLoader loader;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(Server server, File dataFolder, URLClassLoader loader)
    {
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public Server getServer()
    {
        return server;
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    /** The data folder's config.yml, with the jar's config.yml as its defaults. */
    public FileConfiguration getConfig()
    {
        // Loaded once and cached; this stub has no reloadConfig, which in Bukkit rereads the file.
        if (config == null)
        {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            URL defaults = loader.findResource("config.yml");
            if (defaults != null)
            {
                try (Reader reader = new InputStreamReader(defaults.openStream(), "UTF-8"))
                {
                    config.setDefaults(YamlConfiguration.loadConfiguration(reader));
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return config;
    }

    public void saveConfig()
    {
        try
        {
            getConfig().save(new File(dataFolder, "config.yml"));
        }
        catch (IOException e)
        {
            // Bukkit logs a failed save through the plugin's logger; here only the stack trace is
            // printed.
            e.printStackTrace();
        }
    }
}
