/*
 * Holds the program's shared state as static fields and runs the actions the interface calls: the
 * live position `board`, the history list `allBoards`, the UI, and the settings store `dao`.
 * `allBoards` is kept so that the entry at index i is the position whose `get_num()` is i.
 * Navigation methods copy a stored entry into `board`. `doMove`, `playTime` and `playLevel` drop
 * every entry from the new position's number onward and then append it. `newGame` backs up what
 * its dialog can change and restores it on cancel. `main` loads settings, look and feel and the
 * license answer, then builds the engine state on a worker thread behind a splash window, and
 * finally builds the UI on the event thread.
 */
package com.melsazo.core;

import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.I;
import com.melsazo.core.ui.ScreenImage;
import com.melsazo.core.ui.UI;
import com.melsazo.core.ui.board.BoardArea;
import com.melsazo.core.ui.board.BoardFrame;
import com.melsazo.core.ui.license.LicenseAgreementPxx;
import com.melsazo.core.ui.log.GameLogFrame;
import com.melsazo.core.ui.newgame.NewGamePanel;
import com.melsazo.core.ui.splash.AboutPanel;
import com.melsazo.core.ui.splash.SplashWindow;

import java.awt.FileDialog;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jvnet.substance.SubstanceLookAndFeel;
import org.jvnet.substance.api.SubstanceConstants.MenuGutterFillKind;

/**
 * This class contains references to the main data modules: Board, B0x88, UI, Dao, ...
 */

public class O {

	public static boolean release = false;
	public static UI ui;
	public static SplashWindow sw;
	/**
	 * Live position shown and played on. Navigation copies into this object in place; only
	 * `newGame` and `main` replace it with a new Board.
	 */
	public static Board board ;
	public static B0x88 b0x88 ;
	/**
	 * Game history. The entry at index i has `get_num()` equal to i: index 0 is the start
	 * position, and the last entry is the newest move.
	 */
	public static ArrayList<Board> allBoards ;
	public static PgnLib openLib;
	public static Dao dao;
	/**
	 * Option index returned by the license dialog. It is a static field so the event-thread
	 * Runnable can hand the answer back to the calling thread.
	 */
	private static int licenseAgreement;

	static public void exit() {
		System.exit(0);
	}

	static public void openGameLogDialog(BoardFrame ihm) {

		// The log frame is created on first use and reused afterwards. The "GAMELOG-OPEN" setting
		// records that it was opened.
		if (ui.gameLogFrame == null) {
			ui.gameLogFrame = new GameLogFrame(ihm, ui.gameLogPanel);
		}
		ui.gameLogFrame.setVisible(true);
		dao.set("GAMELOG-OPEN","true");
	}

	static public void toggleHardMode() {
		Board.toggleHardMode() ;
	}

	static public void toggleAutoReply() {
		ui.boardFrame.toggleAutoReply();
	}

	static public void flipBoard() {
		ui.boardFrame.flipBoard();
	}

	static public void toggleDisplayLOC() {
		ui.boardFrame.toggleDisplayLOC();
	}

	static public void saveGame() {
		FileDialog fd = new FileDialog( ui.boardFrame, Msg.PGN_EXPORT_DLG, FileDialog.SAVE );
		fd.setFile("game ("+Game.Date+").pgn");
		fd.setVisible(true);

		// FileDialog returns a null file name when the user cancels, so nothing is saved.
		if (fd.getFile()==null) return;

		Game.save( fd.getDirectory()+fd.getFile() );
	}

