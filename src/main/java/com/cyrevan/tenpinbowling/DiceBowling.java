package com.cyrevan.tenpinbowling;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

public class DiceBowling extends Main {
	
	 static final int TAKE_AVATAR_CAMERA_REQUEST = 1;
	 static final int TAKE_AVATAR_GALLERY_REQUEST = 2;
	 private static final String DEBUG_TAG = null;
	 /**
	  * maxframe starts at 10. It becomes 11 after a strike on the tenth frame so that the extra
	  * frame can be played and shown.
	  */
	 int maxframe = 10,result = 0,HighScore = 0,finalscore=0,avg=0,game_mode,DIE1,DIE2,TOTALROLL,firstroll,secondroll,finalroll;
	 String gamemode;
	 /** "Poker" in a poker game (game_mode 1), whose figures are kept under Main's poker keys; "" in a classic game. */
	 String poker = "";
	 Boolean die1pick = false, die2pick = false, StrikeOnTenth = false, SpareOnTenth = false, SpareOnEleven = false, isspare = false, soundvalue = true;
	 int difficulty;
	 TextView [] frames = new TextView[12];
	 /**
	  * Each frame uses two slots, 2*frame and 2*frame+1. The codes are: -1 empty, 0 gutter, 10 in
	  * the first slot of a strike frame, 11..19 the first roll plus 10, 20..29 the frame total
	  * plus 20, 200 spare, 300 strike. Example: a 3 followed by a frame total of 8 is stored as
	  * 13, 28.
	  */
	 Integer [] scorearray = new Integer[30];
	 /**
	  * Index of the next free slot in scorearray. A finished frame advances it by 2, so each frame
	  * starts on an even index.
	  */
	 Integer ballthrow = 0;
	 /**
	  * frame is zero-based, so frame 9 is the tenth frame. rollcount is 0 before a frame, 1 after
	  * the first roll and 2 after the second. The next press is then the final roll.
	  */
	 int frame = 0, rollcount = 0,comscore = 0,strikecount = 0,consecstrikecount=0,sparecount=0,turkeycount=0,guttercount=0;
	
	 int[] pinarray = {R.drawable.pin1,R.drawable.pin2,R.drawable.pin3,R.drawable.pin4,R.drawable.pin5,R.drawable.pin6,R.drawable.pin7,R.drawable.pin8,R.drawable.pin9,R.drawable.pin10}; //all pins visible
	 int[] pinid = {R.id.pin1,R.id.pin2,R.id.pin3,R.id.pin4,R.id.pin5,R.id.pin6,R.id.pin7,R.id.pin8,R.id.pin9,R.id.pin10};
	 int[] scoreid = {R.id.score1,R.id.score2,R.id.score3,R.id.score4,R.id.score5,R.id.score6,R.id.score7,R.id.score8,R.id.score9,R.id.score10,R.id.score11,R.id.score12};
	 
	 int[] dicearray = {R.drawable.stone1,R.drawable.stone2,R.drawable.stone3,R.drawable.stone4,R.drawable.stone5,R.drawable.stone6};
	 int[] dicearraypressed = {R.drawable.stone1_pressed,R.drawable.stone2_pressed,R.drawable.stone3_pressed,R.drawable.stone4_pressed,R.drawable.stone5_pressed,R.drawable.stone6_pressed};
	 int[] dicearrayblank = {R.drawable.blank1,R.drawable.blank2,R.drawable.blank3,R.drawable.blank4,R.drawable.blank5,R.drawable.blank6};
	 int[] frameid = {R.id.frame1,R.id.frame2,R.id.frame3,R.id.frame4,R.id.frame5,R.id.frame6,R.id.frame7,R.id.frame8,R.id.frame9,R.id.frame10};
	 
	 Button roll;
	 Button dice1;
	 Button dice2;
	 SharedPreferences mGameSettings;
	 ImageButton avatarButton;
	 private SoundManager mSoundManager;
	 ProgressDialog dialog;
	 
	 /**
	  * Indexed by frame number k. The 13 slots cover the ten frames plus the bonus frames.
	  */
	 int [] framescorefinal = new int[13]; //score of each frame, summed to the total score
	 
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
		 	// Locks portrait before the layout is inflated.
		 	super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 	super.onCreate(savedInstanceState);
		 	
	        mSoundManager = new SoundManager(); 
		    mSoundManager.initSounds(getBaseContext()); 
		    // Sound ids: 1 is the dice shake, 2 the click, 3 the bowling sound used for strikes,
		    // spares and final rolls.
		    mSoundManager.addSound(1, R.raw.shakerolldice); //event happens
		    mSoundManager.addSound(2, R.raw.clickon); //event happens
		    mSoundManager.addSound(3, R.raw.bowling); //event happens
		    
		    //Determine screen for setting pretty picture! //dimensions
	    	Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    	// Screens 480 px tall or less get the compact layout.
	    	if(display.getHeight() <= 480){
				  setContentView(R.layout.mainsmallscreen);
	    	}else{
	    		  setContentView(R.layout.main);
	    	};
		    //Create the adview and load the add into it.
		    AdView adView = (AdView) this.findViewById(R.id.ad);
		    AdRequest adRequest = new AdRequest.Builder().build(); 
			adView.loadAd(adRequest);
		 	
