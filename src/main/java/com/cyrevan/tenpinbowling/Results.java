package com.cyrevan.tenpinbowling;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;

/**
 * Shows the finished game's stats, adds the score to the per-difficulty running average, and
 * handles Play Games sign-in, leaderboard posting and achievements. _resultCode is 0 while treated
 * as signed in and 1 otherwise; the sign-in callbacks keep it current.
 */
public class Results extends BaseGameActivity



	

{

	
	// 0 = signed in, 1 = not signed in
	int _resultCode = 1;


	
	GamesClient mGamesClient;
	
	Button postscore;
	Button newgame;
	Button _signin;
	private SoundManager mSoundManager;

	SharedPreferences mGameSettings;
	
	private static final String DEBUG_TAG = null;
	
	long _scorevalue, _strikecount, _sparecount, _difficulty, _average, _gamesplayed, _turkeycount;
	int game_mode, _game_mode;
	long gamesplayed = 0;
	int totscorevalue = 0;
	int games = 0;

	
	ProgressDialog dialog;

	
	public void onCreate(Bundle savedInstanceState) 
	{
		
		// The results screen is locked to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		super.onCreate(savedInstanceState);
        mSoundManager = new SoundManager();
   	 	// Start sound manager first
        mSoundManager.initSounds(getBaseContext());
   	 	// Now you can load some samples up to memory
        mSoundManager.addSound(1, R.raw.clickon);
        setContentView(R.layout.results);
		this.mGameSettings = getSharedPreferences(Main.GAME_PREFERENCES, Context.MODE_PRIVATE);
		AdView mAdView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		
		// receive the high score from the ending game activity
		Bundle bundle = getIntent().getExtras();
		
		 // Bundle.getInt yields 0 for a missing key, so absent extras read as a score of 0 and
		 // Easy difficulty.
		 _scorevalue = bundle.getInt("score_key");
		 
		 _strikecount = bundle.getInt("strike_key");
		 
		 _sparecount = bundle.getInt("spare_key");
		 
		 _turkeycount = bundle.getInt("turkey_key");
		 
		 _difficulty = bundle.getInt("mode_key");
		 
		 // Any difficulty other than 0 or 1 is counted as Hard, both in the stored stats and in
		 // the label below.
		 game_mode = bundle.getInt("game_mode_key");
		 // A poker game (game_mode 1) keeps its figures under Main's poker keys: the classic key plus "Poker".
		 String poker = (game_mode == 1) ? "Poker" : "";
		 // The game is counted once: a screen made again from the same game (saved state) finds it stored already.
		 int played = (savedInstanceState == null) ? 1 : 0;
		 
		
		  // CALCULATE THE TOTAL GAMES PLAYED BY DIFFICULTY
		  if (_difficulty == 0)
		  {
		  // Add this game to the stored count and total, then take the average with integer
		  // division. For example, 290 over 2 games plus a 160 gives 450 / 3 = 150. games is at
		  // least 1 here, this game being in it, so there is no division by zero.
		  games = mGameSettings.getInt(Main.GAME_PREFERENCES_GAMES_PLAYED_EASY + poker, 0);
	   	  games += played;
	   	  totscorevalue = mGameSettings.getInt(Main.GAME_PREFERENCES_TOT_SCORE_EASY + poker, 0);
	   	  totscorevalue = (int) (totscorevalue + _scorevalue * played);
	   	  _average = (totscorevalue/(games));
	   	  
	   	  
	   	 // These key names must match the ones Settings.ResetScores clears. Note that the Medium
	   	 // total uses "TotScoreMed".
	   	 SharedPreferences.Editor editscore = mGameSettings.edit();
	   	 editscore.putInt(Main.GAME_PREFERENCES_TOT_SCORE_EASY + poker, totscorevalue);
	   	 editscore.putInt(Main.GAME_PREFERENCES_GAMES_PLAYED_EASY + poker, games);
	   	 editscore.putInt(Main.GAME_PREFERENCES_AVERAGE_EASY + poker, (int) _average);
	   	editscore.commit();
		  }
		  
		  else if (_difficulty == 1)
		  {
			   games = mGameSettings.getInt(Main.GAME_PREFERENCES_GAMES_PLAYED_MEDIUM + poker, 0);
		   	   games += played;
		   	   totscorevalue = mGameSettings.getInt(Main.GAME_PREFERENCES_TOT_SCORE_MEDIUM + poker, 0);
		   	   totscorevalue = (int) (totscorevalue + _scorevalue * played);
		   	   _average = (totscorevalue/(games));
		   	  
		   	   SharedPreferences.Editor editscore = mGameSettings.edit();
		   	   editscore.putInt(Main.GAME_PREFERENCES_TOT_SCORE_MEDIUM + poker, totscorevalue);
		   	   editscore.putInt(Main.GAME_PREFERENCES_GAMES_PLAYED_MEDIUM + poker, games);
		   	   editscore.putInt(Main.GAME_PREFERENCES_AVERAGE_MEDIUM + poker, (int) _average);
		   	   editscore.commit();
	   	   
		  }
		  
		  else
		  {
				  games = mGameSettings.getInt(Main.GAME_PREFERENCES_GAMES_PLAYED_HARD + poker, 0);
			   	  games += played;
			   	  totscorevalue = mGameSettings.getInt(Main.GAME_PREFERENCES_TOT_SCORE_HARD + poker, 0);
			   	  totscorevalue = (int) (totscorevalue + _scorevalue * played);
			   	  _average = (totscorevalue/(games));
			   	  
			   	  
			   	 SharedPreferences.Editor editscore = mGameSettings.edit();
			   	editscore.putInt(Main.GAME_PREFERENCES_TOT_SCORE_HARD + poker, totscorevalue);
			   	editscore.putInt(Main.GAME_PREFERENCES_GAMES_PLAYED_HARD + poker, games);
			   	editscore.putInt(Main.GAME_PREFERENCES_AVERAGE_HARD + poker, (int) _average);
			   	editscore.commit();
		  }
		  
		
		
		// set the score
		TextView score = (TextView) findViewById(R.id.score);
		score.setText("Score: " + _scorevalue);
		
		TextView average = (TextView) findViewById(R.id.average);
		average.setText("Bowling Average: " + _average);
		
		// set the strikes
		TextView strikes = (TextView) findViewById(R.id.strike);
		strikes.setText("Strikes: " + _strikecount);
		
		// set the spares
		TextView spares = (TextView) findViewById(R.id.spare);
		spares.setText("Spares: " + _sparecount);
		
		// set the turkeys
		TextView turkeys = (TextView) findViewById(R.id.turkey);
		turkeys.setText("Turkeys: " + _turkeycount);
		
		// set the difficulty
		TextView gamemode = (TextView) findViewById(R.id.difficulty);
		if (_difficulty == 0)
			gamemode.setText("Difficulty: Easy");
		else if (_difficulty == 1)
			gamemode.setText("Difficulty: Medium");
		else
			gamemode.setText("Difficulty: Hard");
		
		
		
		
		
		postscore = (Button) findViewById(R.id.postscore);
		newgame = (Button) findViewById(R.id.newgame);
		_signin = (Button) findViewById(R.id.signin);
		
		
		// START SIGN IN WHEN ACTIVITY STARTS
		beginUserInitiatedSignIn();
		
		

		
		
		PostScore();
		NewGame();
		
		
	
		// The sign-in result arrives later through onSignInSucceeded or onSignInFailed, which set
		// _resultCode; this check only sees its value at this moment.
		if (_resultCode == 0)
		
			{
			showaward();
			}
		else
			{

			tosty("Use must sign in to use Google Play Services!");

			
			}

		SIGNIN();
		
	}
	
