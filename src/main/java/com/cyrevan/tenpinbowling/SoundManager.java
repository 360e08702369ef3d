/*
 * Loads short sound effects into a SoundPool and plays them at the device's music volume.
 * initSounds must run first, because it creates the pool, the index map and the audio manager.
 * addSound then maps a caller's index to the pool's load id, and the play methods look that index
 * up.
 */
package com.cyrevan.tenpinbowling;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager
{
private  SoundPool mSoundPool;
private  AudioManager  mAudioManager;
private  Context mContext;



	 public void initSounds(Context theContext) {
	         mContext = theContext;
	         // Up to 4 sounds can play at once on the music stream; the last argument is the
	         // sample-rate quality, 0.
	         mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	         mSoundPoolMap = new HashMap<Integer, Integer>();
	         mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	 }
	 
	 public void addSound(int Index,int SoundID)
	 {
	         mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	 }
	 
	 public void playSound(int index) 
	 {
	         // SoundPool takes a volume from 0 to 1: the music stream's step over its highest step.
	         float streamVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	         // Uses priority 1; loop 0 plays the sound once, and rate 1f is normal speed. An index
	         // never passed to addSound gives null, which throws NullPointerException on unboxing.
	         mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	 }
	 
	 public void playLoopedSound(int index) 
	 {
	         float streamVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	         // A loop value of -1 repeats the sound without end.
	         mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
	 }

	private  HashMap<Integer, Integer> mSoundPoolMap;
}
