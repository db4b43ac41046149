package com.melsazo.core.ui.lib;

/**
 * One row of a library table: the number of the game in its file and its main tags.
 */
public class PgnGame {

	private Integer nb;
	String event, site, date, white, whiteElo, black, blackElo, plyCount, result;

	public PgnGame(Integer nb, String event, String site, String date, String white, String whiteElo, String black,
			String blackElo, String plyCount, String result) {
		this.nb = nb;
		this.event = event;
		this.site = site;
		this.date = date;
		this.white = white;
		this.whiteElo = whiteElo;
		this.black = black;
		this.blackElo = blackElo;
		this.plyCount = plyCount;
		this.result = result;
	}

	public Integer getNb() {
		return nb;
	}
}
