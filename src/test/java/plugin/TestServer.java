package plugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.ConsoleServer;
import org.bukkit.entity.Player;

import static org.junit.Assert.assertEquals;

/**
 * The stand-in's console server with the built plugin, driven line by line as a user drives it;
 * a wait runs its ticks at once.
 */
public class TestServer
{
	public final ConsoleServer console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public TestServer(File folder) throws Exception
	{
		console = new ConsoleServer(folder, new PrintStream(out, true, "UTF-8"));
		console.load(new File("target/classes"));
	}

	/** Carries out the lines and returns what was printed since the last run. */
	public String run(String... lines)
	{
		for (String line : lines)
		{
			if (line.equals("stop"))
				console.stop();
			else
				for (long wait = console.execute(line); wait > 0; wait--)
					console.tick();
		}
		try
		{
			String printed = out.toString("UTF-8");
			out.reset();
			return printed;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public Player player(String name)
	{
		return console.server.players().get(name);
	}

	/** The balance that /stats shows. */
	public double balance(String name)
	{
		return Double.parseDouble(find(run(name + " /stats"), "\\[" + name + "\\] Balance: \\D([-\\d.]+)").get(0));
	}

	/** Bets 10, waits for the deal, plays the lines, waits for the dealer; checks the balance against the result. */
	public String betRound(String name, String... lines)
	{
		double before = balance(name);
		String out = run(name + " /bet 10", "wait 101");
		for (String line : lines)
			out += run(line);
		out += run("wait 800");
		assertRound(out, name, 10, before, balance(name));
		return out;
	}

	public static List<String> find(String text, String regex)
	{
		List<String> found = new ArrayList<String>();
		Matcher matcher = Pattern.compile(regex).matcher(text);
		while (matcher.find())
			found.add(matcher.group(1));
		return found;
	}

	/**
	 * Checks the round's one result line against the balance it moved from before to after, at
	 * this bet (twice it when the board shows the doubled mark). An equation printed must start
	 * from the balance less the bet and add up.
	 */
	public static void assertRound(String text, String name, double bet, double before, double after)
	{
		if (text.contains("[" + name + "] Bet: $" + String.format("%.2f", bet * 2) + " (x2)"))
			bet *= 2;

		Matcher sum = Pattern.compile("\\[" + name + "\\] Blackjack → Balance = \\D([\\d.]+) \\+ \\D([\\d.]+)(?: \\+ \\D([\\d.]+))? = \\D([\\d.]+)").matcher(text);
		while (sum.find())
		{
			assertEquals(text, before - bet, Double.parseDouble(sum.group(1)), 0.001);
			assertEquals(after, Double.parseDouble(sum.group(1)) + Double.parseDouble(sum.group(2)) + (sum.group(3) == null ? 0 : Double.parseDouble(sum.group(3))), 0.001);
		}

		List<String> results = find(text, "\\[" + name + "\\] Blackjack → (BUST|PUSH|YOU WON|BLACKJACK|SURRENDER)!");
		assertEquals(text, 1, results.size());
		double[] change = {-bet, 0, bet, bet * 2.5, -bet / 2};
		assertEquals(text, change[Arrays.asList("BUST", "PUSH", "YOU WON", "BLACKJACK", "SURRENDER").indexOf(results.get(0))], after - before, 0.001);
	}
}