	public void tosty(String tost)
	{
		// Concatenating with "" turns a null argument into the text "null".
		Toast.makeText(Results.this, "" + tost, Toast.LENGTH_SHORT).show();

	}

	
	private void PostScore(){
		
		// default button click
		
		postscore.setOnClickListener(new View.OnClickListener(){

			
			public void onClick(View arg0){
				
				// An unset "Sounds" key reads as sounds on, as in Settings.
				boolean soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, true);
				if (soundvalue == true)
				{
					
					mSoundManager.playSound(1);
					
				}
		
				// A poker game posts to the poker leaderboard, a classic one to the classic, whatever the difficulty.
				if (_resultCode == 0)
				getGamesClient().submitScore(getString(game_mode == 1 ? R.string.leaderboard_poker_leaderboard : R.string.leaderboard_classic_leaderboard), _scorevalue);
				
				else
					tosty("Use must Sign In first");
				
				}
			});
		
	}
	
	private void NewGame() {

		newgame.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				boolean soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, true);
				
				
				//PLAY IF SOUND IS ON
				if (soundvalue == true)
				{
					
					mSoundManager.playSound(1);
					
				}
				
				
				// finish and restart game
				
					
					finish();
					// finish() does not return from this method, so the new game still starts and
					// this screen leaves the back stack.
					startActivity(new Intent(Results.this,
							game_mode == 1 ? DiceBowlingPoker.class : DiceBowling.class));
				}
		});

	}
	
	private void SIGNIN() {

		_signin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				boolean soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, true);
				
				
				//PLAY IF SOUND IS ON
				if (soundvalue == true)
				{
					
					mSoundManager.playSound(1);
					
					
				}
				
				
					// The button hides as soon as sign-in begins; _resultCode turns 0 only in
					// onSignInSucceeded. onSignInFailed shows the button again.
					if (_resultCode == 1)
					{
						beginUserInitiatedSignIn();
						_signin.setVisibility(View.GONE);
					}
					else
						_signin.setVisibility(View.VISIBLE);
				}
		});

	}
	
	
	
	/**
	 * Only the first matching branch unlocks. A 300 on Easy unlocks the perfect achievement but
	 * not easy_150, and the turkey achievement is reached only when no earlier condition holds.
	 */
	public void showaward()
	{
		// A poker game's score is multiplied by its hand, so it unlocks no classic achievement.
		if (game_mode == 1)
			return;
		// unlock the first matching achievement

		
		if (_difficulty == 0 && _scorevalue == 300)
			getGamesClient().unlockAchievement(getString(R.string.achievement_perfect));
		else if (_difficulty == 0 && _scorevalue >= 150 )
			getGamesClient().unlockAchievement(getString(R.string.achievement_easy_150));
		else if (_difficulty == 1 && _scorevalue == 300)
			getGamesClient().unlockAchievement(getString(R.string.achievement_perfect));
		else if (_difficulty == 1 && _scorevalue >= 150)
			getGamesClient().unlockAchievement(getString(R.string.achievement_medium_150));
		else if (_difficulty == 2 && _scorevalue == 300)
			getGamesClient().unlockAchievement(getString(R.string.achievement_perfect));
		else if (_difficulty == 2 && _scorevalue >= 150)
			getGamesClient().unlockAchievement(getString(R.string.achievement_hard_150));
		else if (_difficulty == 2 && _strikecount >= 1)
			getGamesClient().unlockAchievement(getString(R.string.achievement_hard_strike));
		else if (_difficulty == 2 && _sparecount >= 1)
			getGamesClient().unlockAchievement(getString(R.string.achievement_hard_spare));
		
		else if (_turkeycount > 0)
			getGamesClient().unlockAchievement(getString(R.string.achievement_turkey));
		

	

	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press finishes the screen; auto-repeat events go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			finish();

			return true;

		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onSignInFailed() {
		
		_resultCode = 1;
		_signin.setVisibility(View.VISIBLE);
		
		
	}


	/**
	 * Awards are also granted here, so they apply once sign-in completes after onCreate.
	 */
	@Override
	public void onSignInSucceeded() {
		
		_resultCode = 0;
		_signin.setVisibility(View.GONE);
		showaward();
		
		
	}
	
	
}
