/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Top-level keys of a YAML file. A key missing here is read from the defaults; save writes the
 * defaults too when options().copyDefaults(true) is set.
 */
public class FileConfiguration
{
    protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private FileConfiguration defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options()
    {
        return options;
    }

    public void setDefaults(FileConfiguration defaults)
    {
        this.defaults = defaults;
    }

    /**
     * Paths here are whole top-level keys, so "a.b" is one literal key, whereas Bukkit splits
     * paths on dots into nested sections.
     */
    public Object get(String path)
    {
        if (values.containsKey(path))
            return values.get(path);
        return defaults == null ? null : defaults.get(path);
    }

    public void set(String path, Object value)
    {
        // A null value is stored and then hides the default, whereas Bukkit's set with null
        // removes the key.
        values.put(path, value);
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path)
    {
        return (int) getLong(path);
    }

    public long getLong(String path)
    {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public double getDouble(String path)
    {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public void save(File file) throws IOException
    {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        if (options.copyDefaults() && defaults != null)
            out.putAll(defaults.values);
        out.putAll(values);

        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))
        {
            new Yaml(dump).dump(out, writer);
        }
    }
}
