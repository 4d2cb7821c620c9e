/*
 * Holds one score row: its database id plus the player name and points, which setResult sets
 * together.
 */
package com.dravanor.yatzylite;

/**
 * One stored row of the "gameresults" table.
 */
public class Result {

	long id;
	String player;
	int points;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setResult(String player, int points) {
		this.player = player;
		this.points = points;
	}
}
