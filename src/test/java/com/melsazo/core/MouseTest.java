/*
 * Plays moves on the board with synthetic mouse events, in both grab modes: drag and drop, and
 * click the piece then click the target. A square name becomes the pixel at the centre of that
 * square, and the event is sent to the board area on the event thread. Each test starts a new
 * game, and the engine answers each legal user move.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melsazo.core.ui.board.BoardArea;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Moves made with the mouse, in both grab modes. */
class MouseTest {

	private BoardArea area;

	@BeforeEach
	void start() throws Exception {
		Program.start();
		area = O.ui.boardFrame.boardPanel.boardArea;
		Program.newGame(0, 0);
	}

	private void mouse(int id, String square) throws Exception {
		int sq = Integer.parseInt(O.dao.get(Dao.SQUARESIZE));
		// Files count from 0 at a and rows from 0 at the eighth rank, so e2 gives column 4 and row
		// 6.
		int col = square.charAt(0) - 'a', row = '8' - square.charAt(1);
		// With the board flipped both coordinates are mirrored, so e2 becomes column 3 and row 1.
		if (BoardArea.flipBoard) {
			col = 7 - col;
			row = 7 - row;
		}
		// The board is centred in the area, so half of the free width is added before stepping to
		// the middle of the column.
		int x = (area.getWidth() - 8 * sq) / 2 + col * sq + sq / 2;
		int y = (area.getHeight() - 8 * sq) / 2 + row * sq + sq / 2;
		Program.edt(() -> area.dispatchEvent(new MouseEvent(area, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	private void drag(String from, String to) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, from);
		mouse(MouseEvent.MOUSE_DRAGGED, to);
		mouse(MouseEvent.MOUSE_RELEASED, to);
	}

	@Test
	void dragAndDropRefusesIllegalMovesAndPlaysLegalOnes() throws Exception {
		// Grab mode 1 is drag and drop; 0, used in the next test, is click and click.
		BoardArea.setGrabbing(1);
		drag("e2", "e5");
		// The refused move adds no board, and the pawn stays on e2 (square 25).
		assertEquals(1, O.allBoards.size(), "e2-e5 is refused");
		assertEquals(CONST.PAWN, O.board.get_c(25));
		drag("e2", "e4");
		Program.waitIdle();
		assertEquals(CONST.PAWN, O.allBoards.get(1).get_c(45));
		assertEquals(CONST.EMPTY, O.allBoards.get(1).get_c(25));
		// Three boards are the start position, 1. e4 and the engine's reply.
		assertEquals(3, O.allBoards.size(), "the engine answered");
	}

	@Test
	void clickClickMovesTheClickedPiece() throws Exception {
		BoardArea.setGrabbing(0);
		mouse(MouseEvent.MOUSE_PRESSED, "g1");
		mouse(MouseEvent.MOUSE_RELEASED, "g1");
		mouse(MouseEvent.MOUSE_PRESSED, "f3");
		mouse(MouseEvent.MOUSE_RELEASED, "f3");
		Program.waitIdle();
		assertEquals(CONST.KNIGHT, O.allBoards.get(1).get_c(36));
		// Drag and drop is put back, so later tests start in that mode.
		BoardArea.setGrabbing(1);
	}
}
