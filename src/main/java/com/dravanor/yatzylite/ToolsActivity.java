/*
 * Settings screen for sound, animation and player name. Each setting is a string in the private
 * SharedPreferences file named by R.string.preference_file and is mirrored in static fields of
 * YatzyMainActivity. onCreate loads the sound and animation values and ticks the checkboxes.
 * setbuttonsizes then loads them again with the player name, sizes the back button and wires the
 * name field. Each checkbox click updates the static field, applies any sound change to the system
 * stream through YatzyMainActivity.mgr, and saves the value at once with writeprofiles. The player
 * name field and its label are shown only when program_version is 0 or 2.
 */
package com.dravanor.yatzylite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("DrawAllocation")
public class ToolsActivity extends Activity {
    
	private static final String TAG = "ToolsActivity";
	CheckBox cbsound, cbanimation;
	String profile_animation_speed;
	String defaultnamered, defaultnameAI ;
	String defaultnameorange, defaultnameblue, defaultplayername ;
	Bitmap bmp;
	Context context;
	ImageView iv_background;
	int inSampleSize = 1;
	static float xdpi, ydpi;
	static int density, screenW, screenH;
	public static final String MOVES_MESSAGE = "MOVES_MESSAGE";
	public static final String TIME_MESSAGE = "TIME_MESSAGE";
	int testcolor = Color.BLUE;
	String profile_player_name;
	EditText et;
	int button_width = 0;
	int button_height = 0;
	int title_height = 0;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    final Intent intent = getIntent();
	    inSampleSize = intent.getIntExtra("SIZE", 1);
	    Log.i(TAG, "ToolsActivity size :" + inSampleSize);
	    setContentView(R.layout.changetools);
	    // With MODE_PRIVATE this opens the same file that writeprofiles and writeintprofiles edit,
	    // so the values read here reflect earlier saves.
	    SharedPreferences settings = getBaseContext().getSharedPreferences(getString(R.string.preference_file), MODE_PRIVATE);
	    

		String defaultValue = getResources().getString(R.string.profile_soundon_default);
		// A stored value wins, and the resource default applies only when no sound setting has
		// been saved. Only the exact string "on" ticks the box; any other value counts as off.
		YatzyMainActivity.profile_soundon = settings.getString(getString(R.string.profile_soundon), defaultValue);
		cbsound = (CheckBox) findViewById(R.id.checkbox_sound);

		if (YatzyMainActivity.profile_soundon.equals("on"))
			cbsound.setChecked(true);
		else 
			cbsound.setChecked(false);
		
		defaultValue = getResources().getString(R.string.profile_animation_on_default);
		YatzyMainActivity.profile_animation = settings.getString(getString(R.string.profile_animation_on), defaultValue);
		cbanimation = (CheckBox) findViewById(R.id.checkbox_animation);

		if (YatzyMainActivity.profile_animation.equals("on"))
			cbanimation.setChecked(true);
		else 
			cbanimation.setChecked(false);
		
		  /* Determine the current size and fix the size of the buttons to set corrent in proportion to device screen */
		   setbuttonsizes();

	  
	   TextView viewresult = (TextView) findViewById(R.id.textViewResult);
	    // Uses the same screen-relative size as the score board: one twentieth of the pixel
	    // height, converted to sp.
	    float standard_text_size = ((YatzyMainActivity.outMetrics.heightPixels/20.0f) / YatzyMainActivity.outMetrics.scaledDensity);
	    TextView titleview = (TextView) findViewById(R.id.toolstitle);
	    titleview.setTextSize(standard_text_size);
	    int titlecolor = Color.WHITE;
	    titleview.setTextColor(titlecolor);
	   
