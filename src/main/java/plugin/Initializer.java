/*
 * Bootstraps the plugin. On enable it creates the command center and login manager, then the
 * lobby, blackjack and game managers, which share that login manager. It then sets up player
 * storage, the players data folder, a per-tick updater and the default config. On disable it saves
 * every online player through storage. Its damage rules allow every hit and mark no player as
 * safe.
 */
package plugin;

import blackjack.Blackjack;
import blackjack.game.GameManager;

import core.account.LoginManager;
import core.account.storage.Storage;
import core.command.CommandCenter;
import core.common.util.C;
import core.common.util.UtilServer;
import core.update.Updater;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Initializer extends JavaPlugin implements IRelation
{
    private Storage storage;

    public void onEnable()
    {
        //Core
        CommandCenter.Initialize(this);

        LoginManager loginManager = new LoginManager(this);
        // Initialize runs first so that CommandCenter.Instance exists before the login manager is
        // handed to it.
        CommandCenter.Instance.setClientManager(loginManager);
        new LobbyManager(this, loginManager);

        //Blackjack
        new Blackjack(this, loginManager);
        new GameManager(this, loginManager);

        //Account
        this.storage = new Storage(this, loginManager);

        //Core
        File folder = new File(getDataFolder() + File.separator + "players"); // creates a folder
        if (!folder.exists())
        {
            folder.mkdirs();
        }
        getServer().getPluginManager().registerEvents(this.storage, this);
        // Runs the Updater every server tick, starting one tick after enable.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Updater(this), 1L, 1L);
        getServer().getConsoleSender().sendMessage(C.cYellow + "Blackjack has been enabled! - Kestrel [v.1.0.3]");

        createConfig();
    }

    private void createConfig() {
        // Copies config defaults into the saved config. This runs last, after every manager has
        // been constructed.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public void onDisable()
    {
        for (Player p : UtilServer.getPlayers()) {
            this.storage.savePlayer(this, p);
        }
        Bukkit.getServer().getConsoleSender().sendMessage(C.cGray + "All stats have been saved before force-turning off the server, you're welcome!");
    }

    @Override
    public boolean canHurt(Player attacker, Player defender)
    {
        return true;
    }

    @Override
    public boolean canHurt(String attacker, String defender)
    {
        return true;
    }

    @Override
    public boolean isSafe(Player defender)
    {
        return false;
    }


}
