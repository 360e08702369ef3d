/*
 * Plays whole frames through the roll and dice buttons with dice values set by hand, then checks
 * each frame's score-sheet text and the final score. The sheet text has the two ball counts on one
 * line and the running total on the next. results() lets the game-over delay pass and returns the
 * Results intent. start() runs before each test, and again when a test restarts the game.
 */
package com.cyrevan.tenpinbowling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The score sheet and the tenth frame, played through DiceBowling's own buttons with the dice set
 * as each roll would leave them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreSheetTest {
	DiceBowling game;

	@Before
	public void start() {
		// Also called mid-test to start a fresh game.
		game = Robolectric.buildActivity(DiceBowling.class).setup().get();
		// A difficulty past Hard leaves the dice as they are set, so each roll takes the dice below.
		game.difficulty = 3;
	}

	void roll(int die1, int die2) {
		// The dice and finalroll are set before the click so that the roll takes them; finalroll
		// is always their sum.
		game.DIE1 = die1;
		game.DIE2 = die2;
		game.finalroll = die1 + die2;
		MainMenuTest.click(game, R.id.rolldice);
		// Two seconds of main-looper time lets the roll finish before the next step.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	void hold(int die) {
		MainMenuTest.click(game, die == 1 ? R.id.DICE1 : R.id.DICE2);
	}

	/** A frame with no die held: 1+1, 1+1, then the final roll. */
	void frame(int die1, int die2) {
		// Two rolls of 1 and 1 come first, then the last roll decides the frame: frame(1, 2) shows
		// "0     3" and adds 3.
		roll(1, 1);
		roll(1, 1);
		roll(die1, die2);
	}

	String sheet(int frame) {
		// scoreid is indexed from 0, frames from 1.
		return ((TextView) game.findViewById(game.scoreid[frame - 1])).getText().toString();
	}

	/** The Results intent once the game-over delay has passed, or null while the game goes on. */
	Intent results() {
		// Five seconds covers the game-over delay.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void spareThenAFrameWithNoDieHeldScoresTen() {
		frame(5, 5);
		frame(1, 2);
		// The spare shows 10 on its own, and the next frame adds 3 for 13.
		assertEquals("      / \n10", sheet(1));
		assertEquals("0     3\n13", sheet(2));

		frame(5, 5);
		frame(5, 5);
		frame(1, 1);
		// From 13, frames of 10, 10 and 2 add 22 for 35.
		assertEquals(35, game.comscore);
	}

	@Test
	public void earlierStrikeKeepsItsScoreOnTheTenthFrame() {
		roll(5, 5);
		roll(2, 1);
		hold(1);
		roll(2, 1);
		roll(2, 3);
		// After the strike, a hold and a 2 + 3 roll score 5; the total of 20 is the strike's 15
		// plus those 5.
		assertEquals("2     3\n20", sheet(2));
		for (int f = 3; f <= 10; f++)
			frame(1, 1);
		assertEquals("      X\n15", sheet(1));
		// 20 plus eight frames of 2 makes 36.
		assertEquals(36, results().getIntExtra("score_key", -1));
	}

	@Test
	public void strikeOnTheTenthPlaysTwoBonusFrames() {
		for (int f = 1; f <= 9; f++)
			frame(1, 1);
		roll(5, 5);
		// After the strike in the tenth frame, the game goes on.
		assertNull(results());
		frame(1, 2);
		assertNull(results());
		frame(2, 2);
		assertEquals(game.comscore, results().getIntExtra("score_key", -1));
	}

	@Test
	public void spareOnTheTenthEndsAfterItsBonusFrame() {
		for (int f = 1; f <= 9; f++)
			frame(1, 1);
		frame(5, 5);
		assertNull(results());
		frame(1, 2);
		// Nine frames of 2, the spare's 10 and the bonus frame's 3.
		assertEquals(18 + 10 + 3, results().getIntExtra("score_key", -1));
	}

	@Test
	public void aFrameWithNoPinsScoresNothing() {
		frame(1, 2);
		frame(0, 0);
		assertEquals("0     0\n3", sheet(2));
		// 3, then 0, then eight frames of 3 make 27.
		assertEquals(27, restOfTheGame());

		start();
		roll(5, 5);
		frame(0, 0);
		assertEquals("      X\n10", sheet(1));
		assertEquals("0     0\n10", sheet(2));
		// After a strike, 10, 0 and 24 make 34, the same as after a spare.
		assertEquals(34, restOfTheGame());

		start();
		frame(5, 5);
		frame(0, 0);
		assertEquals("      / \n10", sheet(1));
		assertEquals("0     0\n10", sheet(2));
		assertEquals(34, restOfTheGame());
	}

	/** Frames 3 to 10 at 3 pins each; the final score. */
	int restOfTheGame() {
		for (int f = 3; f <= 10; f++)
			frame(1, 2);
		return results().getIntExtra("score_key", -1);
	}

	@Test
	public void holdingBothDiceClosesTheFrameAlone() {
		// Die 1 then die 2, and die 2 then die 1.
		for (int first = 1; first <= 2; first++) {
			start();
			roll(3, 2);
			hold(first);
			hold(3 - first);
			frame(1, 2);
			// Holding 3 and 2 ends the frame at 5, with 0 for the second ball.
			assertEquals("5     0\n5", sheet(1));
			assertEquals("0     3\n8", sheet(2));
		}
	}
}
