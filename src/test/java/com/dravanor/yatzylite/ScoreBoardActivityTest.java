/*
 * Fills the results table with three rows, opens the score board from the menu and reads its grid
 * adapter cell by cell. The adapter lists the header cells Player and Points, then each row's name
 * and points as strings, highest points first. The exit button finishes the screen.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {

	@Test
	public void scoreBoardListsTheResultsHighestFirstAndItsButtonClosesIt() {
		ResultsDataSource results = new ResultsDataSource(RuntimeEnvironment.getApplication());
		results.open();
		// The rows are inserted out of order, so the expected list proves that the board sorts by
		// points.
		results.createResult("Ana", 120);
		results.createResult("Bo", 230);
		results.createResult("Cy", 80);
		results.close();

		YatzyMainActivity menu = Robolectric.setupActivity(YatzyMainActivity.class);
		menu.findViewById(R.id.scores).performClick();
		ScoreBoardActivity scores = Robolectric.buildActivity(ScoreBoardActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		// The adapter serves one cell per item and two per row, so three rows make eight items
		// with the header.
		GridView grid = (GridView) scores.findViewById(R.id.gridview);
		List<Object> shown = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			shown.add(grid.getAdapter().getItem(i));
		assertEquals(Arrays.asList("Player", "Points", "Bo", "230", "Ana", "120", "Cy", "80"), shown);

		scores.findViewById(R.id.button_exit).performClick();
		assertTrue(scores.isFinishing());
	}
}
