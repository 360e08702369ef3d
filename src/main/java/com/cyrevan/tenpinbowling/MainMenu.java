/*
 * Runs the app's first menu. It fixes the screen in portrait, registers two sounds, reads the
 * sound preference, loads a banner ad, checks Google Play services, animates the menu rows and
 * attaches a click handler to each of six buttons. Play, Help and Settings open other activities,
 * while Scores and Awards open the Play Games leaderboards and achievements screens only while
 * _resultCode is 0. That gate is opened and closed by the sign-in callbacks that BaseGameActivity
 * calls and by the sign-in button itself. The sound preference is read once in onCreate, so every
 * click handler uses the value from when the activity was created.
 */
package com.cyrevan.tenpinbowling;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tapfortap.TapForTap;

public class MainMenu extends BaseGameActivity
{
	Button play;
	Button rules;
	Button scores;
	Button settings;
	Button awards;
	Button signin;
	/**
	 * 0 allows opening leaderboards and achievements; any other value shows the sign-in toast.
	 * Sign-in callbacks flip it between 0 and 1, and the sign-in button sets 1 on signing out.
	 */
	int _resultCode = 1;
	int resetscore = 0;
	/**
	 * Copied from preferences in onCreate and checked before every playSound. It defaults to true
	 * here, and also when the key is absent.
	 */
	Boolean soundvalue = true;
	private SoundManager mSoundManager;
	SharedPreferences mGameSettings;
	GamesClient mGamesClient;
	int game_mode;
	
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		//Use PORTRAIT Mode
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        TapForTap.initialize(this, "YOUR_TAPFORTAP_API_KEY");
        
        mSoundManager = new SoundManager();
        mSoundManager.initSounds(getBaseContext());
        // Sound id 1 is the click, 2 the sign-in warning; playSound calls elsewhere refer to
        // sounds by these ids.
        mSoundManager.addSound(1, R.raw.clickon);
        mSoundManager.addSound(2, R.raw.bowling);
        
        // The content view must be set before the ad view, the menu table and the buttons are
        // looked up below, since findViewById searches this layout.
        setContentView(R.layout.menu);
        
        //Preferences
		mGameSettings = getSharedPreferences(Main.GAME_PREFERENCES, MODE_PRIVATE);
		
