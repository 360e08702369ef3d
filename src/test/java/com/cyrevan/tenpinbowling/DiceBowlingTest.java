/*
 * Drives the classic DiceBowling screen under Robolectric, seeding and reading the app's shared
 * preferences directly. The static helpers prefs, text, start, playToResults and sounds are shared
 * with the other test classes. playToResults presses roll until the Results activity is started.
 * The tests then check the intent extras, the saved high score, the difficulty labels, the options
 * menu, the avatar handling and the sounds. onCreate reads the preferences, so a test must seed
 * them before it calls start().
 */
package com.cyrevan.tenpinbowling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DiceBowlingTest {

	/**
	 * Opens the same preferences file the app uses, so values put here are what the screens read.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Main.GAME_PREFERENCES, Context.MODE_PRIVATE);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * setup() runs create, start and resume, so each call gives a fresh screen built from the
	 * current preferences.
	 */
	static DiceBowling start() {
		return Robolectric.buildActivity(DiceBowling.class).setup().get();
	}

	/** Presses the roll button, holding die 1 after every first roll, until Results opens. */
	static Intent playToResults(DiceBowling game) {
		// 100 presses is a cap; a game still going after that fails the test.
		for (int press = 0; press < 100; press++) {
			MainMenuTest.click(game, R.id.rolldice);
			// Holding die 1 after the first roll of a frame, when DIE1 is not 0, takes the game
			// through the hold path as well as through plain rolls.
			if (game.rollcount == 1 && game.DIE1 != 0)
				MainMenuTest.click(game, R.id.DICE1);
			// Six seconds of main-looper time lets the delayed roll work and the game-over delay
			// run before the check for Results.
			ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
			Intent next = shadowOf(game).getNextStartedActivity();
			if (next != null)
				return next;
		}
		throw new AssertionError("the game did not end");
	}

	@Test
	public void aWholeGameSavesTheHighScoreAndOpensResults() {
		// No Difficulty is stored, so the game opens on Easy and shows the seeded Easy figures.
		prefs().edit().putString("Name", "Ann").putInt("HighScoreEasy", 1).putInt("EasyAverage", 40).commit();
		DiceBowling game = start();
		assertEquals("Ann", text(game, R.id.name));
		assertEquals("Easy", text(game, R.id.frame));
		assertEquals("High Score: 1", text(game, R.id.highscore));
		assertEquals("Average: 40", text(game, R.id.average));

		Intent results = playToResults(game);
		assertEquals(Results.class.getName(), results.getComponent().getClassName());
		int score = results.getIntExtra("score_key", -1);
		assertEquals(game.comscore, score);
		assertEquals(game.strikecount, results.getIntExtra("strike_key", -1));
		assertEquals(game.sparecount, results.getIntExtra("spare_key", -1));
		assertEquals(game.turkeycount, results.getIntExtra("turkey_key", -1));
		// mode_key carries the difficulty, which is 0 for Easy.
		assertEquals(0, results.getIntExtra("mode_key", -1));
		// The seeded high score of 1 is replaced by the finished game's score.
		assertEquals(score, prefs().getInt("HighScoreEasy", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void difficultyFromSettingsPicksItsFigures() {
		// Difficulty 1 picks the Medium keys and 2 the Hard ones; each start() reads them afresh.
		prefs().edit().putInt("Difficulty", 1).putInt("HighScoreMedium", 120).commit();
		assertEquals("Medium", text(start(), R.id.frame));
		assertEquals("High Score: 120", text(start(), R.id.highscore));
		prefs().edit().putInt("Difficulty", 2).putInt("HardAverage", 77).commit();
		assertEquals("Hard", text(start(), R.id.frame));
		assertEquals("Average: 77", text(start(), R.id.average));
	}

	@Test
	public void optionsMenuOpensHelpAndSettings() {
		DiceBowling game = start();
		Menu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		game.onOptionsItemSelected(menu.findItem(R.id.help_menu_item));
		// getNextStartedActivity takes the intent off the queue, so the next check sees only the
		// Settings start.
		assertEquals(Help.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		game.onOptionsItemSelected(menu.findItem(R.id.settings_menu_item));
		assertEquals(Settings.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void avatarFromTheCameraOrTheGalleryIsSavedAndShown() throws Exception {
		DiceBowling game = start();
		File avatar = new File(game.getFilesDir(), "avatar.jpg");
		ShadowActivity shadow = shadowOf(game);

		// A click opens a chooser that wraps the camera capture intent.
		MainMenuTest.click(game, R.id.player_avatar);
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		Intent capture = camera.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera returns its picture in the "data" extra; the 40 by 30 bitmap must come back
		// 40 wide from the saved file.
		shadow.receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		assertTrue(avatar.exists());
		assertEquals(avatar.getPath(), prefs().getString("Avatar", null));
		assertEquals(40, BitmapFactory.decodeFile(avatar.getPath()).getWidth());
		assertNotNull(((ImageButton) game.findViewById(R.id.player_avatar)).getDrawable());

		// A long click opens a chooser for picking from the gallery instead.
		game.findViewById(R.id.player_avatar).performLongClick();
		ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Uri picture = Uri.parse("content://media/external/images/1");
		shadowOf(game.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[0]));
		// The gallery picture reports 80 by 200, and the saved file must be 20 by 50, a quarter on
		// each side.
		ShadowBitmapFactory.provideWidthAndHeightHints(picture, 80, 200);
		shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
		Bitmap saved = BitmapFactory.decodeFile(avatar.getPath());
		assertEquals(20, saved.getWidth());
		assertEquals(50, saved.getHeight());
	}

	static SoundPool sounds(Activity activity) {
		// Reaches the SoundPool by reflection, through the private mSoundManager field.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mSoundManager"), "mSoundPool");
	}

	@Test
	public void soundsPlayOnlyWhileSoundsIsOn() {
		DiceBowling game = start();
		// Roll, hold die 2, roll again and roll a third time; between them these steps must play
		// the shake, click and bowling sounds.
		MainMenuTest.click(game, R.id.rolldice);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		MainMenuTest.click(game, R.id.DICE2);
		MainMenuTest.click(game, R.id.rolldice);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		MainMenuTest.click(game, R.id.rolldice);
		assertTrue(shadowOf(sounds(game)).wasResourcePlayed(R.raw.shakerolldice));
		assertTrue(shadowOf(sounds(game)).wasResourcePlayed(R.raw.clickon));
		assertTrue(shadowOf(sounds(game)).wasResourcePlayed(R.raw.bowling));

		// The new screen reads Sounds as false at start, so its three rolls must play neither
		// sound.
		prefs().edit().putBoolean("Sounds", false).commit();
		DiceBowling quiet = start();
		for (int press = 0; press < 3; press++) {
			MainMenuTest.click(quiet, R.id.rolldice);
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		}
		assertFalse(shadowOf(sounds(quiet)).wasResourcePlayed(R.raw.shakerolldice));
		assertFalse(shadowOf(sounds(quiet)).wasResourcePlayed(R.raw.bowling));
	}
}
