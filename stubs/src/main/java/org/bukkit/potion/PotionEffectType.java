/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.potion;

public class PotionEffectType
{
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType();
}
