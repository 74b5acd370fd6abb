/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
    /** An empty configuration when the file does not exist yet. */
    public static YamlConfiguration loadConfiguration(File file)
    {
        if (!file.exists())
            return new YamlConfiguration();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8"))
        {
            return loadConfiguration(reader);
        }
        catch (IOException e)
        {
            // Bukkit logs a read failure and returns an empty configuration; this stub throws
            // instead.
            throw new IllegalArgumentException("Cannot load " + file, e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader)
    {
        YamlConfiguration config = new YamlConfiguration();
        Object data = new Yaml().load(reader);
        if (data instanceof Map)
        {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet())
                config.values.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return config;
    }
}
