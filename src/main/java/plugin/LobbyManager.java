/*
 * Runs the lobby side of the server: a per-player sidebar of casino stats, plus rules that keep
 * players unharmed, fed and unable to move inventory items. On join, each player gets a fresh
 * scoreboard with six teams, each holding one fixed entry. The sidebar scores use those same
 * entries, so each team's suffix is what shows the live value. UpdateCredits rewrites the suffixes
 * from the gambler records once a second. UpdateScoreboard redraws the sidebar lines every third
 * tick when the config allows it. PlayerQuit drops the player from all seven maps.
 */
package plugin;

import core.CoreClient;
import core.account.LoginManager;
import core.common.util.C;
import core.common.util.UtilServer;
import core.update.UpdateType;
import core.update.event.UpdateEvent;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import plugin.modules.WorldManager;

public class LobbyManager extends CoreClient<LobbyClient>
{
    /**
     * Supplies the gambler data that UpdateCredits reads and that GetClients returns.
     */
    private LoginManager loginManager;

    /**
     * In UpdateScoreboard this cycles 0 → 2 → 1 → 0, so the sidebar redraws on every third tick.
     */
    private int _scoreboardTick = 0;

    /**
     * Per-player scoreboard and team maps, filled in PlayerJoin and cleared in PlayerQuit. The
     * update handlers look players up here, so each online player needs a join entry first.
     */
    private HashMap<Player, Scoreboard> _scoreboards = new HashMap();
    private HashMap<Player, Team> _balance = new HashMap();
    private HashMap<Player, Team> _wins = new HashMap();
    private HashMap<Player, Team> _losses = new HashMap();
    private HashMap<Player, Team> _ratio = new HashMap();
    private HashMap<Player, Team> _blackjacks = new HashMap();
    private HashMap<Player,  Team> _online = new HashMap();

    private boolean _gadgetsEnabled = true;

    public LobbyManager(JavaPlugin plugin, LoginManager loginManager)
    {
        super("Game Manager", plugin);
        this.loginManager = loginManager;

        ((CraftWorld)(Bukkit.getWorlds().get(0))).getHandle().pvpMode = false;

        new WorldManager(this);
    }

