/*
 * Stand-in for the Play Games sign-in base activity, which can't be had here: a local player is
 * signed in and out, and the signed-in state is kept in the app's preferences across screens. As
 * with the real service, the outcome of a sign-in arrives later, through the main thread's queue.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private static final String PREFERENCES = "BaseGameActivity";
	private static final String SIGNED_IN = "SignedIn";

	private final GamesClient mGamesClient = new GamesClient();

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	/** The automatic sign-in: it succeeds only for a player who is signed in already. */
	@Override
	protected void onStart() {
		super.onStart();
		connect(signInState().getBoolean(SIGNED_IN, false));
	}

	/**
	 * Unlike the real helper, there is no account picker and no failure path: the flag is stored
	 * and success always follows.
	 */
	public void beginUserInitiatedSignIn() {
		signInState().edit().putBoolean(SIGNED_IN, true).commit();
		connect(true);
	}

	private void connect(final boolean signedIn) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (signedIn)
					onSignInSucceeded();
				else
					onSignInFailed();
			}
		});
	}

	public void signOut() {
		signInState().edit().putBoolean(SIGNED_IN, false).commit();
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	private SharedPreferences signInState() {
		return getSharedPreferences(PREFERENCES, MODE_PRIVATE);
	}
}
