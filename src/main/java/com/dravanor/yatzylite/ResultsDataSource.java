/*
 * Stores game results, each a player name and a points value, in a SQLite table through
 * MySQLiteHelper and reads them back as Result objects or display strings. A caller builds the
 * source, calls open, uses the insert, delete and query methods, and calls close when done. Every
 * method after open shares the one database field. All queries sort by points, highest first, and
 * cursorToResult turns each row into a Result.
 */
package com.dravanor.yatzylite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ResultsDataSource {
    

	  // Database fields
	  private SQLiteDatabase database;
	  private MySQLiteHelper dbHelper;
	  /**
	   * The column order here fixes the indexes that cursorToResult reads: 0 is the id, 1 the
	   * player and 2 the points.
	   */
	  private String[] allColumns = { MySQLiteHelper.COLUMN_ID,
	      MySQLiteHelper.COLUMN_PLAYER, MySQLiteHelper.COLUMN_POINTS };
	  private static final String TAG = "ResultsDataSource";

	  public ResultsDataSource(Context context) {
	    dbHelper = new MySQLiteHelper(context);
	  }

	  /**
	   * Must run before any other method, because database stays null until this line sets it.
	   */
	  public void open() throws SQLException {
		    database = dbHelper.getWritableDatabase();
	  }

	  public void close() {
	    dbHelper.close();
	  }

	  public Result createResult(String player, int  points) {
	    ContentValues values = new ContentValues();
	    values.put(MySQLiteHelper.COLUMN_PLAYER, player);
	    values.put(MySQLiteHelper.COLUMN_POINTS, points);
	    long insertId = database.insert(MySQLiteHelper.TABLE_RESULTS, null,            values); 
	    // Reads the new row back by the id that insert returned, so the Result carries its stored
	    // id.
	    Cursor cursor = database.query(MySQLiteHelper.TABLE_RESULTS,
	        allColumns, MySQLiteHelper.COLUMN_ID + " = " + insertId, null,
	        null, null, null);
	    cursor.moveToFirst();
	    Result newResult = cursorToResult(cursor);
	    cursor.close();
	    return newResult;
	  }

	  public void deleteResult(Result result) {
	    // Deletes by id alone, so the Result should come from this table, for example from
	    // createResult or a query here.
	    long id = result.getId();
	    System.out.println("Result deleted with id: " + id);
	    database.delete(MySQLiteHelper.TABLE_RESULTS, MySQLiteHelper.COLUMN_ID + " = " + id, null);
	  }

	/** funtion returns the Result on the Lowest Score **/
	  public Result getlowResult(){
		  Result result = null;
		  int rcount = -1;
		  // Sorting by points descending puts the lowest score last, so after the loop result
		  // holds the last row. rcount ends at the row count minus one. With 9 rows it is 8 and
		  // the lowest Result is returned. With 8 rows, or an empty table where rcount stays -1,
		  // the method returns null.
		  Cursor cursor = database.query(MySQLiteHelper.TABLE_RESULTS,
				  allColumns, null, null, null, null, "POINTS DESC");
		  cursor.moveToFirst();
		  
		  while (!cursor.isAfterLast()) {
			  result = cursorToResult(cursor);
			  rcount += 1;
			  cursor.moveToNext();
		  }
		  cursor.close();
		  if (rcount >= 8)
			  return result;
		  else {
			  return null;
		  }
  }
	  
	  /** funtion returns the lowest Score **/
	  public int getlowScore(){
		  Result result = null;
		  int score =0;
		  int rcount = -1;
		  // Walks the rows the same way as getlowResult but keeps only the points, so it returns 0
		  // until the table holds at least 9 rows.
		  Cursor cursor = database.query(MySQLiteHelper.TABLE_RESULTS,
				  allColumns, null, null, null, null, "POINTS DESC");
		  cursor.moveToFirst();
		  
		  while (!cursor.isAfterLast()) {
			  result = cursorToResult(cursor);
			  rcount += 1;
			  score = result.points;
			  cursor.moveToNext();
		  }
		  cursor.close();
		  if (rcount >= 8) 
				  return score;
		  else {
			  return 0;
		  }
  }


	  public List<String> getAllResults(String playType) {
	    List<String> Results = new ArrayList<String>();
	    Result result;
	    Cursor cursor = database.query(MySQLiteHelper.TABLE_RESULTS,
	        allColumns, null, null, null, null, "POINTS DESC");
	    // Builds a flat list: the header strings Player and Points, then one name and one points
	    // string per row, so the items pair up two by two.
	    cursor.moveToFirst();
	    Results.add("Player");
	    Results.add("Points");

	    while (!cursor.isAfterLast()) {
	      result = cursorToResult(cursor);
	      Results.add(result.player);
	      Results.add(String.valueOf(result.points));
	      cursor.moveToNext();
	    }
	    // make sure to close the cursor
	    cursor.close();
	    return Results;
	  }

	  private Result cursorToResult(Cursor cursor) {
	    Result result = new Result();
	    result.setId(cursor.getLong(0));
	    result.setResult(cursor.getString(1),cursor.getInt(2));
	    return result;
	  }
	}