	static public void saveScreenShot() {

		FileDialog fd = new FileDialog( ui.boardFrame, Msg.SCREENSHOT_EXPORT_DLG, FileDialog.SAVE );

		Calendar dt = Calendar.getInstance();
		int y = dt.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based
		int m = dt.get(Calendar.MONTH) + 1;
		int d = dt.get(Calendar.DAY_OF_MONTH);
		int h = dt.get(Calendar.HOUR_OF_DAY);
		int min = dt.get(Calendar.MINUTE);
		int s = dt.get(Calendar.SECOND);

		// Pads each field to two digits. Month 3 and day 7 give ".03.07", and 9:05:30 gives
		// "09.05.30", so names sort by time.
		String sd = y + "." + (m<10?"0":"") + m + "." + (d<10?"0":"") + d ;
		String st = (h<10?"0":"") + h + "." + (min<10?"0":"") + min + "." + (s<10?"0":"") + s ;

		fd.setFile("screenshot ("+sd+"-"+st+").png");

		fd.setVisible(true);

		if (fd.getFile()==null) return;

		// Pauses 50 ms after the dialog closes and requests a repaint of the board area before
		// capturing it to the chosen path.
		Tools.sleep(50);
		ui.boardFrame.boardPanel.boardArea.repaint();
		// Any failure while writing the image is printed and shown in an error dialog; it is not
		// rethrown.
		try {
			ScreenImage.createImage(ui.boardFrame.boardPanel.boardArea, fd.getDirectory()+fd.getFile());
		}
		catch (Exception exc) {
			System.out.println(exc);
			JOptionPane.showMessageDialog(ui.boardFrame, exc.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
	}

	static public void newGame() {

		// No new game can start while the board is busy; `playTime` sets this flag for the length
		// of an engine move.
		if (Board.is_busy()) return;

		// Snapshots everything the new-game dialog or the preview below can change, so Cancel can
		// put it all back. Side and time-control settings are read back as integers from the
		// store.
		boolean backupFlipBoard = BoardArea.flipBoard;
		int backupMELSAZO_SIDE = Integer.parseInt(O.dao.get("NEWGAME-SIDE"));
		int backupMode = Game.mode;
		boolean backupDisplayDlg = ui.boardFrame.boardPanel.boardArea.displayDlg;
		int backupTimeControl = Integer.parseInt(O.dao.get("NEWGAME-TIMECONTROLS"));
		BlitzChrono.backup();
		Board backupBoard = new Board(board);

		// Shows an empty start position with blank tags behind the dialog. The real game setup
		// happens only after OK.
		board.initBoard();
		board.resetLastMove();
		ui.boardFrame.updateAllFields("","","","","");
		ui.boardFrame.boardPanel.boardArea.displayDlg = false;
		// BLITZ-TIME is stored in minutes. A value of 5 shows 300 seconds on both clocks.
		int t = 60*Integer.parseInt(O.dao.get("BLITZ-TIME"));
		ui.boardFrame.boardPanel.updateBlitzClock(t, t);
		ui.boardFrame.updateIHM();
		ui.boardFrame.repaintBoardAreaNow();

		// In full-screen mode no dialog is shown, and the game starts straight away with the
		// current settings.
		if (!ui.isFullScreen) {
			final JOptionPane optionPane = new JOptionPane(
					new NewGamePanel() , JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			final JDialog dialog = new JDialog(ui.boardFrame, Msg.NEWGAME_QUESTION, true);
			dialog.setContentPane(optionPane);
			// When the option pane's value is set by OK or Cancel, this listener hides the modal
			// dialog. That makes `setVisible(true)` below return.
			optionPane.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					String prop = e.getPropertyName();
					if (dialog.isVisible() && (e.getSource() == optionPane) && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
						dialog.setVisible(false);
					}
				}
			});
			dialog.pack();
			dialog.setLocationRelativeTo(ui.boardFrame);
			dialog.setResizable(false);
			dialog.setVisible(true);
			// Closing the window leaves a non-Integer value, which is treated as Cancel just like
			// the Cancel button.
			int value = (optionPane.getValue() instanceof Integer ? ((Integer) optionPane.getValue()).intValue() : JOptionPane.CANCEL_OPTION);
			if (value!=JOptionPane.OK_OPTION) {
				// Cancel restores the backed-up board, flip, mode, side, time controls, dialog
				// flag, tags and clocks, then returns without starting a game.
				board.copy(backupBoard);
				board.updateLastMove();
				BoardArea.flipBoard = backupFlipBoard;
				Game.mode = backupMode;
				// The dialog applies the side and time controls as they are chosen: both go back.
				Game.melsazo_side = (backupMELSAZO_SIDE == 1) ? Game.WHITE : Game.BLACK;
				O.dao.set("NEWGAME-SIDE", "" + backupMELSAZO_SIDE);
				O.dao.set("NEWGAME-TIMECONTROLS", "" + backupTimeControl);
				ui.boardFrame.boardPanel.boardArea.displayDlg = backupDisplayDlg;
				ui.boardFrame.updateAllFields(Game.White,Game.WhiteElo,Game.Black,Game.BlackElo,Game.Result);
				ui.boardFrame.updateIHM();
				ui.boardFrame.repaintBoardAreaNow();
				BlitzChrono.restore();
				return;
			}
		}

		Game.reset();
		// WHITE puts the engine on White, so its name and rating go in the White tags.
		if (Game.melsazo_side==Game.WHITE) {
			Game.White = O.dao.get("PGN_MELSAZO_NAME");
			Game.WhiteElo = O.dao.get("PGN_MELSAZO_ELO");
			Game.Black = O.dao.get("PGN_HUMAN_NAME");
			Game.BlackElo = O.dao.get("PGN_HUMAN_ELO");
		}
		else {
			Game.Black = O.dao.get("PGN_MELSAZO_NAME");
			Game.BlackElo = O.dao.get("PGN_MELSAZO_ELO");
			Game.White = O.dao.get("PGN_HUMAN_NAME");
			Game.WhiteElo = O.dao.get("PGN_HUMAN_ELO");
		}

		// Builds the PGN TimeControl tag per mode. With BLITZ-TIME 3 and BONUS-TIME 2, Fischer
		// mode gives "180+2"; casual mode gives the per-move seconds. Other modes keep the values
		// left by `Game.reset`.
		if (Game.mode==Game.MODE_GAME_CASUAL) {
			Game.Event = "Casual game";
			Game.TimeControl = O.dao.get("CASUAL-TIME") + " s per move";
		}
		else if (Game.mode==Game.MODE_GAME_BLITZ) {
			Game.Event = "Blitz game";
			Game.TimeControl = "" + 60*Integer.parseInt(O.dao.get("BLITZ-TIME"));
		}
		else if (Game.mode==Game.MODE_GAME_BLITZ_FISHER) {
			Game.Event = "Blitz Fischer game";
			Game.TimeControl = 60*Integer.parseInt(O.dao.get("BLITZ-TIME")) + "+" + O.dao.get("BONUS-TIME");
		}

		// `new Boolean(String)` is true only for "true" in any case. Any other value of
		// PGN_EVENT_AUTO replaces the mode-based event with the stored PGN_EVENT.
		if (!(new Boolean(O.dao.get("PGN_EVENT_AUTO")))) {
			Game.Event = O.dao.get("PGN_EVENT");
		}

		Game.Site = O.dao.get("PGN_SITE");

		Game.Date = Game.getFormattedDate();
		Game.Time = Game.getFormattedTime();

		if (BoardFrame.doBeepOnNewGame) {
			S.doBeepOnNewGame();
			Tools.sleep(300);
		}
		// Starts from a fresh Board and a new history whose only entry, at index 0, is a separate
		// copy of the start position.
		board = new Board();
		board.initBoard() ;
		allBoards = new ArrayList<Board>();
		Board aBoard = new Board();
		aBoard.copy(board);
		allBoards.add( aBoard ) ;
		AllPgnLib.inside = true;
		Board.set_lastMoveFrom(0);
		Board.set_lastMoveTo(0);
		// The board is drawn flipped whenever the engine plays White.
		BoardArea.flipBoard = (Game.melsazo_side==Game.WHITE);
		ui.boardFrame.updateIHM();
		ui.boardFrame.repaintBoardAreaNow();
		ui.gameLogPanel.updateLog(2);
		ui.gameInfoFrame.reloadData();
		ui.boardFrame.updateLOC();
		ui.boardFrame.updateAllFields(Game.White,Game.WhiteElo,Game.Black,Game.BlackElo,Game.Result);
		if (Board.is_hardMode()) board.startHard() ;

		// Both blitz clocks start with the same time, BLITZ-TIME minutes converted to seconds.
		if ((Game.mode==Game.MODE_GAME_BLITZ)||(Game.mode==Game.MODE_GAME_BLITZ_FISHER)) {
			BlitzChrono.go( 60*Integer.parseInt(O.dao.get("BLITZ-TIME")) ,
					60*Integer.parseInt(O.dao.get("BLITZ-TIME")) );
		}

		// The engine moves first when it holds White.
		if (Game.melsazo_side==Game.WHITE)
			playTime();

	}

