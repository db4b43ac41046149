/*
 * Checks the engine's replies and how a game ends, playing moves through the running program. A
 * reply comes from the opening book while the game follows a book line, and from a search after it
 * leaves the book. Play must make a thinking engine move at once, and mate, stalemate and
 * threefold repetition must end the game with the right result. Each test waits up to a minute for
 * the opening books to finish loading.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.board.BoardArea;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The engine's answers and the ends of a game. */
class PlayTest {

	@BeforeEach
	void start() throws Exception {
		Program.start();
		Program.waitFor(() -> AllPgnLib.loaded, 60000);
	}

	/** A free game between two humans: the engine stays quiet. */
	private static void freeGame() throws Exception {
		Program.newGame(0, 0);
		Game.mode = Game.MODE_FREE;
		// Auto-reply is a toggle, so it is switched only when it is on.
		if (BoardArea.autoReply)
			O.toggleAutoReply();
	}

	@Test
	void engineAnswersFromTheBookThenBySearch() throws Exception {
		// The engine must answer by itself here, so auto-reply is switched on if it is off.
		if (!BoardArea.autoReply)
			O.toggleAutoReply();
		Program.newGame(0, 0);
		Program.play("e2e4");
		Program.waitIdle();
		assertEquals(3, O.allBoards.size(), "the engine answered 1.e4");
		assertTrue(AllPgnLib.inside, "the answer came from the opening book");

		Program.newGame(0, 0);
		Program.play("h2h4");
		Program.waitIdle();
		assertEquals(3, O.allBoards.size(), "the engine answered 1.h4");
		assertFalse(AllPgnLib.inside, "no book line starts with 1.h4: the search answered");
	}

	@Test
	void playWhileThinkingMovesAtOnce() throws Exception {
		Program.newGame(0, 0);
		Program.play("h2h4");
		Program.waitIdle();
		// A sixty-second thinking time makes a quick move stand out; the setting is put back to 7
		// at the end.
		O.dao.set(Dao.ENGINE_TIME, "60");
		// Play in a running game first asks whether to stop it; OK makes it a free game.
		SwingUtilities.invokeLater(() -> Action4UI.play.actionPerformed(null));
		Program.answer(UIManager.getString("OptionPane.okButtonText"));
		Program.waitFor(Board::is_busy, 10000);
		long asked = System.currentTimeMillis();
		// Pressing Play again while the engine is busy must make it move at once, well under the
		// sixty seconds set.
		Program.edt(() -> Action4UI.play.actionPerformed(null));
		Program.waitIdle();
		assertTrue(System.currentTimeMillis() - asked < 15000, "the engine moved at once");
		// Four boards are the start position, 1. h4, the engine's reply and the move it was forced
		// to play.
		assertEquals(4, O.allBoards.size());
		O.dao.set(Dao.ENGINE_TIME, "7");
	}

	@Test
	void mateEndsTheGameWithItsBox() throws Exception {
		freeGame();
		for (String m : new String[] { "f2f3", "e7e5", "g2g4", "d8h4" })
			Program.play(m);
		assertEquals("0-1", Game.Result);
		assertEquals(Game.MODE_FREE, Game.mode);
		assertTrue(O.ui.boardFrame.boardPanel.boardArea.displayDlg, "the end-of-game box is on the board");
		Program.play("e1f2");
		// The move after the mate is ignored: the history keeps its five boards.
		assertEquals(5, O.allBoards.size(), "no move after the mate");
	}

	@Test
	void stalemateAndRepetitionAreDraws() throws Exception {
		freeGame();
		// These 19 plies end with the White queen on e6, leaving Black, who is not in check,
		// without a legal move.
		for (String m : "e2e3 a7a5 d1h5 a8a6 h5a5 h7h5 h2h4 a6h6 a5c7 f7f6 c7d7 e8f7 d7b7 d8d3 b7b8 d3h7 b8c8 f7g6 c8e6".split(" "))
			Program.play(m);
		assertEquals("1/2-1/2", Game.Result);
		assertEquals(Msg.GAME_DRAW_SLATEMATE, Game.ResultComment);

		freeGame();
		// After two knight round trips the start position stands for the third time.
		for (int i = 0; i < 2; i++)
			for (String m : new String[] { "g1f3", "g8f6", "f3g1", "f6g8" })
				Program.play(m);
		assertEquals("1/2-1/2", Game.Result);
		assertEquals(Msg.GAME_DRAW_3TIMES, Game.ResultComment);
	}
}
