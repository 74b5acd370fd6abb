package plugin;

import core.account.LoginManager;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LobbyTest
{
	/**
	 * Creates the root before each test and deletes it after, so the plugins/Blackjack data
	 * written by one test is never seen by another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TestServer server;

	@Before
	public void start() throws Exception
	{
		// The plugin is loaded here, so onEnable has already run and its console line waits in the
		// buffer until the first run call collects it.
		server = new TestServer(folder.getRoot());
	}

	private File data(String name)
	{
		// Matches the data folder that ConsoleServer.load builds: plugins under the root, then the
		// name from plugin.yml.
		return new File(folder.getRoot(), "plugins/Blackjack/" + name);
	}

	@Test
	public void enableWiresTheManagersAndWritesTheConfig() throws Exception
	{
		// A run with no lines only collects the buffer, which at this point holds just the enable
		// message.
		assertEquals("[console] Blackjack has been enabled! - Kestrel [v.1.0.3]\n", server.run());
		assertTrue(data("players").isDirectory());
		assertEquals("useScoreboard: true", new String(Files.readAllBytes(data("config.yml").toPath()), StandardCharsets.UTF_8).trim());
		assertTrue(server.run("join alice", "alice /rules").contains("[alice] Page: 1 of 2 (/rules n)"));
	}


	@Test
	public void disableSavesEveryOnlinePlayer() throws Exception
	{
		server.run("join alice", "alice /currency GBP");
		// stop calls onDisable, which has to write alice's currency change to players/alice.yml
		// before the file is read below.
		assertTrue(server.run("stop").contains("[console] All stats have been saved before force-turning off the server, you're welcome!"));
		assertTrue(new String(Files.readAllBytes(data("players/alice.yml").toPath()), StandardCharsets.UTF_8).contains("currency: GBP"));
	}

	@Test
	public void joinGivesAnOwnLoadingSidebarAndNightVisionQuietly()
	{
		// The wait runs three ticks at once, which is too early for the sidebar values, so the
		// placeholders are checked here instead of the numbers that appear after 40 ticks in the
		// next test.
		String out = server.run("join alice", "join bob", "wait 3", "sidebar alice");
		// The join broadcast is skipped only when the plugin sets the message to null.
		assertFalse(out, out.contains("joined the game"));
		assertTrue(out, out.contains("[alice sidebar] Wins → loading..."));
		assertTrue(out, out.contains("[alice sidebar] W/L Ratio → loading..."));
		// Compared by reference: every Player starts on the main scoreboard, so two different
		// objects show that the plugin gave each player its own.
		assertTrue(server.player("alice").getScoreboard() != server.player("bob").getScoreboard());
		assertEquals(PotionEffectType.NIGHT_VISION, server.player("alice").potionEffects.get(0).getType());
	}

	@Test
	public void sidebarShowsEachPlayersOwnValuesEverySecond()
	{
		server.run("join alice", "join bob", "alice /currency EUR");
		String out = server.run("wait 40", "sidebar alice");
		assertTrue(out, out.startsWith("[alice sidebar] ♠ ♦ ♥ ♣ ♠ ♦ ♥ ♣ ♠ ♦ ♥ \n[alice sidebar] Casino Lobby\n"));
		// 2/20 is the two online players over the stub's fixed maximum of 20; NaN is zero wins
		// divided by zero losses in double arithmetic.
		for (String line : new String[] {"Balance\n[alice sidebar] €1000.00 ", "Gamblers\n[alice sidebar] 2/20", "Wins → 0 ", "Losses → 0 ", "W/L Ratio → NaN ", "Blackjacks → 0 ", "----------------"})
			assertTrue(line, out.contains("[alice sidebar] " + line));
		// bob never changed currency, so his balance keeps the dollar sign while alice's shows
		// euros.
		assertTrue(server.run("sidebar bob").contains("[bob sidebar] $1000.00 "));
	}

	@Test
	public void sidebarLinesNeedUseScoreboard() throws Exception
	{
		File other = folder.newFolder();
		new File(other, "plugins/Blackjack").mkdirs();
		try (FileWriter writer = new FileWriter(new File(other, "plugins/Blackjack/config.yml")))
		{
			writer.write("useScoreboard: false\n");
		}
		// A second server over a folder whose config.yml already exists, so onEnable reads
		// useScoreboard false instead of writing the default true.
		server = new TestServer(other);
		// Only the title line may follow the command, which proves that no score lines were added.
		assertTrue(server.run("join alice", "wait 40", "sidebar alice").endsWith("\n[alice sidebar] Player Data\n"));
	}

	@Test
	public void lobbyRulesHold()
	{
		server.run("join alice", "join bob");
		Player alice = server.player("alice");
		PluginManager events = server.console.server.getPluginManager();

		EntityDamageEvent fall = new EntityDamageEvent(alice, EntityDamageEvent.DamageCause.FALL);
		events.callEvent(fall);
		assertTrue(fall.isCancelled());

		// Set by hand so that the void-damage handler's leaveVehicle call can be seen turning it
		// back to false.
		alice.inVehicle = true;
		EntityDamageEvent voidDamage = new EntityDamageEvent(alice, EntityDamageEvent.DamageCause.VOID);
		events.callEvent(voidDamage);
		assertTrue(voidDamage.isCancelled());
		assertFalse(alice.inVehicle);

		// A one-element array, because the anonymous class below can only capture an effectively
		// final variable yet must record that remove was called.
		final boolean[] removed = {false};
		Entity stone = new Entity()
		{
			public boolean eject() { return false; }
			public boolean leaveVehicle() { return false; }
			public void remove() { removed[0] = true; }
		};
		events.callEvent(new EntityDamageEvent(stone, EntityDamageEvent.DamageCause.VOID));
		assertTrue(removed[0]);

		// Wrapped in an ArrayList because the list from Arrays.asList is fixed-size and would
		// throw if the handler cleared it.
		PlayerDeathEvent death = new PlayerDeathEvent(alice, new ArrayList<ItemStack>(Arrays.asList(new ItemStack())));
		events.callEvent(death);
		assertTrue(death.getDrops().isEmpty());

		InventoryClickEvent click = new InventoryClickEvent(alice);
		events.callEvent(click);
		assertTrue(click.isCancelled());
		// The same click in creative mode must pass, so the lock applies only outside creative.
		alice.gameMode = GameMode.CREATIVE;
		click = new InventoryClickEvent(alice);
		events.callEvent(click);
		assertFalse(click.isCancelled());

		alice.foodLevel = 3;
		// Twenty ticks must be enough for the plugin to bring hunger from 3 back to full.
		server.run("wait 20");
		assertEquals(20, alice.foodLevel);

		// Plants a line named alice on bob's sidebar so that her quit can be seen removing it.
		server.player("bob").getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore("alice").setScore(1);
		String out = server.run("quit alice", "sidebar bob");
		assertFalse(out, out.contains("left the game"));
		// Matches both a chat line from bob starting with alice and a sidebar line for her, so
		// neither may remain.
		assertFalse(out, out.contains("] alice"));
	}

	@Test
	public void gadgetToggleIsAnnouncedToAll() throws Exception
	{
		server.run("join alice", "join bob");
		Initializer plugin = new Initializer();
		// A second instance on the same server, with its own folder and no class loader; its
		// broadcasts still reach both online players because they share the stub server.
		plugin.init(server.console.server, folder.newFolder(), null);
		LobbyManager lobby = new LobbyManager(plugin, new LoginManager(plugin));
		assertTrue(lobby.IsGadgetEnabled());
		lobby.ToggleGadget(server.player("alice"));
		assertFalse(lobby.IsGadgetEnabled());
		// Collects what ToggleGadget printed directly, without carrying out any line.
		String out = server.run();
		assertTrue(out, out.contains("[alice] Gadgets/Mounts are now disabled\n") && out.contains("[bob] Gadgets/Mounts are now disabled\n"));
	}

	@Test
	public void everyoneMayHurtEveryone()
	{
		server.run("join alice", "join bob");
		// This instance is never initialised before these calls.
		Initializer relation = new Initializer();
		assertTrue(relation.canHurt(server.player("alice"), server.player("bob")));
		assertTrue(relation.canHurt("alice", "bob"));
		assertFalse(relation.isSafe(server.player("alice")));
	}
}