    @EventHandler(priority = EventPriority.LOW)
    public void PlayerJoin(PlayerJoinEvent event)
    {
        Player player = event.getPlayer();
        event.setJoinMessage(null);

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        player.setScoreboard(board);

        _scoreboards.put(player, board);

        // Team names can repeat across players because each player gets a newly created
        // scoreboard.
        Team balanceTeam = _scoreboards.get(player).registerNewTeam("BALANCE");
        Team winsTeam = _scoreboards.get(player).registerNewTeam("WINS");
        Team lossesTeam = _scoreboards.get(player).registerNewTeam("LOSSES");
        Team ratioTeam = _scoreboards.get(player).registerNewTeam("RATIO");
        Team blackjackTeam = _scoreboards.get(player).registerNewTeam("BLACKJACKS");
        Team onlinePlayers = _scoreboards.get(player).registerNewTeam("ONLINE");
        _balance.put(player, balanceTeam);
        _wins.put(player, winsTeam);
        _losses.put(player, lossesTeam);
        _ratio.put(player, ratioTeam);
        _blackjacks.put(player, blackjackTeam);
        _online.put(player, onlinePlayers);

        // These entries match the score names drawn in UpdateScoreboard. The balance and online
        // rows use a bare colour code as their entry, which renders as nothing, so only the team
        // suffix shows.
        _balance.get(player).addEntry(ChatColor.GREEN.toString());
        _wins.get(player).addEntry("Wins → ");
        _losses.get(player).addEntry("Losses → ");
        _ratio.get(player).addEntry("W/L Ratio → ");
        _blackjacks.get(player).addEntry("Blackjacks → ");
        _online.get(player).addEntry(ChatColor.GOLD.toString());
        // Every row reads loading... until the next one-second UpdateCredits pass.
        UpdateJoinCredits(player);

        // Night vision for 1,000,000,000 ticks, ambient, with particles hidden.
        player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000000, 0, true, false));

        // UpdateScoreboard finds this objective by the sidebar slot, so it must sit in that slot
        // before the first redraw.
        Objective obj = board.registerNewObjective(C.Bold + "Player Data", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
    }

    private void TAB(Player player, String header, String footer)
    {
        // Header and footer are placed unchanged inside a JSON string literal, so they must not
        // contain quotes or backslashes.
        IChatBaseComponent tabHeader = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}");
        IChatBaseComponent tabFooter = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}");
        PacketPlayOutPlayerListHeaderFooter headerPacket = new PacketPlayOutPlayerListHeaderFooter(tabHeader);

        try
        {
            // The packet constructor takes only the header, so the footer is written into the
            // field named b by reflection.
            Field field = headerPacket.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(headerPacket, tabFooter);
        }
        catch (Exception e)
        {
            // If reflection fails, the trace is printed and the packet is still sent from finally,
            // carrying only the header.
            e.printStackTrace();
        }
        finally
        {
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(headerPacket);
        }
    }

    private void UpdateJoinCredits(Player player) {
        _balance.get(player).setSuffix(C.cGray + "loading...");
        _wins.get(player).setSuffix(C.cGray + "loading...");
        _losses.get(player).setSuffix(C.cGray + "loading...");
        _ratio.get(player).setSuffix(C.cGray + "loading...");
        _blackjacks.get(player).setSuffix(C.cGray + "loading...");
        _online.get(player).setSuffix(C.cGray + "loading...");
    }

    @EventHandler
    public void UpdateCredits(UpdateEvent event) {
        if(event.getType() == UpdateType.SEC) {
            // Runs once a second for every online player, reading the live gambler record on each
            // pass.
            for(Player player : UtilServer.getPlayers()) {
                BigDecimal Balance = new BigDecimal(GetClients().Get(player).Gambler().Bank().Balance).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                String ratio;
                // new BigDecimal throws NumberFormatException for a NaN or infinite double, and
                // the catch shows that case as NaN.
                try {
                    BigDecimal Ratio = new BigDecimal(GetClients().Get(player).Gambler().Stat().Ratio()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    ratio = Ratio.toString();
                } catch (NumberFormatException e){
                    ratio = "NaN";
                }
                _balance.get(player).setSuffix(C.cWhite + GetClients().Get(player).Gambler().getCurrency() + Balance + " ");
                _wins.get(player).setSuffix(C.cWhite + GetClients().Get(player).Gambler().Stat().gamesWon + " ");
                _losses.get(player).setSuffix(C.cWhite + GetClients().Get(player).Gambler().Stat().gamesLost + " ");
                _ratio.get(player).setSuffix(C.cWhite + ratio + " ");
                _blackjacks.get(player).setSuffix(C.cWhite + GetClients().Get(player).Gambler().Stat().blackjackHits + " ");
                // The online row shows current over maximum players, such as 3/20.
                _online.get(player).setSuffix(C.cWhite + getPlugin().getServer().getOnlinePlayers().size() + "/" + getPlugin().getServer().getMaxPlayers());
            }
        }
    }

    @EventHandler
    public void PlayerDeath(PlayerDeathEvent event)
    {
        // Clearing the drops stops dead players from scattering items.
        event.getDrops().clear();
    }

    @EventHandler
    public void PlayerQuit(PlayerQuitEvent event)
    {
        event.setQuitMessage(null);
        // Dismounts the leaving player and ejects any passenger.
        event.getPlayer().leaveVehicle();
        event.getPlayer().eject();
        for (Player player : UtilServer.getPlayers())
        {
            // Removes the leaver's name from every remaining player's scoreboard.
            player.getScoreboard().resetScores(event.getPlayer().getName());
        }
        // Dropping these entries releases the Player keys; otherwise the maps would keep every
        // player who has ever joined.
        _scoreboards.remove(event.getPlayer());
        _balance.remove(event.getPlayer());
        _wins.remove(event.getPlayer());
        _losses.remove(event.getPlayer());
        _ratio.remove(event.getPlayer());
        _blackjacks.remove(event.getPlayer());
        _online.remove(event.getPlayer());
    }

    @EventHandler
    public void Damage(EntityDamageEvent event)
    {
        // Void damage ejects and dismounts players but deletes any other entity. After that, every
        // damage event is cancelled whatever its cause, so players never take damage.
        if (event.getCause() == EntityDamageEvent.DamageCause.VOID)
        {
            if (event.getEntity() instanceof Player)
            {
                ((Player) event.getEntity()).eject();
                ((Player) event.getEntity()).leaveVehicle();
            }
            else
                event.getEntity().remove();
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void FoodHealthUpdate(UpdateEvent event)
    {
        if (event.getType() == UpdateType.SEC)
        {
            for (Player player : UtilServer.getPlayers())
            {
                // Refills hunger each second: 20 is the maximum food level, and zero exhaustion
                // plus some saturation stops it draining.
                player.setFoodLevel(20);
                player.setExhaustion(0.0f);
                player.setSaturation(3.0f);
            }
        }
    }

    @EventHandler
    public void InventoryCancel(InventoryClickEvent event)
    {
        // Only creative-mode players can move inventory items; clicks by everyone else are
        // cancelled.
        if (event.getWhoClicked() instanceof Player && ((Player) event.getWhoClicked()).getGameMode() != GameMode.CREATIVE)
            event.setCancelled(true);
    }

    @EventHandler
    public void UpdateScoreboard(UpdateEvent event)
    {
        if (event.getType() != UpdateType.TICK) return;
        // The config is read on every tick, and when useScoreboard is false this handler skips the
        // redraw.
        if (!getPlugin().getConfig().getBoolean("useScoreboard")) return;
        _scoreboardTick = (_scoreboardTick + 2) % 3;
        if (_scoreboardTick != 0) return;
        for (Player player : UtilServer.getPlayers())
        {
            // Restores the player's own board if something else has replaced it.
            if (!player.getScoreboard().equals(_scoreboards.get(player)))
                player.setScoreboard(_scoreboards.get(player));

            Objective obj = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
            obj.setDisplayName(C.cWhite + C.Bold + "♠ ♦ ♥ ♣ ♠ ♦ ♥ ♣ ♠ ♦ ♥ ");
            // Scores 15 down to 1 order the lines from top to bottom. The blank lines use
            // different numbers of spaces because each score name must be unique.
            obj.getScore(C.cAqua + C.Bold + "Casino Lobby").setScore(15);
            obj.getScore("1/10").setScore(14);
            obj.getScore(" ").setScore(13);
            obj.getScore(C.cGreen + C.Bold + "Balance").setScore(12);
            // The colour-code entries at 11 and 8 are the balance and online team rows, whose text
            // comes from the team suffixes.
            obj.getScore(ChatColor.GREEN.toString()).setScore(11);
            obj.getScore("   ").setScore(10);
            obj.getScore(C.cGold + C.Bold + "Gamblers").setScore(9);
            obj.getScore(ChatColor.GOLD.toString()).setScore(8);
            obj.getScore("    ").setScore(7);
            obj.getScore(C.cRed + C.Bold + "Stats").setScore(6);
            obj.getScore("Wins → ").setScore(5);
            obj.getScore("Losses → ").setScore(4);
            obj.getScore("W/L Ratio → ").setScore(3);
            obj.getScore("Blackjacks → ").setScore(2);
            obj.getScore("----------------").setScore(1);
            player.setScoreboard(_scoreboards.get(player));
        }
    }


    @Override
    protected LobbyClient add(String player)
    {
        return new LobbyClient(player);
    }

    public LoginManager GetClients()
    {
        return loginManager;
    }

    public boolean IsGadgetEnabled()
    {
        return _gadgetsEnabled;
    }

    /**
     * Flips the gadget flag for the whole server and announces the new state to everyone online.
     */
    public void ToggleGadget(Player caller)
    {
        _gadgetsEnabled = !_gadgetsEnabled;
        for (Player player : UtilServer.getPlayers())
            player.sendMessage(C.cWhite + C.Bold + "Gadgets/Mounts are now " + (_gadgetsEnabled ? "enabled" : "disabled"));
    }

}