	static public void goTo(int num) {
		// Each navigation step first asks `Action4UI.authorised`; `goForward` and `goLast` skip
		// this check.
		if (!Action4UI.authorised(Action4UI.GO_TO)) return;

		// Clears the pending move squares that `doMove` reads, so a half-entered move is not
		// carried onto the new position.
		BoardArea.doMoveFromX = 0 ;
		BoardArea.doMoveFromY = 0 ;
		BoardArea.doMoveToX = 0 ;
		BoardArea.doMoveToY = 0 ;

		// An index past the end is clamped to the last entry. With 3 boards, num 7 shows index 2.
		if (allBoards.size()>num)
			board.copy(allBoards.get(num));
		else
			board.copy(allBoards.get(allBoards.size()-1));

		// Resets the last-move squares to 0; `goForward` and `goLast` instead rebuild them with
		// `updateLastMove`.
		Board.set_lastMoveFrom( 0 ) ;
		Board.set_lastMoveTo( 0 ) ;

		ui.boardFrame.updateIHM();
		ui.boardFrame.repaintBoardAreaNow();
		ui.gameLogPanel.updateLog(0);
		ui.boardFrame.updateLOC();
	}

	static public void goBackward() {
		if (!Action4UI.authorised(Action4UI.GO_BACK)) return;

		// Marks this step as backward for the `animateBoard` call that follows; `goForward` sets
		// it true.
		BoardArea.forwardMove = false;

		BoardArea.doMoveFromX = 0 ;
		BoardArea.doMoveFromY = 0 ;
		BoardArea.doMoveToX = 0 ;
		BoardArea.doMoveToY = 0 ;

		// At position 0 the board stays as it is. History is never trimmed here, so later entries
		// remain reachable with `goForward`.
		if (board.get_num()>0) {
			AllPgnLib.inside = true;
			board.copy(allBoards.get(board.get_num()-1));
		}
		Board.set_lastMoveFrom( 0 ) ;
		Board.set_lastMoveTo( 0 ) ;

		ui.boardFrame.updateIHM();
		ui.boardFrame.animateBoard();
		ui.gameLogPanel.updateLog(0);
		ui.boardFrame.updateLOC();
	}

