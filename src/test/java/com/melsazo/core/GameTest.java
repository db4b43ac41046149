/*
 * Drives the whole program through its Swing actions and shared static state. It covers new games
 * with the engine on either side, blitz clocks that run out, moving through the game history, and
 * the game saved at exit and restored at the next start. A fresh program start comes before each
 * test. Actions that open a modal dialog are posted with invokeLater and then answered through
 * Program.answer. An empty Program.edt call afterwards lets the queued events finish before the
 * assertions read O and Game.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.board.BoardArea;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** New games, blitz clocks, browsing, and the game kept across starts. */
class GameTest {

	@BeforeEach
	void start() throws Exception {
		Program.start();
	}

	@Test
	void newGameWithTheEngineOnWhiteOpensAndCancelPutsTheOldGameBack() throws Exception {
		// With the first argument at 1 the engine takes White; the blitz test below sets the
		// second argument to get running clocks.
		Program.newGame(1, 0);
		// Two boards mean the start position plus the engine's first move.
		assertEquals(2, O.allBoards.size(), "the engine opened");
		assertTrue(BoardArea.flipBoard, "Black at the bottom for the user");
		assertEquals(O.dao.get(Dao.PGN_MELSAZO_NAME), Game.White);

		Board before = new Board(O.board);
		// The action is posted without waiting, because it stays in its dialog until that dialog
		// is answered; the poll then waits up to ten seconds for the side box to show.
		SwingUtilities.invokeLater(() -> Action4UI.newGame.actionPerformed(null));
		Program.waitFor(() -> Game.melsazo_side == Game.WHITE && sideChoice() != null, 10000);
		// Choosing index 0 changes the side to Black at once, before the dialog is closed.
		Program.edt(() -> sideChoice().setSelectedIndex(0));
		assertEquals(Game.BLACK, Game.melsazo_side, "the dialog applies the choice at once");
		// Cancel must undo everything: the earlier board, the move number, the casual mode, the
		// engine on White and the stored side setting.
		Program.answer(UIManager.getString("OptionPane.cancelButtonText"));
		Program.edt(() -> {});
		assertEquals(before, O.board);
		assertEquals(1, O.board.get_num());
		assertEquals(Game.MODE_GAME_CASUAL, Game.mode);
		assertEquals(Game.WHITE, Game.melsazo_side);
		assertEquals("1", O.dao.get(Dao.NEWGAME_SIDE));
	}

	/**
	 * The side box is found by the simple class name of its model among showing windows; it
	 * returns null until the dialog is up, which the poll above relies on.
	 */
	private static javax.swing.JComboBox sideChoice() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing())
				for (javax.swing.JComboBox c : WindowsTest.find(w, javax.swing.JComboBox.class))
					if (c.getModel().getClass().getSimpleName().equals("JcbSideModel"))
						return c;
		return null;
	}

	@Test
	void aFallenFlagEndsABlitzGame() throws Exception {
		Program.newGame(0, 1);
		assertTrue(BlitzChrono.timer.isRunning(), "the clocks run");
		// One second left for White, who is to move.
		Program.edt(() -> BlitzChrono.go(1, 300));
		Program.waitFor(() -> Game.mode == Game.MODE_FREE, 10000);
		assertEquals("0-1", Game.Result);
		assertEquals(Msg.GAME_WHITE_OOT, Game.ResultComment);

		// The engine opens; then the user, with Black, lets the flag fall: the box tells it.
		Program.newGame(1, 1);
		Program.edt(() -> BlitzChrono.go(300, 1));
		Program.waitFor(() -> Game.mode == Game.MODE_FREE, 10000);
		assertEquals("1-0", Game.Result);
		// After the user's flag falls, the end-of-game box is on the board.
		assertTrue(O.ui.boardFrame.boardPanel.boardArea.displayDlg);
	}

	@Test
	void browseFirstBackForwardLastAndFromTheLog() throws Exception {
		// The engine answers each user move, so after two user moves the game is four plies long.
		Program.newGame(0, 0);
		Program.play("e2e4");
		Program.waitIdle();
		Program.play("d2d4");
		Program.waitIdle();
		// In a running game the user is warned first; Cancel keeps the game going.
		SwingUtilities.invokeLater(() -> Action4UI.goFirst.actionPerformed(null));
		Program.answer(UIManager.getString("OptionPane.cancelButtonText"));
		Program.edt(() -> {});
		assertEquals(4, O.board.get_num());
		// so does closing the warning
		SwingUtilities.invokeLater(() -> Action4UI.goFirst.actionPerformed(null));
		// A one-element array lets the polling lambda store the dialog it finds.
		javax.swing.JDialog[] warning = {null};
		Program.waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing())
					warning[0] = (javax.swing.JDialog) w;
			return warning[0] != null;
		}, 10000);
		// The dialog is closed by a window-closing event, not by a button, and that must also keep
		// the game going.
		Program.edt(() -> warning[0].dispatchEvent(new java.awt.event.WindowEvent(warning[0], java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Program.edt(() -> {});
		assertEquals(4, O.board.get_num());
		assertEquals(Game.MODE_GAME_CASUAL, Game.mode);
		SwingUtilities.invokeLater(() -> Action4UI.goFirst.actionPerformed(null));
		// OK ends the game: the board goes back to ply 0 and the mode becomes free, so browsing no
		// longer asks.
		Program.answer(UIManager.getString("OptionPane.okButtonText"));
		Program.edt(() -> {});
		assertEquals(0, O.board.get_num());
		assertEquals(Game.MODE_FREE, Game.mode);
		Program.edt(() -> Action4UI.goForward.actionPerformed(null));
		assertEquals(1, O.board.get_num());
		Program.edt(() -> Action4UI.goLast.actionPerformed(null));
		assertEquals(4, O.board.get_num());
		Program.edt(() -> Action4UI.goBackward.actionPerformed(null));
		assertEquals(3, O.board.get_num());
		// Going to an index shows that history entry exactly.
		Program.edt(() -> O.goTo(2));
		assertEquals(O.allBoards.get(2), O.board);
	}

	@Test
	void exitKeepsSettingsAndGameForTheNextStart() throws Exception {
		Program.newGame(0, 0);
		Program.play("e2e4");
		Program.waitIdle();
		Board played = new Board(O.board);
		int plies = O.allBoards.size();
		// The shutdown hook is run directly, without quitting the program, and it must write the
		// properties file.
		new ShutdownHook().run();
		assertTrue(new java.io.File(Tools.getPropertiesFilePath()).exists());

		// The new game with the engine on White changes the state, so the restore has something to
		// undo, down to the engine's side going back to Black.
		Program.newGame(1, 0);
		Program.edt(() -> O.ui.restoreGameState());
		assertEquals(played, O.board);
		assertEquals(plies, O.allBoards.size());
		assertEquals(Game.MODE_GAME_CASUAL, Game.mode);
		assertEquals(Game.BLACK, Game.melsazo_side);
	}
}
