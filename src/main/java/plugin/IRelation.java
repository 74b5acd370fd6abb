/*
 * Declares checks for whether one player may hurt another, or is protected.
 */
package plugin;

import org.bukkit.entity.Player;

public interface IRelation
{

    boolean canHurt(Player attacker, Player defender);

    boolean canHurt(String attacker, String defender);

    boolean isSafe(Player defender);

}