	static public void goForward() {
		BoardArea.forwardMove = true;

		BoardArea.doMoveFromX = 0 ;
		BoardArea.doMoveFromY = 0 ;
		BoardArea.doMoveToX = 0 ;
		BoardArea.doMoveToY = 0 ;

		// Expects `allBoards` to hold an entry at `get_num()+1`; this method does not check the
		// upper bound itself.
		board.copy(allBoards.get(board.get_num()+1));
		board.updateLastMove();
		ui.boardFrame.updateIHM();
		ui.boardFrame.animateBoard();
		ui.gameLogPanel.updateLog(0);
		ui.boardFrame.updateLOC();
	}

	static public void goFirst() {
		if (!Action4UI.authorised(Action4UI.GO_FIRST)) return;

		BoardArea.doMoveFromX = 0 ;
		BoardArea.doMoveFromY = 0 ;
		BoardArea.doMoveToX = 0 ;
		BoardArea.doMoveToY = 0 ;

		AllPgnLib.inside = true;
		// Index 0 always holds the start position stored by `newGame` or `main`.
		board.copy(allBoards.get(0));
		Board.set_lastMoveFrom( 0 ) ;
		Board.set_lastMoveTo( 0 ) ;
		ui.boardFrame.updateIHM();
		ui.boardFrame.repaintBoardAreaNow();
		ui.gameLogPanel.updateLog(0);
		ui.boardFrame.updateLOC();
	}

	static public void goLast() {
		BoardArea.doMoveFromX = 0 ;
		BoardArea.doMoveFromY = 0 ;
		BoardArea.doMoveToX = 0 ;
		BoardArea.doMoveToY = 0 ;

		// The last entry is the newest position in the history.
		board.copy(allBoards.get(allBoards.size()-1));
		board.updateLastMove();
		ui.boardFrame.updateIHM();
		ui.boardFrame.repaintBoardAreaNow();
		ui.gameLogPanel.updateLog(0);
		ui.boardFrame.updateLOC();
	}

	static public void negaAlphaBeta() {
		// Fixed search depth 6 with the full V.MIN to V.MAX window.
		System.out.print( board.negaalphabeta(6,V.MIN,V.MAX) + " (negaAlphaBeta) ") ;
	}

	/**
	 * Prints the score for the same depth and window as `negaAlphaBeta`, so the two searches can
	 * be compared.
	 */
	static public void negaScout() {
		System.out.print( board.negascout(6,V.MIN,V.MAX) + " (negaScout) ") ;
	}

	static public void playLevel() {

		// Once the game has ended, the view is only refreshed and no move is looked up.
		if (Game.endOfGame()) {
			ui.boardFrame.updateIHM();
			ui.boardFrame.repaintBoardAreaNow();
			return;
		}

		// Runs on a new thread and disables the interface while it works. It plays only a book
		// move, never an engine search.
		Thread t = new Thread() {
			public void run() {

				System.out.println("Thread.currentThread()="+Thread.currentThread().getName());

				ui.boardFrame.setCursor2Wait();
				ui.boardFrame.IHMEnabled = false;
				ui.boardFrame.updateIHM();
				ui.boardFrame.repaintBoardAreaNow();

				Board nextBoard = new Board();
				nextBoard.copy(Board.nextMoveFromOpenLib());
				if (nextBoard.get_num()==0) nextBoard.copy(board); // no book move: the position stays
				// Trims the history before appending. With 5 entries (indices 0–4) and a new
				// position numbered 3, indices 4 and 3 are removed and the new board becomes index
				// 3. When there is no book move, the copied current position replaces its own
				// entry.
				if (nextBoard.get_num()!=allBoards.size()) {
					for (int n=allBoards.size()-1;n>=nextBoard.get_num();n-- )
						allBoards.remove(n);
				}
				allBoards.add(nextBoard);
				board.copy(nextBoard);

				ui.boardFrame.IHMEnabled = true;
				ui.boardFrame.updateIHM();
				ui.boardFrame.repaintBoardAreaNow();
				ui.gameLogPanel.updateLog(1);
				ui.boardFrame.updateLOC();
				ui.boardFrame.setCursor2Default();
				if (BoardFrame.doBeepOnMove) S.doBeepOnMove();

				if (Game.endOfGame()) return;

			}
		};
		System.out.println("Thread.currentThread()="+Thread.currentThread().getName());
		t.start();
		System.out.println("t="+t.getName());

	}

