/*
 * Runs the second menu, opened from Play on the first menu, where the player picks classic or
 * poker dice bowling. Setup mirrors the first menu: portrait, a click sound with id 1, the sound
 * preference, a banner ad and the spin-in row animation. One listener per button then starts
 * DiceBowling or DiceBowlingPoker. Extending Main gives it the preference constants without
 * qualification and a dice roll on construction.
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

public class MainMenu2 extends Main
{
	Button playclassic;
	Button playpoker;
	int resetscore = 0;
	/**
	 * Read once in onCreate from the same key MainMenu uses, defaulting to true, and checked
	 * before each click sound.
	 */
	Boolean soundvalue = true;
	private SoundManager mSoundManager;
	SharedPreferences mGameSettings;
	int game_mode;
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) 
    {
    	
    	// Set before super.onCreate so that the activity is created in portrait.
    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        
        mSoundManager = new SoundManager();
        mSoundManager.initSounds(getBaseContext());
        mSoundManager.addSound(1, R.raw.clickon);
        
        // Must come before the findViewById calls for the ad, TableLayout01 and the two buttons.
        setContentView(R.layout.menu2);
        
        //Preferences
		mGameSettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);
		
		//Set Volume Control
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		soundvalue = mGameSettings.getBoolean(GAME_PREFERENCES_SOUNDS, true);
		
        AdView adView = (AdView)this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
        startAnimating();
        playclassic = (Button)findViewById(R.id.Classic);
        playpoker = (Button)findViewById(R.id.Poker);
		
		PLAY();
		POKER();
    }
    
	/**
	 * Calls Main's onTerminate, which has an empty body, so this does nothing.
	 */
	@Override 
	public void onTerminate()
	{
		super.onTerminate();
	}
    
    private void PLAY()
    {
    	playclassic.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				game_mode = mGameSettings.getInt(GAME_PREFERENCES_GAME_MODE, 0);
				if(soundvalue)
				{
					mSoundManager.playSound(1);
				}
				startActivity(new Intent(MainMenu2.this,DiceBowling.class));
			}
        });
    }
    
    private void POKER()
    {
    	playpoker.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
            {
				game_mode = mGameSettings.getInt(GAME_PREFERENCES_GAME_MODE, 0);
				if(soundvalue)
				{
					mSoundManager.playSound(1);
				}
				startActivity(new Intent(MainMenu2.this,DiceBowlingPoker.class));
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
        // Every child of TableLayout01 in menu2 must be a TableRow, or the cast below throws
        // ClassCastException.
        TableLayout table = (TableLayout) findViewById(R.id.TableLayout01);
        for (int i = 0; i < table.getChildCount(); i++) 
        {
        	TableRow row = (TableRow) table.getChildAt(i);
        	row.setLayoutAnimation(controller);
        }
    }
    
    /**
     * A null argument shows as the word null, since it is concatenated with an empty string.
     */
    public void tosty(String tost)
    {
    	//Create, Setup and Display a toast that fades out after a little wile.
        Toast.makeText(MainMenu2.this, "" + tost, Toast.LENGTH_SHORT).show();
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
}
