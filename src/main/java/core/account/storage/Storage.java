/*
 * Moves a player's Gambler to and from a YAML file named after the player. On join it either
 * creates a first record and writes it at once, or copies each saved key into the Gambler;
 * savePlayer writes the same keys back. Both reach the Gambler through LoginManager.Get, so the
 * record must still be held when they run, which LoginManager ensures by dropping it only in its
 * own MONITOR quit handler.
 */
package core.account.storage;

import blackjack.account.Gambler;

import core.account.LoginManager;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps each player's record in players/NAME.yml in the data folder: read on join, written on
 * quit and at shutdown. A player seen for the first time gets a bank number and 1000.00.
 */
public class Storage implements Listener
{
	private JavaPlugin _plugin;

	private LoginManager _clientManager;

	public Storage(JavaPlugin plugin, LoginManager clientManager)
	{
		_plugin = plugin;
		_clientManager = clientManager;
	}

	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		Gambler gambler = _clientManager.Get(player).Gambler();
		File file = file(_plugin, player);

		if (!file.exists())
		{
			// Same format as the National Bank's own number, ddd-ddd-ddddd.
			Random random = new Random();
			// Zero padding keeps the width fixed: draws of 7, 42 and 305 give 007-042-00305.
			gambler.Bank().bankNumber = String.format("%03d-%03d-%05d", random.nextInt(1000), random.nextInt(1000), random.nextInt(100000));
			gambler.Bank().Balance = 1000.0;
			// Saving before returning means the next join reads this number rather than drawing
			// another. If the save throws, the IOException is only printed, and the next join
			// draws a new number and balance again.
			savePlayer(_plugin, player);
			return;
		}

		YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
		// Each key read here must match the one savePlayer writes; a key missing from the file
		// reads as 0, false or null.
		gambler.Bank().Balance = data.getDouble("balance");
		gambler.Bank().bankNumber = data.getString("bankNumber");
		gambler.currency = Gambler.Currency.valueOf(data.getString("currency"));

		gambler.Stat().gamesWon = data.getInt("gamesWon");
		gambler.Stat().gamesLost = data.getInt("gamesLost");
		gambler.Stat().timesPlayed = data.getInt("timesPlayed");
		gambler.Stat().moneyEarned = data.getDouble("moneyEarned");
		gambler.Stat().blackjackHits = data.getInt("blackjackHits");

		gambler.Lend().setActive(data.getBoolean("lendActive"));
		gambler.Lend().setLendAmount(data.getDouble("lendAmount"));
		gambler.Lend().setCreated(data.getLong("lendDate"));
		gambler.Lend().setExpire(data.getLong("lendExpire"));
	}

	@EventHandler
	public void PlayerQuit(PlayerQuitEvent event)
	{
		savePlayer(_plugin, event.getPlayer());
	}

	public void savePlayer(JavaPlugin plugin, Player player)
	{
		Gambler gambler = _clientManager.Get(player).Gambler();
		YamlConfiguration data = new YamlConfiguration();

		data.set("balance", gambler.Bank().Balance);
		data.set("bankNumber", gambler.Bank().bankNumber);
		data.set("currency", gambler.currency.name());

		data.set("gamesWon", gambler.Stat().gamesWon);
		data.set("gamesLost", gambler.Stat().gamesLost);
		data.set("timesPlayed", gambler.Stat().timesPlayed);
		data.set("moneyEarned", gambler.Stat().moneyEarned);
		data.set("blackjackHits", gambler.Stat().blackjackHits);

		data.set("lendActive", gambler.Lend().lendActive);
		data.set("lendAmount", gambler.Lend().lendAmount);
		data.set("lendDate", gambler.Lend().lendDate);
		data.set("lendExpire", gambler.Lend().lendExpire);

		try
		{
			// A failed write is printed and not retried; the record in memory is left as it was.
			data.save(file(plugin, player));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private File file(JavaPlugin plugin, Player player)
	{
		// The player's name picks the file: alice's record is players/alice.yml under the plugin's
		// data folder.
		return new File(new File(plugin.getDataFolder(), "players"), player.getName() + ".yml");
	}
}
