/*
 * Tests the Settings screen, which stores the difficulty, mode, sound and nickname in the shared
 * preferences and shows them again. It also covers the invite mail sent through a chooser, the
 * score reset, and the three-tab Help screen that loads its pages from the assets. The values
 * stored here are read back both by a new Settings screen and by a new DiceBowling screen.
 */
package com.cyrevan.tenpinbowling;

import static com.cyrevan.tenpinbowling.DiceBowlingTest.prefs;
import static com.cyrevan.tenpinbowling.DiceBowlingTest.text;
import static com.cyrevan.tenpinbowling.MainMenuTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

	static Settings open() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	@Test
	public void eachSettingIsStoredAndShownAgain() {
		Settings settings = open();
		((Spinner) settings.findViewById(R.id.Spinner_Duration)).setSelection(2);
		((Spinner) settings.findViewById(R.id.Spinner_Mode)).setSelection(1);
		// Spinner selections reach their listener only once the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		// The checkbox starts on, so one click turns sounds off.
		click(settings, R.id.checkbox);
		assertEquals("Sounds OFF", ShadowToast.getTextOfLatestToast());
		EditText nickname = settings.findViewById(R.id.EditText_Nickname);
		nickname.setText("Ann");
		// Pressing Enter in the nickname field stores the nickname.
		nickname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(2, prefs().getInt("Difficulty", 0));
		assertEquals(1, prefs().getInt("GameMode", 0));
		assertFalse(prefs().getBoolean("Sounds", true));
		assertEquals("Ann", prefs().getString("Name", ""));

		// A new screen must show the stored values.
		Settings again = open();
		assertEquals(2, ((Spinner) again.findViewById(R.id.Spinner_Duration)).getSelectedItemPosition());
		assertEquals("Poker", ((Spinner) again.findViewById(R.id.Spinner_Mode)).getSelectedItem());
		assertFalse(((CheckBox) again.findViewById(R.id.checkbox)).isChecked());
		assertEquals("Ann", text(again, R.id.EditText_Nickname));

		DiceBowling game = DiceBowlingTest.start();
		// Difficulty 2 shows as Hard.
		assertEquals("Hard", text(game, R.id.frame));
		assertEquals("Ann", text(game, R.id.name));
	}

	@Test
	public void inviteHandsTheMailToTheChooser() {
		Settings settings = open();
		click(settings, R.id.Button_Friend_Email);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EditText_Friend_Email)).setText("friend@example.com");
		// OK hands the typed address to the mail intent, whose chooser is started once the looper
		// has run.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ACTION_SEND intent that carries the address and the subject.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "friend@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Play Ten Pin Bowling!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void resetScoresSetsEveryFigureToZero() {
		String[] keys = { "TotScoreEasy", "TotScoreMed", "TotScoreHard", "HighScoreEasy", "HighScoreMedium",
				"HighScoreHard", "GamesPlayedEasy", "GamesPlayedMedium", "GamesPlayedHard", "EasyAverage",
				"MediumAverage", "HardAverage" };
		for (String key : keys)
			prefs().edit().putInt(key, 42).putInt(key + "Poker", 42).commit();
		click(open(), R.id.resetscores);
		assertEquals("Scores Reset Complete!", ShadowToast.getTextOfLatestToast());
		for (String key : keys) {
			// The reset must zero both sets.
			assertEquals(key, 0, prefs().getInt(key, -1));
			assertEquals(key, 0, prefs().getInt(key + "Poker", -1));
		}
	}

	@Test
	public void helpShowsThreeTabsWithTheirPages() throws Exception {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		TabHost host = help.findViewById(R.id.TabHost1);
		// helpTab is the tab open at first.
		assertEquals("helpTab", host.getCurrentTabTag());
		int[] views = { R.id.helpview, R.id.playbookview, R.id.pokerview };
		String[] pages = { "help.html", "playbook.html", "poker.html" };
		for (int tab = 0; tab < 3; tab++) {
			host.setCurrentTab(tab);
			assertEquals(views[tab], host.getCurrentView().getId());
			// Each tab's WebView loads its page from the app assets.
			assertEquals("file:///android_asset/" + pages[tab], shadowOf((WebView) help.findViewById(views[tab])).getLastLoadedUrl());
			// Opening the asset fails the test if the page file is missing.
			help.getAssets().open(pages[tab]).close();
		}
	}
}
