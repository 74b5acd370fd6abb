/*
 * Calls F's message builders directly against alice and bob from a TestServer. A second plugin is
 * set up on the same server with its own CommandCenter, LoginManager and GameManager, so the
 * records F reads here start empty and each test sets the fields it needs.
 */
package core.common.util;

import blackjack.bank.Bank;
import blackjack.game.GameManager;
import blackjack.game.MultiPlayer;

import core.account.LoginManager;
import core.command.CommandCenter;

import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugin.Initializer;
import plugin.TestServer;

import static org.junit.Assert.assertEquals;

public class FTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Player alice, bob;

	private GameManager games;

	@Before
	public void start() throws Exception
	{
		TestServer server = new TestServer(folder.getRoot());
		server.run("join alice", "join bob");
		alice = server.player("alice");
		bob = server.player("bob");

		Initializer plugin = new Initializer();
		plugin.init(server.console.server, folder.newFolder(), null);
		// Must come before GameManager, whose constructor adds commands through
		// CommandCenter.Instance.
		CommandCenter.Initialize(plugin);
		games = new GameManager(plugin, new LoginManager(plugin));
	}

	@Test
	public void accountPropertiesNameTheTransfer()
	{
		assertEquals("§6Properties§l → §7§ebob§7 received §e$12.50§7 from §ealice", F.accountProperties("send", alice, bob, 12.5, Bank.Type.ADD));
		assertEquals("§6Properties§l → §7You had §e$12.50§7 deducted by §ealice", F.accountProperties("RECEIVE", alice, bob, 12.5, Bank.Type.DEDUCT));
		// 0.125 is shown to two places as $0.12.
		assertEquals("§6Properties§l → §7§ebob§7 his/her balance has been set to §e$0.12", F.accountProperties("any", alice, bob, 0.125, Bank.Type.SET));
		// A lend kind yields no message.
		assertEquals("", F.accountProperties("lend", alice, bob, 1, Bank.Type.ADD));
	}

	@Test
	public void roundEndEquationsAddUp()
	{
		games.GetClients().Get(alice).Gambler().multiPlayer = new MultiPlayer();
		games.GetClients().Get(alice).Gambler().multiPlayer.betAmount = 10;
		games.GetClients().Get(alice).Gambler().Bank().Balance = 125;
		// With a bet of 10 and a balance of 125, the equation reads 90 + 20 + 15: 20 is twice the
		// bet, 15 is one and a half times it, and 90 is what remains of 125. stripColor removes
		// the colour codes before comparing.
		assertEquals("Blackjack → Balance = $90.00 + $20.00 + $15.00 = $125.00", org.bukkit.ChatColor.stripColor(F.endBlackjack(games, alice)));

		games.GetClients().Get(alice).Gambler().Bank().Balance = 120;
		// 120 splits as 100 plus twice the bet.
		assertEquals("Blackjack → Balance = $100.00 + $20.00 = $120.00", org.bukkit.ChatColor.stripColor(F.endWon(games, alice)));

		games.GetClients().Get(alice).Gambler().Bank().Balance = 105;
		// On surrender, 105 is 100 plus half the bet.
		assertEquals("Blackjack → Balance = $100.00 + $5.00 = $105.00", org.bukkit.ChatColor.stripColor(F.endSurrender(games, alice)));
		assertEquals("Blackjack → Your Balance: $105.00", org.bukkit.ChatColor.stripColor(F.endPush(games, alice)));
	}
}
