/*
 * Implements the stats command. It looks up the caller's gambler record through the plugin's
 * client registry, then sends the caller nine chat lines: a header, then wins, losses, ratio,
 * balance, times played, money earned, blackjack hits and bank number.
 */
package blackjack.game.stat.command;

import blackjack.Blackjack;
import blackjack.account.Gambler;

import core.command.CommandBase;
import core.common.util.C;
import core.common.util.Rank;
import core.common.util.UtilPlayer;

import java.math.BigDecimal;

import org.bukkit.entity.Player;

public class StatCommand extends CommandBase<Blackjack> {

    public StatCommand(Blackjack plugin) {
        // Registered under the label stats and open to Rank.ALL.
        super(plugin, Rank.ALL, "stats");
    }

    @Override
    public void Execute(Player caller, String[] args) {
        Gambler gambler = Plugin.GetClients().Get(caller).Gambler();
        // Both money figures pass through new BigDecimal(double), which keeps the double's exact
        // binary value. They are then rounded to two places half-even, so 0.125 shows as 0.12 and
        // 0.375 as 0.38.
        BigDecimal Balance = new BigDecimal(gambler.Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        BigDecimal Earned = new BigDecimal(gambler.Stat().moneyEarned).setScale(2, BigDecimal.ROUND_HALF_EVEN);

        UtilPlayer.message(caller, C.cGold + "Stats of " + caller.getName() + C.Bold + " \u2192");
        UtilPlayer.message(caller, C.cYellow + "Games Won: " + C.cWhite + gambler.Stat().gamesWon);
        UtilPlayer.message(caller, C.cYellow + "Games Lost: " + C.cWhite + gambler.Stat().gamesLost);
        UtilPlayer.message(caller, C.cYellow + "W/L Ratio: " + C.cWhite + gambler.Stat().Ratio());
        UtilPlayer.message(caller, C.cYellow + "Balance: " + C.cWhite + gambler.getCurrency() + Balance);
        UtilPlayer.message(caller, C.cYellow + "Times Played: " + C.cWhite + gambler.Stat().timesPlayed);
        UtilPlayer.message(caller, C.cYellow + "Money Earned: " + C.cWhite + gambler.getCurrency() + Earned);
        UtilPlayer.message(caller, C.cYellow + "Blackjack Hits: " + C.cWhite + gambler.Stat().blackjackHits);
        UtilPlayer.message(caller, C.cYellow + "Bank Number: " + C.cWhite + gambler.Bank().bankNumber);
    }
}
