/*
 * Shows the help screen. It renders an HTML string resource with inline images into a text view,
 * sets the text size from the screen width, and loads a downsampled background image. Its next
 * button closes the screen with a cancelled result and no data.
 */
package com.dravanor.yatzylite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpActivity extends Activity {
	Bitmap bmp;
	private static final String TAG = "HelpActivity";

	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    //inflate layout
	    super.onCreate(savedInstanceState);
	    
	    Intent intent = getIntent();
	    // If the caller sends no SIZE extra, the value is 1 and the background is decoded at full
	    // size.
	    int size = intent.getIntExtra("SIZE",  1);
	    Log.i(TAG, "HelpActivity size :" +size);
	    
	    setContentView(R.layout.activity_help);
	    
	    // The width in pixels is divided by 20 and then by scaledDensity, which gives sp units.
	    // For example, 1080 pixels gives 54, and 54 / 3.0 gives 18 sp.
	    int helpsize = (int)(((YatzyMainActivity.outMetrics.widthPixels/20)/YatzyMainActivity.outMetrics.scaledDensity));
	    TextView textField = (TextView)findViewById(R.id.HelpView);
	    textField.setTextSize(helpsize);
	    textField.setTextColor(Color.WHITE);

	    ImageGetter imgGetter = new ImageGetter();
	    // ImageGetter turns the src name of each img tag in the help text into a drawable.
	    textField.setText(Html.fromHtml(getString(R.string.navodila), imgGetter, null));

	    // Button
	    int w = YatzyMainActivity.outMetrics.widthPixels/2;
	    Button button_next = (Button)findViewById(R.id.button_next);
	    button_next.setWidth(w);
	    
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = size;
		options.inJustDecodeBounds = false;

		// create background
	    bmp   = BitmapFactory.decodeResource(getResources(),R.drawable.ozadje, options);
	    ImageView backgroundImage = (ImageView)findViewById(R.id.backgroundhelp);
	    backgroundImage.setImageBitmap(bmp);

	  }
	  

	  public void nextAction( View view ) {

		  Intent next = new Intent();
		  // Closing returns RESULT_CANCELED with an empty intent, so the caller gets no data from
		  // the help screen.
		  setResult(Activity.RESULT_CANCELED, next);
		  finish();

	  }
	  
}
