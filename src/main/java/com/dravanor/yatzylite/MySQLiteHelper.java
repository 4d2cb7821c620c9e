/*
 * Creates and versions the SQLite file that holds game results and saved games. onCreate makes
 * both tables on first open. When the version number goes up, onUpgrade drops both tables and
 * makes them again, so all stored results and saved games are lost.
 */
package com.dravanor.yatzylite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_RESULTS = "gameresults";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_PLAYER = "player";
	public static final String COLUMN_POINTS = "points";

	//Saved game
	public static final String TABLE_SAVED = "gamesaved";
	/**
	 * In the saved table, only line and position may be null. Inserts must supply type, name,
	 * human and active, or the not-null constraint rejects the row.
	 */
	public static final String SAV_COLUMN_ID = "_id";
	public static final String SAV_COLUMN_TYPE = "type";
	public static final String SAV_COLUMN_LINE = "line";
	public static final String SAV_COLUMN_NAME = "name";
	public static final String SAV_COLUMN_HUMAN = "human";
	public static final String SAV_COLUMN_ACTIVE = "active";
	public static final String SAV_COLUMN_POSITION = "position";
	

	
	private static final String DATABASE_NAME = "gameresults.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which deletes both tables
	 * along with their data.
	 */
	private static final int DATABASE_VERSION = 1;
	
	
	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table " + TABLE_RESULTS
			+ "(" + COLUMN_ID + " integer primary key autoincrement, " + COLUMN_PLAYER
			+ " text not null, " + COLUMN_POINTS + " integer not null);";

	// Database creation saved table

	private static final String SAVED_CREATE = "create table " + TABLE_SAVED
			+ "(" + SAV_COLUMN_ID + " integer primary key autoincrement, " + SAV_COLUMN_TYPE
			+ " text not null, " + SAV_COLUMN_LINE + " integer, " + SAV_COLUMN_NAME
			+ " text not null, " + SAV_COLUMN_HUMAN + " text not null, " + SAV_COLUMN_ACTIVE + " text not null, " + SAV_COLUMN_POSITION + " integer );";
	
	/**
	 * Constructing the helper does not open the file. The database is created or upgraded on the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		// This runs only when the database file does not exist yet. Both tables are created in the
		// same call.
		database.execSQL(DATABASE_CREATE);
		database.execSQL(SAVED_CREATE);
	}

	   @Override
	   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	      Log.w(MySQLiteHelper.class.getName(),
	            "Upgrading database from version " + oldVersion + " to "
	                  + newVersion + ", which will destroy all old data");
	      // IF EXISTS keeps the upgrade from failing if either table is already gone.
	      db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULTS);
	      db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVED);
	      // Both tables are rebuilt empty with the current schema.
	      onCreate(db);
	   }

	}
