/*
 * Runs one single-player Yatzy game screen. It sizes the score sheet, dice and buttons from the
 * display, lets the player roll up to three times per turn while holding dice, pick one scoring
 * field, confirm it with next or cancel it with undo, and stores the final score. Board holds dice
 * values, field values and completion flags, and the activity reads them by field index: 0 to 5
 * for the single numbers, 6 to 14 for the combinations, 15 sum, 16 bonus, 17 score. numberofthrows
 * and selected are the shared turn state: field clicks count only after a throw, and a selection
 * turns roll off through GameButtons, which owns the enabled state and look of roll, undo, next
 * and exit.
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
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("WrongCall")
public class GameActivity extends Activity 
{

	private static final String TAG = "GameActivity";
	
	/**
	 * Background image decoded in onCreate at inSampleSize and shown in the background ImageView.
	 */
	Bitmap  		bmp;
	
	Board   		board;
	AnimationDrawable diceAnimation;
	/**
	 * One flag per die, indices 0 to 4, passed to both rolldices and getdiceface; the executedice
	 * methods toggle it between throws and resetdices sets every entry back to true at the start
	 * of each turn.
	 */
	Boolean[] 		dice_enabled = {true,true,true,true,true};
	
	Animation fadeInAnimation;
	Button    btnundo;
	Button    btnnext;
	Button    btnroll;
	Button    btnexit;
	/**
	 * Throws taken this turn, 0 to 3: at 0 field clicks and dice toggles are ignored, at 3
	 * executeroll stops rolling, and scoring a field sets it back to 0.
	 */
	int         numberofthrows = 0;
	/**
	 * Index of the field picked this turn, or -1 when none; writefield highlights a field only
	 * while its index equals this value, and redraws field text only while it is -1.
	 */
	int 		selected = -1;
	/**
	 * Keeps the index being cancelled by undo so writeunselected can restore that field after
	 * selected has been cleared.
	 */
	int         oldselected = -1;
	
	/**
	 * Bitmap sample factor from the SIZE extra, default 1; a value of 2 decodes the background at
	 * half width and half height, and GameButtons gets the same value.
	 */
	int			inSampleSize = 1;
	/**
	 * Column widths as fractions of the screen width: a label takes 3/8 and a field 1/8, so a
	 * label plus its field spans half the screen, e.g. 270 + 90 = 360 on a 720 px screen.
	 */
	int			width_label = 0;
	int			width_field = 0;
	int			width_dice  = 0;
	int			width_button= 0;
	/**
	 * Row height shared by prompts and fields; the onCreate estimate is replaced in
	 * onWindowFocusChanged with a value derived from the measured background height.
	 */
	int			height_label= 0;
	int			width;
	int			height;
	/**
	 * Top and bottom margin of each field, one tenth of the raw row height computed in
	 * onWindowFocusChanged.
	 */
	int			field_margin = 0;
	
	/**
	 * Final score read from board field 17 in saveresult; it stays 0 until a positive score is
	 * saved, and executeexit returns it as the activity result code.
	 */
	int         result = 0;
		
	TextView ones_prompt;
	TextView pair_prompt;
	TextView twos_prompt;
	TextView two_pairs_prompt;
	TextView threes_prompt;
	TextView threeof_prompt;
	TextView fours_prompt;
	TextView fourof_prompt;
	TextView fives_prompt;
	TextView small_prompt;
	TextView sixes_prompt;
	TextView large_prompt;
	TextView sum_prompt;
	TextView full_prompt;
	TextView bonus_prompt;
	TextView chance_prompt;
	TextView score_prompt;
	TextView yatzy_prompt;
	
	TextView ones;
	TextView pair;
	TextView twos;
	TextView two_pairs;
	TextView threes;
	TextView threeof;
	TextView fours;
	TextView fourof;
	TextView fives;
	TextView small;
	TextView sixes;
	TextView large;
	TextView sum;
	TextView full;
	TextView bonus;
	TextView chance;
	TextView score;
	TextView yatzy;
	
	ImageButton dice0;
	ImageButton dice1;
	ImageButton dice2;
	ImageButton dice3;
	ImageButton dice4;
	
	/**
	 * True only when the stored animation preference equals "on"; it decides whether rolled dice
	 * fade in.
	 */
	boolean	animation_on = false;
	String	profile_animation;
	
	
	
	Context		context;
	Typeface	custom_font;

	/**
	 * One params object is shared by all prompts and one by all fields; onWindowFocusChanged
	 * builds new ones and setprompts and setfields reassign them.
	 */
	LinearLayout.LayoutParams ParamsLabels;
	LinearLayout.LayoutParams ParamsFields;
	LinearLayout.LayoutParams ParamsButtons;
	
	GameButtons  gamebuttons;
	/**
	 * Backgrounds for an open field and for the selected field; the same instance is set on every
	 * field that uses it.
	 */
	GradientDrawable gdDefault;
	GradientDrawable gdSelected;	
	
	// onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		// A missing SIZE extra gives 1, full resolution.
		inSampleSize = getIntent().getIntExtra("SIZE", 1);
		Log.i(TAG, "GameActivity size :"+inSampleSize);
		
		setContentView(R.layout.activity_game);

		board    = new Board();
		
		// Get screen size in pixels
		
		DisplayMetrics metrics = new DisplayMetrics();
		// The screen size in pixels drives every width computed below.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height		= metrics.heightPixels;
		width 		= metrics.widthPixels;				
		
		// Get application preferences
		SharedPreferences settings=this.getBaseContext().getSharedPreferences(this.getString(R.string.preference_file), MODE_PRIVATE);
		String Default_Animation = getResources().getString(R.string.profile_animation_on_default);
		// Falls back to the default string resource when no animation preference has been stored.
		profile_animation = settings.getString(this.getString(R.string.profile_animation_on),Default_Animation);
		
		if(profile_animation.equals("on"))
			animation_on =true;
		else
			animation_on =false;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		// Asks the VM to collect garbage right before the background bitmap is allocated.
		Runtime.getRuntime().gc();
        // With inSampleSize 4 each dimension is divided by 4, giving one sixteenth of the pixels.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ozadje,options);

        // setting the background
		ImageView imgViewBackground = (ImageView)findViewById(R.id.backgroundview);
        imgViewBackground.setImageBitmap(bmp);
        
        // Create game buttons and initialize their properties
        
        Context appContext = YatzyLiteApp.getAppContext();
    	gamebuttons = new GameButtons(appContext,inSampleSize);
    	
    	// get buttons from the UI element
    	        
    	btnundo = (Button) findViewById(R.id.undo);
		btnnext = (Button) findViewById(R.id.next);
		btnroll = (Button) findViewById(R.id.roll);
		btnroll.setGravity(Gravity.CENTER);
		btnexit = (Button) findViewById(R.id.exit);
		 
        // Get the width and height of the labels and fields
        // based on the screen size
        
    	width_label = width*3/8;
    	// Divides before multiplying, so on a 1000 px screen the field width is 125 and any
    	// remainder is dropped.
    	width_field = 1*(width/8);
    	// Dice are width/5 square and buttons width/4 square; both sizes are subtracted from the
    	// available height when the row height is derived.
    	width_dice  = width/5;
    	width_button= width/4;
    	
    	// Use the relative layout width to calculate the height of the labels and fields
    	
    	RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainlayout);
    	// Early estimate only; onWindowFocusChanged later overwrites height_label from the
    	// background view's measured height.
    	height_label = (layout.getMeasuredWidth() - width_button - width_dice)/9;
    	
    	Log.i(TAG, "height_label :"+height+":"+width_button+":"+width_dice+":"+height_label+":"+layout.getMeasuredWidth());
    	
    	// initialize prompts, fields and dices values
		
    	custom_font = Typeface.createFromAsset(YatzyLiteApp.getAppContext().getAssets(), "fonts/acce.ttf");
    	   	
		ones_prompt = (TextView) findViewById(R.id.ones_prompt);
    	ones = (TextView) findViewById(R.id.ones);
    	
    	pair_prompt = (TextView) findViewById(R.id.pair_prompt);
    	pair = (TextView) findViewById(R.id.pair);
    	
    	twos_prompt = (TextView) findViewById(R.id.twos_prompt);
    	twos_prompt.setGravity(Gravity.CENTER_VERTICAL);
    	twos = (TextView) findViewById(R.id.twos);
    	
    	two_pairs_prompt = (TextView) findViewById(R.id.two_pairs_prompt);
    	two_pairs = (TextView) findViewById(R.id.two_pairs);
    	    
		threes_prompt = (TextView) findViewById(R.id.threes_prompt);
		threes_prompt.setGravity(Gravity.CENTER_VERTICAL);
    	threes = (TextView) findViewById(R.id.threes);
    	 
    	threeof_prompt = (TextView) findViewById(R.id.threeof_prompt);
    	threeof = (TextView) findViewById(R.id.threeof);
    	
    	fours_prompt = (TextView) findViewById(R.id.fours_prompt);
    	fours = (TextView) findViewById(R.id.fours);
    
    	fourof_prompt = (TextView) findViewById(R.id.fourof_prompt);
    	fourof = (TextView) findViewById(R.id.fourof);
    	 
    	fives_prompt = (TextView) findViewById(R.id.fives_prompt);
    	fives = (TextView) findViewById(R.id.fives);
    	
    	small_prompt = (TextView) findViewById(R.id.small_prompt);
    	small = (TextView) findViewById(R.id.small);
    	
    	sixes_prompt = (TextView) findViewById(R.id.sixes_prompt);
    	sixes = (TextView) findViewById(R.id.sixes);
    	
    	large_prompt = (TextView) findViewById(R.id.large_prompt);
    	large = (TextView) findViewById(R.id.large);
        
    	sum_prompt = (TextView) findViewById(R.id.sum_prompt);
    	sum = (TextView) findViewById(R.id.sum);
    	
    	full_prompt = (TextView) findViewById(R.id.full_prompt);
    	full = (TextView) findViewById(R.id.full);
    	
    	bonus_prompt = (TextView) findViewById(R.id.bonus_prompt);
    	bonus = (TextView) findViewById(R.id.bonus);
    	
    	chance_prompt = (TextView) findViewById(R.id.chance_prompt);
    	chance = (TextView) findViewById(R.id.chance);
    	
    	score_prompt = (TextView) findViewById(R.id.score_prompt);
    	score = (TextView) findViewById(R.id.score);
    	
    	yatzy_prompt = (TextView) findViewById(R.id.yatzy_prompt);
    	yatzy = (TextView) findViewById(R.id.yatzy);
    	
    	// initialize dices
    	
    	dice0 = (ImageButton) findViewById(R.id.dice0);
    	dice1 = (ImageButton) findViewById(R.id.dice1);
    	dice2 = (ImageButton) findViewById(R.id.dice2);
    	dice3 = (ImageButton) findViewById(R.id.dice3);
    	dice4 = (ImageButton) findViewById(R.id.dice4);
    	
    	// Draws each die from its board value and hold flag before the first roll.
    	dice0.setBackgroundResource(board.getdiceface(0, dice_enabled));
    	dice1.setBackgroundResource(board.getdiceface(1, dice_enabled));
    	dice2.setBackgroundResource(board.getdiceface(2, dice_enabled));
    	dice3.setBackgroundResource(board.getdiceface(3, dice_enabled));
    	dice4.setBackgroundResource(board.getdiceface(4, dice_enabled));    
        
    	// set dice animation
    	
    	fadeInAnimation= AnimationUtils.loadAnimation(this, R.anim.fadein); 
    
        btnundo = (Button) findViewById(R.id.undo);
		btnnext = (Button) findViewById(R.id.next);
		btnroll = (Button) findViewById(R.id.roll);
		btnroll.setGravity(Gravity.CENTER);
		btnexit = (Button) findViewById(R.id.exit);
				
    	// Prompts and fields share height_label so each prompt lines up with its value; only
    	// fields get margins, set in onWindowFocusChanged.
    	ParamsLabels = new LinearLayout.LayoutParams(width_label,height_label);
		ParamsFields = new LinearLayout.LayoutParams(width_field,height_label);
		
		LinearLayout.LayoutParams ParamsDice = new LinearLayout.LayoutParams(width_dice, width_dice);
    	ParamsButtons = new LinearLayout.LayoutParams(width_button,width_button);
    	
    	// set game buttons layout
    	
    	gamebuttons.setup(btnroll, btnundo, btnnext, btnexit,ParamsButtons);
    	
    	// set prompts and field layout
    	
    	setprompts();
    	setfields();
    	
    	dice0.setLayoutParams(ParamsDice);
    	dice1.setLayoutParams(ParamsDice);
    	dice2.setLayoutParams(ParamsDice);
    	dice3.setLayoutParams(ParamsDice);
    	dice4.setLayoutParams(ParamsDice);
    	
    	// get default gradient drawable
    	
    	gdDefault = new GradientDrawable();
    	gdDefault.setColor(Color.WHITE);
    	gdDefault.setCornerRadius(20);
    	gdDefault.setStroke(4, Color.BLACK);
    	
    	// get selected gradient drawable
    	
    	gdSelected = new GradientDrawable();
    	gdSelected.setColor(Color.GRAY);
    	gdSelected.setCornerRadius(20);
    	gdSelected.setStroke(4, Color.BLACK);
    	
    	// set listeners
    	
    	ones.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    
		    		if(selected==-1)
		    			selected = 0;
		    		writefield(ones,0);
		    	}
		    	   	
		    }
    	 });
    	// Same pattern as ones; the index given here must match the one used in executenext,
    	// writeselected and writeunselected.
    	twos.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 1;
		    		writefield(twos, 1);
		    	}
		    }
    	 });
    	threes.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 2;
		    		writefield(threes, 2);
		    	}
		    }
    	 });
    	fours.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 3;
		    		writefield(fours, 3);
		    	}
		    }
    	 });
    	fives.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 4;
		    		writefield(fives, 4);
		    	}
		    }
    	 });
    	sixes.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 5;
		    		writefield(sixes, 5);
		    	}
		    }
    	 });
    	// Indices 6 to 14 are the combination fields; pair is 6 even though its prompt comes
    	// second in setprompts.
    	pair.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 6;
		    		writefield(pair, 6);
		    	}
		    }
    	 });
    	two_pairs.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 7;
		    		writefield(two_pairs, 7);
		    	}
		    }
    	 });
    	threeof.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 8;
		    		writefield(threeof, 8);
		    	}
		    }
    	 });
    	fourof.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 9;
		    		writefield(fourof, 9);
		    	}
		    }
    	 });
    	small.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 10;
		    		writefield(small, 10);
		    	}
		    }
    	 });
    	large.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 11;
		    		writefield(large, 11);
		    	}
		    }
    	 });
    	full.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 12;
		    		writefield(full, 12);
		    	}
		    }
    	 });
    	chance.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 13;
		    		writefield(chance, 13);
		    	}
		    }
    	 });
    	yatzy.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		    	if(numberofthrows>0){ 
		    		
		    		if(selected==-1)
		    			selected = 14;
		    		writefield(yatzy, 14);
		    	}
		    }
    	 });
    	
    	// initialize the game
    	
    	board.initboard();
    	initgame();
    	
    	// set game buttons background
    	
    	gamebuttons.setbuttonbgr(btnroll, btnundo, btnnext, btnexit);
    }
    
    // Building the UI prompts dynamically since different resolutions and sizes
    
    public void setprompts()
	{
		
		// Each prompt is styled independently, so the order of these calls does not matter.
		Log.i(TAG, "setprompts()");
    	setprompt(ones_prompt);
    	setprompt(pair_prompt);
    	setprompt(twos_prompt);
    	setprompt(two_pairs_prompt);
    	setprompt(threes_prompt);
    	setprompt(threeof_prompt);
    	setprompt(fours_prompt);
    	setprompt(fourof_prompt);
    	setprompt(fives_prompt);
    	setprompt(small_prompt);
    	setprompt(sixes_prompt);
    	setprompt(large_prompt);
    	setprompt(sum_prompt);
    	setprompt(full_prompt);
    	setprompt(bonus_prompt);
    	setprompt(chance_prompt);
    	setprompt(score_prompt);
    	setprompt(yatzy_prompt);
    	
	}
   
    // Building the UI fields dynamically since different resolutions and sizes
	public void setfields()
	{
		
		// Applies field params and centring to all 18 value fields, including sum, bonus and
		// score.
		Log.i(TAG, "setfields()");
    	setfield(ones);
    	setfield(pair);
    	setfield(twos);
    	setfield(two_pairs);
    	setfield(threes);
    	setfield(threeof);
    	setfield(fours);
    	setfield(fourof);
    	setfield(fives);
    	setfield(small);
    	setfield(sixes);
    	setfield(large);
    	setfield(sum);
    	setfield(full);
    	setfield(bonus);
    	setfield(chance);
    	setfield(score);
    	setfield(yatzy);
		
	}
	
	// The window now got focus therefore we can get the final height of the labels and fields
	// and calculate the width/height and margin
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		
	    // Runs both when focus is gained and when it is lost, so the params are rebuilt each time.
	    super.onWindowFocusChanged(hasFocus);

	    ImageView imgViewBackground = (ImageView)findViewById(R.id.backgroundview);
	    // With a measured background height of 1600 on an 800 px wide screen: (1600 - 200 - 160) /
	    // 9 = 137, the margin is 13, the row height becomes 137 - 26 = 111, and the text size is
	    // 0.40 * 111 = 44 px.
	    height_label = (imgViewBackground.getMeasuredHeight() - width_button - width_dice) /9;
	    field_margin = height_label/10;
	    height_label = height_label - 2 *field_margin;
		
		Log.i(TAG, "width_label,height_label:"+width_label+":"+height_label+":"+field_margin);
		
		// New params objects are built because the views already hold the old ones; setprompts and
		// setfields assign these.
		ParamsLabels = new LinearLayout.LayoutParams(width_label,height_label);
		ParamsFields = new LinearLayout.LayoutParams(width_field,height_label);
		
		// Only fields get vertical margins; labels use the reduced height without margins.
		ParamsFields.setMargins(0, field_margin, 0,field_margin);
		
		// rebuild the layout 
		
		setprompts();
        setfields();
        
        Log.i(TAG, "onWindowFocusChanged :"+height_label);
       
	}
	
	// When starting get the measured size
	
	@Override
	protected void onStart()
	{
		
		super.onStart();
		ImageView imgViewBackground = (ImageView)findViewById(R.id.backgroundview);	
		// Only logs the background view size.
		Log.i(TAG, "onStart() :"+imgViewBackground.getHeight()+":"+imgViewBackground.getWidth()+":"+imgViewBackground.getMeasuredHeight());
		
	}    
    
	// Log the start of a new game
	
	public void newgame()
	{
		// Only logs; no board or turn state is reset here.
		Log.i(TAG, "start new game");
	}
	
	// Save a positive result and remove the lowest stored one
	
	public void saveresult()
	{
		
		Log.i(TAG, "saveresult"+board.getfieldvalue(17));
		
		Context context = YatzyLiteApp.getAppContext();
    	SharedPreferences settings=context.getSharedPreferences(context.getResources().getString(R.string.preference_file), MODE_PRIVATE);
    	// The player name comes from preferences, falling back to the default string resource.
    	String playername = getResources().getString(R.string.player_default);
		
		playername=settings.getString(context.getResources().getString(R.string.profile_player_name), playername);
		result = 0;
		
		ResultsDataSource datasource = new ResultsDataSource(this);
		result = board.getfieldvalue(17);
		
		// A score of 0 is not stored and leaves last_score unchanged.
		if(result>0)
		{
			datasource.open();
			// The insert comes before the lowest-result lookup, so the new row takes part in it;
			// whatever getlowResult returns, if anything, is then deleted.
			datasource.createResult(playername, result);
			Result res = datasource.getlowResult();
				
			if(res!=null)
				datasource.deleteResult( res );
				
			datasource.close();
				
			// Publishes the score through YatzyMainActivity's static field.
			YatzyMainActivity.last_score = result;
		}
			
	}
	
	 /**
	  * Styles one prompt with vertical centring, the label params and yellow text; the text size,
	  * 40% of the row height, is set only once the view has a height above 0.
	  */
	 public void setprompt(TextView v) 
	 {
		
			v.setGravity(Gravity.CENTER_VERTICAL);
			v.setLayoutParams(ParamsLabels);
			v.setTextColor(Color.YELLOW);
			int textsize = (int)(0.40F*height_label);
			
			if(v.getHeight()>0)
				v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize); 
	 }
	
	 /**
	  * Centres a value field and applies the field params; as with prompts, the text size changes
	  * only after the view has been laid out.
	  */
	 public void setfield(TextView v) 
	 {

			v.setGravity(Gravity.CENTER);
			v.setLayoutParams(ParamsFields);
 
			Log.i(TAG, "setfield"+v.getHeight()+":"+v.getTextSize()+":"+height_label);
			int textsize = (int)(0.40F*height_label);
			
			if(v.getHeight()>0)
				v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);	
			
			Log.i(TAG, "after setfield"+v.getHeight()+":"+v.getTextSize()+":"+height_label+":"+textsize);
	 } 
	 
	 /**
	  * Sets the selection directly, replacing any existing one, without the redraw or button
	  * changes that a field click triggers.
	  */
	 public void setfield(TextView v, int element) 
	 {
		 
		 	if(numberofthrows>0)
		 		selected = element;
	 }
	 
	 /**
	  * Commits the selected field: marks it complete, clears selected, redraws it as scored,
	  * recomputes the totals, redraws sum, bonus and score, then starts a new turn. selected must
	  * be -1 before writefield runs, or the field would be drawn as selected again instead of
	  * scored.
	  */
	 public void recordfieldscore(TextView v, int element) 
	 {
		 
		 	if(numberofthrows>0)
		 	{
		 		
		 		board.setfieldcomplete(element);
		 		selected = -1;
		 		
		 		writefield(v,element);
		 		// Mode 1 is used after scoring; executeroll uses mode 0 after each roll.
		 		board.calculatefields(1);
		 		writefield(sum,15);
		 		writefield(bonus,16);
		 		writefield(score,17);
		 		
		 		numberofthrows = 0;
		 		gamebuttons.rollsetText(btnroll, numberofthrows);
				// resetdices turns roll back on, so the finished-game check must come after it to
				// switch roll off again.
				resetdices();
				
				if(GameFinished())
				{
					gamebuttons.setnextenabled();
					gamebuttons.resetundoenabled();
					gamebuttons.resetrollenabled();
				}
		 		
		 	}
	 }
	
	/**
	 * Starts a turn: zero throws, all dice flags true, board dice values reset, faces redrawn and
	 * roll enabled.
	 */
	public void resetdices()
	{
	
		Log.i(TAG, "resetdices()");
		
		int i;
		numberofthrows = 0;

		for(i=0;i<5;i++)
				dice_enabled[i] = true;	
		
		board.resetdicevalues();
		
		dice0.setBackgroundResource(board.getdiceface(0,dice_enabled));
	
		dice1.setBackgroundResource(board.getdiceface(1,dice_enabled));

		dice2.setBackgroundResource(board.getdiceface(2,dice_enabled));

		dice3.setBackgroundResource(board.getdiceface(3,dice_enabled));

		dice4.setBackgroundResource(board.getdiceface(4,dice_enabled));	
		
		gamebuttons.setrollenabled();
		gamebuttons.setbuttonbgr(btnroll, btnundo, btnnext, btnexit);
		
	}
	
	public void executedice0(View v)
	{
	
		Log.i(TAG, "executedice0()");
		// Toggling works only after the first or second throw (numberofthrows 1 or 2); before any
		// roll and after the third throw the die stays as it is.
		if(numberofthrows > 0 && numberofthrows < 3)
		{
			dice_enabled[0] = !dice_enabled[0];
			dice0.setBackgroundResource(board.getdiceface(0,dice_enabled));
		}
	}
	
	public void executedice1(View v)
	{
		
		Log.i(TAG, "executedice1()");
		if(numberofthrows > 0 && numberofthrows < 3)
		{
			dice_enabled[1] = !dice_enabled[1];
			dice1.setBackgroundResource(board.getdiceface(1,dice_enabled));
		}
	}	
	
	public void executedice2(View v)
	{
		
		Log.i(TAG, "executedice2()");
		if(numberofthrows > 0 && numberofthrows < 3)
		{
			dice_enabled[2] = !dice_enabled[2];
			dice2.setBackgroundResource(board.getdiceface(2,dice_enabled));
		}
	}
	
	public void executedice3(View v)
	{
		
		Log.i(TAG, "executedice3()");
		if(numberofthrows > 0 && numberofthrows < 3)
		{
			dice_enabled[3] = !dice_enabled[3];
			dice3.setBackgroundResource(board.getdiceface(3,dice_enabled));
		}
	}
	public void executedice4(View v)
	{
		
		Log.i(TAG, "executedice4()");

		if(numberofthrows > 0 && numberofthrows < 3)
		{
			dice_enabled[4] = !dice_enabled[4];
			dice4.setBackgroundResource(board.getdiceface(4,dice_enabled));
		}
	}
	
	public void executeroll(View v)
	{
		
		// At most three rolls per turn; a fourth press only refreshes the roll button text.
		if(numberofthrows<3)
		{
	
			board.rolldices(dice_enabled);
		
			dice0.setBackgroundResource(board.getdiceface(0, dice_enabled));
			dice1.setBackgroundResource(board.getdiceface(1, dice_enabled));
			dice2.setBackgroundResource(board.getdiceface(2, dice_enabled));
			dice3.setBackgroundResource(board.getdiceface(3, dice_enabled));
			dice4.setBackgroundResource(board.getdiceface(4, dice_enabled));
			
			if(animation_on)
			{
				dice0.startAnimation(fadeInAnimation);
				dice1.startAnimation(fadeInAnimation);
				dice2.startAnimation(fadeInAnimation);
				dice3.startAnimation(fadeInAnimation);
				dice4.startAnimation(fadeInAnimation);
			}
			
			// Field values are recomputed from the new dice and redrawn before the counter goes
			// up, so rollsetText below sees the count including this throw.
			board.calculatefields(0);
			writeallfields();
			numberofthrows++;
			
			
		}

		// Font and text are refreshed on every press, even when no roll took place.
		btnroll.setTypeface(custom_font);
    	gamebuttons.rollsetText(btnroll, numberofthrows);
		
    	Log.i(TAG, "btnroll.end "+numberofthrows);
	}
	
	public void executeundo(View v)
	{
		
		Log.i(TAG, "undo :"+selected);
		
		// With nothing selected, writeunselected receives -1, hits its default case and changes
		// nothing on screen.
		oldselected = selected;
		selected    = -1;
		
		writeunselected(oldselected);
		
	}
	
	public void executenext(View v)
	{
		
		Log.i(TAG, "executenext selected"+selected);
		
		// newgame only logs, so this check leaves all state as it is.
		if(GameFinished())
			newgame();
		
		// Maps selected back to its TextView; -1 falls to default and nothing is scored.
		switch(selected)
		{
		
			case 0:
			{
				recordfieldscore(ones,0);
				break;
			}
			case 1:
			{
				recordfieldscore(twos,1);
				break;
			}
			case 2:
			{
				recordfieldscore(threes,2);
				break;
			}
			case 3:
			{
				recordfieldscore(fours, 3);
				break;
			}
			case 4:
			{
				recordfieldscore(fives, 4);
				break;
			}
			case 5:
			{
				recordfieldscore(sixes, 5);
				break;
			}
			case 6:
			{
				recordfieldscore(pair, 6);
				break;
			}
			case 7:
			{
				recordfieldscore(two_pairs, 7);
				break;
			}
			case 8:
			{
				recordfieldscore(threeof, 8);
				break;
			}
			case 9:
			{
				recordfieldscore(fourof,9);
				break;
			}
			case 10:
			{
				recordfieldscore(small,10);
				break;
			}
			case 11:
			{
				recordfieldscore(large,11);
				break;
			}
			case 12:
			{
				recordfieldscore(full, 12);
				break;
			}
			case 13:
			{
				recordfieldscore(chance, 13);
				break;
			}
			case 14:
			{
				recordfieldscore(yatzy, 14);
				break;
			}						
			default:
			{
				break;
			}
				
		}
		
		
		// Next and undo go off until another field is selected; this also runs when nothing was
		// scored.
		gamebuttons.resetnextenabled();
		gamebuttons.resetundoenabled();
		
		gamebuttons.setbuttonbgr(btnroll, btnundo, btnnext, btnexit);
		
		board.resetfieldvalues();
		writeallfields();
		
		// When the board reports completion, the score is saved and next is turned back on,
		// overriding the disable above.
		if(GameFinished())
		{	
			Log.i(TAG, "game finished");
			saveresult();
			gamebuttons.setnextenabled();
		}
		
		
	}
	
	public void executeexit(View v)
	{
	
		// result is 0 unless saveresult stored a positive score during this activity.
		YatzyMainActivity.last_score=result;
		
		Log.i(TAG, ": exitGame() : "+YatzyMainActivity.last_score);
		
		Intent data_intent = new Intent();
		setResult(result, data_intent);
		finish();
	 
	}	


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning true shows the options menu, which has no items added here.
		return true;
	}
	
	public boolean GameFinished()
	{
		
		boolean completed = board.iscompleted();
		
		Log.i(TAG, ": GameFinished() : "+completed);
		
		return completed;
		
	}
	
	public void writefield(TextView v,int index)
	{
	
		// Three separate checks follow: the selected field gets the gray background while next and
		// undo go on and roll goes off; index 17 turns yellow; and only when nothing is selected
		// are text and style redrawn. While a selection is held, every other field keeps its look.
		if(selected==index)
		{
			
			Log.i(TAG, "Version : "+Build.VERSION.SDK_INT);
			
			// setBackground exists from API 16 (Jelly Bean); older versions use
			// setBackgroundDrawable.
			if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN)
				v.setBackgroundDrawable(gdSelected);
			else
				v.setBackground(gdSelected);

		 	gamebuttons.setnextenabled();
			gamebuttons.setundoenabled();
			gamebuttons.resetrollenabled();
			gamebuttons.setbuttonbgr(btnroll, btnundo, btnnext, btnexit);

		}
	
		// When selected is -1 the branch below replaces this yellow background, so it lasts only
		// while a field is selected.
		if(index==17) // setting it to yellow for score field
		{
			v.setBackgroundColor(Color.YELLOW);
		}
		
		if(selected==-1)
		{
		
			// The custom font is set first so the style calls below derive from it.
			v.setTypeface(custom_font);
		
			if(board.getfieldcomplete(index))
			{
				
				// Scored fields are drawn upright in yellow on a transparent background; open
				// fields are drawn italic on the white gdDefault background.
				v.setTypeface(v.getTypeface(),Typeface.NORMAL);
				v.setBackgroundColor(Color.TRANSPARENT);
				v.setTextColor(Color.YELLOW);
			}
			else
			{
				v.setTypeface(v.getTypeface(), Typeface.ITALIC);
			
				if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN)
					v.setBackgroundDrawable(gdDefault);
				else
					v.setBackground(gdDefault);
			}
			
			v.setText(String.valueOf(board.getfieldvalue(index)));
		}
		return;
	
	}
	
	/**
	 * Restores only the default background; text and typeface keep whatever was drawn before the
	 * field was selected.
	 */
	public void writeresetfield(TextView v,int index)
	{
		
		Log.i(TAG,"writeresetfield:"+selected+":"+index);
		
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN)
			v.setBackgroundDrawable(gdDefault);	
		else
			v.setBackground(gdDefault);

		// These calls undo those that writefield made on selection: next and undo off, roll on.
		gamebuttons.resetnextenabled();
		gamebuttons.resetundoenabled();
		gamebuttons.setrollenabled();
		gamebuttons.setbuttonbgr(btnroll, btnundo, btnnext, btnexit);
		return;
	}
	
	public void writeselected(int selection)
	{
		
		// Redraws the field for a given index through writefield; values outside 0 to 14 do
		// nothing.
		Log.i(TAG, "writeselected "+selection);
		
		switch(selection)
		{
			case 0:
			{
				writefield(ones,0);
				break;
			}
			
			case 1:
			{
				writefield(twos,1);
				break;
			}
			
			case 2:
			{
				writefield(threes,2);
				break;
			}
			
			case 3:
			{
				writefield(fours,3);
				break;
			}
		
			case 4:
			{
				writefield(fives,4);
				break;
			}
			
			case 5:
			{
				writefield(sixes,5);
				break;
			}
		
			case 6:
			{
				writefield(pair,6);
				break;
			}
			
			case 7:
			{
				writefield(two_pairs,7);
				break;
			}
			
			case 8:
			{
				writefield(threeof,8);
				break;
			}
			
			case 9:
			{
				writefield(fourof,9);
				break;
			}
			
			case 10:
			{
				writefield(small,10);
				break;
			}
			
			case 11:
			{
				writefield(large,11);
				break;
			}
			
			case 12:
			{
				writefield(full,12);
				break;
			}
			
			case 13:
			{
				writefield(chance,13);
				break;
			}
			
			case 14:
			{
				writefield(yatzy,14);
				break;
			}
			
			default:
			{
				break;
			}
		}
	}
		
	public void writeunselected(int selection)
	{
			
		// Uses the same index-to-view mapping as writeselected to restore the field undo
		// cancelled; -1 and 15 to 17 do nothing.
		Log.i(TAG, "writeunselected "+selection);
			
		switch(selection)
		{
				case 0:
				{
					writeresetfield(ones, 0);
					break;
				}
				
				case 1:
				{
					writeresetfield(twos,1);
					break;
				}
				
				case 2:
				{
					writeresetfield(threes,2);
					break;
				}
				
				case 3:
				{
					writeresetfield(fours,3);
					break;
				}
			
				case 4:
				{
					writeresetfield(fives,4);
					break;
				}
				
				case 5:
				{
					writeresetfield(sixes,5);
					break;
				}
			
				case 6:
				{
					writeresetfield(pair,6);
					break;
				}
				
				case 7:
				{
					writeresetfield(two_pairs,7);
					break;
				}
				
				case 8:
				{
					writeresetfield(threeof,8);
					break;
				}
				
				case 9:
				{
					writeresetfield(fourof,9);
					break;
				}
				
				case 10:
				{
					writeresetfield(small,10);
					break;
				}
				
				case 11:
				{
					writeresetfield(large,11);
					break;
				}
				
				case 12:
				{
					writeresetfield(full,12);
					break;
				}
				
				case 13:
				{
					writeresetfield(chance,13);
					break;
				}
				
				case 14:
				{
					writeresetfield(yatzy,14);
					break;
				}
				
				default:
				{
					break;
				}
			}
	}		

	public void writeallfields()
	{
		
		// Redraws all 18 fields in index order 0 to 17.
		Log.i(TAG, "writeallfields() ");
			
		writefield(ones,0);
		writefield(twos,1);
		writefield(threes,2);
		writefield(fours,3);
		writefield(fives,4);
		writefield(sixes,5);
		writefield(pair,6);
		writefield(two_pairs,7);
		writefield(threeof,8);
		writefield(fourof,9);
		writefield(small,10);
		writefield(large,11);
		writefield(full,12);
		writefield(chance,13);
		writefield(yatzy,14);
		writefield(sum,15);
		writefield(bonus,16);
		writefield(score,17);
	}
	
	public void initgame()
	{
		
		Log.i(TAG, "initgame() ");
		// Resets only the throw count; board state is prepared by initboard.
		numberofthrows = 0;
		
	}	
}
