/*
 * Animates the progress bar with a Swing timer firing fps times a second. Each tick shows the
 * share of ticks elapsed out of fps times the board's returned time. The bar is zeroed and the
 * timer stopped once Board.is_busy() turns false, and stop() zeroes and stops it early.
 */
package com.melsazo.core.ui.board;

import com.melsazo.core.Board;
import com.melsazo.core.O;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Timer-driven class used to animate the JProgressBar while the engine
 * is thinking.
 *
 */
class AnimateJPB {

	static Timer	timer;
	static int		fps	= 3;
	static int		i, tf;

	static void go() {
		// tf is the tick count for the whole returned time: with fps 3 and a returned time of 10,
		// tf is 30, so the fifteenth tick shows 50 percent.
		tf = fps * O.board.returnTime();
		i = 1;
		if (timer != null) timer.stop(); // the previous search's timer
		timer = new Timer(1000/fps, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				O.ui.boardFrame.boardPanel.value4jpb = (int)
					(100.0  * i / tf);
				O.ui.boardFrame.boardPanel.jpb.setValue(O.ui.boardFrame
						.boardPanel.value4jpb);
				i++;
				if (!Board.is_busy()) {
					O.ui.boardFrame.boardPanel.jpb.setValue(0);
					timer.stop();
				}
			}
		});
		timer.setInitialDelay(0);
		timer.start();
	}

	static void stop() {
		O.ui.boardFrame.boardPanel.jpb.setValue(0);
		timer.stop();
	}

}
