/*
 * Checks that Storage keeps a player's record across a quit and rejoin and across a server restart
 * on the same folder, and that a saved loan is read back into the lend panel. Each TestServer
 * built on the same temporary folder shares the player files.
 */
package core.account.storage;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugin.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class StorageTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The /stats lines after the header: games, ratio, balance, money, blackjacks and bank number. */
	private static String stats(TestServer server, String name)
	{
		String out = server.run(name + " /stats");
		return out.substring(out.indexOf('\n') + 1);
	}

	@Test
	public void recordsLastAcrossQuitJoinAndRestart() throws Exception
	{
		TestServer server = new TestServer(folder.getRoot());
		// A played round and the GBP choice make the record differ from a new player's.
		server.run("join alice", "alice /bet 10", "wait 101", "alice /stand", "wait 800", "alice /currency GBP");
		String before = stats(server, "alice");
		assertTrue(before, before.contains("Times Played: 1") && before.contains("Balance: £"));

		assertEquals(before, stats(server, "alice"));
		server.run("quit alice", "join alice");
		assertEquals(before, stats(server, "alice"));
		// Stopping saves online players, so the new server reads alice from her file.
		server.run("stop");

		server = new TestServer(folder.getRoot());
		server.run("join alice", "join bob");
		assertEquals(before, stats(server, "alice"));

		String bob = stats(server, "bob");
		String number = TestServer.find(bob, "Bank Number: (.*)").get(0);
		assertTrue(number, number.matches("\\d{3}-\\d{3}-\\d{5}"));
		// bob's number is drawn afresh and differs from alice's.
		assertNotEquals(before, TestServer.find(before, "Bank Number: (.*)").get(0), number);
		assertTrue(bob, bob.contains("Balance: $1000.00") && bob.contains("Times Played: 0"));
	}

	@Test
	public void aLoanInThePlayersFileShowsInLendManager() throws Exception
	{
		TestServer server = new TestServer(folder.getRoot());
		// Joining writes carol's first file, and quitting writes it again.
		server.run("join carol", "quit carol");
		Path file = folder.getRoot().toPath().resolve("plugins/Blackjack/players/carol.yml");
		// Replaces everything from lendActive to the end of the file, which works because
		// savePlayer writes the lend keys last.
		String loan = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replaceAll("(?s)lendActive.*", "lendActive: true\nlendAmount: 250.5\nlendDate: 1700000000000\nlendExpire: 1701209600000\n");
		Files.write(file, loan.getBytes(StandardCharsets.UTF_8));
		// carol rejoins so that Storage loads the edited file.
		String out = server.run("join carol", "join alice", "perm alice blackjack.lend", "alice /lendmanager carol");
		assertTrue(out, out.contains("[alice] Lend Active: True\n[alice] Lend Amount: $250.50\n[alice] Date: "));
		// Day, hour and minute are left open; only the form of both dates is pinned.
		assertTrue(out, out.matches("(?s).*Date: \\d\\d-11-23 \\d\\d:\\d\\d, Billing Date: \\d\\d-11-23 \\d\\d:\\d\\d\n.*"));
	}
}
