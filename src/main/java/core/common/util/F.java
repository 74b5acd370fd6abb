/*
 * Builds the coloured chat messages for bank changes and for the end of a blackjack round. Every
 * message goes through base, which puts a gold module name and an arrow before grey text. The
 * round-end methods read the player's bet and current balance from the game manager's client
 * registry. They print the result as old balance plus winnings equals new balance, working the old
 * figure backwards from the current one. So they are meant to be called after the payout has been
 * applied to the balance.
 */
package core.common.util;

import blackjack.bank.Bank;
import blackjack.game.GameManager;

import java.math.BigDecimal;

import org.bukkit.entity.Player;

public class F
{
    /**
     * Picks the wording by bank operation and by whether the text is for the person who acted
     * (SEND) or for the affected player (RECEIVE), compared case-insensitively. ADD or DEDUCT with
     * any other action falls out of the switch and returns an empty string. SET ignores both
     * action and caller. The amount is rounded to two places half-even.
     */
    public static String accountProperties(String action, Player caller, Player player, double amount, Bank.Type type)
    {
        BigDecimal Amount = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_EVEN);

        switch (type)
        {
            case ADD:
                if(action.equalsIgnoreCase("SEND"))
                    return F.base("Properties", C.cYellow + player.getName() + C.cGray + " received " + C.cYellow + "$" + Amount + C.cGray + " from " + C.cYellow + caller.getName());
                else if(action.equalsIgnoreCase("RECEIVE"))
                    return F.base("Properties", "You received " + C.cYellow + "$" + Amount + C.cGray + " from " + C.cYellow + caller.getName());
                break;

            case DEDUCT:
                if(action.equalsIgnoreCase("SEND"))
                    return F.base("Properties", C.cYellow + player.getName() + C.cGray + " had " + C.cYellow + "$" + Amount + C.cGray + " deducted by " + C.cYellow + caller.getName());
                else if(action.equalsIgnoreCase("RECEIVE"))
                    return F.base("Properties", "You had " + C.cYellow + "$" + Amount + C.cGray + " deducted by " + C.cYellow + caller.getName());
                break;

            case SET:
                return F.base("Properties", C.cYellow + player.getName() + C.cGray + " his/her balance has been set to " + C.cYellow + "$" + Amount);
        }
        return "";
    }

    public static String endBlackjack(GameManager Plugin, Player player)
    {
        double betAmount = Plugin.GetClients().Get(player).Gambler().multiPlayer.betAmount;
        double betExtra = Plugin.GetClients().Get(player).Gambler().multiPlayer.betAmount * 1.5;

        // betExtra is one and a half times the bet. With a bet of 10 and a current balance of 135,
        // the old balance is 135 - 20 - 15 = 100, printed as 100.00 + 20.00 + 15.00 = 135.00.
        double balanceOld = Plugin.GetClients().Get(player).Gambler().Bank().Balance - (betAmount * 2) - betExtra;
        double balanceNew = Plugin.GetClients().Get(player).Gambler().Bank().Balance;

        return base("Blackjack", "Balance = " + C.cGreen + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceOld).setScale(2, BigDecimal.ROUND_HALF_EVEN) + C.cWhite + " + " + C.cGreen + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(betAmount * 2).setScale(2, BigDecimal.ROUND_HALF_EVEN) + C.cYellow + " + " + C.cGold + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(betExtra).setScale(2, BigDecimal.ROUND_HALF_EVEN) + C.cWhite + " = " + C.cYellow + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceNew).setScale(2, BigDecimal.ROUND_HALF_EVEN));
    }

    public static String endWon(GameManager Plugin, Player player)
    {
        double betAmount = Plugin.GetClients().Get(player).Gambler().multiPlayer.betAmount;

        // With a bet of 10 and a current balance of 120, this prints 100.00 + 20.00 = 120.00.
        double balanceOld = Plugin.GetClients().Get(player).Gambler().Bank().Balance - (betAmount * 2);
        double balanceNew = Plugin.GetClients().Get(player).Gambler().Bank().Balance;

        return base("Blackjack", "Balance = " + C.cGreen + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceOld).setScale(2, BigDecimal.ROUND_HALF_EVEN) + C.cWhite + " + " + C.cGreen + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(betAmount * 2).setScale(2, BigDecimal.ROUND_HALF_EVEN) + C.cWhite + " = " + C.cYellow + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceNew).setScale(2, BigDecimal.ROUND_HALF_EVEN));
    }

    public static String endPush(GameManager Plugin, Player player)
    {
        // Push and loss messages only report the current balance, with no breakdown.
        double balanceNew = Plugin.GetClients().Get(player).Gambler().Bank().Balance;

        return base("Blackjack", "Your Balance: " + C.cYellow + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceNew).setScale(2, BigDecimal.ROUND_HALF_EVEN));
    }

    public static String endLost(GameManager Plugin, Player player)
    {
        double balanceNew = Plugin.GetClients().Get(player).Gambler().Bank().Balance;

        return base("Blackjack", "Your Balance: " + C.cYellow + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceNew).setScale(2, BigDecimal.ROUND_HALF_EVEN));
    }

    public static String endSurrender(GameManager Plugin, Player player)
    {
        double betAmount = Plugin.GetClients().Get(player).Gambler().multiPlayer.betAmount;

        // Credits half the bet. A bet of 10 on a current balance of 55 prints 50.00 + 5.00 =
        // 55.00.
        double balanceOld = Plugin.GetClients().Get(player).Gambler().Bank().Balance - (betAmount / 2);
        double balanceNew = Plugin.GetClients().Get(player).Gambler().Bank().Balance;

        return base("Blackjack", "Balance = " + C.cGreen + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceOld).setScale(2, BigDecimal.ROUND_HALF_EVEN) + C.cWhite + " + " + C.cGreen + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(betAmount / 2).setScale(2, BigDecimal.ROUND_HALF_EVEN) + C.cWhite + " = " + C.cYellow + Plugin.GetClients().Get(player).Gambler().getCurrency() + new BigDecimal(balanceNew).setScale(2, BigDecimal.ROUND_HALF_EVEN));
    }

    /**
     * Shared layout for every message in this class: gold module name, bold arrow, then the text
     * in grey.
     */
    public static String base(String module, String text)
    {
        return C.cGold + module + C.Bold + " \u2192 " + C.cGray + text;
    }

}
