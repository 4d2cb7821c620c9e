/*
 * Checks the low-result rule of the results table and how GameActivity.saveresult uses it.
 * getlowResult returns a row only once nine rows exist and then returns the lowest one, and
 * getlowScore reads 0 until then. Saving a game to a full table of eight rows drops the lowest
 * row, so eight remain.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultsDataSourceTest {

	@Test
	public void lowestResultComesFromNineRowsOnAndSavingKeepsTheBestEight() {
		ResultsDataSource results = new ResultsDataSource(RuntimeEnvironment.getApplication());
		results.open();
		for (int i = 1; i <= 8; i++)
			results.createResult("P" + i, i * 10);
		// With only eight rows there is no lowest result yet.
		assertNull(results.getlowResult());
		assertEquals(0, results.getlowScore());

		Result low = results.createResult("Low", 5);
		assertEquals(5, low.points);
		assertEquals(low.getId(), results.getlowResult().getId());
		assertEquals(5, results.getlowScore());
		results.deleteResult(low);
		assertNull(results.getlowResult());
		results.close();

		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Field 17 is the game total that saveresult stores.
		game.board.fieldvalues[17] = 45;
		game.saveresult();
		results.open();
		List<String> all = results.getAllResults(null);
		// Highest first the rows read 80, 70, 60, 50, then 45 as the fifth row, which is cell 2 +
		// 2 * 4 + 1. P1, with 10, was removed to keep eight.
		assertEquals(2 + 2 * 8, all.size());
		assertEquals("45", all.get(2 + 2 * 4 + 1));
		assertFalse(all.contains("P1"));
		results.close();
	}
}
