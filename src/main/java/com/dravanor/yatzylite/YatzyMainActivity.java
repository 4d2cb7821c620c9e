/*
 * Shows the menu and starts one of four screens per button; only the game is started for a result.
 * onCreate fills the static display metrics and audio manager that other screens use. onResume
 * redraws the last score from the static last_score each time the menu comes back to the front, so
 * a score that another screen writes there shows up on return.
 */
package com.dravanor.yatzylite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

/**
 * The launcher: a menu that opens the game, the score board, the settings and the help. Its
 * statics hold the screen metrics, the audio manager, the settings and the last score that the
 * other screens read and write.
 */
public class YatzyMainActivity extends Activity {

	/**
	 * Request code that tells the game's answer apart from other results in onActivityResult.
	 */
	private static final int PLAY_GAME = 1;

	static DisplayMetrics outMetrics;
	static AudioManager mgr;
	static boolean savedStreamMuted = false;
	static String profile_soundon;
	static String profile_animation;
	static int program_version = 0;
	static int last_score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TextView lastscore = (TextView) findViewById(R.id.last_score);
		// Done in onResume rather than onCreate so the text follows last_score after the game has
		// changed it.
		lastscore.setText(getString(R.string.last_score, last_score));
	}

	public void executeplay(View v) {
		startActivityForResult(new Intent(this, GameActivity.class), PLAY_GAME);
	}

	public void executescores(View v) {
		startActivity(new Intent(this, ScoreBoardActivity.class));
	}

	public void executetools(View v) {
		startActivity(new Intent(this, ToolsActivity.class));
	}

	public void executehelp(View v) {
		startActivity(new Intent(this, HelpActivity.class));
	}

	// GameActivity hands its score back as the result code; a positive one is applauded.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so neither plays the applause; only a
		// returned score of at least 1 does.
		if (requestCode == PLAY_GAME && resultCode > 0)
			GameSetup.applause();
	}
}
