/*
 * Drives the account commands on a TestServer whose data lives in a fresh temporary folder, so
 * every test starts with alice and bob as new players holding $1000.00. Each run returns the chat
 * lines printed, prefixed with the receiver's name, and the checks pin exact wording.
 */
package blackjack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugin.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommandsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TestServer server;

	@Before
	public void start() throws Exception
	{
		server = new TestServer(folder.getRoot());
		server.run("join alice", "join bob");
	}

	@Test
	public void rulesHaveTwoPages()
	{
		assertTrue(server.run("alice /rules").contains("[alice] Surrender: The player forfeits half his wager"));
		assertTrue(server.run("alice /rules 2").contains("[alice] Split: If the player has a pair"));
		// A page past the last one shows page one again.
		assertTrue(server.run("alice /rules 3").contains("[alice] Page: 1 of 2 (/rules n)"));
	}

	@Test
	public void statsShowTheCallersRecord()
	{
		String out = server.run("alice /stats");
		// Zero wins over zero losses gives NaN. The bank number is random, so only the text before
		// it is fixed.
		assertTrue(out, out.startsWith("[alice] Stats of alice →\n[alice] Games Won: 0\n[alice] Games Lost: 0\n[alice] W/L Ratio: NaN\n[alice] Balance: $1000.00\n[alice] Times Played: 0\n[alice] Money Earned: $0.00\n[alice] Blackjack Hits: 0\n[alice] Bank Number: "));
	}

	@Test
	public void currencyIsChosenFromEurUsdOrGbp()
	{
		assertTrue(server.run("alice /currency").contains("Currency → Please choose between: EUR, USD, GBP"));
		assertTrue(server.run("alice /currency XYZ").contains("Currency → Invalid currency: XYZ"));
		// The currency code is matched in any case, and its symbol appears in every amount shown
		// afterwards.
		assertTrue(server.run("alice /currency gbp").contains("Currency has been set to: £"));
		assertTrue(server.run("alice /stats").contains("Balance: £1000.00"));
		assertTrue(server.run("alice /currency EUR", "alice /stats").contains("Balance: €1000.00"));
		assertTrue(server.run("alice /currency USD", "alice /stats").contains("Balance: $1000.00"));
	}

	@Test
	public void bankShowsThePanelOrTheNextUpdateNotice()
	{
		// This is the National Bank's fixed number, unlike players' random ones.
		assertTrue(server.run("alice /bank").contains("[alice] National Bank Number → 009-950-77750\n"));
		assertEquals("[alice] Bank → This feature is coming with the next update (Blackjack v.1.0.2)\n", server.run("alice /bank lend 5"));
	}

	@Test
	public void lendManagerNeedsItsPermission()
	{
		assertEquals("[alice] Permission → You do not have permission to execute this.\n", server.run("alice /lendmanager bob"));
		server.run("perm alice blackjack.lend", "bob /currency EUR");
		// bob's amounts appear in bob's own chosen currency, and an inactive loan shows dashes for
		// both dates.
		assertEquals("[alice] bob's Lend →\n[alice] Lend Active: False\n[alice] Lend Amount: €0.00\n[alice] Date: -, Billing Date: -\n[alice] Balance: €1000.00\n", server.run("alice /lendmanager bob"));
		assertEquals("[alice] Player Search → Player: nobody has not been found on the server.\n", server.run("alice /lendmanager nobody"));
		assertTrue(server.run("alice /lendmanager").contains("Please use the following arguments: Player"));
	}

	@Test
	public void commandsWaitWhileTheCallerPlays()
	{
		server.run("alice /bet 10");
		// During a round these commands print nothing at all.
		assertEquals("", server.run("alice /rules", "alice /currency EUR", "alice /bank"));
		// Words with no registered command still reach the server's own unknown-command reply.
		assertTrue(server.run("alice /nosuch").contains("Unknown command."));
	}
}
