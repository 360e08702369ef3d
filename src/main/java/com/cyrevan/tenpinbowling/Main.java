/*
 * Serves as the base activity for screens that share game state. It defines the name of the
 * SharedPreferences file and every key stored in it, and each instance rolls dice when
 * constructed. MainMenu2 and Help inherit from it and use the constants unqualified, while
 * MainMenu reads them as Main.GAME_PREFERENCES and so on.
 */
package com.cyrevan.tenpinbowling;

import android.app.Activity;

public class Main extends Activity
{
	//Preferences
	public static final String GAME_PREFERENCES = "GamePref";
	/**
	 * Keys within the GamePref file. Totals, averages, games played and high scores each have one
	 * key per difficulty (Easy, Medium, Hard) plus a Poker variant of each, giving six keys per
	 * statistic.
	 */
	public static final String GAME_PREFERENCES_NAME = "Name";
	public static final String GAME_PREFERENCES_SCORE = "Score";
	public static final String GAME_PREFERENCES_GAME_MODE = "GameMode";
	public static final String GAME_PREFERENCES_SOUNDS = "Sounds";
	public static final String GAME_PREFERENCES_STRIKES = "Strikes";
	public static final String GAME_PREFERENCES_AVATAR = "Avatar";
	public static final String GAME_PREFERENCES_DIFFICULTY = "Difficulty";
	public static final String GAME_PREFERENCES_TOT_SCORE_EASY = "TotScoreEasy";
	public static final String GAME_PREFERENCES_TOT_SCORE_MEDIUM = "TotScoreMed";
	public static final String GAME_PREFERENCES_TOT_SCORE_HARD = "TotScoreHard";
	public static final String GAME_PREFERENCES_TOT_SCORE_EASY_POKER = "TotScoreEasyPoker";
	public static final String GAME_PREFERENCES_TOT_SCORE_MEDIUM_POKER = "TotScoreMedPoker";
	public static final String GAME_PREFERENCES_TOT_SCORE_HARD_POKER = "TotScoreHardPoker";
	public static final String GAME_PREFERENCES_AVERAGE_EASY = "EasyAverage";
	public static final String GAME_PREFERENCES_AVERAGE_MEDIUM = "MediumAverage";
	public static final String GAME_PREFERENCES_AVERAGE_HARD = "HardAverage";
	public static final String GAME_PREFERENCES_AVERAGE_EASY_POKER = "EasyAveragePoker";
	public static final String GAME_PREFERENCES_AVERAGE_MEDIUM_POKER = "MediumAveragePoker";
	public static final String GAME_PREFERENCES_AVERAGE_HARD_POKER = "HardAveragePoker";
	public static final String GAME_PREFERENCES_GAMES_PLAYED_EASY = "GamesPlayedEasy";
	public static final String GAME_PREFERENCES_GAMES_PLAYED_MEDIUM = "GamesPlayedMedium";
	public static final String GAME_PREFERENCES_GAMES_PLAYED_HARD = "GamesPlayedHard";
	public static final String GAME_PREFERENCES_GAMES_PLAYED_EASY_POKER = "GamesPlayedEasyPoker";
	public static final String GAME_PREFERENCES_GAMES_PLAYED_MEDIUM_POKER = "GamesPlayedMediumPoker";
	public static final String GAME_PREFERENCES_GAMES_PLAYED_HARD_POKER = "GamesPlayedHardPoker";
	public static final String GAME_PREFERENCES_HIGH_SCORE_EASY = "HighScoreEasy";
	public static final String GAME_PREFERENCES_HIGH_SCORE_MEDIUM = "HighScoreMedium";
	public static final String GAME_PREFERENCES_HIGH_SCORE_HARD = "HighScoreHard";
	public static final String GAME_PREFERENCES_HIGH_SCORE_EASY_POKER = "HighScoreEasyPoker";
	public static final String GAME_PREFERENCES_HIGH_SCORE_MEDIUM_POKER = "HighScoreMediumPoker";
	public static final String GAME_PREFERENCES_HIGH_SCORE_HARD_POKER = "HighScoreHardPoker";
	
	/**
	 * Field initializers run before the constructor body, so these defaults are overwritten by the
	 * roll below and are never seen after construction.
	 */
	public int DIE1 = 1;
	public int DIE2 = 6;
	public int TOTALDIE = 7;
	
	public Main()
	{
		// A new Dice rolls on construction, and its third die is not copied. TOTALDIE is the sum
		// of the first two dice, between 2 and 12; for example, 3 and 5 give 8.
		Dice rolldice = new Dice();
		DIE1 = rolldice.die1;
		DIE2 = rolldice.die2;
		TOTALDIE = rolldice.totaldie;
	}

	public void onTerminate()
	{
		
	}
}
