/*
 * Plays the game's short sound clips through a single static MediaPlayer that all callers share.
 * Each play method reads the sound preference from the app's shared preferences on every call. If
 * it equals "on", the method releases the current player, creates a new one for its clip and
 * starts it. Because only one player is held, a new clip always cuts off the one before it.
 * Board.cubenumber calls sound_shuffle once for each die it rolls, so rolling three dice creates
 * and releases three players in a row.
 */
package com.dravanor.yatzylite;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

public class GameSetup {

	private static final String TAG = "GameSetup";
    static boolean showPut = true;
	
 /**
  * This is true from the moment a player is created until stopPlaying releases it. stopPlaying
  * checks it together with the null test before touching mp.
  */
 static boolean mediaplayer_init;

 //global setting
 static String sound_on = "on";
 /**
  * Every method overwrites this with the preference it has just read, so it holds only the most
  * recent reading.
  */
 static String profile_soundon;
 static String profile_introon = "on";

 static public MediaPlayer mp;
 static public void applause() 	
 {

	    /* applause */
    //get preferences
    SharedPreferences mPrefs = YatzyLiteApp.getAppContext().getSharedPreferences(YatzyLiteApp.getAppContext().getResources().getString(R.string.preference_file), Context.MODE_PRIVATE);
    String s = YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon_default);
    // If the preference key has never been stored, getString returns the default taken from the
    // resources.
    profile_soundon  = mPrefs.getString(YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon), s);
    
    // Only the exact string "on" turns sound on. Any other stored value leaves the game silent.
    if ( profile_soundon.equals(sound_on) ) {
       // The old player is released before mp is overwritten. Without this, the old player would
       // keep its native resources and could not be reached any more.
       GameSetup.stopPlaying();       // stops any currently playing sound
       mp = MediaPlayer.create(YatzyLiteApp.getAppContext(), R.raw.applause);
       mediaplayer_init = true;
       mp.start();
    }
 }

 /**
  * This stops the current clip only when the preference reads "on". For any other value it returns
  * without touching mp.
  */
 static public void sound_off() 	
 {

    //get preferences
    SharedPreferences mPrefs = YatzyLiteApp.getAppContext().getSharedPreferences(YatzyLiteApp.getAppContext().getResources().getString(R.string.preference_file), Context.MODE_PRIVATE);
    String s = YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon_default);
    profile_soundon  = mPrefs.getString(YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon), s);
    
    if ( profile_soundon.equals(sound_on) ) {
       GameSetup.stopPlaying();       // stops any currently playing sound
    }
 }
 

 static private void stopPlaying()
 {
    // reset and then release free the player. Setting mp to null and the flag to false means a
    // second call does nothing and no one reuses a released player.
    if (( mp != null ) && mediaplayer_init) {

  	  mp.reset();
  	  mp.release();
  	  mp = null;
  	  mediaplayer_init = false;
    }
 }

 /**
  * This does the same preference lookup as the play methods, but only reports the result and never
  * touches the player.
  */
 static public boolean soundon()
 {

  boolean isSound = false;  
//get preferences
  SharedPreferences mPrefs = YatzyLiteApp.getAppContext().getSharedPreferences(YatzyLiteApp.getAppContext().getResources().getString(R.string.preference_file), Context.MODE_PRIVATE);
  String defaultVal = YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon_default);
  profile_soundon  = mPrefs.getString(YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon), defaultVal);
  
  if ( profile_soundon.equals(sound_on) ) {
 	  isSound = true;
  } 

  return isSound;

 }
 
 static public void sound_shuffle() 	
 {
	    /* dice */
	    //get preferences
	    SharedPreferences mPrefs = YatzyLiteApp.getAppContext().getSharedPreferences(YatzyLiteApp.getAppContext().getResources().getString(R.string.preference_file), Context.MODE_PRIVATE);
	    String s = YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon_default);
	    profile_soundon  = mPrefs.getString(YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon), s);

	    if ( profile_soundon.equals(sound_on) ) {
	       GameSetup.stopPlaying();       // stops any currently playing sound
           // The new player is started at once and stays in mp until the next clip or sound_off
           // releases it.
           mp = MediaPlayer.create(YatzyLiteApp.getAppContext(), R.raw.dice);
           mediaplayer_init = true;
           mp.start();
	    }
 }

 static public void sound_open() 	
 {
	    /* dice open*/
	    //get preferences
	    SharedPreferences mPrefs = YatzyLiteApp.getAppContext().getSharedPreferences(YatzyLiteApp.getAppContext().getResources().getString(R.string.preference_file), Context.MODE_PRIVATE);
	    String s = YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon_default);
	    profile_soundon  = mPrefs.getString(YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon), s);
	    if ( profile_soundon.equals(sound_on) ) {
	       GameSetup.stopPlaying();       // stops any currently playing sound
           // This follows the same stop, create and start order as sound_shuffle, only with the
           // open clip.
           mp = MediaPlayer.create(YatzyLiteApp.getAppContext(), R.raw.open);
           mediaplayer_init = true;
           mp.start();
	    }
 }

 static public void sound_move() 	
 {
	    /* dice move */
	    //get preferences
	    SharedPreferences mPrefs = YatzyLiteApp.getAppContext().getSharedPreferences(YatzyLiteApp.getAppContext().getResources().getString(R.string.preference_file), Context.MODE_PRIVATE);
	    String s = YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon_default);
	    profile_soundon  = mPrefs.getString(YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon), s);
	    
	    if ( profile_soundon.equals(sound_on) ) {
	       GameSetup.stopPlaying();       // stops any currently playing sound
   	       // This follows the same stop, create and start order, with the move clip.
   	       mp = MediaPlayer.create(YatzyLiteApp.getAppContext(), R.raw.move);
           mediaplayer_init = true;
           mp.start();
	    }
 }

 static public void sound_drop() 	
 {
	    /* dice drop */
	    //get preferences
	    SharedPreferences mPrefs = YatzyLiteApp.getAppContext().getSharedPreferences(YatzyLiteApp.getAppContext().getResources().getString(R.string.preference_file), Context.MODE_PRIVATE);
	    String s = YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon_default);
	    profile_soundon  = mPrefs.getString(YatzyLiteApp.getAppContext().getResources().getString(R.string.profile_soundon), s);
	    
	    if ( profile_soundon.equals(sound_on) ) {
	       GameSetup.stopPlaying();       // stops any currently playing sound
   	       // This follows the same stop, create and start order, with the drop clip.
   	       mp = MediaPlayer.create(YatzyLiteApp.getAppContext(), R.raw.drop);
           mediaplayer_init = true;
           mp.start();
	    }
 }

	 
 }
