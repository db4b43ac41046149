/*
 * Holds a fixed table from a player's display name to the classpath path of a PGN resource with
 * that player's games, filled once when the class loads.
 */
package com.melsazo.core.ui.lib;

import java.util.Map;
import java.util.TreeMap;

// **********************************************************************
// SPECIAL LIBS
// **********************************************************************
public class SpecialLibs {
	/* champions libs */
	static public Map<String, String> WORLD_CHAMPIONS;

	static {
		// A TreeMap, so iteration yields the names in alphabetical order.
		WORLD_CHAMPIONS = new TreeMap<String, String>();
		WORLD_CHAMPIONS.put("Vladimir Kramnik",
				"/com/melsazo/files/pgn/kramnik.pgn");
		WORLD_CHAMPIONS.put("Gary Kasparov",
		"/com/melsazo/files/pgn/kasparov.pgn");
		WORLD_CHAMPIONS.put("Anatoli Karpov",
		"/com/melsazo/files/pgn/karpov.pgn");
		WORLD_CHAMPIONS.put("Bobby Fischer",
		"/com/melsazo/files/pgn/fischer.pgn");
		WORLD_CHAMPIONS.put("Michael Tal", "/com/melsazo/files/pgn/tal.pgn");
		WORLD_CHAMPIONS.put("Alexander Alekhine",
		"/com/melsazo/files/pgn/alekhine.pgn");
		WORLD_CHAMPIONS.put("Viswanathan Anand",
		"/com/melsazo/files/pgn/anand.pgn");
	}
}
