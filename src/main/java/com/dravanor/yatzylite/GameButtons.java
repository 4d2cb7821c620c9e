/*
 * Loads the seven toolbar button images once, shrunk by a given sample factor, and keeps three
 * flags that say whether the roll, undo and next buttons are usable. setup sizes the four buttons
 * and gives them their first backgrounds. The set and reset methods change only the flags.
 * setbuttonbgr then shows them, picking the normal or greyed image for roll, undo and next and
 * calling setEnabled on each. So a flag change has no visible effect until setbuttonbgr runs
 * again. rollsetText writes the roll count on the roll button.
 */
package com.dravanor.yatzylite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

public class GameButtons {

	private static final String TAG = "GameButtons";

	 /**
	  * Each decoded bitmap stays referenced here beside the drawable that wraps it.
	  */
	 Bitmap bmpcancel, bmpundo, bmpundodisabled, bmpnext, bmpnextdisabled, bmproll, bmprolldisabled;
	 BitmapDrawable imgroll, imgrolldisabled, imgundo, imgundodisabled, imgnext, imgnextdisabled, imgcancel;
	 /**
	  * Only setbuttonbgr reads these flags. The cancel button has no flag and keeps the image it
	  * got in setup.
	  */
	 boolean nextenabled , undoenabled , rollenabled;
	
	public GameButtons ( Context context, int size) {
		// create button images
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		// The decoder keeps one pixel in every size along each side. For example, size 2 gives
		// half the width and half the height, which is a quarter of the pixels. Values below 1 act
		// as 1.
		options.inSampleSize = size;
		options.inJustDecodeBounds = false;
		
		bmpcancel = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.cancel, options);
		
		bmpundo = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.back, options);
		
		bmpundodisabled = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.backdisabled, options);

		bmpnext = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.next, options);
		
		bmpnextdisabled = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.nextdisabled, options);

		bmproll = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.roll, options);
		
		bmprolldisabled = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.rolldisabled, options);
		
		
		

		imgroll = new BitmapDrawable(context.getResources(), bmproll);
		imgrolldisabled = new BitmapDrawable(context.getResources(), bmprolldisabled);
		imgundo = new BitmapDrawable(context.getResources(), bmpundo);
		imgundodisabled = new BitmapDrawable(context.getResources(), bmpundodisabled);
		imgnext = new BitmapDrawable(context.getResources(), bmpnext);
		imgnextdisabled = new BitmapDrawable(context.getResources(), bmpnextdisabled);
		imgcancel = new BitmapDrawable(context.getResources(), bmpcancel);

		// Before setbuttonbgr is first called, roll is the only action marked as available.
		nextenabled = false;
		undoenabled = false;
		rollenabled = true;

	}
	
	 @SuppressWarnings("deprecation")
	 public void setup(Button buttonRoll, Button buttonUndo, Button buttonNext, Button buttonCancel, LinearLayout.LayoutParams params)
	 { 

		 buttonRoll.setGravity(Gravity.CENTER);
		// All four buttons share one LayoutParams object, so they get the same size and weight.
		buttonUndo.setLayoutParams(params);
		buttonNext.setLayoutParams(params);
		buttonRoll.setLayoutParams(params);
		buttonCancel.setLayoutParams(params);

		// setBackground exists only from API 16 (Jelly Bean). Older devices must use
		// setBackgroundDrawable, which is deprecated, so the method suppresses the deprecation
		// warning.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		    buttonRoll.setBackgroundDrawable(imgroll);
			buttonUndo.setBackgroundDrawable(imgundo);
			buttonNext.setBackgroundDrawable(imgnext);
			buttonCancel.setBackgroundDrawable(imgcancel);
		} else {
		    buttonRoll.setBackground(imgroll);
			buttonUndo.setBackground(imgundo);
			buttonNext.setBackground(imgnext);
			buttonCancel.setBackground(imgcancel);

		}

	 }
	 

	 @SuppressWarnings("deprecation")
	 public void setbuttonbgr(Button buttonRoll, Button buttonUndo, Button buttonNext, Button buttonCancel)
     { 
       Log.i(TAG, "setbuttonbgr :"  + rollenabled + undoenabled + nextenabled  );
       // This is the same version split as in setup. Each branch picks the enabled or disabled
       // image from the matching flag.
       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

        if (rollenabled) 
	       buttonRoll.setBackgroundDrawable(imgroll);
        else 
	       buttonRoll.setBackgroundDrawable(imgrolldisabled);


        // undo
        if (undoenabled) 
      	   buttonUndo.setBackgroundDrawable(imgundo); 
        else
      	   buttonUndo.setBackgroundDrawable(imgundodisabled); 

        // next
        if (nextenabled) 
      	   buttonNext.setBackgroundDrawable(imgnext); 
        else
      	   buttonNext.setBackgroundDrawable(imgnextdisabled); 
       }
       else {

        if (rollenabled) 
	       buttonRoll.setBackground(imgroll);
        else 
	       buttonRoll.setBackground(imgrolldisabled);


        // undo
        if (undoenabled) 
      	   buttonUndo.setBackground(imgundo); 
        else
      	   buttonUndo.setBackground(imgundodisabled); 

        // next
        if (nextenabled) 
      	   buttonNext.setBackground(imgnext); 
        else
      	   buttonNext.setBackground(imgnextdisabled); 
       	   
       }

// Set button enabled property
       
       buttonNext.setEnabled(nextenabled);
       // setEnabled makes a greyed-out button ignore taps as well, not just look different.
       buttonUndo.setEnabled(undoenabled);
       buttonRoll.setEnabled(rollenabled);
     }
     
      public void rollsetText(Button buttonRoll, int n) {
     	  // Only 1 to 3 are shown as a digit, and 0 clears the label. Any other value, such as 4
     	  // or -1, leaves the previous text on the button.
     	  if (n > 0 && n < 4)
       	    buttonRoll.setText(String.valueOf(n));
     	  if (n == 0)
       	    buttonRoll.setText("");
     	  
       }
	 /**
	  * These setters only flip flags. The caller must then call setbuttonbgr to update the
	  * buttons.
	  */
	 public void setundoenabled() {
		 undoenabled = true;
	 }
     public void resetundoenabled() {
		 undoenabled = false;
	 }
     public void setnextenabled() {
		 nextenabled = true;
	 }
     public void resetnextenabled() {
		 nextenabled = false;
	 }
     public void setrollenabled() {
		 rollenabled = true;
	 }

     public void resetrollenabled() {
		 rollenabled = false;
	 }
}
