/*
 * Plays two-player tables on a TestServer. Players join with /table, a count runs before the deal,
 * then players act in turn and the dealer settles each on his own bet. Turn order is read from
 * alice's chat rather than assumed. The tests cover plain rounds, /table's refusals and players
 * quitting during the count or in the middle of a round.
 */
package blackjack.game;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugin.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TableTest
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

	/**
	 * alice bets 10 and bob 20; the player whose turn comes first plays firstAction, the other
	 * secondActions. Each is settled once, on his own bet.
	 */
	private void round(String firstAction, String... secondActions)
	{
		double alice = server.balance("alice");
		double bob = server.balance("bob");
		// The wait covers the count and the deal.
		String out = server.run("alice /table 10", "bob /table 20", "wait 201");
		String first = TestServer.find(out, "\\[alice\\] Blackjack → It is (\\w+)'s turn").get(0);
		String second = first.equals("alice") ? "bob" : "alice";
		out += server.run(first + " /" + firstAction, "wait 45");
		// Only once the first player's action ends his hand is the second called.
		assertTrue(out, out.contains("[" + second + "] Blackjack → Now it's your turn to play!"));
		for (String action : secondActions)
			out += server.run(second + " /" + action, "wait 3");
		out += server.run("wait 800");

		TestServer.assertRound(out, "alice", 10, alice, server.balance("alice"));
		TestServer.assertRound(out, "bob", 20, bob, server.balance("bob"));
	}

	@Test
	public void playersTakeTurnsThenTheDealerSettlesEveryone()
	{
		round("stand", "double");
		// A surrender still counts as a played round.
		round("surrender", "hit", "stand");
		assertTrue(server.run("alice /stats").contains("Times Played: 2"));
		assertTrue(server.run("bob /stats").contains("Times Played: 2"));

		// A finished table still seats bob: his leave leaves alice's own round alone.
		server.betRound("alice", "quit bob", "alice /stand");

		server.run("join carol", "join dave");
		String out = server.run("carol /table 5", "dave /table 5", "wait 201");
		assertTrue(out, out.contains("[carol] Blackjack → Confirmed bet: $5.00"));
		// alice hears nothing, so she is not seated at carol and dave's table.
		assertFalse(out, out.contains("[alice]"));
	}

	@Test
	public void aBetIsRefusedAsTableJoinCommandSays()
	{
		assertTrue(server.run("alice /table").contains("/table <amount> Join a table with other players and play!"));
		assertTrue(server.run("alice /table 0").contains("You can't bet less than or equal to $0.00"));
		assertTrue(server.run("alice /table abc").contains("Please use the following arguments: Number"));
		// 5000 is above the $1000.00 a new player holds.
		assertTrue(server.run("alice /table 5000").contains("You can't bet more than you already have."));
		assertTrue(server.run("alice /bet 10").contains("Confirmed bet"));
		// A running /bet round blocks joining a table as well.
		assertTrue(server.run("alice /table 10").contains("You are already in a game."));
	}

	@Test
	public void aPlayerWhoQuitsDuringTheCountStopsTheStart()
	{
		String out = server.run("alice /table 10", "bob /table 10", "quit bob", "wait 300");
		// bob's leave is announced to alice and no bet is confirmed, so the round never starts.
		assertTrue(out, out.contains("[alice] Game → bob has left the table (1/3)"));
		assertFalse(out, out.contains("Confirmed bet"));

		server.betRound("alice", "alice /stand");
		// Afterwards alice is free: a /bet round plays, and she can join a table again as its
		// first player.
		assertTrue(server.run("alice /table 10").contains("[alice] Game → alice has joined the table (1/3)"));
	}

	/**
	 * The leaver is first in turn, then second: the player who stays plays his hand, is settled
	 * by the dealer and can play again.
	 */
	@Test
	public void aPlayerWhoQuitsDuringTheRoundIsOutOfIt()
	{
		for (int turn = 0; turn < 2; turn++)
		{
			double alice = server.balance("alice");
			double bob = server.balance("bob");
			String out = server.run("alice /table 10", "bob /table 10", "wait 201");
			String first = TestServer.find(out, "\\[alice\\] Blackjack → It is (\\w+)'s turn").get(0);
			// Turn 0 makes the first player leave and turn 1 the second: with alice first, turn 0
			// gives alice and turn 1 gives bob.
			String leaver = (turn == 0) == first.equals("alice") ? "alice" : "bob";
			String stayer = leaver.equals("alice") ? "bob" : "alice";

			out = server.run("quit " + leaver);
			// Only a leaver who held the turn passes it on; when the second player leaves, the
			// stayer is already in his turn and gets no announcement.
			assertEquals(out, turn == 0, out.contains("[" + stayer + "] Blackjack → Now it's your turn to play!"));
			out += server.run(stayer + " /stand", "wait 800");
			TestServer.assertRound(out, stayer, 10, stayer.equals("alice") ? alice : bob, server.balance(stayer));
			// A /bet round shows the stayer is out of the table round.
			server.betRound(stayer, stayer + " /stand");
			// The leaver rejoins so that the next turn starts with both players.
			server.run("join " + leaver);
		}
	}
}
