package com.melsazo.core.ui;

import com.melsazo.core.Game;
import com.melsazo.core.Msg;
import com.melsazo.core.O;

/**
 * Facade to display end of game dialog in the graphical board.
 *  
 */
public class Dlg {

	public static int DRAW = 0;
	public static int WHITEWIN = 1;
	public static int BLACKWIN = 2;
	
	/**
	 * Display a new dialog in the board area.
	 * 
	 * @param result
	 *            the result of the game.
	 */
	public static void display(int result, String msg) {

		// Only the first end-of-game call shows a dialog. The flag set at the end makes every
		// later call return here.
		if (Game.endOfGameNotified)
			return;

		// A result other than the three constants leaves the title empty.
		String title2display = "";
		
		if (result == DRAW) {
			title2display = Msg.GAME_DRAW;
		}
		if (result == WHITEWIN) {
			title2display = Msg.GAME_WHITE_WINS;
		}
		if (result == BLACKWIN) {
			title2display = Msg.GAME_BLACK_WINS;
		}

		/*
		 * Display the dialog !
		 */
		if ( O.ui.isFullScreen )
			O.ui.boardFrame.boardPanel.boardArea.displayDlg(result,title2display,msg);
		else
			O.ui.boardFrame.boardPanel.boardArea.displayDlg(result,title2display,msg);
		Game.endOfGameNotified = true;
	}

}
