/*
 * Checks the launcher menu and the play menu: their button labels, the screens each button starts,
 * finishing on the back key, the sign-in toggle, and the sign-in gate on scores and awards. click
 * and label are shared helpers used by the other test classes. launch starts MainMenu from the
 * manifest's own launcher intent, so the test also proves that the launcher entry points at it.
 */
package com.cyrevan.tenpinbowling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Uses Robolectric's checked click, which fails the test if the view could not be clicked,
	 * instead of clicking it regardless.
	 */
	static void click(Activity activity, int id) {
		shadowOf((View) activity.findViewById(id)).checkedPerformClick();
	}

	static String label(Activity activity, int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	/** The launcher entry of the manifest, started as the framework would. */
	static MainMenu launch() {
		Context context = RuntimeEnvironment.getApplication();
		// Gets the package manager's launcher intent for the app, as the home screen would use it.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainMenu.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainMenu.class, intent).setup().get();
	}

	@Test
	public void launcherOpensTheMenuWithItsSixButtons() {
		MainMenu menu = launch();
		assertEquals("Play", label(menu, R.id.Play));
		assertEquals("Rules", label(menu, R.id.Help));
		assertEquals("Scores", label(menu, R.id.Scores));
		assertEquals("Settings", label(menu, R.id.Settings));
		assertEquals("Sign-In", label(menu, R.id.Signin));
		assertEquals("Awards", label(menu, R.id.Awards));
	}

	@Test
	public void menusOpenTheirScreensAndBackClosesThem() {
		MainMenu menu = launch();
		ShadowActivity shadow = shadowOf(menu);
		click(menu, R.id.Play);
		assertEquals(MainMenu2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		click(menu, R.id.Help);
		assertEquals(Help.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		click(menu, R.id.Settings);
		assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// Back on the menu finishes it.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());

		// The play menu picks the game: Classic starts DiceBowling and Poker starts
		// DiceBowlingPoker.
		MainMenu2 play = Robolectric.buildActivity(MainMenu2.class).setup().get();
		click(play, R.id.Classic);
		assertEquals(DiceBowling.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
		click(play, R.id.Poker);
		assertEquals(DiceBowlingPoker.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
		play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(play.isFinishing());
	}

	@Test
	public void signInTogglesAndLastsAcrossScreens() {
		MainMenu menu = launch();
		click(menu, R.id.Signin);
		assertEquals("Sign-Out", label(menu, R.id.Signin));
		// A freshly launched menu shows the same label, so the sign-in state outlives the screen
		// that set it.
		assertEquals("Sign-Out", label(launch(), R.id.Signin));
		click(menu, R.id.Signin);
		assertEquals("Sign-In", label(menu, R.id.Signin));
		assertEquals("Sign-In", label(launch(), R.id.Signin));
	}

	@Test
	public void scoresAndAwardsAskForSignInFirst() {
		MainMenu menu = launch();
		// While signed out, both buttons only show a toast.
		click(menu, R.id.Scores);
		assertEquals("Please Sign-In first", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		click(menu, R.id.Awards);
		assertEquals("Please Sign-In first", ShadowToast.getTextOfLatestToast());
		// Neither click started anything.
		assertNull(shadowOf(menu).getNextStartedActivity());

		click(menu, R.id.Signin);
		click(menu, R.id.Scores);
		// Once signed in, each button starts the games client's own intent for a result, with
		// request code 1234.
		ShadowActivity.IntentForResult scores = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(menu.getGamesClient().getAllLeaderboardsIntent().getAction(), scores.intent.getAction());
		assertEquals(1234, scores.requestCode);
		click(menu, R.id.Awards);
		ShadowActivity.IntentForResult awards = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(menu.getGamesClient().getAchievementsIntent().getAction(), awards.intent.getAction());
		assertEquals(1234, awards.requestCode);
	}
}
