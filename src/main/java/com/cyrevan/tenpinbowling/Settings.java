/*
 * Shows and stores the player's settings: a sound checkbox, a nickname, difficulty and game-mode
 * spinners, a reset of every stored score figure, and a dialog that mails an invitation to a
 * friend. onCreate wires each control, and every handler writes its value to the shared
 * preferences file at once with commit, so other screens such as Results read the new value the
 * next time they look. The key constants and the GAME_PREFERENCES file name come from Main, which
 * this activity extends.
 */
package com.cyrevan.tenpinbowling;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends Main {

	/**
	 * Passed to showDialog; the activity keeps the dialog that onCreateDialog returns for this id
	 * and shows that same dialog on later clicks.
	 */
	static final int FRIEND_EMAIL_DIALOG_ID = 2;

	SharedPreferences mGameSettings;

	/**
	 * Value written into every score, count and average key when scores are reset.
	 */
	int resetvalue = 0;

	private SoundManager mSoundManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		this.mGameSettings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);

		mSoundManager = new SoundManager();
		// Start sound manager first
		mSoundManager.initSounds(getBaseContext());
		// Now you can load some samples up to memory
		mSoundManager.addSound(1, R.raw.clickon);

		AdView mAdView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Each init call only looks up its view and attaches listeners, and none reads what
		// another sets, so their order does not matter.
		initDifficultySpinner();
		initModeSpinner();
		initFriendEmailEntry();
		ResetScores();

		final CheckBox checkbox = (CheckBox) findViewById(R.id.checkbox);
		// An unset "Sounds" key shows the box checked, as every screen treats it as sounds on.
		boolean soundvalue = mGameSettings.getBoolean(GAME_PREFERENCES_SOUNDS, true);
		checkbox.setChecked(soundvalue);
		final AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		checkbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// By the time the click listener runs, the box has already toggled, so isChecked
				// gives the new state; only turning sounds off shows a toast.
				if (((CheckBox) v).isChecked()) {
					// If checked turn sounds on

					SharedPreferences.Editor editsetting = mGameSettings.edit();
					editsetting.putBoolean(GAME_PREFERENCES_SOUNDS, true);
					editsetting.commit();

				} else {
					// If not checked turn off all sounds
					SharedPreferences.Editor editsetting = mGameSettings.edit();
					editsetting.putBoolean(GAME_PREFERENCES_SOUNDS, false);
					editsetting.commit();
					Toast.makeText(Settings.this, "Sounds OFF", Toast.LENGTH_SHORT).show();

				}

			}
		});

		final EditText nickname = (EditText) findViewById(R.id.EditText_Nickname);

		// With no stored name, the field keeps whatever text the layout gives it rather than being
		// set to an empty string.
		if (mGameSettings.contains(GAME_PREFERENCES_NAME))
			nickname.setText(mGameSettings.getString(GAME_PREFERENCES_NAME, ""));
			
		
			

		nickname.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed = false;
				// The name is saved only when Enter goes down; text that is typed and left without
				// pressing Enter is not stored. Returning true for that key stops it from reaching
				// the field's default handling.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					
					String strnickname = nickname.getText().toString();
					

					SharedPreferences.Editor settings = mGameSettings.edit();
					settings.putString(GAME_PREFERENCES_NAME, strnickname);
					settings.commit();

					consumed = true;
				}
				return consumed;
			}
		});
	}

	

	private void initFriendEmailEntry() {

		Button addFriend = (Button) findViewById(R.id.Button_Friend_Email);
		addFriend.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(FRIEND_EMAIL_DIALOG_ID);

			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View friendDialogLayout = layoutInflater.inflate(R.layout.friend_entry,
				(ViewGroup) findViewById(R.id.root));

		AlertDialog.Builder friendDialogBuilder = new AlertDialog.Builder(this);
		friendDialogBuilder.setView(friendDialogLayout);

		final TextView emailText = (TextView) friendDialogLayout
				.findViewById(R.id.EditText_Friend_Email);

		friendDialogBuilder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Read when OK is pressed, not when the dialog opens, so the address is
						// whatever is in the field at that moment; an empty field still sends an
						// empty recipient.
						String friendEmail = emailText.getText().toString();

						// Create a send email intent
						Intent sendMailIntent = new Intent(Intent.ACTION_SEND);
						sendMailIntent.setType("text/plain");

						// Set the body and subject
						sendMailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { friendEmail });
						sendMailIntent
								.putExtra(Intent.EXTRA_SUBJECT, "Play Ten Pin Bowling!");
						sendMailIntent.putExtra(Intent.EXTRA_TEXT,
								"Search Ten Pin Bowling by developer sample_dev");

						// The chooser lets the user pick which installed app sends the mail,
						// instead of going to one default app.
						Settings.this.startActivity(Intent.createChooser(sendMailIntent,
								"Send Mail"));
					}

				});

		return friendDialogBuilder.create();
	}

	private void initDifficultySpinner() {
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_Duration);

		// The stored difficulty is the spinner position, so the order of entries in
		// R.array.durations fixes what each stored number means; reordering them changes the
		// meaning of values already saved.
		ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.durations,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		// Without a stored value, the spinner stays on its first entry, position 0.
		if (mGameSettings.contains(GAME_PREFERENCES_DIFFICULTY)) {
			spinner.setSelection(mGameSettings.getInt(GAME_PREFERENCES_DIFFICULTY, 0));
		}

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition,
					long selectedId) {
				SharedPreferences.Editor editor = mGameSettings.edit();
				editor.putInt(GAME_PREFERENCES_DIFFICULTY, selectedItemPosition);
				editor.commit();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void initModeSpinner() {
		Spinner spinner_mode = (Spinner) findViewById(R.id.Spinner_Mode);

		// As with difficulty, the stored game mode is the position in R.array.mode, so the order
		// of its entries fixes what each stored number means.
		ArrayAdapter<?> mode_adapter = ArrayAdapter.createFromResource(this, R.array.mode,
				android.R.layout.simple_spinner_item);
		mode_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_mode.setAdapter(mode_adapter);

		if (mGameSettings.contains(GAME_PREFERENCES_GAME_MODE)) {
			spinner_mode.setSelection(mGameSettings.getInt(GAME_PREFERENCES_GAME_MODE, 0));
		}

		spinner_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition,
					long selectedId) {
				SharedPreferences.Editor settings = mGameSettings.edit();
				settings.putInt(GAME_PREFERENCES_GAME_MODE, selectedItemPosition);
				settings.commit();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Zeroes 24 keys in one editor: the total score, high score, games played and average for each
	 * of easy, medium and hard, in both classic and poker. A single commit stores them together.
	 * The sound, nickname, difficulty and mode keys are left as they are.
	 */
	private void ResetScores() {
		Button _reset = (Button) findViewById(R.id.resetscores);

		// default button click
		_reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences.Editor settings = mGameSettings.edit();

				settings.putInt(GAME_PREFERENCES_TOT_SCORE_EASY, resetvalue);
				settings.putInt(GAME_PREFERENCES_TOT_SCORE_MEDIUM, resetvalue);
				settings.putInt(GAME_PREFERENCES_TOT_SCORE_HARD, resetvalue);
				settings.putInt(GAME_PREFERENCES_TOT_SCORE_EASY_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_TOT_SCORE_MEDIUM_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_TOT_SCORE_HARD_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_HIGH_SCORE_EASY, resetvalue);
				settings.putInt(GAME_PREFERENCES_HIGH_SCORE_MEDIUM, resetvalue);
				settings.putInt(GAME_PREFERENCES_HIGH_SCORE_HARD, resetvalue);
				settings.putInt(GAME_PREFERENCES_HIGH_SCORE_EASY_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_HIGH_SCORE_MEDIUM_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_HIGH_SCORE_HARD_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_GAMES_PLAYED_EASY, resetvalue);
				settings.putInt(GAME_PREFERENCES_GAMES_PLAYED_MEDIUM, resetvalue);
				settings.putInt(GAME_PREFERENCES_GAMES_PLAYED_HARD, resetvalue);
				settings.putInt(GAME_PREFERENCES_GAMES_PLAYED_EASY_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_GAMES_PLAYED_MEDIUM_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_GAMES_PLAYED_HARD_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_AVERAGE_EASY, resetvalue);
				settings.putInt(GAME_PREFERENCES_AVERAGE_MEDIUM, resetvalue);
				settings.putInt(GAME_PREFERENCES_AVERAGE_HARD, resetvalue);
				settings.putInt(GAME_PREFERENCES_AVERAGE_EASY_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_AVERAGE_MEDIUM_POKER, resetvalue);
				settings.putInt(GAME_PREFERENCES_AVERAGE_HARD_POKER, resetvalue);
				settings.commit();
				Toast.makeText(Settings.this, "Scores Reset Complete!", Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * Concatenating with "" turns a null message into the text "null".
	 */
	public void tosty(String tost) {
		Toast.makeText(Settings.this, "" + tost, Toast.LENGTH_SHORT).show();

	}

}
