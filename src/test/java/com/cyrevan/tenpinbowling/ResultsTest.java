/*
 * Tests the Results screen, which is built from intent extras. It checks the figures the screen
 * shows and how it folds the game into the per-difficulty totals and average. It also checks
 * achievement unlocks, posting a score only when signed in, and New Game. played() reads back the
 * games client calls logged under the GamesClient tag, which is how unlocks and submissions are
 * checked.
 */
package com.cyrevan.tenpinbowling;

import static com.cyrevan.tenpinbowling.DiceBowlingTest.prefs;
import static com.cyrevan.tenpinbowling.DiceBowlingTest.text;
import static com.cyrevan.tenpinbowling.MainMenuTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	/**
	 * Strikes 3, spares 4 and turkeys 1 are fixed; mode_key is the difficulty, from 0 for Easy to
	 * 2 for Hard.
	 */
	static ActivityController<Results> open(int score, int difficulty) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Results.class)
				.putExtra("score_key", score).putExtra("strike_key", 3).putExtra("spare_key", 4)
				.putExtra("turkey_key", 1).putExtra("mode_key", difficulty);
		return Robolectric.buildActivity(Results.class, intent).setup();
	}

	static List<String> played() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamesClient"))
			calls.add(item.msg);
		return calls;
	}

	@Test
	public void showsTheFiguresAndKeepsTheAveragePerDifficulty() {
		// Two Medium games totalling 290, plus this 160, give 450 over 3 games, an average of 150.
		prefs().edit().putInt("GamesPlayedMedium", 2).putInt("TotScoreMed", 290).putInt("EasyAverage", 99).commit();
		ActivityController<Results> screen = open(160, 1);
		Results results = screen.get();
		assertEquals("Score: 160", text(results, R.id.score));
		assertEquals("Bowling Average: 150", text(results, R.id.average));
		assertEquals("Strikes: 3", text(results, R.id.strike));
		assertEquals("Spares: 4", text(results, R.id.spare));
		assertEquals("Turkeys: 1", text(results, R.id.turkey));
		assertEquals("Difficulty: Medium", text(results, R.id.difficulty));
		assertEquals(150, prefs().getInt("MediumAverage", 0));
		assertEquals(3, prefs().getInt("GamesPlayedMedium", 0));
		// Another difficulty's average stays as it was.
		assertEquals(99, prefs().getInt("EasyAverage", 0));
		assertTrue(played().contains("unlockAchievement " + results.getString(R.string.achievement_medium_150)));

		// The screen made again from the same game (the process was killed, say) counts it once.
		screen.recreate();
		// Still 3 games and 450, not 4 and 610.
		assertEquals(3, prefs().getInt("GamesPlayedMedium", 0));
		assertEquals(450, prefs().getInt("TotScoreMed", 0));
		assertEquals("Bowling Average: 150", text(screen.get(), R.id.average));
	}

	@Test
	public void postScoreNeedsSignIn() {
		// Difficulty 2 posts to the classic leaderboard.
		Results results = open(120, 2).get();
		click(results, R.id.postscore);
		assertTrue(played().contains("submitScore " + results.getString(R.string.leaderboard_classic_leaderboard) + " 120"));

		results.signOut();
		// Once signed out with sign-in failed, posting only shows a toast.
		results.onSignInFailed();
		click(results, R.id.postscore);
		assertEquals("Use must Sign In first", ShadowToast.getTextOfLatestToast());
		// A click that does not run the main thread's queue, as the sign-in is still under way.
		results.findViewById(R.id.signin).performClick();
		// A plain performClick does not run the main-thread queue, so the sign-in button hides at
		// once while sign-in is still pending.
		assertEquals(View.GONE, results.findViewById(R.id.signin).getVisibility());
		results.findViewById(R.id.postscore).performClick();
		// A post during a pending sign-in submits nothing, so the count stays at 1.
		assertEquals(1, played().stream().filter(call -> call.startsWith("submitScore")).count());
		// Running the queue completes the sign-in, after which posting submits again.
		shadowOf(Looper.getMainLooper()).idle();
		click(results, R.id.postscore);
		assertEquals(2, played().stream().filter(call -> call.startsWith("submitScore")).count());
	}

	@Test
	public void newGameStartsAClassicGame() {
		Results results = open(80, 0).get();
		click(results, R.id.newgame);
		// New Game plays the click sound, closes Results and starts DiceBowling.
		assertTrue(shadowOf(DiceBowlingTest.sounds(results)).wasResourcePlayed(R.raw.clickon));
		assertTrue(results.isFinishing());
		assertEquals(DiceBowling.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
	}
}
