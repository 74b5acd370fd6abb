/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.potion;

public class PotionEffectType
{
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType("NIGHT_VISION");

    private final String name;

    private PotionEffectType(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
