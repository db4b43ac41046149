/*
 * Holds three opening libraries loaded from bundled PGN resources and selects one by index: getLib
 * puts it in melsazo.openLib and saves the index under OPENLIB through melsazo.dao. Call
 * loadCollection first, or a null library gets selected.
 */
package com.melsazo.core;

public class AllPgnLib{

	// select and load the right opening library
	// libNumber = 0 -> tournament
	//             1 -> crazy
	//             2 -> beginner

	public static boolean
	loaded = false,
	inside = true
	;

	public static PgnLib tournamentLib, crazyLib, beginnerLib;

	public static void loadCollection(){
		tournamentLib = new PgnLib("/pgn/opening-tournament.pgn");
		crazyLib      = new PgnLib("/pgn/opening-crazy.pgn");
		beginnerLib   = new PgnLib("/pgn/opening-light.pgn");
	}

	public static void getLib(int libNumber){
		System.out.println(Msg.OPT_BOOK_CHOICES[libNumber] + " ");
		if (libNumber == 0) {
			melsazo.openLib = tournamentLib;
			melsazo.dao.set("OPENLIB", "0");
		} else if (libNumber == 1) {
			melsazo.openLib = crazyLib;
			melsazo.dao.set("OPENLIB", "1");
		} else if (libNumber == 2) {
			melsazo.openLib = beginnerLib;
			melsazo.dao.set("OPENLIB", "2");
		} else{
			melsazo.openLib = tournamentLib;
			melsazo.dao.set("OPENLIB", "0");
		}
	}
	
} // AllPgnLib