	static public void playTime() {

		if (Game.endOfGame()) return;

		// Clears any stored result before the engine moves.
		Game.resetResult();
		// Diagnostic only: it prints when the shown position is not the newest entry. The trimming
		// below still handles that case.
		if (!(board.get_num()==allBoards.size()-1))
			System.out.println("??????playTime: "+board.get_num() + " "+ (allBoards.size()-1));
		ui.boardFrame.updateIHM();

		Thread t = new Thread() {
			public void run() {

				// busy first: the watcher that Chrono.start starts sets out-of-time on a board not busy
				Board.set_busy(true);
				// Starts the move timer after the busy flag is set, as the comment above requires.
				Chrono.start();
				ui.boardFrame.animateJPB();
				Board nextBoard = new Board();
				nextBoard.copy(Board.nextMoveFromOpenLib());

				if (nextBoard.get_num()==0)
					nextBoard.copy(board.playTimeSMP()); // no book move: run the engine search

				// Playing from an earlier position discards the old continuation past the new
				// position's number.
				if (nextBoard.get_num()!=allBoards.size()) {
					for (int n=allBoards.size()-1;n>=nextBoard.get_num();n-- )
						allBoards.remove(n);
				}
				allBoards.add(nextBoard);
				board.copy(nextBoard);
				board.updateLastMove();

				// In both blitz modes `BlitzChrono.top` is called after every move, here and in
				// `doMove`.
				if ((Game.mode==Game.MODE_GAME_BLITZ)||(Game.mode==Game.MODE_GAME_BLITZ_FISHER)) {
					BlitzChrono.top();
				}

				// Clears busy before the interface is re-enabled, so `newGame` stops refusing as
				// soon as the move is stored.
				Board.set_busy(false);
				ui.boardFrame.IHMEnabled = true;

				// Swing components are updated on the event thread. `invokeAndWait` holds the
				// worker until the log, cursor and animation are done, before it checks for the
				// end of the game.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ui.boardFrame.updateIHM();
					}
				});

