/*
 * Runs the app under Robolectric as a single test: it starts the menu and prints the text of each
 * TextView directly under the layout's root.
 */
package com.dravanor.yatzylite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its host here, and prints what the menu shows:
 * mvn -q test -Dtest=YatzyLiteHost
 */
@RunWith(RobolectricTestRunner.class)
public class YatzyLiteHost {

	@Test
	public void start() {
		// the host's part: media info for the player that the sounds use
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		YatzyMainActivity menu = Robolectric.setupActivity(YatzyMainActivity.class);
		ViewGroup root = (ViewGroup) menu.findViewById(android.R.id.content);
		// android.R.id.content holds the inflated layout as its first child.
		print((ViewGroup) root.getChildAt(0));
	}

	/**
	 * Looks one level deep only, so text inside nested groups is not printed.
	 */
	private void print(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof TextView)
				System.out.println(((TextView) v).getText());
		}
	}
}