	      	 mGameSettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);
	      	 // Hardware volume keys act on the music stream while this screen is shown.
	      	 setVolumeControlStream(AudioManager.STREAM_MUSIC);
	      	 soundvalue =mGameSettings.getBoolean(GAME_PREFERENCES_SOUNDS,true);
		   
	      	roll = (Button) findViewById(R.id.rolldice);
	      	dice1 = (Button) findViewById(R.id.DICE1);
	      	dice2 = (Button) findViewById(R.id.DICE2);
	      	avatarButton = (ImageButton) findViewById(R.id.player_avatar);
	      	
	      	//set game mode
	    	difficulty = mGameSettings.getInt(GAME_PREFERENCES_DIFFICULTY, 0); //set to 0 if it doesn't exist 
	    	if(game_mode == 1){ //poker: the classic key plus "Poker", as Main names them
	    		poker = "Poker";
	    	};
	    	TextView gamemode = (TextView) findViewById(R.id.frame);
	    	TextView avgvalue = (TextView) findViewById(R.id.average);
	    	
	    	// Any difficulty other than 0 or 1 loads the hard-mode label, high score and average.
	    	if(difficulty == 0){
	    		gamemode.setText("Easy");
	    		HighScore = mGameSettings.getInt(GAME_PREFERENCES_HIGH_SCORE_EASY + poker, 0);
	 		   	avg = mGameSettings.getInt(GAME_PREFERENCES_AVERAGE_EASY + poker, 0);
	 		   	avgvalue.setText("Average: " + avg);
	    	}else if(difficulty == 1){
	    		gamemode.setText("Medium");
	    		HighScore = mGameSettings.getInt(GAME_PREFERENCES_HIGH_SCORE_MEDIUM + poker, 0);
	 		   	avg = mGameSettings.getInt(GAME_PREFERENCES_AVERAGE_MEDIUM + poker, 0);
	 		   	avgvalue.setText("Average: " + avg);
	    	}else{
	    		gamemode.setText("Hard");
	    		HighScore = mGameSettings.getInt(GAME_PREFERENCES_HIGH_SCORE_HARD + poker, 0);
	 		   	avg = mGameSettings.getInt(GAME_PREFERENCES_AVERAGE_HARD + poker, 0);
	 		   	avgvalue.setText("Average: " + avg);
	    	};
	    	
		   //High score
		   	TextView hiscore = (TextView) findViewById(R.id.highscore);
		   	
		   	hiscore.setText("High Score: " + HighScore); 
		   //Name
		    String nickname = mGameSettings.getString(GAME_PREFERENCES_NAME, ""); //set to blank if it doesn't exist
		   	TextView playername = (TextView) findViewById(R.id.name);
		   	playername.setText(nickname);
		   	
	        // No roll has been made yet, so the dice cannot be held.
	        if(rollcount == 0){
	        	dice1.setEnabled(false);
	        };
	        if(rollcount == 0){
	        	dice2.setEnabled(false);
	        };
	        
	        initscorearry(); //initialize the scorearray indicating which throws were empty or false.
	        RollDice(); //roll dice
	        DIE1TOGGLE();
	        DIE2TOGGLE();
	        AVATAR();
	        AVATAR_LONG();

	    }
	 
	 @Override
	    protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
	        Bitmap cameraPic = null;
	        Bitmap galleryPic = null;
	        Uri photoUri = null;

	        switch( requestCode ) {
	            case TAKE_AVATAR_CAMERA_REQUEST:
	              if( resultCode != RESULT_CANCELED ) 
	              {
	                if( resultCode == RESULT_OK ) 
	                {
	                  // Camera image request

	                  // Get the camera image
	                  cameraPic = (Bitmap) intent.getExtras().get( "data" );
	                  if(cameraPic != null)
	                  {
	                    try
	                    {
	                      // Save the avatar - see saveAvatar() for details
	                      saveAvatar( cameraPic );
	                    }
	                    catch( Exception e )
	                    {
	                      Log.e( DEBUG_TAG, "saveAvatar() with camera image failed.", e );
	                    }
	                  } 
	                }
	              }
	              break;
	            case TAKE_AVATAR_GALLERY_REQUEST:
	              if( resultCode != RESULT_CANCELED ) 
	              {
	                if( resultCode == RESULT_OK ) 
	                {
	                  // Get the photo
	                  photoUri = intent.getData();
	                  if(photoUri != null)
	                  {
	                    try
	                    {
	                      galleryPic = MediaStore.Images.Media.getBitmap( getContentResolver(), photoUri );

	                      // Gallery images are shrunk so that the longer side is 50 px.
	                      final int iScaledSizeLongerSide = 50;
	                      
	                      // Create scaled avatar from obtained image
	                      Bitmap scaledGalleryPic = createScaledBitmapKeepingAspectRatio( galleryPic, iScaledSizeLongerSide );

	                      // Save the avatar - see saveAvatar() for details
	                      saveAvatar( scaledGalleryPic );
	                    }
	                    catch( Exception e )
	                    {
	                      Log.e( DEBUG_TAG, "saveAvatar() with gallery picker failed.", e );
	                    }
	                  } 
	                }
	              }
	              break;
	        }
	    }

	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	
	    	super.onCreateOptionsMenu(menu);
	    	MenuInflater inflater = getMenuInflater();
	         inflater.inflate(R.menu.gameoptions, menu);
	         menu.findItem(R.id.help_menu_item).setIntent(new Intent(this, Help.class));
			   menu.findItem(R.id.settings_menu_item).setIntent(new Intent(this, Settings.class));
			    return true;
	        
	    }
	    
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) { super.onOptionsItemSelected(item);
	        startActivity(item.getIntent());
	        return true;
	     }
	 
	 public boolean onKeyDown(int keyCode, KeyEvent event) { //back key closes the game
		    boolean result;
		    
		    // Only the first key-down of Back closes the game. Repeats from a held key go to the
		    // default handling.
		    if((keyCode == KeyEvent.KEYCODE_BACK) &&  (event.getRepeatCount() == 0)){
		    	 finish();
		    	 result = true;
		    	}else{ result = super.onKeyDown(keyCode, event);
		    };
		    return result;
    	}
	    
	 	/**
	 	 * Tap takes a new avatar photo with the camera.
	 	 */
	 	private void AVATAR(){
	 		avatarButton.setOnClickListener(
	 	    	      new OnClickListener(){
	 	    	    	public void onClick(View view){
	 	    	    		if(soundvalue){
	 	    	    			mSoundManager.playSound(2); 
	 	    	    		};
	 				    	String strAvatarPrompt = "Take your picture to store as your avatar!";
	 				    		
	 				    	// Camera image capture intent.
	 				    	final Intent captureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
	 				    	final Intent chooserIntent = Intent.createChooser( captureIntent, strAvatarPrompt );
	 				    	startActivityForResult( chooserIntent, TAKE_AVATAR_CAMERA_REQUEST);
	 	    	    	}
	 	    	    	});
	 		
	 	}
	 	
	 	/**
	 	 * Long press picks an existing image. Returning true consumes the long press.
	 	 */
	 	private void AVATAR_LONG(){
	 		avatarButton.setOnLongClickListener(
	 	    	      new OnLongClickListener()
	 	    	      {
	 	    	        // Select an existing photo from gallery (or file system).    
	 	    	        @Override
	 	    	        public boolean onLongClick(View view)
	 	    	        {
	 	    	          String strAvatarPrompt = "Choose a picture to use as your avatar!";
	 			    
	 	    	          final Intent pickPhoto = new Intent( Intent.ACTION_PICK );
	 	    	          pickPhoto.setType( "image/*" );

	 	    	          startActivityForResult( Intent.createChooser( pickPhoto , strAvatarPrompt ), TAKE_AVATAR_GALLERY_REQUEST );

	 	    	          return true;
	 	    	        }
	 	    	      });
	 	}

	  // Create a scaled bitmap from another bitmap while keeping the aspect ratio of the original image.
	  
	  private Bitmap createScaledBitmapKeepingAspectRatio( Bitmap galleryPic, int iScaledLongerSide )
	  {
	    // Get original dimensions
	    int orgHeight = galleryPic.getHeight();
	    int orgWidth  = galleryPic.getWidth();
	    
	    // Scale keeping aspect ratio
	    Bitmap scaledGalleryPic;
	    if( orgWidth >= orgHeight )
	    {
	      // Example: 800x600 becomes 50 by (int)(50 * 0.75) = 37.
	      scaledGalleryPic = Bitmap.createScaledBitmap(galleryPic, iScaledLongerSide, (int) (iScaledLongerSide * ((float) orgHeight / orgWidth)), true);
	    }
	    else
	    {
	      // Example: 600x800 becomes 37x50.
	      scaledGalleryPic = Bitmap.createScaledBitmap(galleryPic, (int) (iScaledLongerSide * ((float) orgWidth / orgHeight)), iScaledLongerSide, true );
	    }
	    
	    return scaledGalleryPic;
	  }

	  // Save an avatar into a file.
	  private void saveAvatar( Bitmap avatar )
	  {
	    final String strAvatarFilename = "avatar.jpg";
	    	
	    try
	    {
	      // Written as avatar.jpg in app-private storage at JPEG quality 100, replacing the
	      // previous avatar.
	      FileOutputStream avatarFile = openFileOutput( strAvatarFilename, MODE_PRIVATE );
	      avatar.compress( CompressFormat.JPEG, 100, avatarFile );
	      avatarFile.close();
	    }
	    catch( Exception e )
	    {
	      Log.e( DEBUG_TAG, "Avatar compression and save failed.", e );
	    }

	    Uri imageUriToSaveCameraImageTo = Uri.fromFile( new File( getFilesDir(), strAvatarFilename ) );
	    
	    SharedPreferences.Editor editor = mGameSettings.edit();
	    editor.putString(GAME_PREFERENCES_AVATAR, imageUriToSaveCameraImageTo.getPath());
	    editor.commit();
	    avatarButton = (ImageButton) findViewById(R.id.player_avatar);
	  
	    // The default applies only when "Avatar" is missing, and the commit above always sets it.
	    String strAvatarUri = mGameSettings.getString(GAME_PREFERENCES_AVATAR, "android.resource://com.cyrevan.dicebowling/drawable/avatar");

		Uri imageUri = Uri.parse(strAvatarUri);
		
		// Clearing first makes the button reload even when the URI is the same as after the last
		// save.
		avatarButton.setImageURI(null); // first reset the button
		avatarButton.setImageURI(imageUri); //load new button

	  }
	 
	  /**
	   * Each frame takes up to three presses: the first roll, a re-roll of the dice not held, and
	   * the final roll.
	   */
	  private void RollDice(){
	        roll.setOnClickListener( //attach listener
	    	      new OnClickListener(){
	    	    	public void onClick(View view){
	    	    		
	    	    		// Held dice are locked so they keep their value through the re-roll.
	    	    		if(die1pick)
	    	    			dice1.setEnabled(false);
	    	    		if(die2pick)
	    	    			dice2.setEnabled(false);
	    	    		// At the start of a frame all holds are cleared, so no die stays held from
	    	    		// the previous frame.
	    	    		if(rollcount == 0)
	    	    			resetdiepick(); //Sets the die pick to false if game just started.
	    	    		
		    	    		// The third press is the final roll. It plays the bowling sound
		    	    		// instead of the dice shake.
		    	    		if(rollcount ==2){ //play last roll sound
		    	    			if(soundvalue){
		    	    				mSoundManager.playSound(3);
		    	    			}
		    	    		};
		    	    		
	    	    			if(soundvalue && rollcount != 2){ //play sound
	    	    				mSoundManager.playSound(1);
	    	    			};
	    	    			
	    	    			ImageView ball1 = (ImageView) findViewById(R.id.ball1);
				      		ball1.setImageResource(R.drawable.bball_blank);
				      		
	    	    			// The first two presses roll here. The third press falls into the
	    	    			// final-roll branch below.
	    	    			if(rollcount < 2){ // just two rolls
				    	    	rollcount++;
				            	
				            	if(rollcount==1){
				            		// Pins are redrawn only at the start of a frame.
				            		resetpins(); //displays the pins before rolling.
			    	    		};
				            	
				            	dice1.setEnabled(true);
	 	    	    	    	dice2.setEnabled(true);
	 	    	    	    	
				            	GetRandomRoll(); //.d6 of dice 1 + .d6 of dice2
		    	    			
				            		// A strike is both dice at 5 (5 + 5 = 10 pins) on the first
				            		// roll of a frame, except on frame 12.
				            		if(DIE1 == 5 && DIE2 == 5 && rollcount ==1 && frame != 12){ // play strike sound
				            			if(soundvalue){
				            				mSoundManager.playSound(3);
				            			};
				    	    		
								    	    if(frame==9 || frame==10){
				    	    					StrikeOnTenth = true;
				    	    					tosty("Strike! bonus roll on tenth!");
								    	 	};
								    	  
				    	    	    strikecount++; //increase strike count for results
				    	    	    consecstrikecount++;
				    	    	    
				    	    	    // Every third consecutive strike (3, 6, 9) counts as a turkey.
				    	    	    // It plays the turkey animation instead of the strike
				    	    	    // animation.
				    	    	    if(consecstrikecount == 3 || consecstrikecount == 6 || consecstrikecount == 9){
				    	    	    	turkeycount++;
				    	    	    	turkeyanimate();
				    	    	    }; //consec strike turkey!
				    	    	     
				    	    	     if(consecstrikecount != 3 && consecstrikecount != 6 && consecstrikecount != 9)
				    	    	    	 strikeanimate();
				    	    		
				    	    	    	 // A strike frame stores 10 in the first slot and 300 in
				    	    	    	 // the second. The frame then closes and ballthrow skips
				    	    	    	 // both slots.
				    	    	    	 scorearray[ballthrow] = 10;
		             				 	 scorearray[ballthrow + 1] = 300;
		             				   	 rollcount = 0;
		             				   	 UpdateScore();
		             				   	 resetdiepick();
		             				   	 frame++;
		             				   	 ballthrow = ballthrow + 2;
		             				   	 updateframe();
				    	    	    };
				    	    	    
	             				 diceanim();
	             				 updaterolltext(); //4 options: first//2nd//final roll/blank
			    	    		
				    	    	  
				    	}else if(rollcount ==2){ //2nd roll
				    			// Any final roll breaks a strike streak.
				    			consecstrikecount = 0;
				    	    	if(frame <= maxframe){ // 10 main frames
				    	    		 
				    	    		 // Moves to the frame's second slot. The second +1 at the end
				    	    		 // of this branch moves on to the next frame's first slot.
				    	    		 ballthrow = ballthrow + 1; //record which scorearray index this throw is at
				    	    		 
				    	    		 GetRandomRoll(); //.d6 of dice 1 + .d6 of dice2
					    	    	 // Ten pins on the final roll (5 + 5) is a spare.
					    	    	 if(DIE1 == 5 && DIE2 == 5){ //spare
					    	    	     
					    	    		 isspare = true;
	 	    	    				     	if(frame == 9){	//boolean check - if spare on tenth!!
					    	    				SpareOnTenth = true;
					    	    			    
					    	    		 }else if(frame == 10){ //spare on 11th
					    	    			 SpareOnEleven = true;
					    	    		 };
					    	    		
					    	    		 scorearray[ballthrow] = 200;
					    	    		 spareeanimate();
					    	    		 sparecount++;
					    	    	 }else{
					    	    		// When no first roll was recorded because no die was held,
					    	    		// that slot is stored as a gutter.
					    	    		if(scorearray[ballthrow -1] == -1)
	    									scorearray[ballthrow -1] = 0;
					    	    	     
					    	    	    	// Stores the frame total plus 20, e.g. a finalroll of
					    	    	    	// 7 gives 27.
					    	    	    	scorearray[ballthrow] = finalroll + 20;
					    	    	    }; //else change the value of scorearry[ballthrow]
					    	    	    
					    	    	    // On a spare the spare animation hides every pin, so
					    	    	    // knocked pins are removed only for an open frame.
					    	    	    if(isspare == false){
				    	    				  removepins(); //gets the pins
				    	    		    };
					    	    	    
					    	    	     isspare = false;
					    	    	    diceanim();
					    	    	    
					    	    	     rollcount = 0;  // cause it's the final roll
					    	    	     ball1 = (ImageView) findViewById(R.id.ball2);
					    	    	     ball1.setImageResource(R.drawable.bball);
					    	    	     
					    	    	     updaterolltext();
					    	    	     UpdateScore();
		             				     resetdiepick();
		              	        	  	 frame = frame + 1;
	             				   	  
		              	        	 updateframe();
		              	        	 
		              	        	TextView sarray = (TextView) findViewById(R.id.scorearray);
		              	        	sarray.setText("array: "+ Arrays.toString(scorearray));
		              	        	
		              	        	// The dice stay disabled between frames until the first roll.
		              	        	if(rollcount == 0){
		    	    	        	        dice1.setEnabled(false);
		    	    	    	        };
		    	    	    	        if(rollcount == 0){
		    	    	    	        	dice2.setEnabled(false);
		    	    	    	        };  	
		              	        	  	
		              	        	  	ballthrow = ballthrow + 1;
		              	        	  	 
				    	    	};
	    	    		}; 
	    	    	}; //gets roll and sets watch for each roll
	    	      });  // onclick bracket

	  };
	  
	  public void GetRandomRoll(){
		  
		  // Any difficulty other than 0, 1 or 2 leaves DIE1, DIE2 and finalroll unchanged.
		  switch (this.difficulty) { //if set to zero(easy); if 1(medium); if 2(hard);
		  
          case 0:
        	  DiceEasy();
        	  break;
          case 1:
        	  DiceMedium();
        	  break;
		  case 2:
			//Roll the dice that are not picked
				            	
				            	Dice value = new Dice();
				            	// Held dice keep their previous value.
				            	if(!die1pick){
				            		DIE1 = value.die1;
				            	};
				            	if(!die2pick){
				            		DIE2 = value.die2;
				            	};
				            	// In hard mode a raw 6 counts as a gutter (0).
				            	if(value.die1 ==6 && !die1pick){ //stone6 pressed. value = blank
				            		DIE1 = 0; //gutter
				            	};
				            	if(value.die2 ==6 && !die2pick){ //stone6 pressed.
				            		DIE2 = 0; //gutter
				            	};
				            	
				            	
				            	finalroll = DIE1 + DIE2 ;
		  }
	  };

	  private void DIE1TOGGLE(){
		  dice1.setOnClickListener( //attach listener
	    	      new OnClickListener(){
	    	    	public void onClick(View view){
	    	    		Button die1a = (Button) findViewById(R.id.DICE1);
	    	    		if(soundvalue){
	    	    			mSoundManager.playSound(2);
	    	    		}
	    	    		
	    	    			// A gutter die cannot be held. Clicking it only shows a toast.
	    	    			if(DIE1 == 0){
	    	    				tosty("Gutter! " + DIE1);
	    	    			}else{
	    	    				// Holding a die breaks the strike streak.
	    	    				consecstrikecount = 0; //break the strike streak
		    	    				if(!die1pick){
		    	    					// DIE1 is at least 1 here, so DIE1 - 1 indexes the pressed
		    	    					// faces.
		    	    					die1a.setBackgroundResource(dicearraypressed[DIE1 - 1]);
		    	    					
		    	    					if(rollcount == 1 || rollcount == 2){
				    	    				 firstroll =	DIE1;
				    	    				 
				    	    				 // Records the held die as the frame's first roll,
				    	    				 // e.g. a 4 stores 14.
				    	    				 scorearray[ballthrow] = firstroll + 10; //set the display up to the roll from the previous frame 
				    	    				 
				    	    				 // Holding both dice after the first roll ends the
				    	    				 // frame at once. The first slot gets the sum plus 10,
				    	    				 // the second the sum plus 20. Example: 4 and 3 store
				    	    				 // 17 and 27.
				    	    				 if(die2pick && rollcount == 1){ //also pick score
				    	    					 secondroll = DIE2;
				    	    					 scorearray[ballthrow] = firstroll + secondroll + 10;
				    	    			         scorearray[ballthrow + 1] = firstroll + secondroll + 20;
				    	    			        
				    	    		    	     UpdateScore();
				    	    		    	     rollcount = 0;
				    	    		    	     updaterolltext();
				    	    		    	     ballthrow = ballthrow +2;
				    	    		    	     frame = frame + 1;
				    	    		    	     updateframe();
				    	    				 };
				    	    			 };
			    	    				
		    	    					if(rollcount == 3){
		    	    						 secondroll = DIE1;
		    	    					};
		    	    					
		    	    					ImageView diea = (ImageView) findViewById(R.id.DICE1_ONOFF);
			    				    	diea.setImageResource(android.R.drawable.button_onoff_indicator_on);
			    				    	die1pick = true;
				    				}
		    	    					else{
			    						ImageView diea = (ImageView) findViewById(R.id.DICE1_ONOFF);
			    				    	diea.setImageResource(android.R.drawable.button_onoff_indicator_off);
			    				    	die1pick = false;
			    				    	die1a.setBackgroundResource(dicearray[DIE1 - 1]);
		    	    				};
	    	    		};
	    	    	}
	              });
	  };
  

	/**
	 * Clears both holds, re-enables both dice and zeroes the recorded rolls before a new frame.
	 */
	private void resetdiepick(){
		die1pick = false;
		die2pick = false;
		dice1.setEnabled(true);
		dice2.setEnabled(true);
		
		firstroll = 0;
		secondroll = 0;
		
    	    ImageView diea = (ImageView) findViewById(R.id.DICE1_ONOFF);
	    	diea.setImageResource(android.R.drawable.button_onoff_indicator_off);
	    	ImageView dieb = (ImageView) findViewById(R.id.DICE2_ONOFF);
	    	dieb.setImageResource(android.R.drawable.button_onoff_indicator_off);
		
	}
	
	/**
	 * Same rules as DIE1TOGGLE with the two dice swapped.
	 */
	private void DIE2TOGGLE(){
		  dice2.setOnClickListener( //attach listener
	    	      new OnClickListener(){
	    	    	public void onClick(View view){
	    	    		Button die2a = (Button) findViewById(R.id.DICE2);
	    	    		
	    	    		if(soundvalue){
	    	    			mSoundManager.playSound(2);
	    	    		};
	    	    		
	    	    			  if(DIE2 == 0){
	    	    				  tosty("Gutter!: " + DIE2);
	    	    			  }else{
	    	    				  consecstrikecount=0;
	    	    			
	    	    			  if(!die2pick){
		    	    				die2a.setBackgroundResource(dicearraypressed[DIE2 - 1]);
		    	    				
		    	    				if(rollcount == 1 || rollcount == 2){
			    	    				 
			    	    				 firstroll =	DIE2;
			    	    				 
			    	    				 scorearray[ballthrow] = firstroll + 10; //set the display up to the roll from the previous frame 
			    	    				 
			    	    				 if(die1pick && rollcount == 1){ //also pick score
			    	    					 secondroll = DIE1;
			    	    					 
			    	    					 scorearray[ballthrow] = firstroll + secondroll + 10;
			    	    			         scorearray[ballthrow + 1] = firstroll + secondroll + 20;
			    	    			        
			    	    		    	     UpdateScore();
			    	    		    	     rollcount = 0;
			    	    		    	     updaterolltext();
			    	    		    	     ballthrow = ballthrow +2;
			    	    		    	     frame = frame + 1;
			    	    		    	     updateframe();
			    	    				 };
			    	    				
			    	    			
			    	    			};
			    	    				
	    	    					if(rollcount == 3){
	    	    						 secondroll = DIE2;
	    	    					};
	    	    					
	    	    				ImageView dieb = (ImageView) findViewById(R.id.DICE2_ONOFF);
			    				die2pick = true;
			    				dieb.setImageResource(android.R.drawable.button_onoff_indicator_on);
			    				    	 
			    				 
		    	    			}else{
		    	    				ImageView dieb = (ImageView) findViewById(R.id.DICE2_ONOFF);
			    				    	dieb.setImageResource(android.R.drawable.button_onoff_indicator_off);
			    				    	die2pick = false;
			    				    	die2a.setBackgroundResource(dicearray[DIE2 - 1]);
		    	    			};
	    	    			
		    	    			
	    	    			};
	    	    	}
	              }); 
	};
	  
	  public void UpdateScore(){ //updates the score array with frame results
		  for(int i = 0; i < 12 ; i++){
	    			frames[i] = (TextView) findViewById(scoreid[i]); //initialize array of TextView pointers
	    	};
		    
	    	// frameScore is not reset for each slot, so a slot that matches no branch writes the
	    	// previous value again.
	    	Integer rollOne = 0, rollTwo = 0, frameScore = 0, frameSum = 0;
	    	String _rollOne = " ", _rollTwo = " ", _frameSum = " ";
	    	 
	    	int k = 0; //to calculate which round we are in. floor function (score index / 2))
	    	 //ballthrow dictates where its at. 1st throw and 2nd throw.
	    	
	    	for(int j = 0; j < 2*frame + 2; j++){ // go through the dice toss array
	    		if(scorearray[j] == 200){
	    	    	 //spare! actually find the value of the roll
	    	    	 
	    	    	     if((scorearray[j+1] == 0 || (scorearray[j+1] >= 11 && scorearray[j+1] <= 19)) && j/2 != 10){ //not a spare on the 11th frame
	    	    	    	 // Spare bonus is the next frame's first roll plus the 10 for the
	    	    	    	 // spare. Example: a next first slot of 14 gives 4 + 10 = 14, a gutter
	    	    	    	 // (0) gives 10.
	    	    	    	 frameScore = Math.max(scorearray[j+1], 10);
	    	    	    	 
	    	    	    	 //spare = 10 + strike score
	    	    	     }else if(scorearray[j+1] == 10 && (scorearray[j+2] != 0 && scorearray[j+2] != 200) && (scorearray[j+2] == 300) && j/2 != 10){
	    	    	    		 frameScore = 20;
							
	    	    	    	 
	    	    	     }else if(scorearray[j+2] == 200){ //extreme !spare+spare
	    	    	    	 // A next spare with no die held (-1) had a first roll of 0.
	    	    	    	 frameScore = Math.max(scorearray[j+1], 10); // ex: throw 1 - 7, spare on 11th, 3
	    	    	     }
	    	    		_rollTwo = "/ ";
	    	    		 _frameSum = " ";
	    			}else if(scorearray[j] >= 11 && scorearray[j] <= 19){ //found first roll
	    				// Decodes the first roll, e.g. 13 gives 3.
	    				rollOne = (scorearray[j] - 10);// got roll one, now get roll 2;
	    				_rollOne = rollOne.toString();
	    				
		    		}else if(scorearray[j] >= 20 && scorearray[j] <= 29){ //found second roll
		    			if(scorearray[j-1] == -1){ //-1 for no first roll
		    				rollOne = 0;
		    			};
		    				
					    // The second slot holds the frame total, so subtracting the first roll
					    // leaves the second roll alone. Example: 28 with rollOne 3 gives rollTwo 5
					    // and frameScore 8.
					    rollTwo = ((scorearray[j] - 20)-rollOne);
					    _rollTwo = rollTwo.toString();
					    
					    frameScore = rollOne + rollTwo;
					    
					    
	    	    	 }else if(scorearray[j] == 300){ //strikes
	    	    		 //assign adjacent roll values to final score
	    	    		 
	    	    		 
	    	    		 if((scorearray[j] == 300) && (scorearray[j+2] >= 20 && scorearray[j+2] <= 29)){ //throw a strike then gutter 
	    	    			 // Strike bonus comes from the next frame's total. Example: a next
	    	    			 // second slot of 27 gives 7 + 10 = 17.
	    	    			 frameScore = ((scorearray[j+2] - 20) + 10);
	    	    			 
	    	    		 };
	    	    			 
	    	    		 if((frame == 9) && (scorearray[j] == 300)){ // 9th frame strike
			    	    		maxframe = 10;
			    	    		
			    	    	};
			    	    	
			    	    	if((frame == 10) && (scorearray[j] == 300)){ //strike on tenth
			    	    		
			    	    		maxframe = 11; //so you can display 11th frame result for strike on 10th
			    	    	};
			    	    	
			    	    	 if((scorearray[j+1] <= 19) && (scorearray[j+2] == 200) && j/2 != 10){         ///spare on extra 11th roll
			    	    		 // !spare or !strike.
			    	    		 if((scorearray[j+1] != 0) && (scorearray[j+2] != 0)){ //modify roll one gutter value
			    	    			frameScore = (scorearray[j+2] - 190) + 10; 
		    	    	    		
			    	    		};
		    	    	    	 
			    	    	 }else if(scorearray[j+1] == 0 && (scorearray[j+2] >= 20 && scorearray[j+2] <= 29)){ // gutter before spare
		    	    	    	 // Strike followed by a frame whose first slot is a gutter: the
		    	    	    	 // next total plus 10, e.g. 23 gives 13.
		    	    	    	 frameScore = (scorearray[j+2] - 20) + 10; //gutter +3, or gutter +7 or gutter +0;
			    	    	 }else if((scorearray[j+1] == 10) && (scorearray[j+2] == 300) && scorearray[j+4] != 300 && j/2 != 10){ // final display 2 strikes back to back
			    	    		 // !spare or !strike.
			    	    		 if((scorearray[j+1] != 0) && (scorearray[j+2] != 0)){ //modify roll one gutter value
		    	    	    	 // Two strikes in a row with no third yet: 300 - 300 + 10 + 10 =
		    	    	    	 // 20.
		    	    	    	 frameScore = (scorearray[j] - 300 + 10) + 10; // or 3 strikes in a row
			    	    		
			    	    		};
			    	    	 }else if((scorearray[j+2] == 300) && (scorearray[j+4] == 300) && j/2 != 10){ // 3 strikes in a row display when strike 3 is thrown
			    	    		 if((scorearray[j+1] != 0) && (scorearray[j+2] != 0)){
		    	    	    	 // Three strikes in a row score the first of them at 30.
		    	    	    	 frameScore = 30;
			    	    		};
			    	    	}else if(j/2 >= 9 && scorearray[j] == 300){ // strike on the tenth frame or later
								
								StrikeOnTenth = true;
								
			    	    		if(scorearray[j+1] == 10){  //strike +spare 10th frame
				    	    		 // On the tenth frame a following 10 in the next slot scores
				    	    		 // 10 + 10 + 10 = 30.
				    	    		 frameScore = (scorearray[j + 1]+ 10 + 10); // or strike on 11th(usually 10)
				    	    		 
			    	    		 }
			    	    		 else if((scorearray[j+1] >= 11 && scorearray[j+1] <= 19)){ //strike +!spare 10th frame
				    	    		 // On the tenth frame a following first roll scores that roll
				    	    		 // plus 10, e.g. 16 gives 16.
				    	    		 frameScore = (scorearray[j + 1] - 10 + 10); // or strike on 11th(usually 10)
			    	    			 
			    	    		 };
			    	    		 }else if(scorearray[j] == 300 && scorearray[j+1] == 0 && scorearray[j+2] == 200){ //strike + two gutters. spare on 11th
				    	    		 frameScore = (0 + 10) + 10;
				    	  		 };
			    	    		
			    	    	_rollTwo = "X"; //spell out strike
			    	    	_rollOne = " ";

		    	    	 }else if(scorearray[j] == 0){ //gutter
							rollOne = 0; //reset
		    	    		_rollOne = rollOne.toString();
	    	    		}
	    	    		
					// k is the frame that slot j belongs to. Both branches equal j / 2 in integer
					// division, so slots 6 and 7 are frame 3.
					if(j%2 == 0){
    	    			k = j/2;
    	    		}else{
    	    			k = (j - 1)/2;
    	    		};
							 
	    		// Both slots of a frame write here. The second slot is visited later, so its value
	    		// is the one that stays.
	    		framescorefinal[k] = frameScore; //per-frame score, summed below
				
	    		frameSum = 0; //reset
					
					for(int m = 0 ; m < k+1; m++ ){ //add all the frames
							
									 frameSum = frameSum + framescorefinal[m];
									 
										// Once the bonus frames are reached, a running total above
										// 300 is cut back to exactly 300.
										if(frameSum > 300 && frame >=11){ //adjust to max score of 300
											int diff = (frameSum - 300);
											frameSum = (frameSum - diff);
										};
									
										_frameSum = frameSum.toString(); 
										
								}
								comscore = frameSum;
					
								// After a spare or strike whose bonus throws are still empty (-1),
								// no running total is shown yet.
								if((scorearray[j+1] == -1) && (scorearray[j+2] == -1) && ((scorearray[j] == 200) || (scorearray[j] == 300))){
							        	_frameSum = " "; //display nothing if both rolls are empty. Reset
							        	
							        }
								
							frames[k].setText( _rollOne + "     " + _rollTwo + "\n" + _frameSum);	
	    		
	    	};

	    	// Callers run this before frame++, so frame 9 here is the tenth frame being closed.
	    	// The game ends on it unless SpareOnTenth or StrikeOnTenth is set.
	    	if(frame == 9 && SpareOnTenth == false && StrikeOnTenth == false){ //If final 10th frame with no spare or strike
	    		
	    		gameoverdelay();
	    		
	    	}else if(frame == 10 && StrikeOnTenth != false){ //strike on tenth allows an 11th frame
	    		maxframe = 11;
	    		
	    	}else if(frame == 10 && SpareOnEleven != false){ //spare on 11th ends the game
	    		
	    		gameoverdelay();
	    		tosty("spare on 11th");
	    	}else if(frame >= 10){ //the bonus frame after a spare on tenth, or the second after a strike
	    		tosty("last frame");
	    		gameoverdelay();
	    		
	    	};
	};
	  
	  /**
	   * Adds frames 0..frame to result. result is not reset here, so every call adds all frame
	   * scores again.
	   */
	  public void combscore(){
	    	for(int z =0; z<frame+1; z++){
	    		result = (result+ framescorefinal[z]);
	    	};
	    	
	};
	  
	  public void initscorearry(){
		  for(int i = 0; i < 30 ; i++){
	    			scorearray[i] = -1;
	    	};
		  
	};
	  
	  public void DiceImages(){
		  	switch (this.DIE1) {
		    case 0:  //case 0 is a gutter
		    	 Button die1a = (Button) findViewById(R.id.DICE1);
		    	 if(!die1pick){
		    		 die1a.setBackgroundResource(R.drawable.stone6); //gutter shows stone 6
		    	 };
		      break;
	        case 1:  
		    	 Button die1 = (Button) findViewById(R.id.DICE1);
		    	 if(!die1pick){
		    		 die1.setBackgroundResource(R.drawable.stone1); //value 1 for die
		    	 };
		      break; 
	        case 2: 
		    	 Button diea = (Button) findViewById(R.id.DICE1);
		    	 if(!die1pick){
		    		 diea.setBackgroundResource(R.drawable.stone2); //value 2 for die
		    	 };
		     break;
	        case 3:  
	    	 Button dieb = (Button) findViewById(R.id.DICE1);
	    	 if(!die1pick){
	    		 dieb.setBackgroundResource(R.drawable.stone3); //value 3 for die
	    	 };
	     		break;
	        case 4:  
	    	 Button diec = (Button) findViewById(R.id.DICE1);
	    	 if(!die1pick){
	    		 diec.setBackgroundResource(R.drawable.stone4); //value 4 for die
	    	 };
	     	break;
	        case 5: 
	    	 Button died = (Button) findViewById(R.id.DICE1);
	    	 if(!die1pick){
	    		 died.setBackgroundResource(R.drawable.stone5); //value 5 for die
	    	 };
	     		break;
	        case 6: 
	    	 Button diee = (Button) findViewById(R.id.DICE1);
	    	 if(!die1pick){
	    		 diee.setBackgroundResource(R.drawable.stone6); //value 6 for die
	    	 };
	     		break;
		  };
		  
		  switch (this.DIE2) {
		    case 0:  //case 0 is a gutter
		    	 Button die1a = (Button) findViewById(R.id.DICE2);
		    	 if(!die2pick){
		    		 die1a.setBackgroundResource(R.drawable.stone6); //gutter shows stone 6
		    	 };
		      break;
	        case 1:  
		    	 Button die1 = (Button) findViewById(R.id.DICE2);
		    	 if(!die2pick){
		    		 die1.setBackgroundResource(R.drawable.stone1); //value 1 for die
		    	 };
		      break; 
	        case 2: 
		    	 Button diea = (Button) findViewById(R.id.DICE2);
		    	 if(!die2pick){
		    		 diea.setBackgroundResource(R.drawable.stone2); //value 2 for die
		    	 };
		     break;
	        case 3:  
	    	 Button dieb = (Button) findViewById(R.id.DICE2);
	    	 if(!die2pick){
	    		 dieb.setBackgroundResource(R.drawable.stone3); //value 3 for die
	    	 };
	     		break;
	        case 4:  
	    	 Button diec = (Button) findViewById(R.id.DICE2);
	    	 if(!die2pick){
	    		 diec.setBackgroundResource(R.drawable.stone4); //value 4 for die
	    	 };
	     	break;
	        case 5: 
	    	 Button died = (Button) findViewById(R.id.DICE2);
	    	 if(!die2pick){
	    		 died.setBackgroundResource(R.drawable.stone5); //value 5 for die
	    	 };
	     		break;
	        case 6: 
	    	 Button diee = (Button) findViewById(R.id.DICE2);
	    	 if(!die2pick){
	    		 diee.setBackgroundResource(R.drawable.stone6); //value 6 for die
	    	 };
	     		break;
		  };
	  }; 
	  
	  public void updaterolltext()
	  {
		  	ImageView ball1 = (ImageView) findViewById(R.id.ball1);
		  	ImageView ball2 = (ImageView) findViewById(R.id.ball2);
		    switch(rollcount){        //update textbox to read 1st, 2nd, last roll via rollcount
		        case 0:
		        	Button rollfirstbutton = (Button) findViewById(R.id.rolldice); //sets button
		        	rollfirstbutton.setText("1st Roll");
		        	ball1.setImageResource(R.drawable.bball);
		          break;
		        case 1:
		        	Button rollsecondbutton = (Button) findViewById(R.id.rolldice);
		        	rollsecondbutton.setText("2nd Roll");
		          break;
		        case 2:
		        	TextView rollfinalbutton = (TextView) findViewById(R.id.rolldice);
		        	rollfinalbutton.setText("final roll");
		        	ball2.setImageResource(R.drawable.bball_blank);
		          break;
		    };
	  };
		 
	  /**
	   * Blanks finalroll pins, counted from the first entry of pinid.
	   */
	  private void removepins(){
		  Animation spinin = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
		  for(int i = 0; i < finalroll; i++){
			  
			  
			  Button pinitem = (Button) findViewById(pinid[i]);
			  pinitem.startAnimation(spinin);
			  pinitem.setBackgroundResource(R.drawable.pinablank);
		  };
	  };
	  
	  private void resetpins(){
		  
			for(int i = 0; i < pinid.length  ; i++){
				Button pinitem = (Button) findViewById(pinid[i]);
				pinitem.setBackgroundResource(pinarray[i]);
			};   
			ImageView ball1 = (ImageView) findViewById(R.id.ball1);
			
			ImageView ball2 = (ImageView) findViewById(R.id.ball2);
			ball2.setImageResource(R.drawable.bball);

		  
	  };
	  
	  private void diceanim(){ //dice animation
		    // The roll button stays disabled during the animation, so a press cannot start another
		    // roll midway.
		    roll.setEnabled(false);
		  // Shows random faces every 150 ms for 1.8 s, about 12 ticks. These faces are for display
		  // only; the real values were already set by GetRandomRoll.
		  new CountDownTimer(1800, 150) { //1.8 sec of random faces every 150 ms
			      Button dice1 = (Button) findViewById(R.id.DICE1);
			      Button dice2 = (Button) findViewById(R.id.DICE2);
			      
			      public void onTick(long millisUntilFinished) {
			      
			    	  switch(difficulty){
					    	  
					    	  case 0:
					    		 
					    		  Random randomGenerator = new Random(); // diceanim next countdown
			 	    			  // nextInt(5) + 1 gives 1..5, so easy mode never shows a 6 face.
			 	    			  int easydie1 = randomGenerator.nextInt(5) + 1;
			 	    			  int easydie2 = randomGenerator.nextInt(5) + 1;
			 	    			  
			 	    			  if(!die1pick){
			 	    				 dice1.setBackgroundResource(dicearray[easydie1 - 1]);
				 	    		  };
				 	    		  if(!die2pick){
				 	    			 dice2.setBackgroundResource(dicearray[easydie2 - 1]);
					 	    		  };
			 	    	
					    		  break;
						      case 1:
						    	      // diceanim next countdown
						    	  Random medrandomGenerator = new Random();
					    		  int meddie1 = medrandomGenerator.nextInt(5) + 1;
					    		  int meddie2 = medrandomGenerator.nextInt(6) + 1;
					    		  
					    		  if(!die1pick){
					    			 dice1.setBackgroundResource(dicearray[meddie1 - 1]);
						    		  };
						    		  if(!die2pick){
						    			 dice2.setBackgroundResource(dicearray[meddie2 - 1]);
							    		  };
					    	  
						    	  break;
						      case 2:
						    	  
						    	   // diceanim next countdown
						    	  Random hardrandomGenerator = new Random();
						    		  int harddie1 = hardrandomGenerator.nextInt(6) + 1;
						    		  int harddie2 = hardrandomGenerator.nextInt(6) + 1;
						    		  
						    		  if(!die1pick){
						    			 dice1.setBackgroundResource(dicearray[harddie1 - 1]);
							    		  };
							    	  if(!die2pick){
							    			 dice2.setBackgroundResource(dicearray[harddie2 - 1]);
								    		  };
			    	  
						    	  break;
				    	  };
	 	    			 
			      };

			      public void onFinish() {
			    	  // rollcount 0 means the frame just ended, so blank faces are shown instead
			    	  // of the rolled ones.
			    	  if(rollcount == 0){
			    		  setblankdice();
			    	  }else{
			    		  
			    	  DiceImages();
			    	  }; //this method sets the dice on screen
	 	    	    roll.setEnabled(true); //set to true once the animation is done
			      };
			   }.start();
	  };
	  
	  /**
	   * Saves a new high score under the key for the current difficulty. It then starts Results
	   * with the game's totals and closes this screen.
	   */
	  public void gameover(){
		  if(comscore > HighScore){
				    	    	    	Toast.makeText(this, "New High Score!" , Toast.LENGTH_LONG).show();
				    	    	    	if(difficulty == 0){
				    	    	    		SharedPreferences.Editor editor = mGameSettings.edit();
						    	    	    editor.putInt(GAME_PREFERENCES_HIGH_SCORE_EASY + poker, comscore);
						    	    	    editor.commit();
				    	    	    	}else if(difficulty == 1){
				    	    	    		SharedPreferences.Editor editor = mGameSettings.edit();
						    	    	    editor.putInt(GAME_PREFERENCES_HIGH_SCORE_MEDIUM + poker, comscore);
						    	    	    editor.commit();
				    	    	    	}else{
				    	    	    		 SharedPreferences.Editor editor = mGameSettings.edit();
						    	    	    editor.putInt(GAME_PREFERENCES_HIGH_SCORE_HARD + poker, comscore);
						    	    	    editor.commit();
				    	    	    	};
				    	    	    	TextView hiscore = (TextView) findViewById(R.id.highscore);
				    	    	    	hiscore.setText("High Score: " + comscore); 
		    	    	    			};
		    	    	    	
		    	    	    	Intent intent = new Intent();
		    	    	    	intent.setClass(this, Results.class);
		    	    	    	
		    	    	    	intent.putExtra("score_key", comscore);
		    	    	    	intent.putExtra("strike_key", strikecount);
		    	    	    	intent.putExtra("spare_key", sparecount);
		    	    	    	intent.putExtra("turkey_key", turkeycount);
		    	    	    	intent.putExtra("mode_key", difficulty);
		    	    	    	
		    	    	    	intent.putExtra("game_mode_key", game_mode);
		    	    	    	 
		    	    	    	startActivityForResult(intent, 0);
		    	    	    	finish(); //launching another intent
	  }
	  
	  public void strikeanimate(){
		  if(soundvalue){
	    			mSoundManager.playSound(3);
	    		};
		  for(int i = 0; i < pinid.length; i++){
			  Button pinitem = (Button) findViewById(pinid[i]);
			  pinitem.setVisibility(View.INVISIBLE); //hide
		  };
		  
		  final ImageView strikea = (ImageView) findViewById(R.id.strikealert);
		  strikea.setVisibility(View.VISIBLE);
		  // Blinks the alert for 5 s, toggling every 500 ms, then shows all pins again. The spare
		  // and turkey animations follow the same pattern.
		  new CountDownTimer(5000, 500) { //5 sec delay while animate.
		      
			  Integer j = 0;
			  public void onTick(long millisUntilFinished) {
				 
				 j = j + 1;
				  
				 if((j%2) == 0){
					 strikea.setVisibility(View.INVISIBLE);
				 }else{
					 strikea.setVisibility(View.VISIBLE);
				 };
			  };

			  public void onFinish() {
				  strikea.setVisibility(View.GONE);
				  for(int i = 0; i < pinid.length; i++){
					  Button pinitem = (Button) findViewById(pinid[i]);
					  pinitem.setVisibility(View.VISIBLE); //show
				  };
				  
	 	    	      	
		      };
		   }.start();
	  
	  };
	  
	  public void spareeanimate(){
		  if(soundvalue){
	    			mSoundManager.playSound(3);
	    		};
		  for(int i = 0; i < pinid.length; i++){
			  Button pinitem = (Button) findViewById(pinid[i]);
			  pinitem.setVisibility(View.INVISIBLE); //hide
		  };
		  
		  final ImageView sparea = (ImageView) findViewById(R.id.sparealert);
		  sparea.setVisibility(View.VISIBLE);
		  new CountDownTimer(5000, 500) { //5 sec delay while animate.
		      
			  Integer j = 0;
			  public void onTick(long millisUntilFinished) {
				 
				 j = j+ 1;
				  
				 if((j%2) == 0){
					 sparea.setVisibility(View.INVISIBLE);
				 }else{
					 sparea.setVisibility(View.VISIBLE);
				 };
			  };

			  public void onFinish() {
				  sparea.setVisibility(View.GONE);
				  for(int i = 0; i < pinid.length; i++){
					  Button pinitem = (Button) findViewById(pinid[i]);
					  pinitem.setVisibility(View.VISIBLE); //show
				  };
				  
	 	    	    
		      };
		   }.start();
	  
	  };
	  
	  public void turkeyanimate(){
		  if(soundvalue){
	    			mSoundManager.playSound(3);
	    		};
		  for(int i = 0; i < pinid.length; i++){
			  Button pinitem = (Button) findViewById(pinid[i]);
			  pinitem.setVisibility(View.INVISIBLE); //hide
		  };
		  
		  final ImageView turkeya = (ImageView) findViewById(R.id.turkeyalert);
		  turkeya.setVisibility(View.VISIBLE);
		  new CountDownTimer(5000, 500) { //5 sec delay while animate.
		      
			  Integer j = 0;
			  public void onTick(long millisUntilFinished) {
				 
				 j = j + 1;
				  
				 if((j%2) == 0){
					 turkeya.setVisibility(View.INVISIBLE);
				 }else{
					 turkeya.setVisibility(View.VISIBLE);
				 };
			  };

			  public void onFinish() {
				  turkeya.setVisibility(View.GONE);
				  for(int i = 0; i < pinid.length; i++){
					  Button pinitem = (Button) findViewById(pinid[i]);
					  pinitem.setVisibility(View.VISIBLE); //show
				  };
				  
	 	    	      	
		      };
		   }.start();
	  
	  };
	  
	  public void gameoverdelay(){
		  
		  dialog = ProgressDialog.show(this, "", "Game Over. Calculating Results...", true);
		  
		  // Keeps the progress dialog up for 4 s before the results are shown.
		  new CountDownTimer(4000, 500) { //4 sec delay before results
		      
		      public void onTick(long millisUntilFinished) {
		    	  
		      };

		      public void onFinish() {
		    	  dialog.cancel();
		    	  gameover();
		      };
		   }.start();
	  };
	  
	  public void updateframe(){
		  	for(int i = 0; i < frameid.length ; i++){
    			TextView frameitem = (TextView) findViewById(frameid[i]); //initialize array of Textview pointers
    			frameitem.setBackgroundResource(R.drawable.frmbgnd);
    		};
    		
    		// Only the ten main frames have a highlight. In bonus frames all ten are left plain.
    		if(frame < 10)
    			{
    			  TextView frameitem = (TextView) findViewById(frameid[frame]); //initialize array of Textview pointers
    			  frameitem.setBackgroundResource(R.drawable.framenewcurrent);
    			};    			
    		
	  };
	  
	  public void DiceEasy(){
			// Values are weighted toward 5 and contain no 6, so easy mode never rolls a gutter.
			// Strike chance is 5/11 for die 1 times 6/12 for die 2, about 0.23.
			int[] Dice1 = {1,5,2,3,3,4,4,5,5,5,5}; // #s that numbers can be chosen from
			int[] Dice2 = {1,2,5,3,3,4,5,5,5,5,5,5};
			
			if(!die1pick){
				  // Math.random() is in [0, 1), so the index always stays inside the array.
				  DIE1 = Dice1[(int)(Math.random()*Dice1.length)]; //random int corresponding to the arry index.
	    	   };
	    	if(!die2pick){
				 DIE2 = Dice2[(int)(Math.random()*Dice2.length)]; //random int corresponding to the arry index.
		    	   };
		    	
			finalroll = DIE1 + DIE2 ;
			
	  };
	  
	  public void DiceMedium(){
			// Medium strike chance is 3/9 times 4/9, about 0.15. A 6 on die 1 (1 in 9) becomes a
			// gutter below.
			int[] Dice1 = {1,2,3,4,4,5,5,5,6};
			int[] Dice2 = {1,2,3,4,4,5,5,5,5};
			
			if(!die1pick){
				  DIE1 = Dice1[(int)(Math.random()*Dice1.length)]; //random int corresponding to the arry index.
	    	   };
	    	if(!die2pick){
				 DIE2 = Dice2[(int)(Math.random()*Dice2.length)]; //random int corresponding to the arry index.
		    	   };
	    	
	    	if(DIE1 == 6 && !die1pick){ //stone6 pressed. value = blank
				DIE1 = 0; //gutter
			};
			if(DIE2 == 6 && !die2pick){ //stone6 pressed.
				DIE2 = 0; //gutter 
			};
			finalroll = DIE1 + DIE2 ;
			
	  };
	  
	  public void tosty(String tost){
	    	Toast.makeText(this, ""+tost, Toast.LENGTH_SHORT).show();
	    };
	    
	    /**
	     * Stores a spare as 10, 200 but advances ballthrow by only one.
	     */
	    public void CheckForSpare(){ //records a spare in the score array and moves to the next frame
	    	sparecount++;
	    	consecstrikecount = 0;
	    	spareeanimate();
	    	if(frame == 9){
	    		SpareOnTenth = true;
	    	};
	    	if(frame >= 10){
	    		SpareOnEleven = true;
	    	};
	    	scorearray[ballthrow] = 10;
	    	scorearray[ballthrow + 1] = 200;
	    	rollcount = 0;
	    	UpdateScore();
	    	resetdiepick();
	    	frame++;
	    	updateframe();
	    	ballthrow = ballthrow + 1;
	    };
	   
	    /**
	     * Forces a strike: 5 + 5 = 10.
	     */
	    public void throwstrike(){
	    	DIE1 = 5;
	    	DIE2 = 5;
	    	finalroll = 10;
	    	
	    };
	    
		public void setblankdice(){  
			
			Button dice1blank = (Button) findViewById(R.id.DICE1);
		    Button dice2blank = (Button) findViewById(R.id.DICE2);
		    
			if(DIE1==0){
				// A gutter (index 5) shows the blank of the 6 face, as it rolled stone6.
				dice1blank.setBackgroundResource(dicearrayblank[5]); //gutter uses the last blank image
			}
			else{
				dice1blank.setBackgroundResource(dicearrayblank[DIE1 -1]);
			};
			ImageView dieb = (ImageView) findViewById(R.id.DICE2_ONOFF);
		    dieb.setImageResource(android.R.drawable.button_onoff_indicator_off);
			
			if(DIE2 == 0){
				dice2blank.setBackgroundResource(dicearrayblank[5]);
			}else{
				dice2blank.setBackgroundResource(dicearrayblank[DIE2 -1]);
			};
		};


	}
