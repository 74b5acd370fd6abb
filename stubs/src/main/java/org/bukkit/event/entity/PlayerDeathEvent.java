/* Stand-in for the Bukkit 1.8.8 server (stubs/): only the members this plugin calls. */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends PlayerEvent
{
    private final List<ItemStack> drops;

    public PlayerDeathEvent(Player player, List<ItemStack> drops)
    {
        super(player);
        this.drops = drops;
    }

    public List<ItemStack> getDrops()
    {
        return drops;
    }
}