		//Set Volume Control
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, true);
		
        //Admob Ad View
        AdView adView = (AdView)this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        adView.loadAd(adRequest);
        
        //Check Google Play services availability
        checkPlayServices();     
        
        startAnimating();
        play = (Button)findViewById(R.id.Play);
		rules = (Button)findViewById(R.id.Help);
		scores = (Button)findViewById(R.id.Scores);
		settings = (Button)findViewById(R.id.Settings);
		signin = (Button)findViewById(R.id.Signin);
		awards = (Button)findViewById(R.id.Awards);
		
		// Each of these attaches a listener to the matching button field assigned just above, so
		// they must run after those lookups.
		PLAY();
		RULES();
		SCORES();
		SETTINGS();
		SIGNIN();
		AWARDS();
    }
    
    private void PLAY()
    {
    	play.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				game_mode = mGameSettings.getInt(Main.GAME_PREFERENCES_GAME_MODE, 0);
				if(soundvalue)
				{
					mSoundManager.playSound(1);
				}
				startActivity(new Intent(MainMenu.this,MainMenu2.class));
			}
        });
    }
    
    private void RULES()
    {
    	rules.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				if(soundvalue)
				{
					mSoundManager.playSound(1);
				}
				startActivity(new Intent(MainMenu.this,Help.class));
			}
        });
    }
    
    private void SCORES()
    {
    	scores.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				if(soundvalue)
				{
					mSoundManager.playSound(1);
				}
				// Scores plays the click before checking the gate, so a blocked tap plays both
				// sound 1 and sound 2; Awards plays only sound 2 when blocked.
				if (_resultCode == 0)
				{
					startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), 1234);
				}
				else
				{
					if(soundvalue)
					{
						mSoundManager.playSound(2);
					}
					tosty("Please Sign-In first");
				}
			}
        });
    }
    
    private void SETTINGS()
    {
    	settings.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				if(soundvalue)
				{
					mSoundManager.playSound(1);
				}
				startActivity(new Intent(MainMenu.this,Settings.class));
			}
        });
    }
    
    private void SIGNIN()
    {
    	signin.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				// The label changes right away, before sign-in completes; the gate opens in
				// onSignInSucceeded, and onSignInFailed resets the label to Sign-In.
				if (_resultCode == 1)
				{
					beginUserInitiatedSignIn();
					signin.setText("Sign-Out");
				}
				else
				{	
					// The gate is closed here directly, so Scores and Awards are blocked as soon
					// as the user signs out.
					signOut();
					signin.setText("Sign-In");
					_resultCode = 1;
				}
			}
        });
    }
    
    private void AWARDS()
    {
    	awards.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				if (_resultCode == 0)
				{
					if(soundvalue)
					{
						mSoundManager.playSound(1);
					}
					startActivityForResult(getGamesClient().getAchievementsIntent(), 1234);
				}
				else
				{
					if(soundvalue)
					{
						mSoundManager.playSound(2);
					}
					tosty("Please Sign-In first");
				}
			}
        });
    }
    
    
    
	@Override 
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	//Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
    
	/**
	 * Applies the same spin-in layout animation to every row of TableLayout01, and each child must
	 * be a TableRow or the cast throws ClassCastException. The fade animation is loaded with empty
	 * listener methods.
	 */
	private void startAnimating() 
    {
        //Fade in animation
        final Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        
        fade1.setAnimationListener(new AnimationListener() 
        {
            public void onAnimationEnd(Animation animation) 
            {
            }

            public void onAnimationRepeat(Animation animation) 
            {
            }

            public void onAnimationStart(Animation animation) 
            {
            }
        });
        
        //Spin In Animation effect for the main menu
        Animation spinin = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
        LayoutAnimationController controller = new LayoutAnimationController(spinin);
        TableLayout table = (TableLayout) findViewById(R.id.TableLayout01);
        for (int i = 0; i < table.getChildCount(); i++) 
        {
        	TableRow row = (TableRow) table.getChildAt(i);
        	row.setLayoutAnimation(controller);
        }
    }
    
    /**
     * Shows the text briefly. A null argument is shown as the word null because of the string
     * concatenation.
     */
    public void tosty(String tost)
    {
    	//Create, Setup and Display a toast that fades out after a little wile.
        Toast.makeText(MainMenu.this, "" + tost, Toast.LENGTH_SHORT).show();
    }
    
	public void onResume() 
	{
	    super.onResume();
	}

	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
    
	public void onPause() 
	{
		super.onPause();
	}

	@Override
	public void onSignInFailed() 
	{
		// Resets the label and closes the gate, undoing the Sign-Out label that the button set
		// when sign-in was started.
		signin = (Button)findViewById(R.id.Signin);
		signin.setText("Sign-In");
		_resultCode = 1;
	}

	@Override
	public void onSignInSucceeded() 
	{
		// Opens the gate so that Scores and Awards launch the Play Games screens.
		signin = (Button)findViewById(R.id.Signin);
		signin.setText("Sign-Out");
		_resultCode = 0;
	}
	
	/**
	 * When the result is anything other than SUCCESS, shows the Play services error dialog for
	 * that result with request code 0. It returns true in every case, and onCreate ignores the
	 * return value.
	 */
	private boolean checkPlayServices()
	{
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		
		if (resultCode == ConnectionResult.SUCCESS)
	    {
			GooglePlayServicesUtil.getErrorDialog(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, this, 1);	       			   
		    GooglePlayServicesUtil.getErrorString(resultCode);
	    }
		else
		{
		    GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();
		}
	    
	    return true;
	}
}
