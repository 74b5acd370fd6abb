/*
 * Plays single rounds for alice on a TestServer and checks /bet's refusals, the actions offered,
 * splits, 21s and the stats that rounds leave. Waits in the scripts let the round's delayed deal
 * and dealer turn happen before output is read. Cards are random, so several tests replay rounds
 * until the case they need appears and fail only after a set number of tries; assertRound checks
 * each round's payout against the balance change.
 */
package blackjack.game;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugin.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TestServer server;

	@Before
	public void start() throws Exception
	{
		server = new TestServer(folder.getRoot());
		server.run("join alice");
	}

	@Test
	public void betIsRefusedAsBetCommandSays()
	{
		assertTrue(server.run("alice /bet").contains("Please confirm your bet with /bet [Bet]"));
		assertTrue(server.run("alice /bet abc").contains("Please use the following arguments: Number"));
		assertTrue(server.run("alice /bet 0").contains("You can't bet less than or equal to $0.00"));
		// NaN is refused just as zero is.
		assertTrue(server.run("alice /bet NaN").contains("You can't bet less than or equal to $0.00"));
		// One cent over a new player's $1000.00.
		assertTrue(server.run("alice /bet 1000.01").contains("You can't bet more than you already have."));
		assertTrue(server.run("alice /bet 10").contains("Confirmed bet: $10.00"));
		assertTrue(server.run("alice /bet 10").contains("You are already in a game."));
	}

	@Test
	public void actionsOutsideARoundAskForABet()
	{
		for (String action : new String[] {"hit", "stand", "double", "surrender", "split"})
			assertTrue(action, server.run("alice /" + action).contains("Please confirm your bet with /bet [Bet]"));
	}

	@Test
	public void roundsEndWithTheirResultAndCountInStats()
	{
		// Surrender always loses, so at least one loss counts. A round can count as neither a win
		// nor a loss, so the two only sum to at most four.
		server.betRound("alice", "alice /stand");
		server.betRound("alice", "alice /hit", "wait 3", "alice /hit", "wait 3", "alice /stand");
		server.betRound("alice", "alice /double");
		assertTrue(server.betRound("alice", "alice /surrender").contains("SURRENDER!"));
		String stats = server.run("alice /stats");
		assertTrue(stats, stats.contains("Times Played: 4"));
		int won = Integer.parseInt(TestServer.find(stats, "Games Won: (\\d+)").get(0));
		int lost = Integer.parseInt(TestServer.find(stats, "Games Lost: (\\d+)").get(0));
		assertTrue(stats, lost >= 1 && won + lost <= 4);
	}

	@Test
	public void afterTheFirstActionOnlyHitAndStandRemain()
	{
		// A hit that busts or reaches 21 ends the turn, so rounds are played until one leaves it open.
		String out = "dealer's turn";
		// Each try waits out the last round, bets and hits once.
		while (out.contains("dealer's turn"))
			out = server.run("wait 800", "alice /bet 10", "wait 101", "alice /hit");
		assertTrue(out, out.contains("Actions: /hit, /stand\n"));
		double before = server.balance("alice");
		// Double and surrender after a hit print nothing and move no money.
		assertEquals("", server.run("alice /double", "alice /surrender"));
		assertEquals(before, server.balance("alice"), 0.001);
	}

	@Test
	public void aPairIsSplitIntoTwoHandsPlayedInTurn()
	{
		for (int i = 0; i < 200; i++)
		{
			double before = server.balance("alice");
			String deal = server.run("alice /bet 10", "wait 101");
			// From a line such as "[alice] 8x + 8y = ", the first find takes the left card's value
			// and the second the right one's, so a pair gives two equal strings.
			List<String> cards = TestServer.find(deal, "\\[alice\\] (\\d+)\\D \\+ \\d+\\D = ");
			cards.addAll(TestServer.find(deal, "\\[alice\\] \\d+\\D \\+ (\\d+)\\D = "));
			// The split offer must show exactly when the two values match.
			assertEquals(deal, cards.get(0).equals(cards.get(1)), deal.contains("/split"));
			if (!deal.contains("/split"))
			{
				// Surrendering ends a non-pair round quickly.
				server.run("alice /surrender", "wait 800");
				continue;
			}
			String out = server.run("alice /split");
			// The split hands are shown marked with >>.
			assertTrue(out, out.contains("[alice] >> "));
			// One stand for each split hand, the first hand then the second.
			out += server.run("alice /stand", "wait 45", "alice /stand", "wait 800");
			TestServer.assertRound(out, "alice", 10, before, server.balance("alice"));
			return;
		}
		throw new AssertionError("no pair was dealt in 200 rounds");
	}

	@Test
	public void aTwentyOneOfMoreThanTwoCardsIsAPlainWin()
	{
		for (int i = 0; i < 200; i++)
		{
			double before = server.balance("alice");
			String out = server.run("alice /bet 1", "wait 101");
			// Hits until the turn passes to the dealer, by reaching 21 or busting.
			while (!out.contains("dealer's turn"))
				out += server.run("alice /hit", "wait 3");
			out += server.run("wait 800");
			assertFalse(out, out.contains("BLACKJACK!"));
			TestServer.assertRound(out, "alice", 1, before, server.balance("alice"));
			// The loop ends on a 21 that beat a dealer standing on 17 to 20.
			if (!TestServer.find(out, "YOU WON! Dealer had a (1[7-9]|20), and you had a 21\\.").isEmpty())
				return;
		}
		throw new AssertionError("no 21 of hits met a standing dealer in 200 rounds");
	}

	@Test
	public void aSplitHandThatReachesTwentyOneStandsWithNoOtherAction()
	{
		for (int i = 0; i < 1000; i++)
		{
			double before = server.balance("alice");
			if (!server.run("alice /bet 1", "wait 101").contains("/split"))
			{
				server.run("alice /surrender");
				continue;
			}
			String hit = server.run("alice /split");
			// Hits the first split hand until its turn ends with Great! or too bad.
			while (!hit.contains("Great!") && !hit.contains("too bad"))
				hit = server.run("alice /hit");
			String out = hit + server.run("wait 45", "alice /stand", "wait 800");
			TestServer.assertRound(out, "alice", 1, before, server.balance("alice"));
			if (hit.contains("Great!"))
			{
				// A 21 ends the hand with no further action prompt.
				assertFalse(hit, hit.contains("Actions:"));
				return;
			}
		}
		throw new AssertionError("no split hand reached 21 in 1000 rounds");
	}
}
