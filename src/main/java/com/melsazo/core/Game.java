package com.melsazo.core;

import com.melsazo.core.ui.Dlg;
import com.melsazo.core.ui.board.BoardArea;
import com.melsazo.core.ui.board.BoardFrame;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;

/**
 * Holds the current game's PGN tags, mode and draw flags as static state, so there is one game at
 * a time for the whole program.
 */
public class Game {
	/**
	 * Game mode (free game, casual game, blitz game, etc. ) (default is MODE_FREE)
	 */
	public static int mode = Game.MODE_FREE;
	public static final int MODE_GAME_CASUAL = 1;
	public static final int MODE_GAME_BLITZ = 2;
	public static final int MODE_GAME_BLITZ_FISHER = 3;
	/**
	 * this mode is for playing with pgn files...
	 */
	public static final int MODE_PGN = 9;
	/**
	 * Free game (default)
	 */
	public static final int MODE_FREE = 0;
	
	// Board's colors (WHITE = 1)
	public static final int WHITE = 1, BLACK = 2;
	// melsazo plays with this color during a game
	public static int melsazo_side = BLACK;
	
	// Type of Game ( CHESS (default) or CHESS960 )
	public static int type = Game.CHESS;
	public static final int CHESS = 1;
	public static final int CHESS960 = 2;
	
	// PGN TAGS
	public static String Event = "?";
	public static String Site = "www.site.example";
	/**
	 * Date and Time take the clock's value when the class loads; reset() later turns both into
	 * "?".
	 */
	public static String Date = getFormattedDate();
	public static String Round = "?";
	public static String White = ":-)";
	public static String Black = ":-)";
	public static String Result = "*";
	public static String[] RESULT_LIST = { "1-0", "0-1", "1/2-1/2", "*" };
	public static String WhiteElo = "?";
	public static String BlackElo = "?";
	public static String Time = getFormattedTime();
	public static String PlyCount = "?";
	public static String TimeControl = "?";
	public static String ResultComment = "";
	public static boolean drawNotified = false;
	public static boolean endOfGameNotified = false;
	
	public static boolean lowMaterial = false;
	public static boolean repeat3times = false;
	public static boolean the50moves = false;
	
	
	/**
	 * Print the current mode in the terminal (for tests only)
	 */
	public static void printMode() {
		String m = "";
		
		switch (Game.mode) {
		case MODE_FREE:
			m = "MODE_FREE";
			break;
		case MODE_GAME_CASUAL:
			m = "MODE_GAME_CASUAL";
			break;
		case MODE_GAME_BLITZ:
			m = "MODE_GAME_BLITZ";
			break;
		case MODE_GAME_BLITZ_FISHER:
			m = "MODE_GAME_BLITZ_FISHER";
			break;
		case MODE_PGN:
			m = "MODE_PGN";
			break;
		}
		System.out.println(m);
	}
	
	/**
	 * Return the current date formatted
	 * @return current date formatted
	 */
	public static String getFormattedDate() {
		Calendar dt = Calendar.getInstance();
		int y = dt.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added; with padding, month 3 and day 7 end in
		// ".03.07".
		int m = dt.get(Calendar.MONTH) + 1;
		int d = dt.get(Calendar.DATE);
		return y + "." + ((m < 10) ? "0" : "") + m + "." + ((d < 10) ? "0" : "") + d;
	}
	
	/**
	 * Return the current time formatted
	 * @return current time formatted
	 */
	public static String getFormattedTime() {
		Calendar dt = Calendar.getInstance();
		int h = dt.get(Calendar.HOUR_OF_DAY);
		int min = dt.get(Calendar.MINUTE);
		int s = dt.get(Calendar.SECOND);
		// Each field is zero-padded to two digits, so 9 h 5 min 0 s gives "09:05:00".
		return ((h < 10) ? "0" : "") + h + ":" + ((min < 10) ? "0" : "") + min + ":" + ((s < 10) ? "0" : "") + s;
	}
	
