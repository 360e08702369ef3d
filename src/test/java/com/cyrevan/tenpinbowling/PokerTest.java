/*
 * Tests the poker game. It covers the launch from the play menu and the layout, dealing, holding
 * and redrawing, hand ranking and the score multiplier at game over. It also plays a full poker
 * game whose figures are stored under Poker-suffixed keys, apart from the classic ones. rank()
 * writes hand directly and calls HandRank, so ranking is tested without dealing, while the other
 * tests play through the buttons. Preferences are seeded before the game starts, because the
 * screens read them in onCreate.
 */
package com.cyrevan.tenpinbowling;

import static com.cyrevan.tenpinbowling.DiceBowlingTest.prefs;
import static com.cyrevan.tenpinbowling.DiceBowlingTest.text;
import static com.cyrevan.tenpinbowling.ResultsTest.played;
import static com.cyrevan.tenpinbowling.MainMenuTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PokerTest {

	static DiceBowlingPoker start() {
		return Robolectric.buildActivity(DiceBowlingPoker.class).setup().get();
	}

	@Test
	public void pokerButtonStartsThePokerGameOnItsLayout() {
		// The intent comes from the Poker button, as when a player starts the game.
		MainMenu2 play = Robolectric.buildActivity(MainMenu2.class).setup().get();
		click(play, R.id.Poker);
		Intent poker = shadowOf(play).getNextStartedActivity();
		DiceBowlingPoker game = Robolectric.buildActivity(DiceBowlingPoker.class, poker).setup().get();
		// The card views and the dice button are both present, so the poker layout also holds the
		// base game's views.
		assertNotNull(game.findViewById(R.id.drawcard));
		assertNotNull(game.findViewById(R.id.CARD5_ONOFF));
		assertNotNull(game.findViewById(R.id.rolldice));
	}

	@Test
	public void drawDealsHoldKeepsAndTheSecondDrawReplacesTheRest() {
		DiceBowlingPoker game = start();
		click(game, R.id.drawcard);
		String[] dealt = new String[5];
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 5; i++) {
			dealt[i] = text(game, game.cardid[i]);
			seen.add(dealt[i]);
		}
		// Five different labels show that no card repeats in a deal.
		assertEquals(5, seen.size());
		// Card 2 is held; card 4 is tapped twice and so ends up not held.
		click(game, R.id.CARD2);
		click(game, R.id.CARD4);
		click(game, R.id.CARD4);
		click(game, R.id.drawcard);
		for (int i = 0; i < 5; i++) {
			String card = text(game, game.cardid[i]);
			// Only the held card survives the second draw.
			if (i == 1)
				assertEquals(dealt[i], card);
			else
				assertNotEquals(dealt[i], card);
			seen.add(card);
		}
		// 5 dealt plus 4 replacements, all different because they come from the same deck.
		assertEquals(9, seen.size());
		assertFalse(game.findViewById(R.id.drawcard).isEnabled());
	}

	/** Cards as DiceBowlingPoker numbers them: suit * 13 + rank - 1 (suits C, D, H, S). */
	static int rank(DiceBowlingPoker game, int... cards) {
		// The card numbers go straight into hand, skipping the deck.
		game.hand = cards;
		return game.HandRank();
	}

	@Test
	public void handsAreRankedLowestFirst() {
		DiceBowlingPoker game = start();
		// Card 15 is the 3 of diamonds: 15 / 13 = 1 gives D and 15 % 13 + 1 = 3.
		assertEquals(1, rank(game, 0, 15, 29, 43, 8));          // A 3 4 5 9
		assertEquals(2, rank(game, 0, 13, 29, 43, 8));          // A A 4 5 9
		assertEquals(3, rank(game, 0, 13, 29, 42, 8));          // A A 4 4 9
		assertEquals(4, rank(game, 0, 13, 26, 42, 8));          // A A A 4 9
		assertEquals(5, rank(game, 0, 14, 28, 42, 4));          // A 2 3 4 5
		// An ace-high straight in mixed suits ranks as a plain straight, not 10.
		assertEquals(5, rank(game, 9, 23, 37, 51, 13));         // 10 J Q K A
		assertEquals(6, rank(game, 0, 2, 4, 6, 8));             // five clubs
		assertEquals(7, rank(game, 0, 13, 26, 42, 3));          // A A A 4 4
		assertEquals(8, rank(game, 0, 13, 26, 39, 8));          // A A A A 9
		assertEquals(9, rank(game, 17, 18, 19, 20, 21));        // 5 to 9 of diamonds
		assertEquals(10, rank(game, 39, 48, 49, 50, 51));       // 10 to A of spades
		assertEquals(1, rank(game, 10, 24, 38, 39, 14));        // J Q K A 2 is no straight
	}

	@Test
	public void theHandMultipliesTheScoreThatReachesResults() {
		DiceBowlingPoker game = start();
		click(game, R.id.drawcard);
		// Aces of clubs, diamonds and hearts, then 42 (4 of spades) and 3 (4 of clubs), make a
		// full house.
		game.hand = new int[] { 0, 13, 26, 42, 3 };
		game.comscore = 50;
		// 50 × 7 = 350 must reach Results, with the toast naming the hand.
		game.gameover();
		assertTrue(ShadowToast.showedToast("Full House x7"));
		assertEquals(350, shadowOf(game).getNextStartedActivity().getIntExtra("score_key", -1));

		// Draw is never pressed, so draws stays 0 and the score of 50 passes through unchanged.
		DiceBowlingPoker nodeal = start();
		nodeal.comscore = 50;
		nodeal.gameover();
		assertEquals(50, shadowOf(nodeal).getNextStartedActivity().getIntExtra("score_key", -1));
	}

	@Test
	public void aPokerGameKeepsItsOwnFiguresPostsAndRestartsAsPoker() {
		// Classic and poker figures are seeded apart; the screen must show the poker high score of
		// 1.
		prefs().edit().putInt("HighScoreEasy", 7).putInt("EasyAverage", 7).putInt("HighScoreEasyPoker", 1).commit();
		MainMenu2 play = Robolectric.buildActivity(MainMenu2.class).setup().get();
		click(play, R.id.Poker);
		DiceBowlingPoker game = Robolectric.buildActivity(DiceBowlingPoker.class, shadowOf(play).getNextStartedActivity()).setup().get();
		assertEquals("High Score: 1", text(game, R.id.highscore));
		click(game, R.id.drawcard);
		// Set after the first draw; playToResults never presses Draw, so this is the hand that
		// gameover ranks.
		game.hand = new int[] { 0, 13, 26, 42, 3 }; // a full house, x7: past every score achievement
		Intent end = DiceBowlingTest.playToResults(game);
		int score = end.getIntExtra("score_key", -1);

		Results results = Robolectric.buildActivity(Results.class, end).setup().get();
		// This is the first poker game, so its average equals its score.
		assertEquals("Bowling Average: " + score, text(results, R.id.average));
		assertEquals(score, prefs().getInt("HighScoreEasyPoker", 0));
		assertEquals(score, prefs().getInt("EasyAveragePoker", 0));
		assertEquals(1, prefs().getInt("GamesPlayedEasyPoker", 0));
		// The classic Easy figures stay as seeded.
		assertEquals(7, prefs().getInt("HighScoreEasy", 0));
		assertEquals(7, prefs().getInt("EasyAverage", 0));
		assertEquals(0, prefs().getInt("GamesPlayedEasy", 0));
		// No achievement is unlocked, even though the multiplied score passes the score
		// thresholds.
		assertFalse(played().stream().anyMatch(call -> call.startsWith("unlockAchievement")));

		click(results, R.id.postscore);
		// Posting uses the poker leaderboard.
		assertTrue(played().contains("submitScore " + results.getString(R.string.leaderboard_poker_leaderboard) + " " + score));
		click(results, R.id.newgame);
		// New Game restarts the poker game, not the classic one.
		assertEquals(DiceBowlingPoker.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
	}
}
