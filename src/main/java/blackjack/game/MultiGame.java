/*
 * Runs one blackjack round for several players who share a single dealer hand, with cards valued 1
 * to 10 and a random suit shown beside each. The constructor ties each player's account records to
 * this round, and startGame deals and takes the stakes. Turns then pass in list order through
 * playerHand, which the public hit, stand, double, split and surrender calls all feed back into.
 * nextPlayer moves the turn on and, once every hand is done, starts dealerHand, which draws until
 * 17 or more and settles every player still playing. Per-player state lives in the account objects
 * reached through the accessors at the end, while the dealer's hand and the turn holder are fields
 * here.
 */
package blackjack.game;

import blackjack.account.Gambler;
import blackjack.bank.Bank;
import blackjack.game.condition.Condition;
import blackjack.game.stat.Stat;

import core.common.util.C;
import core.common.util.F;
import core.common.util.UtilPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MultiGame
{
	/**
	 * Gives the scheduler its plugin handle and holds the client records every accessor goes
	 * through; it is also passed to the end-of-round messages.
	 */
	private GameManager Plugin;

	/**
	 * Turn order and the audience for every board. playerQuit removes a quitter from this list, so
	 * later turns, boards and the dealer's settlement all pass him by.
	 */
	private List<Player> players = new ArrayList<Player>();

	/**
	 * Four suit characters, chosen at random for display only; a suit never changes a card's
	 * value.
	 */
	private String[] Symbols = new String[] {"\u2660", "\u2666", "\u2665", "\u2663"};

	/**
	 * Stays null until the deal; playerQuit uses that to tell a start that never dealt from a
	 * round in progress.
	 */
	private String handDealer;
	/**
	 * Sum of the dealer's cards, starting at zero: one card at the deal and one more per
	 * dealerHand call.
	 */
	private int totalDealer;

	/**
	 * The hit, stand, double, split and surrender calls take no player argument and all act on
	 * this player.
	 */
	private Player currentPlayer;

	/**
	 * Turn order follows the map's key order, which a HashMap does not fix. Each player gets a
	 * fresh per-round data object holding his stake, and his condition flags are reset before this
	 * round's flags are set. No money moves here; startGame takes the stakes.
	 */
	public MultiGame(GameManager plugin, HashMap<Player, Double> players)
	{
		Plugin = plugin;

		for (Player player : players.keySet())
		{
			this.players.add(player);

			//Game
			Gambler(player).multiGame = this;

			//Data
			Gambler(player).multiPlayer = new MultiPlayer();
			// The stake from the map; raiseBet may double it later.
			Gambler(player).multiPlayer.betAmount = players.get(player);

			//Conditions
			Condition(player).reset();
			Condition(player).isPlaying = true;
			Condition(player).betConfirmed = true;
			Condition(player).firstRound = true;

			// Play starts on the first hand; only a split makes the second one used.
			Condition(player).handEquiped = Condition.HandEquiped.First;
		}
	}

	//Generates all the cards for everyone
	private void generateCards()
	{
		for (Player player : players)
		{
			// Each card is 1 to 10, so the two dealt cards total 2 to 20.
			int card1 = new Random().nextInt(10) + 1;
			int card2 = new Random().nextInt(10) + 1;

			// Index 0 of both lists is the first hand and a split adds index 1; each total and its
			// display text stay paired by index.
			Data(player).totalOfPlayer.add(card1 + card2);
			Data(player).handOfPlayer.add(C.cYellow + card1 + C.cGray + Symbol() + C.cGold + " + " + C.cYellow + card2 + C.cGray + Symbol());

			// The two cards decide whether split is offered.
			Condition(player).card1 = card1;
			Condition(player).card2 = card2;
		}

		// The dealer starts with one card; the rest come in dealerHand after every player is done.
		int cardDealer = new Random().nextInt(10) + 1;

		//Dealer
		totalDealer += cardDealer;
		// Setting this field marks the round as dealt.
		handDealer = C.cYellow + cardDealer + C.cGray + Symbol();
	}

	public void startGame()
	{
		//Generate Cards
		generateCards();

		// Stakes leave the balance here, before any play; every later settlement pays gross
		// amounts on top of this.
		for (Player player : players)
		{
			//Remove gambler money
			Bank(player).Balance -= Data(player).betAmount;
			Stat(player).timesPlayed++;

			// The stake is shown rounded half-even to two decimal places.
			UtilPlayer.message(player, F.base("Blackjack", "Confirmed bet: " + C.cYellow + Gambler(player).getCurrency() + new BigDecimal(Data(player).betAmount).setScale(2, RoundingMode.HALF_EVEN)));

			// The first player in list order holds the first turn; the assignment repeats on each
			// pass but always picks the same player.
			currentPlayer = players.get(0);

			UtilPlayer.message(player, F.base("Blackjack", "It is " + currentPlayer.getName() + "'s turn, once he finishes his hand, next player will go"));
			UtilPlayer.message(player, F.base("Countdown", "Game starting in 5 seconds..."));
		}

		//Start the first player's hand after the countdown
		Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable()
		{
			public void run()
			{
				// Bukkit's async scheduler runs this after 100 ticks (five seconds at the normal
				// 20 ticks per second) on a thread other than the server's main one. The
				// constructor set firstRound, so the first player is offered the full action set.
				playerHand(Condition(currentPlayer).firstRound);
			}
		}, 100L); 
	}

	/**
	 * Sends each waiting player his own stake, whose turn it is, the hands of the other waiting
	 * players and the dealer's hand. The player in turn is left out both as a receiver and from
	 * the hand list.
	 */
	private void showSpectators()
	{
		for (Player spec : players)
		{
			if (spec != currentPlayer)
			{
				UtilPlayer.message(spec, C.cDGray + C.BoldStrike + "===========================");
				UtilPlayer.message(spec, C.cGold + C.Bold + "Your Bet: " + C.cWhite + Gambler(spec).getCurrency() + new BigDecimal(Data(spec).betAmount).setScale(2, RoundingMode.HALF_EVEN) + Data(spec).betMark);
				UtilPlayer.message(spec, C.cGold + C.Bold + "Current Turn: " + C.cWhite + currentPlayer.getName());
				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, "");

				for (Player playing : players)
				{
					if (playing != currentPlayer)
					{
						UtilPlayer.message(spec, C.cAqua + playing.getName() + "'s Hand:");

						for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
						{
							UtilPlayer.message(spec, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
						}
						UtilPlayer.message(spec, " ");
					}
				}

				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, C.cGreen + "Dealer's Hand:");
				UtilPlayer.message(spec, handDealer + C.cGold + " = " + C.cWhite + totalDealer);

				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, "");
				UtilPlayer.message(spec, C.cDGray + C.BoldStrike + "===========================");
			}
		}
	}

	//Called when player has finished hand
	private void nextPlayer()
	{
		// Marking doneHand before the search keeps the search from picking the same player again.
		Player hasPlayed = currentPlayer;

		Condition(hasPlayed).hasChoice = false;
		Condition(hasPlayed).doneHand = true;

		//Check if dealer should play: the next player is the first in list order not done yet
		for (Player player : players)
		{
			// The search starts from the list's beginning every time, so turns go in list order;
			// players removed by playerQuit are not in the list and are never chosen.
			if (!Condition(player).doneHand)
			{
				currentPlayer = player;

				UtilPlayer.message(hasPlayed, F.base("Blackjack", "You have finished your hand, " + currentPlayer.getName() + "'s turn."));
				UtilPlayer.message(currentPlayer, F.base("Blackjack", "Now it's your turn to play!"));

				//Next player get hand
				playerHand(true);
				return;
			}
		}

		//Now dealer play
		UtilPlayer.message(hasPlayed, F.base("Blackjack", "You have finished your hand, dealer's turn."));
		// Reached only when every player still in the list has finished his hand.
		dealerHand();
	}
	
	/**
	 * Decides what follows each change to the current player's hands. It may end his turn, move
	 * him to his second split hand or settle a double bust; otherwise it shows everyone the board
	 * and offers actions. The parameter only picks between the full action list and hit/stand. It
	 * is separate from the condition flag of the same name, which settlement reads.
	 */
	private void playerHand(boolean firstRound)
	{
		// The player in turn left the server while his turn was about to start or go on.
		if (!players.contains(currentPlayer))
		{
			nextPlayer();
			return;
		}

		// Sent before any check, so waiting players see the board even when the turn ends at once.
		showSpectators();

		// Without a split, a first hand of 21 ends this player's turn.
		if (Data(currentPlayer).totalOfPlayer.get(0) == 21 && !Condition(currentPlayer).hasSplit)
		{
			// The 21 is not settled here; dealerHand compares it later.
			nextPlayer();
			return;
		}
		
		else if (Condition(currentPlayer).hasSplit)
		{
			//If both hands add up to 21
			if (Data(currentPlayer).totalOfPlayer.get(0) == 21 && Data(currentPlayer).totalOfPlayer.get(1) == 21)
			{
				nextPlayer();
				return;
			}
			
			//First hand is 21, so do second
			if (Data(currentPlayer).totalOfPlayer.get(0) == 21 && Condition(currentPlayer).handEquiped == Condition.HandEquiped.First)
			{
				// playerStand moves the marker to the second hand and calls this method again 2
				// seconds later.
				playerStand();
				return;
			}
			
			//Second hand is 21, so stand
			if (Data(currentPlayer).totalOfPlayer.get(1) == 21 && Condition(currentPlayer).handEquiped == Condition.HandEquiped.Second)
			{
				// With the second hand in play, standing ends the turn after 2 seconds.
				playerStand();
				return;
			}
			
			//First hand goes bust, so do second
			if (Data(currentPlayer).totalOfPlayer.get(0) > 21 && Condition(currentPlayer).handEquiped == Condition.HandEquiped.First)
			{
				String hand0 = Data(currentPlayer).handOfPlayer.get(0);
				String hand1 = Data(currentPlayer).handOfPlayer.get(1);
				
				// The busted first hand loses its marker and is greyed and struck through.
				// stripColor removes its earlier colour codes so the new style shows alone, and
				// the marker moves to the second hand.
				Data(currentPlayer).handOfPlayer.set(0, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(hand0.replaceAll(">> ", "")));
				Data(currentPlayer).handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);

				// This branch sends its own board and prompt and returns, so the general board
				// below is not sent as well.
				Condition(currentPlayer).handEquiped = Condition.HandEquiped.Second;

				for (Player player : players)
				{
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
					UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler(player).getCurrency() + new BigDecimal(Data(player).betAmount).setScale(2, RoundingMode.HALF_EVEN) + Data(player).betMark);
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");

					for (Player playing : players)
					{
						UtilPlayer.message(player, C.cAqua + playing.getName() + "'s Hand:");

						for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
						{
							UtilPlayer.message(player, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
						}
						UtilPlayer.message(player, " ");
					}

					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
					UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);

					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
					
					UtilPlayer.message(player, F.base("Blackjack", "Ooh, too bad! Goodluck with your second hand."));
					UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cGray + "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand");
				}
				
				// On the second hand only hit and stand are allowed.
				Condition(currentPlayer).canSurrender = false;
				Condition(currentPlayer).canSplit = false;
				Condition(currentPlayer).canDouble = false;

				Condition(currentPlayer).hasChoice = true;
				return;
			}
			
			//Both hands busted
			else if (Data(currentPlayer).totalOfPlayer.get(0) > 21 && Data(currentPlayer).totalOfPlayer.get(1) > 21 && Condition(currentPlayer).handEquiped == Condition.HandEquiped.Second)
			{
				String hand1 = Data(currentPlayer).handOfPlayer.get(1);

				Data(currentPlayer).handOfPlayer.set(1, C.cGray + C.Strike + C.Italics + ChatColor.stripColor(hand1.replaceAll(">> ", "")));

				for (Player player : players)
				{
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
					UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler(player).getCurrency() + new BigDecimal(Data(player).betAmount).setScale(2, RoundingMode.HALF_EVEN) + Data(player).betMark);
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");

					for (Player playing : players)
					{
						UtilPlayer.message(player, C.cAqua + playing.getName() + "'s Hand:");

						for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
						{
							UtilPlayer.message(player, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
						}
						UtilPlayer.message(player, " ");
					}

					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
					UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);

					UtilPlayer.message(player, "");
					UtilPlayer.message(player, "");
					UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
				}
				
				// Both hands are above 21, so no dealer total can save either one. The player is
				// settled as a loss now, and dealerHand skips him because playerLose clears
				// isPlaying.
				playerLose(currentPlayer);
				nextPlayer();
				return;
			}
			
			else if (Data(currentPlayer).totalOfPlayer.get(1) > 21 && Condition(currentPlayer).handEquiped == Condition.HandEquiped.Second)
			{
				// Only the second hand busted. The first still stands and is compared in
				// dealerHand, which picks index 0 because that total is not above 21.
				nextPlayer();
				return;
			}
		}
		
		// General case: every player, the one in turn included, gets the full board with all
		// hands.
		for (Player player : players)
		{
			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
			UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler(player).getCurrency() + new BigDecimal(Data(player).betAmount).setScale(2, RoundingMode.HALF_EVEN) + Data(player).betMark);
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");

			for (Player playing : players)
			{
				UtilPlayer.message(player, C.cAqua + playing.getName() + "'s Hand:");

				for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
				{
					UtilPlayer.message(player, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
				}
				UtilPlayer.message(player, " ");
			}

			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
			UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);

			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
		}
		
		// An unsplit hand above 21 loses at once and the turn passes without waiting for the
		// dealer.
		if (Data(currentPlayer).totalOfPlayer.get(0) > 21 && Condition(currentPlayer).handEquiped == Condition.HandEquiped.First)
		{
			if (!Condition(currentPlayer).hasSplit)
			{
				playerLose(currentPlayer);
				nextPlayer();
				return;
			}
			
			Condition(currentPlayer).handEquiped = Condition.HandEquiped.Second;
		}                                          

		// Surrender is offered only in this branch, and split only when both dealt cards are
		// equal, e.g. 8 and 8. /double is listed either way.
		if (firstRound)
		{
			Condition(currentPlayer).canSurrender = true;

			if (Condition(currentPlayer).card1 == Condition(currentPlayer).card2)
			{
				Condition(currentPlayer).canSplit = true;
				UtilPlayer.message(currentPlayer, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cGray + "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand" + C.cGray + ", " + C.cRed + "/double" + C.cGray + ", " + C.cAqua + "/split" + C.cGray + ", " + C.cBlue + "/surrender");
			}

			else
			{
				UtilPlayer.message(currentPlayer, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cGray + "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand" + C.cGray + ", " + C.cRed + "/double" + C.cGray + ", " + C.cBlue + "/surrender");
			}

			Condition(currentPlayer).hasChoice = true;
		}

		else
		{
			// After any action the extra options are withdrawn, so the check in playerSurrender
			// fails from here on.
			Condition(currentPlayer).canSurrender = false;
			Condition(currentPlayer).canSplit = false;
			Condition(currentPlayer).canDouble = false;

			Condition(currentPlayer).hasChoice = true;
			UtilPlayer.message(currentPlayer, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cGray + "Actions: " + C.cYellow + "/hit" + C.cGray + ", " + C.cGreen + "/stand");
		}
	}
	
	/**
	 * There are three cases. An unsplit hand ends the player's turn, the first split hand passes the
	 * marker to the second, and the second split hand ends the player's turn.
	 */
	public void playerStand()
	{
		// Each branch clears or keeps hasChoice before its 40-tick (2 second) delay. playerQuit
		// reads hasChoice to tell a turn waiting for input from one with a task pending.
		if (Condition(currentPlayer).handEquiped == Condition.HandEquiped.First && !Condition(currentPlayer).hasSplit)
		{
			Condition(currentPlayer).hasChoice = false;

			Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable()
			{
				public void run()
				{
					nextPlayer();
				}
			}, 40L); 
		}
		
		else if (Condition(currentPlayer).handEquiped == Condition.HandEquiped.First && Condition(currentPlayer).hasSplit)
		{
			String hand0 = Data(currentPlayer).handOfPlayer.get(0);
			String hand1 = Data(currentPlayer).handOfPlayer.get(1);
			
			// Only the marker moves. hasChoice stays set until playerHand runs again and sets it
			// anew.
			Data(currentPlayer).handOfPlayer.set(0, hand0.replaceAll(">> ", ""));
			Data(currentPlayer).handOfPlayer.set(1, C.cWhite + C.Bold + ">> " + hand1);

			Condition(currentPlayer).handEquiped = Condition.HandEquiped.Second;
			
			UtilPlayer.message(currentPlayer, F.base("Blackjack", "Great! Make your second hand as good as possible"));
			Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable()
			{
				public void run()
				{
					playerHand(false);
				}
			}, 40L); 
			
			return;
		}
		
		else if (Condition(currentPlayer).handEquiped == Condition.HandEquiped.Second)
		{
			String hand1 = Data(currentPlayer).handOfPlayer.get(1);

			// Unlike a busted hand, a second hand that stood keeps its colours and only loses the
			// marker.
			Data(currentPlayer).handOfPlayer.set(1, hand1.replaceAll(">> ", ""));

			Condition(currentPlayer).hasChoice = false;

			Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable()
			{
				public void run()
				{
					nextPlayer();
				}
			}, 40L); 
		}
	}

	/**
	 * One card to the hand in play. After the first action only hit and stand are offered.
	 */
	public void playerHit()
	{
		// Cleared before the draw. dealerHand reads this flag when it decides the blackjack
		// payout, so any hit, including the one inside a double, rules that payout out.
		Condition(currentPlayer).firstRound = false;

		// Index 0 while the first hand is in play, and 1 once the marker has moved to the second.
		draw(Condition(currentPlayer).handEquiped == Condition.HandEquiped.First ? 0 : 1);
		playerHand(false);
	}

	/**
	 * The bet doubles, one card is dealt, then the hand stands unless it busted or reached 21.
	 */
	public void playerDouble()
	{
		// Kept because the hit can end the turn and change currentPlayer.
		Player player = currentPlayer;

		raiseBet();
		playerHit();

		// playerHit may already have ended the turn: on 21 or a bust nextPlayer clears hasChoice
		// and may pick someone else, and playerLose clears it too. Example: 12 draws a 9 to make
		// 21, so the turn has passed and no stand follows. The player is made to stand only if he
		// still holds a choice, so the turn is never passed twice.
		if (currentPlayer == player && Condition(player).hasChoice)
			playerStand();
	}

	/**
	 * The bet doubles and the pair becomes two hands, each dealt a second card and played in turn.
	 */
	public void playerSplit()
	{
		// Split is offered only when both dealt cards are equal, so card1 stands for either one.
		int card = Condition(currentPlayer).card1;

		raiseBet();
		Condition(currentPlayer).hasSplit = true;
		Condition(currentPlayer).firstRound = false;

		// Example: a pair of 8s with totals [16] becomes [8, 8], then each hand draws a card, say
		// [11, 18]. Each hand's text starts again from its single card with a fresh random suit.
		Data(currentPlayer).totalOfPlayer.set(0, card);
		Data(currentPlayer).totalOfPlayer.add(card);
		Data(currentPlayer).handOfPlayer.set(0, C.cYellow + card + C.cGray + Symbol());
		Data(currentPlayer).handOfPlayer.add(C.cYellow + card + C.cGray + Symbol());
		draw(0);
		draw(1);
		// The marker shows that the first hand is in play; handEquiped is still First from the
		// constructor.
		Data(currentPlayer).handOfPlayer.set(0, C.cWhite + C.Bold + ">> " + Data(currentPlayer).handOfPlayer.get(0));

		// Passing false offers only hit and stand; playerHand also ends or advances the turn if a
		// new hand has reached 21.
		playerHand(false);
	}

	/**
	 * Only on the first round: half the stake comes back and the round counts as lost.
	 */
	public void playerSurrender()
	{
		Player player = currentPlayer;

		// Only true after playerHand's first-round branch, and false after any later action.
		if (!Condition(player).canSurrender)
			return;

		// Clearing isPlaying makes dealerHand skip him.
		Condition(player).betConfirmed = false;
		Condition(player).isPlaying = false;
		Stat(player).gamesLost++;

		// Example: a stake of 10 was taken at the start, and 5 comes back here.
		Bank(player).Balance += Data(player).betAmount / 2;
		UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cYellow + C.Bold + "SURRENDER! " + C.cGray + "Half of your bet has been returned.");
		UtilPlayer.message(player, F.endSurrender(Plugin, player));

		nextPlayer();
	}

	/**
	 * A player who leaves the server is out of the round: his stake stays taken and his hand counts
	 * as done. Before the deal the start is dropped, so the players left are free again unless a
	 * newer start holds them.
	 */
	public void playerQuit(Player player)
	{
		// Once out of the list he gets no boards, no turn and no settlement.
		players.remove(player);

		// handDealer is still null only before generateCards has run, which means startGame has
		// not been called.
		if (handDealer == null)
		{
			// A player whose multiGame points at another round belongs to a newer start and keeps
			// his flags.
			for (Player left : players)
				if (Gambler(left).multiGame == this)
					Condition(left).reset();
		}

		// A turn waiting for his action passes now; one with a task pending passes when it runs.
		else if (currentPlayer == player && Condition(player).hasChoice)
			nextPlayer();
	}

	//The same stake again leaves the balance, and the bet shows its mark
	private void raiseBet()
	{
		// Used by both double and split. Example: a stake of 10 takes another 10 from the balance,
		// so 20 is at risk and a win pays 2 × 20 = 40.
		Bank(currentPlayer).Balance -= Data(currentPlayer).betAmount;
		Data(currentPlayer).betAmount *= 2;
		Data(currentPlayer).betMark = C.cRed + " (x2)";
	}

	//Deals one card to the given hand of the player in turn
	private void draw(int hand)
	{
		// Like every card this is 1 to 10, and the chosen hand's total and display text grow
		// together.
		int card = new Random().nextInt(10) + 1;

		Data(currentPlayer).totalOfPlayer.set(hand, Data(currentPlayer).totalOfPlayer.get(hand) + card);
		Data(currentPlayer).handOfPlayer.set(hand, Data(currentPlayer).handOfPlayer.get(hand) + C.cGold + " + " + C.cYellow + card + C.cGray + Symbol());
	}

	/**
	 * The dealer draws one card and shows the board to every player still in the round. Below 17
	 * the dealer draws again after 2 seconds. From 17 on every such player is settled against this
	 * hand: the dealer stands on 17 to 20 and pays every player above 21.
	 */
	private void dealerHand()
	{
		// One dealer card per call; the first call comes from nextPlayer and later ones come from
		// the reschedule below.
		int newCardDealer = new Random().nextInt(10) + 1;

		totalDealer += newCardDealer;
		handDealer = handDealer + C.cGold + " + " + C.cYellow + newCardDealer + C.cGray + Symbol();

		for (Player player : players)
		{
			// Players who busted or surrendered were settled already.
			if (Gambler(player).multiGame != this || !Condition(player).isPlaying)
				continue;

			// Once the dealer plays, no player has any action left.
			Condition(player).hasChoice = false;

			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");
			UtilPlayer.message(player, C.cGold + C.Bold + "Bet: " + C.cWhite + Gambler(player).getCurrency() + new BigDecimal(Data(player).betAmount).setScale(2, RoundingMode.HALF_EVEN) + Data(player).betMark);
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");

			for (Player playing : players)
			{
				UtilPlayer.message(player, C.cAqua + playing.getName() + "'s Hand:");

				for (int i = 0; i < Data(playing).handOfPlayer.size(); i++)
				{
					UtilPlayer.message(player, Data(playing).handOfPlayer.get(i) + C.cGold + " = " + C.cWhite + Data(playing).totalOfPlayer.get(i));
				}
				UtilPlayer.message(player, " ");
			}

			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cGreen + "Dealer's Hand:");
			UtilPlayer.message(player, handDealer + C.cGold + " = " + C.cWhite + totalDealer);

			UtilPlayer.message(player, "");
			UtilPlayer.message(player, "");
			UtilPlayer.message(player, C.cDGray + C.BoldStrike + "===========================");

			// After a split whose first hand busted, the second hand is the one compared.
			int hand = Data(player).totalOfPlayer.get(0) > 21 ? 1 : 0;

			// With the dealer below 21, a total of 17 to 20 settles every player still playing
			// now; below 17 they only get a note and wait for the next draw.
			if (totalDealer < 21)
			{
				if (totalDealer >= 17)
				{
					if (Data(player).totalOfPlayer.get(hand) < totalDealer)
					{
						playerLose(player);
						continue;
					}

					// A 21 of the first two cards, before any hit or split, is paid as a blackjack.
					// A 21 of more cards is a plain win.
					if (Data(player).totalOfPlayer.get(hand) == 21 && Condition(player).firstRound)
					{
						playerBlackjack(player);
						continue;
					}

					if (Data(player).totalOfPlayer.get(hand) > totalDealer)
					{
						playerWin(player);
						continue;
					}

					// Reached only when the compared hand ties the dealer; for a split, index 1
					// then decides. Example: against a dealer 18, hands 18 and 17 go on to 17 < 18
					// and lose, while hands 18 and 20 win. A tie on both, or an unsplit tie, is a
					// push.
					if (Condition(player).hasSplit)
					{
						if (Data(player).totalOfPlayer.get(1) < totalDealer || Data(player).totalOfPlayer.get(1) > 21)
						{
							playerLose(player);
							continue;
						}

						if (Data(player).totalOfPlayer.get(1) > totalDealer)
						{
							playerWin(player);
							continue;
						}
					}

					playerPush(player);
				}

				else
				{
					// No settlement yet; the same player gets a fresh board on every dealer draw
					// until 17.
					UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cGray + "Dealer has " + totalDealer + ", dealer may hit again.");
				}
				continue;
			}

			else if (totalDealer == 21)
			{
				// At 21 the dealer cannot be beaten. A lower compared hand loses, and a split
				// player also loses if index 1 is below or above 21, so a push needs that hand at
				// exactly 21.
				if (Data(player).totalOfPlayer.get(hand) < totalDealer)
				{
					playerLose(player);
					continue;
				}

				if (Condition(player).hasSplit)
				{
					if (Data(player).totalOfPlayer.get(1) < totalDealer || Data(player).totalOfPlayer.get(1) > 21)
					{
						playerLose(player);
						continue;
					}
				}

				playerPush(player);
				continue;
			}

			else
			{
				// With the dealer above 21, every player still playing is paid as a win whatever
				// his total; busted hands were settled earlier and are skipped.
				playerWin(player);
			}
		}

		// Runs again every 40 ticks until the dealer reaches 17. Settled players are skipped on
		// later calls because isPlaying is false, and the waiting ones are settled on the draw
		// that reaches 17 or more.
		if (totalDealer < 17)
		{
			Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(Plugin.getPlugin(), new Runnable()
			{
				public void run()
				{
					dealerHand();
				}
			}, 40L); 
		}
	}

	//Return a random symbol
	private String Symbol()
	{
		// Picks one of the four suits at random on each call.
		return Symbols[new Random().nextInt(Symbols.length)];
	}

	/**
	 * The stake was taken in startGame, so a loss only closes the round for the player: flags
	 * cleared, loss counted, no balance change. The message reports index 0's total.
	 */
	private void playerLose(Player player)
	{
		UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cRed + C.Bold + "BUST! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + Data(player).totalOfPlayer.get(0) + C.cGray + ".");
		Condition(player).betConfirmed = false;
		Condition(player).isPlaying = false;
		Condition(player).hasChoice = false;
		Stat(player).gamesLost++;

		UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cGray + "You have lost this hand. Better luck next time!");
		UtilPlayer.message(player, F.endLost(Plugin, player));
	}

	/**
	 * Pays 2.0 + 1.5 = 3.5 times the stake on top of the stake taken at the start. Example: a
	 * stake of 10 adds 35 to both the balance and moneyEarned.
	 */
	private void playerBlackjack(Player player)
	{
		UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cYellow + C.Bold + "BLACKJACK! " + C.cGray + "You have a perfect score of 21 with only 2 cards!");
		Condition(player).betConfirmed = false;
		Condition(player).isPlaying = false;
		Condition(player).hasChoice = false;
		Stat(player).gamesWon++;
		Stat(player).blackjackHits++;
		Stat(player).moneyEarned += Data(player).betAmount * 2.0 + (Data(player).betAmount * 1.5);

		Bank(player).Balance += Data(player).betAmount * 2.0 + (Data(player).betAmount * 1.5);
		UtilPlayer.message(player, F.endBlackjack(Plugin, player));
	}

	/**
	 * Pays twice the stake, which is the stake back plus an equal win. Example: a stake of 10 adds
	 * 20, or 40 once a split or double has raised it to 20; moneyEarned counts the gross amount.
	 */
	private void playerWin(Player player)
	{
		if (Condition(player).hasSplit)
		{
			UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cYellow + C.Bold + "YOU WON! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + Data(player).totalOfPlayer.get(0) + C.cGray + ".");
		}

		else
		{
			UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cYellow + C.Bold + "YOU WON! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + Data(player).totalOfPlayer.get(0) + C.cGray + ".");
		}

		Condition(player).betConfirmed = false;
		Condition(player).isPlaying = false;
		Condition(player).hasChoice = false;
		Stat(player).gamesWon++;
		Stat(player).moneyEarned += Data(player).betAmount * 2.0;

		Bank(player).Balance += Data(player).betAmount * 2.0;
		UtilPlayer.message(player, F.endWon(Plugin, player));
	}


	/**
	 * Returns the stake exactly, and counts as neither a win nor a loss.
	 */
	private void playerPush(Player player)
	{
		UtilPlayer.message(player, C.cGold + "Blackjack" + C.Bold + " \u2192 " + C.cYellow + C.Bold + "PUSH! " + C.cGray + "Dealer had a " + C.cYellow + totalDealer + C.cGray + ", and you had a " + C.cYellow + Data(player).totalOfPlayer.get(0) + C.cGray + ".");

		Condition(player).betConfirmed = false;
		Condition(player).isPlaying = false;
		Condition(player).hasChoice = false;
		Bank(player).Balance += Data(player).betAmount;
		UtilPlayer.message(player, F.endPush(Plugin, player));
	}
	
	//Extracts
	public MultiPlayer Data(Player sender)
	{
		// The per-round data object the constructor created for this player.
		return Gambler(sender).multiPlayer;
	}
	
	/**
	 * Each accessor looks the player up through the plugin's client records on every call; nothing
	 * is cached in this class.
	 */
	public Gambler Gambler(Player sender)
	{
		return Plugin.GetClients().Get(sender).Gambler();
	}
	
	public Condition Condition(Player sender)
	{
		return Plugin.GetClients().Get(sender).Gambler().Condition();
	}
	
	private Stat Stat(Player sender)
	{
		return Plugin.GetClients().Get(sender).Gambler().Stat();
	}
	
	public Bank Bank(Player sender)
	{
		return Plugin.GetClients().Get(sender).Gambler().Bank();
	}
}