	/**
	 * Reset all tags (PGN)
	 */
	public static void reset() {
		Event = "?";
		// Unlike the values at class load, Site, Date and Time become "?" here.
		Site = "?";
		Date = "?";
		Round = "?";
		White = ":-)";
		Black = ":-)";
		Result = "*";
		WhiteElo = "?";
		BlackElo = "?";
		Time = "?";
		PlyCount = "?";
		TimeControl = "?";
		ResultComment = "";
		drawNotified = false;
		endOfGameNotified = false;
		lowMaterial = false;
		repeat3times = false;
	}
	
	/**
	 * Update PGN tags and screen
	 * 
	 * @param fieldName
	 *            Tag name
	 * @param value
	 *            Value
	 */
public static void fireValue(final String fieldName, String value) {
		
		// A name not listed below changes no tag, but both frames are still refreshed.
		if (fieldName == "White")
			White = value;
		if (fieldName == "WhiteElo")
			WhiteElo = value;
		if (fieldName == "Black")
			Black = value;
		if (fieldName == "BlackElo")
			BlackElo = value;
		if (fieldName == "Event")
			Event = value;
		if (fieldName == "Site")
			Site = value;
		if (fieldName == "Date")
			Date = value;
		if (fieldName == "Round")
			Round = value;
		if (fieldName == "Result") {
			Result = value;
			// A new result clears the old explanation; endOfGame sets ResultComment again right
			// after calling this.
			ResultComment = "";
		}
		
		O.ui.boardFrame.updateAllFields(White,WhiteElo,Black,BlackElo,Result);
		O.ui.gameInfoFrame.reloadData();
	}

public static void resetResult() {
	Game.Result = "*" ;
	ResultComment = "";
	O.ui.boardFrame.updateAllFields(White,WhiteElo,Black,BlackElo,Result);
	O.ui.gameInfoFrame.reloadData();
}

public static boolean endOfGame(){
	
	boolean eog = false;
	
	// DRAW by 'LOW MATERIAL' or '3 TIMES'
	if (!drawNotified) {
		
		// Repetition and material are checked only until a draw has been announced, so each draw
		// dialog appears once per game.
		repeat3times = O.board.atLeast3Times();
		lowMaterial = O.board.isMaterialTooLow();
		
		// Low material draw
		if (lowMaterial) {
			eog = true;
			// The blitz clock is stopped before the dialog opens.
			BlitzChrono.stopChronoNow = true;
			fireValue("Result","1/2-1/2");
			ResultComment = Msg.GAME_DRAW_MATERIAL;
			if (BoardFrame.doBeepOnEndGame) S.doBeepOnEndGame();
			Dlg.display(Dlg.DRAW,Msg.GAME_DRAW_MATERIAL);
			drawNotified = true;
		}

		// 3 same positions
		if (repeat3times) {
			eog = false;
			BlitzChrono.stopChronoNow = true;
			fireValue("Result","1/2-1/2");
			ResultComment = Msg.GAME_DRAW_3TIMES;
			if (BoardFrame.doBeepOnEndGame) S.doBeepOnEndGame();
			Dlg.display(Dlg.DRAW,Msg.GAME_DRAW_3TIMES);
			drawNotified = true;
		}
	}
	
	// End of game ? (calc all moves, checkmate...)
	if (!O.board.findAnyMove(false)) {
		
		eog = true;
		BlitzChrono.stopChronoNow = true;
		if (BoardFrame.doBeepOnEndGame) S.doBeepOnEndGame();
		
		// CHECKMATE
		if (O.board.isCheck()) {
			// An even get_num() is scored as White mated (0-1), an odd one as Black mated (1-0).
			if (O.board.get_num() % 2 == 0) {
				fireValue("Result","0-1");
				ResultComment = Msg.GAME_WHITE_CHECKMATED;
			}
			else {
				fireValue("Result","1-0");
				ResultComment = Msg.GAME_BLACK_CHECKMATED;
			}

			// checkmated king is displayed quickly before the WIN dlg
			new Runnable(){@Override
			public void run() {
								
								// run() is called directly, so this 500 ms pause and the dialog
								// happen on the caller's thread before endOfGame returns.
								Tools.sleep(500);
								if (O.board.get_num() % 2 == 0) {
									Dlg.display(Dlg.BLACKWIN,Msg.GAME_WHITE_CHECKMATED);
								}
								else {
									Dlg.display(Dlg.WHITEWIN,Msg.GAME_BLACK_CHECKMATED);
								}
							}
			}.run();; 
		}
		// STALEMATE
		else {
			fireValue("Result","1/2-1/2");
			ResultComment = Msg.GAME_DRAW_SLATEMATE;
			
			new Runnable(){@Override
			public void run() {
								Tools.sleep(500);
								Dlg.display(Dlg.DRAW,Msg.GAME_DRAW_SLATEMATE);
								// Set only after the stalemate dialog, so the draw checks above
								// are skipped on later calls.
								drawNotified = true;
							}
			}.run();; 
		}
	}
	
	if (eog) {
		// Any finished game returns to free mode, then the board background is redrawn and the
		// controls are updated.
		mode = MODE_FREE;
		BoardArea.bgIsDirty = true;
		O.ui.boardFrame.repaintBoardAreaNow();

		O.ui.boardFrame.updateIHM();
	}
	return eog;
}

/**
 * Save the current game in PGN format with file named <file>
 * 
 * @param file
 *            The name of the file to save the game
 */
public static void save(String file) {

	// allBoards holds the start position plus one board per ply, so 5 boards give PlyCount 4.
	PlyCount = "" + (O.allBoards.size() - 1);

	try {
		/*
		 * build the .pgn
		 */
		String str = "[Event \"" + Event + "\"]\n";
		str += "[Site \"" + Site + "\"]\n";
		str += "[Round \"" + Round + "\"]\n";
		str += "[Date \"" + Date + "\"]\n";
		str += "[Time \"" + Time + "\"]\n";
		str += "[White \"" + White + "\"]\n";
		str += "[Black \"" + Black + "\"]\n";
		str += "[WhiteElo \"" + WhiteElo + "\"]\n";
		str += "[BlackElo \"" + BlackElo + "\"]\n";
		str += "[PlyCount \"" + PlyCount + "\"]\n";
		str += "[TimeControl \"" + TimeControl + "\"]\n";
		str += "[Result \"" + Result + "\"]\n\n";

		int currentMove = 0;
		String newMove = "";
		String newLine = "";

		if (O.allBoards.size() > 1) {

			for (int i = 0; i < O.allBoards.size() - 1; i++) {
				// Even indices are White's moves and carry the move number: i=0 gives "1. e4 ",
				// i=1 gives "e5 ", i=2 gives "2. ...".
				if (i % 2 == 0) {
					currentMove++;
					newMove = currentMove + ". " + Board.move2StandardAlgebraicNotation(O.allBoards.get(i), O.allBoards.get(i + 1)) + " ";
				} else {
					newMove = Board.move2StandardAlgebraicNotation(O.allBoards.get(i), O.allBoards.get(i + 1)) + " ";
				}
				// write moves in many lines to limit line length to 76
				if (newLine.length() + newMove.length() < 76) {
					// A move is never split, so a line stays under 76 characters unless one move
					// alone is longer.
					newLine += newMove;
				} else {
					str += newLine + "\n";
					newLine = newMove;
				}
			}
			// Writes the last, partly filled line of moves.
			str += newLine + "\n";
		}
		// The result comment goes in braces just before the result token, which ends the move
		// text.
		if (ResultComment != "")
			str += "{" + ResultComment + "} ";
		str += Result + "\n";

		/*
		 * save pgn
		 */
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
		pw.print(str);
		pw.flush();
		System.out.println(file + " " + Msg.I_GAME_SAVED);
		O.ui.setQuickMessage(file + " " + Msg.I_GAME_SAVED);
	} catch (Exception e) {
		// A failure while building or writing is only printed; the caller is not told.
		System.out.println(e.toString());
	}
}
}