				BoardArea.forwardMove = true;
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							ui.gameLogPanel.updateLog(1);
							ui.boardFrame.updateLOC();
							ui.boardFrame.setCursor2Default();
							ui.boardFrame.animateBoard();
						}
					});
				}
				catch (Exception exc) { System.out.println("Can't create because of " + exc); }

				if (Game.endOfGame()) return;

				if (BoardFrame.doBeepOnMove) S.doBeepOnMove();
				// In hard mode the hard mode is started again after each engine move; `doMove`
				// stops it with `stopHard`.
				if (Board.is_hardMode()) board.startHard() ;
			}
		};

		// These steps run on the calling thread before `start`, so the interface is already
		// disabled when the search begins.
		ui.boardFrame.setCursor2Wait();
		ui.boardFrame.IHMEnabled = false;
		ui.boardFrame.updateIHM();
		ui.boardFrame.repaintBoardAreaNow();
		// Resets `Board.node` to 0 before the search starts.
		Board.node = 0;
		t.start();
	}

	static public void info() {

		// Prints the position, then calls `grade(true)`.
		System.out.println(board);
		board.grade(true);
	}

	static public void infoNext() {

		board.isReallyQuiet(true);
	}

	static public void infoSpeed() {

		// The benchmark runs only after the user confirms the warning dialog.
		if ( JOptionPane.showConfirmDialog ( ui.preferencesFrame,
				Msg.PERF_MSG, Msg.PERF_TITLE, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE )
				!= JOptionPane.OK_OPTION ) {
			return;
		}

		String info="<html><body>";

		info += "<b>" + Msg.APP_NAME + " version " + Msg.APP_VERSION + "</b><br>\n\n" ;
		info += System.getProperty("os.name") + " - " + System.getProperty("os.version") + "<br>\n" ;
		info += "jvm: " + System.getProperty("java.version") + "<p>\n\n" ;
		info += "<table border=\"1\" width=100%>" ;
		info += "<tr><td>thread</td><td>job</td><td>duration (s)</td><td>computed nodes</td><td>speed (nodes/s)</td></tr>" ;

		// The benchmark works from the start position; the user's position is backed up here and
		// copied back after the last run.
		Board backupBoard = new Board(board);
		board.initBoard();

		ui.boardFrame.setCursor2Wait();

		double bestSpeed = 0;
		int bestT = 1;

		double aDuration ;
		double aSpeed;
		int computed;

		// This first single-thread run happens before `Clock.start`, so its time is not part of
		// any measured result.
		PerfThread.x1T() ;
		Clock.start();

		System.out.println("1 thread test in progress...");
		PerfThread.x1T();
		// Nodes counted are the thread count times `PerfThread.T4`, so each run's speed is nodes
		// per second for that many threads.
		computed = PerfThread.T4;
		aDuration = Clock.top();
		aSpeed = computed/aDuration;
		// A larger thread count replaces the best only if its speed beats the best by the factor
		// `GAIN`. Because `bestSpeed` starts at 0, the one-thread run always sets the first best.
		if (aSpeed>PerfThread.GAIN*bestSpeed) {
			bestSpeed = aSpeed;
			bestT = 1;
		}
		info += "<tr><td>x1</td><td>1T4</td><td>" + Tools.formatString(aDuration,2) + "</td><td>" + Tools.formatString(computed,0) + "</td><td>" + Tools.formatString(aSpeed,0) + "</td></tr>\n" ;

		System.out.println("2 threads test in progress...");
		PerfThread.x2T();
		computed = 2*PerfThread.T4;
		aDuration = Clock.top();
		aSpeed = computed/aDuration;
		if (aSpeed>PerfThread.GAIN*bestSpeed) {
			bestSpeed = aSpeed;
			bestT = 2;
		}
		info += "<tr><td>x2</td><td>2T4</td><td>" + Tools.formatString(aDuration,2) + "</td><td>" + Tools.formatString(computed,0) + "</td><td>" + Tools.formatString(aSpeed,0) + "</td></tr>\n" ;

		System.out.println("4 threads test in progress...");
		PerfThread.x4T();
		computed = 4*PerfThread.T4;
		aDuration = Clock.top();
		aSpeed = computed/aDuration;
		if (aSpeed>PerfThread.GAIN*bestSpeed) {
			bestSpeed = aSpeed;
			bestT = 4;
		}
		info += "<tr><td>x4</td><td>4T4</td><td>" + Tools.formatString(aDuration,2) + "</td><td>" + Tools.formatString(computed,0) + "</td><td>" + Tools.formatString(aSpeed,0) + "</td></tr>\n" ;

		System.out.println("8 threads test in progress...");
		PerfThread.x8T();
		computed = 8*PerfThread.T4;
		aDuration = Clock.top();
		aSpeed = computed/aDuration;
		if (aSpeed>PerfThread.GAIN*bestSpeed) {
			bestSpeed = aSpeed;
			bestT = 8;
		}
		info += "<tr><td>x8</td><td>8T4</td><td>" + Tools.formatString(aDuration,2) + "</td><td>" + Tools.formatString(computed,0) + "</td><td>" + Tools.formatString(aSpeed,0) + "</td></tr>\n" ;

		System.out.println("16 threads test in progress...");
		PerfThread.x16T();
		computed = 16*PerfThread.T4;
		aDuration = Clock.top();
		aSpeed = computed/aDuration;
		if (aSpeed>PerfThread.GAIN*bestSpeed) {
			bestSpeed = aSpeed;
			bestT = 16;
		}
		info += "<tr><td>x16</td><td>16T4</td><td>" + Tools.formatString(aDuration,2) + "</td><td>" + Tools.formatString(computed,0) + "</td><td>" + Tools.formatString(aSpeed,0) + "</td></tr>\n" ;

		info += "</table>" ;
		info += "<br>Optimum thread nb = " + bestT ;

		info += "</body></html>";

		board.copy(backupBoard);
		ui.boardFrame.setCursor2Default();

		// A JLabel renders the assembled html string as a table.
		JOptionPane.showConfirmDialog ( ui.preferencesFrame, new JLabel(info),
				"Perf results" , JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
	}

	static public void doMove() throws Exception {

		if (BoardFrame.debug) System.out.println("doMove()");

		BoardArea.forwardMove = true;
		// Reads the pending move squares and then clears them, so each entered move is used
		// exactly once.
		int fromX = BoardArea.doMoveFromX;
		int fromY = BoardArea.doMoveFromY;
		int toX = BoardArea.doMoveToX;
		int toY = BoardArea.doMoveToY;

		BoardArea.doMoveFromX = 0 ;
		BoardArea.doMoveFromY = 0 ;
		BoardArea.doMoveToX = 0 ;
		BoardArea.doMoveToY = 0 ;

		if (Game.endOfGame()) {
			ui.boardFrame.updateIHM();
			ui.boardFrame.repaintBoardAreaNow();
			return;
		}

		// Tries the squares in both orders, so a move entered to-then-from is also accepted. If
		// neither order is legal, only a repaint follows.
		if (!(board.doMove(fromX,fromY,toX,toY) || board.doMove(toX,toY,fromX,fromY)) ) {
			if (BoardFrame.debug) System.out.println("doMove(): strange move " + Tools.parseToABC(fromX) + fromY + "-" + Tools.parseToABC(toX) + toY);
			ui.boardFrame.repaintBoardAreaNow();
			return;
		}

		Game.resetResult();
		// MODE_PGN falls back to MODE_FREE once the human plays a move.
		if (Game.mode==Game.MODE_PGN) Game.mode = Game.MODE_FREE;
		if (BoardFrame.debug) System.out.println("doMove(): ok " + Tools.parseToABC(fromX) + fromY + "-" + Tools.parseToABC(toX) + toY);

		// Diagnostic only: it prints when the move was made away from the newest entry in the
		// history.
		if (!(board.get_num()==allBoards.size()-1) )
			System.out.println("doMove: "+board.get_num() + " "+ (allBoards.size()-1));

		// Stops the hard mode before the human's move is recorded.
		board.stopHard();
		if (BoardFrame.doBeepOnMove) S.doBeepOnMove();
		ui.boardFrame.repaintBoardAreaNow();

		// The history stores a separate copy, so later changes to `board` cannot alter the
		// recorded position.
		Board nextBoard = new Board();
		nextBoard.copy(board);

		// Same trimming as in `playTime`: a move made from an earlier position discards the later
		// entries.
		if (nextBoard.get_num()!=allBoards.size()) {
			for (int n=allBoards.size()-1;n>=nextBoard.get_num();n-- )
				allBoards.remove(n);
		}

		allBoards.add(nextBoard);
		board.updateLastMove();

		if ((Game.mode==Game.MODE_GAME_BLITZ)||(Game.mode==Game.MODE_GAME_BLITZ_FISHER)) {
			BlitzChrono.top();
		}

		ui.boardFrame.updateIHM();
		ui.boardFrame.repaintBoardAreaNow();
		ui.gameLogPanel.updateLog(1);
		ui.boardFrame.updateLOC();

		if (Game.endOfGame()) return ;

		// The engine replies in casual and blitz modes, and in any mode when auto-reply is on.
		if ((Game.mode==Game.MODE_GAME_BLITZ)||(Game.mode==Game.MODE_GAME_BLITZ_FISHER)||(Game.mode==Game.MODE_GAME_CASUAL)||(BoardArea.autoReply)) {
			playTime();
		}
	}

	public static boolean isLicenseAgreementOK() {

		// A stored "1" means the license was already accepted, so no dialog is shown.
		if (O.dao.get(Dao.LICENSE).equals("1"))
			return true;

		try {
			// The dialog is shown on the event thread; `invokeAndWait` blocks the caller until the
			// user has answered.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					licenseAgreement
					= JOptionPane.showOptionDialog(	null, LicenseAgreementPxx.getPanel(),
							Msg.LICENSE_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null,
							Msg.LICENSE_OPTIONS, null ) ;
				}
			});
		}
		catch (Exception exc) { System.out.println("Can't create because of " + exc); }

		// 0 is the first entry of `Msg.LICENSE_OPTIONS`. Accepting is stored as "1" so the
		// question is asked only once.
		if (licenseAgreement==0) {
			O.dao.set(Dao.LICENSE,"1");
			return true;
		}

		return false;
	}


	public static void loadLookAndFeel() {

		try {
			// The system look and feel is installed first so its menu delegates can be saved
			// below.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			Object MenuBarUI = UIManager.get( "MenuBarUI" );
			Object MenuUI = UIManager.get( "MenuUI" );
			Object MenuItemUI = UIManager.get( "MenuItemUI" );
			Object CheckBoxMenuItemUI = UIManager.get( "CheckBoxMenuItemUI" );
			Object RadioButtonMenuItemUI = UIManager.get( "RadioButtonMenuItemUI" );
			Object PopupMenuUI = UIManager.get( "PopupMenuUI" );

			// A LOOKANDFEEL setting of 1 replaces the system look with Substance Graphite Aqua.
			if (Integer.parseInt(O.dao.get("LOOKANDFEEL"))==1) {
				UIManager.setLookAndFeel("org.jvnet.substance.api.skin.SubstanceGraphiteAquaLookAndFeel");
				// Substance 5.3 on a recent Java may not know a popup's gutter at its first display,
				// and then cannot paint its separators: the gutter is left unfilled.
				UIManager.put(SubstanceLookAndFeel.MENU_GUTTER_FILL_KIND, MenuGutterFillKind.NONE);
			}

			// On a Mac the saved system menu delegates are put back over Substance's, so menus
			// keep the system look.
			if (Tools.isMacPlatform()) {
				UIManager.put( "MenuBarUI", MenuBarUI );
				UIManager.put( "MenuUI", MenuUI );
				UIManager.put( "MenuItemUI", MenuItemUI );
				UIManager.put( "CheckBoxMenuItemUI", CheckBoxMenuItemUI );
				UIManager.put( "RadioButtonMenuItemUI", RadioButtonMenuItemUI );
				UIManager.put( "PopupMenuUI", PopupMenuUI );
			}
		}
		catch (Exception e) { e.printStackTrace(); }
		if (Tools.isMacPlatform())
			System.setProperty("apple.laf.useScreenMenuBar", "true");
	}

	private static String uft() {

		Runtime rt = Runtime.getRuntime();
		long free = rt.freeMemory(), total = rt.totalMemory();
		long used = total-free;
		// Only `max` is converted to MB; the used, free and total figures stay in bytes. A max of
		// 268435456 bytes prints as 256.
		long max = rt.maxMemory() / 1024 /1024;
		NumberFormat nf = NumberFormat.getInstance();
		return "used: " + nf.format(used) + " free: " + nf.format(free) + " total: " + nf.format(total) + " max: " + nf.format(max) + "MB";

	}

	public static void main(String args[]) {

		System.out.println(uft());
		// The settings store is created first, because the look-and-feel and license steps both
		// read it.
		dao = new Dao();

		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					loadLookAndFeel();
				}
			});
		}
		catch (Exception exc) { System.out.println("Can't create because of " + exc); }

		Msg.load();
		Tools.printSystemProperties();

		Tools.createFolder4Files();
		Tools.moveFiles2Folder();

		// A declined license ends the program before any engine or UI work starts.
		if (!isLicenseAgreementOK())
			exit();

		Runtime.getRuntime().addShutdownHook ( new ShutdownHook() );

		// This worker prepares the engine state while the splash is shown. It writes the progress
		// value and text that `AboutPanel` reads.
		Thread t = new Thread() {

			public void run() {

				final Runnable doInit = new Runnable() {
					public void run() {
						AboutPanel.progressBar.setString(AboutPanel.string4progressBar);
					}
				};

				AboutPanel.value4progressBar = 0;
				AboutPanel.string4progressBar = Msg.LOAD_ENGINE;
				// `ZobritsKey.generateValues` runs before any Board is built.
				ZobritsKey.generateValues();
				board = new Board();
				board.initBoard() ;
				allBoards = new ArrayList<Board>();
				Board aBoard = new Board();
				aBoard.copy(board);
				allBoards.add( aBoard ) ;

				AboutPanel.value4progressBar = 20;
				AboutPanel.string4progressBar = Msg.LOAD_IMAGE;
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							I.loadImageCollection();
						}
					});
				}
				catch (Exception exc) { System.out.println("Can't create because of " + exc); }

				AboutPanel.value4progressBar = 40;
				AboutPanel.string4progressBar = Msg.LOAD_SOUND;
				S.loadAudioClipCollection();

				AboutPanel.value4progressBar = 55;
				AboutPanel.string4progressBar = Msg.LOAD_ACTION;
				Action4UI.loadActionCollection();

				AboutPanel.value4progressBar = 70;
				AboutPanel.string4progressBar = Msg.LOAD_UI;

				AboutPanel.value4progressBar = 85;
				AboutPanel.string4progressBar = Msg.TEST_CPU;
				// The CPU test runs only while the stored "CPU" setting is "0"; otherwise the
				// stored result is shown.
				String RESULT_CPU = O.dao.get("CPU");
				if (RESULT_CPU.equals("0"))
					RESULT_CPU = PerfThread.testCPU();
				AboutPanel.string4progressBar = Msg.RESULT_CPU + RESULT_CPU;

				AboutPanel.value4progressBar = 100;
				AboutPanel.string4progressBar = Msg.LOAD_BOOK;

				// The opening book loads on a low-priority thread that nobody waits for. Since
				// `ui` may still be null when loading finishes, the message is shown only if the
				// UI already exists.
				Thread tlib = new Thread() {
					public void run() {
						AllPgnLib.loadCollection();
						AllPgnLib.getLib(Integer.parseInt(O.dao.get("OPENLIB"))) ;
						AllPgnLib.inside = true;
						AllPgnLib.loaded = true;
						if(ui!=null)
							ui.setQuickMessage(Msg.BOOK_LOADED);
					}
				} ;
				tlib.setPriority(Thread.MIN_PRIORITY); tlib.start() ;

			}
		} ;

		// The splash is built on the event thread before the worker starts. `join` then holds
		// `main` until the worker ends, though the book thread may still be running.
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					sw = new SplashWindow();
					sw.setVisible(true);
				}
			});
		}
		catch (Exception exc) { System.out.println("Can't create because of " + exc); }
		t.start();
		try {t.join();} catch (InterruptedException e) {}

		// The UI is created on the event thread only after `board` and `allBoards` exist.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ui = new UI();
				// A nonzero ON_OPENING_ACTION restores the saved game; zero starts from the fresh
				// board and skips the resume prompt below.
				if (Integer.parseInt(O.dao.get("ON_OPENING_ACTION"))!=0) {
					ui.restoreGameState();
				}

				board.updateLastMove();

				ui.refresh();
				sw.hideNow();
				ui.display();

				if (Integer.parseInt(O.dao.get("ON_OPENING_ACTION"))==0)
					return;

				if ((Game.mode!=Game.MODE_FREE)&&(Game.mode!=Game.MODE_PGN)) {
					String msg2display = "";

					if (Game.mode==Game.MODE_GAME_BLITZ)
						msg2display += Msg.GAME_BLITZ_IN_PROGRESS + "\n";
					if (Game.mode==Game.MODE_GAME_BLITZ_FISHER)
						msg2display += Msg.GAME_BLITZ_FISCHER_IN_PROGRESS + "\n";

					// The side to move follows the parity of `get_num()`. The engine moves if it
					// is White and the number is even, or Black and the number is odd. For
					// example, number 3 with the engine on Black means it is the engine's move.
					if (((Game.melsazo_side==Game.WHITE)&&(board.get_num()%2==0) )
							|| (((Game.melsazo_side==Game.BLACK)&&(board.get_num()%2!=0) )) )
						msg2display +=  Msg.GAME_MELSAZO_MOVE ;
					else
						msg2display += Msg.GAME_YOUR_MOVE ;

					JOptionPane.showMessageDialog(ui.boardFrame,msg2display,"", JOptionPane.INFORMATION_MESSAGE);
					// The blitz clocks resume from the seconds loaded for each side at startup.
					if ((Game.mode==Game.MODE_GAME_BLITZ)||(Game.mode==Game.MODE_GAME_BLITZ_FISHER)) {
						BlitzChrono.go(BlitzChrono.seconds4WhiteAtStartUp,BlitzChrono.seconds4BlackAtStartUp);
					}
					if (((Game.melsazo_side==Game.WHITE)&&(board.get_num()%2==0) )
							|| (((Game.melsazo_side==Game.BLACK)&&(board.get_num()%2!=0) )) )
						playTime();
					return;
				}
			}
		});
	}
}