	   TextView playerview = (TextView) findViewById(R.id.player_label);
	   // The single | evaluates both comparisons but gives the same result as ||. Versions 0 and 2
	   // show the player label; other versions remove it with GONE, so it takes no space in the
	   // layout.
	   if ((YatzyMainActivity.program_version == 0) | (YatzyMainActivity.program_version == 2))
		   playerview.setVisibility(View.VISIBLE);
	   else
		   playerview.setVisibility(View.GONE);
	    playerview.setTextColor(titlecolor);
	    cbsound.setTextColor(titlecolor);
	    cbanimation.setTextColor(titlecolor);
		  
		
	   	/*set background image*/
		  BitmapFactory.Options options = new BitmapFactory.Options();
	   	  options.inSampleSize = inSampleSize;
	      options.inJustDecodeBounds = false;
	      // Uses the SIZE extra as the sample factor; the default of 1 decodes the background at
	      // full resolution.
	      bmp = (BitmapFactory.decodeResource(getResources(), R.drawable.ozadje,options));
	      iv_background = (ImageView) findViewById(R.id.backgroundtools);
	      iv_background.setImageBitmap(bmp);

	}
	 
 
	
	   /**
	    * Handler for the back button in the layout. It returns RESULT_CANCELED with an empty
	    * Intent, because each setting is already saved when it changes.
	    */
	   public void backtoolsmain(View view) {
		   Intent data = new Intent();
		   setResult(RESULT_CANCELED, data);
		   finish();
		   return;
	   }
	   
	
	   public void oncheckboxsound(View view) {
		   // The checkbox state is read after the click, so it already holds the new value.
		   CheckBox cb = (CheckBox) findViewById(R.id.checkbox_sound);
		   if (cb.isChecked()) {
			   YatzyMainActivity.profile_soundon = "on";
		   }
			else
				YatzyMainActivity.profile_soundon = "off";
			// From Android M on, the stream is muted through adjustStreamVolume. Flag 0 shows no
			// volume UI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (YatzyMainActivity.profile_soundon.equals("on")){
					// Unmutes only when savedStreamMuted is set, and the mute branch below is what
					// sets it. While the flag is clear, a muted stream stays muted.
					if (YatzyMainActivity.savedStreamMuted) {
						YatzyMainActivity.mgr.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
						YatzyMainActivity.savedStreamMuted = false;
					}
				}	
				else {
					// Skips a stream that is already muted, so the flag is set only when this call
					// did the muting.
					if (!YatzyMainActivity.mgr.isStreamMute(AudioManager.STREAM_SYSTEM)) {
						YatzyMainActivity.mgr.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
						YatzyMainActivity.savedStreamMuted = true;
					}
				}

			} else {
				// Before M, setStreamMute is called directly with the checkbox state.
				if (YatzyMainActivity.profile_soundon.equals("on"))
					YatzyMainActivity.mgr.setStreamMute(AudioManager.STREAM_SYSTEM, false);
				else
					YatzyMainActivity.mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
			}
		   // The new value is saved after the audio change, so the next onCreate ticks the box to
		   // match.
		   writeprofiles(getString(R.string.profile_soundon),YatzyMainActivity.profile_soundon);
		}
	   
		
	   public void oncheckboxanimation(View view) {
		   CheckBox cb = (CheckBox) findViewById(R.id.checkbox_animation);
		   if (cb.isChecked())
			   YatzyMainActivity.profile_animation = "on";
			else
				YatzyMainActivity.profile_animation = "off";
		   // Animation has no effect on this screen; only the static field and the saved setting
		   // change.
		   writeprofiles(getString(R.string.profile_animation_on),YatzyMainActivity.profile_animation);
		}
 
     
	/**
	 * Stores one string setting. commit writes to storage before it returns, so the setting
	 * persists even if the activity finishes right after.
	 */
	public void writeprofiles(String profile_name, String profile_value) {
	     SharedPreferences settings = getBaseContext().getSharedPreferences(getString(R.string.preference_file), MODE_PRIVATE);
		   SharedPreferences.Editor editor = settings.edit();
     editor.putString(profile_name, profile_value);
     editor.commit(); // apply changes
     return;
	}
	
	/**
	 * Integer version of writeprofiles, using the same file and the same blocking commit.
	 */
	public void writeintprofiles(String profile_name, int profile_value) {
    SharedPreferences settings = getBaseContext().getSharedPreferences(getString(R.string.preference_file), MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
      editor.putInt(profile_name, profile_value);
      editor.commit(); // apply changes
	  return;
	}
	
	  public void setbuttonsizes() {
	  /* determine the size and set the button sizes correctly */
		   DisplayMetrics metrics = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(metrics);
	     int px_height = metrics.heightPixels;
	     int px_width = metrics.widthPixels;
	     // Button sizes come from the screen in pixels: a 1080 x 1920 px screen gives 540 px wide
	     // and 160 px high.
	     button_width = px_width/2;
	     button_height = px_height/12;
	     
			/* determine the density and write it to log */
			int density= getResources().getDisplayMetrics().densityDpi;
		    // Only logs the density bucket. Densities other than these four match no case and log
		    // nothing.
		    switch(density)
		    {
		        case DisplayMetrics.DENSITY_LOW:
		           Log.i(TAG,": DENSITY_LOW : ");
		           break;
		        case DisplayMetrics.DENSITY_MEDIUM:
		           Log.i(TAG,": DENSITY_MEDIUM : ");
		           break;
		        case DisplayMetrics.DENSITY_HIGH:
		            Log.i(TAG,":  DENSITY_HIGH : ");
		           break;
		        case DisplayMetrics.DENSITY_XHIGH:
		            Log.i(TAG,":  DENSITY_XHIGH : ");
		           break;

		    }
			
	      /* Determine tools profile */
		   SharedPreferences settings = getBaseContext().getSharedPreferences(getString(R.string.preference_file), MODE_PRIVATE);
		   String defaultValue = getResources().getString(R.string.profile_soundon_default);
			YatzyMainActivity.profile_soundon = settings.getString(getString(R.string.profile_soundon), defaultValue);

	      // For program_version 1, the value just read, which is the default if nothing was
	      // stored, is written back. From then on the file holds an explicit sound entry.
	      if (YatzyMainActivity.program_version == 1){
	    	  writeprofiles(getString(R.string.profile_soundon),YatzyMainActivity.profile_soundon);
	      }
	      
	      CheckBox cbsound = (CheckBox) findViewById(R.id.checkbox_sound);
	      if (YatzyMainActivity.profile_soundon.equals("on")){
	    	  cbsound.setChecked(true);
	      } 
	     else { 
	    	  cbsound.setChecked(false);
	     }
			
			/* Animation on */
			defaultValue = getResources().getString(R.string.profile_animation_on_default);
			YatzyMainActivity.profile_animation = settings.getString(getString(R.string.profile_animation_on), defaultValue);

	    	  
	     // Same write-back for the animation setting under program_version 1.
	     if (YatzyMainActivity.program_version == 1) {
	    	  writeprofiles(getString(R.string.profile_animation_on),YatzyMainActivity.profile_animation);
	      }
	      
	      CheckBox cbani = (CheckBox) findViewById(R.id.checkbox_animation);
	      if (YatzyMainActivity.profile_animation.equals("on")){
	    	  cbani.setChecked(true);
	      } 
	     else { 
	    	  cbani.setChecked(false);
	     }

	    
	      /* Player name */

	       defaultplayername = getResources().getString(R.string.player_default); 
		   // The stored name, or the player_default resource if no name has been saved yet.
		   profile_player_name = settings.getString(getString(R.string.profile_player_name), defaultplayername);
   	   
	    et = (EditText) findViewById(R.id.player_name);
   	    if ((YatzyMainActivity.program_version == 0)|(YatzyMainActivity.program_version == 2))
  		   et.setVisibility(View.VISIBLE);
  	    else
  		   et.setVisibility(View.GONE);

	    // The text is set before the watcher below is added, so filling the field here does not
	    // trigger a save.
	    et.setText(profile_player_name);
	    et.setBackgroundColor(Color.WHITE);
	    // A rounded yellow box with a black 4 px border, which replaces the white background set
	    // just above.
	    GradientDrawable gd = new GradientDrawable();
	    gd.setColor(Color.YELLOW); // Changes this drawbale to use a single color instead of a gradient
	    gd.setCornerRadius(20);
	    gd.setStroke(4, Color.BLACK);

       int version = android.os.Build.VERSION.SDK_INT; 
	   Log.i(TAG,"Version : " + version);
	    if(version < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	    	et.setBackgroundDrawable(gd); // setBackgroundDrawable is the method used for APIs prior to Jellybean
	    } else {
	    	et.setBackground(gd); // use this setBackground if API version is Jellybean and after
	    }
	  
	   	      	      
	  // Saves after every edit, so each keystroke commits the whole current text. An emptied field
	  // stores an empty name, not the default.
	  et.addTextChangedListener(new TextWatcher() {
	          @Override
	          public void onTextChanged(CharSequence s, int start, int before, int count2) {
	          }

	          @Override
	          public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	          }
	          @Override
	          public void afterTextChanged(Editable s) {
	  		   String temp_player_name = et.getText().toString();
	  		     writeprofiles(getString(R.string.profile_player_name),temp_player_name);
		        }
	      });

	  
	   // Both branches give the back button the same half-screen width.
	   if (YatzyMainActivity.program_version == 1) {
		   Button btn = (Button) findViewById(R.id.btnToolsBack);
		   btn.setWidth(button_width);
	   } else {
		   Button btn = (Button) findViewById(R.id.btnToolsBack);
		   btn.setWidth(button_width);
	   }
	   
  	   return;
	   }
}
