/*
 * Shows the stored results as a flat list of strings in a GridView, over a background image
 * decoded at a reduced size. onCreate reads the SIZE and message extras from the Intent and sizes
 * the exit button and the text from the screen metrics. It then opens ResultsDataSource and loads
 * all rows once. showLeaderBoard runs the same query again and swaps in a new adapter. The exit
 * button calls exitProgram, which ends the screen with RESULT_CANCELED.
 */
package com.dravanor.yatzylite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows saved results, highest first, in a grid. The database opened in onCreate stays open until
 * exitProgram or onDestroy.
 */
public class ScoreBoardActivity extends Activity {
    
	private static final String TAG = "ScoreBoardActivity";
	String [] leaderboard = {" "," "," "," "," "," ", " "," "," "," "," "," ", " "," "," "," "," "," ",
			   " "," "," "," "," "," ", " "," "," "};
	String nline = "\n";
	int resultwrite = 1;
	ArrayList<String> results = new ArrayList<String>();
	String datax = "";
	private ResultsDataSource datasource;
	GridView gridView ;
	ArrayAdapter<String> adapter;
	int inSampleSize = 1;
	String movesmessage,play_type,timemessage,linestring;
	Bitmap bmp;
	EditText et;


	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Intent intent = getIntent();
	    // SIZE is the sample factor for decoding the background bitmap. It falls back to 1, full
	    // resolution, when the extra is missing.
	    inSampleSize = intent.getIntExtra("SIZE", 1);
	    Log.i(TAG, "ScoreBoardActivity size :"+ inSampleSize);
	    movesmessage = intent.getStringExtra("MOVES_MESSAGE");
	    play_type = intent.getStringExtra("PLAY_MESSAGE");
	    setContentView(R.layout.scoreboardactivity);
	    
	   // determine the sreen width and resize the button to be half of screen width
	    DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int px_height = metrics.heightPixels;
        int px_width = metrics.widthPixels;
        Log.i(TAG, ": width,height : "+px_width+px_height);
        // Half the screen width in pixels; a screen 1080 px wide gives a 540 px exit button.
        int button_width = px_width/2;
        Button button = (Button) findViewById(R.id.button_exit);
	    button.setWidth(button_width );
	    

	    // Read the database
	    //
	    datasource = new ResultsDataSource(this);
	    datasource.open();
	    List<String> leaders = datasource.getAllResults(play_type);
	    // The text height is one twentieth of the screen height in pixels, divided by
	    // scaledDensity to get the sp units that setTextSize expects. For example, 1920 px at
	    // scaledDensity 3 gives 96 px, or 32 sp. This relies on YatzyMainActivity.outMetrics being
	    // filled before this screen starts.
	    float standard_text_size = (((YatzyMainActivity.outMetrics.heightPixels/20.0f)) / YatzyMainActivity.outMetrics.scaledDensity);
	    TextView titleview = (TextView) findViewById(R.id.titleResult);
	    titleview.setTextSize(standard_text_size);
	    titleview.setText(R.string.board_title);
	    titleview.setTextColor(Color.YELLOW);
	    TextView resultview = (TextView) findViewById(R.id.textViewResult);
	    resultview.setTextSize(standard_text_size);
	    resultview.setTextColor(Color.YELLOW);

		/*set background image*/
		  BitmapFactory.Options options = new BitmapFactory.Options();
	   	  // An inSampleSize of 2 decodes the background at half its width and half its height, a
	   	  // quarter of the pixels, which saves memory.
	   	  options.inSampleSize = inSampleSize;
	      options.inJustDecodeBounds = false;
	      bmp = (BitmapFactory.decodeResource(getResources(), R.drawable.ozadje,options));
	       ImageView image = (ImageView) findViewById(R.id.backgroundresults);
	       image.setImageBitmap(bmp);

	    //  build diplay
	    gridView = (GridView) findViewById(R.id.gridview);
	    // The adapter puts each string in its own cell, so the header comes first, then each name
	    // followed by its points.
	    adapter = new ArrayAdapter<String>(this, R.layout.mk_list_item, leaders);
	    gridView.setAdapter(adapter);

	  }
	   
	  public void buttonAction(View view){
 	  exitProgram();
 	  }

	     public void exitProgram() {
		  // Closes the database opened in onCreate, then returns RESULT_CANCELED with an empty
		  // Intent.
		  datasource.close();
		  Intent data = new Intent();
		  setResult(RESULT_CANCELED, data);
		  finish();
	  }

	  @Override
	  protected void onDestroy() {
		  // Closes the helper here as well, so the database is released even when the activity
		  // ends without going through exitProgram.
		  datasource.close();
		  super.onDestroy();
	  }
	  
     public void showLeaderBoard(){
     // The data source must still be open. A new adapter replaces the old one instead of updating
     // it, so the grid shows the rows as they are stored now.
     List<String> leaders = datasource.getAllResults(play_type);
     adapter = new ArrayAdapter<String>(this, R.layout.mk_list_item, leaders);
	 gridView.setAdapter(adapter);
		   	  
     }
}
