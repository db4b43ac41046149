package com.melsazo.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Starts the program once per test run as a user does (O.main, the licence accepted with a click)
 * in a fresh settings folder under target/, and offers the few waits and clicks the tests need.
 */
public class Program {

	private static boolean started = false;
	/** What the program's threads, the event thread included, threw and did not catch. */
	public static final java.util.List<Throwable> uncaught = new java.util.Vector<Throwable>();

	public static synchronized void start() throws Exception {
		if (started)
			return;
		File home = new File(System.getProperty("user.home"));
		deleteAll(new File(home, "melsazo"));
		home.mkdirs();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			uncaught.add(e);
			e.printStackTrace();
		});
		new Thread(() -> O.main(new String[0])).start();
		waitFor(() -> Msg.LICENSE_OPTIONS[0] != null && !Msg.LICENSE_OPTIONS[0].equals(""), 20000);
		answer((String) Msg.LICENSE_OPTIONS[0]);
		waitFor(() -> O.ui != null && O.ui.boardFrame.isShowing(), 120000);
		edt(() -> {});
		started = true;
	}

	/** Waits until the engine has moved and the board takes moves again. */
	public static void waitIdle() throws Exception {
		waitFor(() -> !Board.is_busy() && O.ui.boardFrame.IHMEnabled, 60000);
		edt(() -> {});
	}

	/**
	 * A new game as the user starts it (Ctrl+N, then OK): side 0 = the user plays White, 1 = Black;
	 * time controls 0 = seconds per move, 1 = blitz, 2 = blitz Fischer.
	 */
	public static void newGame(int side, int timeControls) throws Exception {
		waitIdle();
		O.dao.set(Dao.NEWGAME_SIDE, "" + side);
		O.dao.set(Dao.NEWGAME_TIMECONTROLS, "" + timeControls);
		O.dao.set(Dao.CASUAL_TIME, "1");
		answerNewGame(javax.swing.UIManager.getString("OptionPane.okButtonText"));
		waitIdle();
	}

	/**
	 * Opens the new game dialog as Ctrl+N does, answers it, and waits until the action is over
	 * (the modal dialog returns to it after the click: the engine may only then open).
	 */
	public static void answerNewGame(String text) throws Exception {
		boolean[] over = {false};
		SwingUtilities.invokeLater(() -> {
			com.melsazo.core.ui.Action4UI.newGame.actionPerformed(null);
			over[0] = true;
		});
		answer(text);
		waitFor(() -> over[0], 10000);
	}

	/** Plays a move the way the board hands a mouse move to the program. */
	public static void play(String move) throws Exception {
		edt(() -> {
			com.melsazo.core.ui.board.BoardArea.doMoveFromX = move.charAt(0) - 'a' + 1;
			com.melsazo.core.ui.board.BoardArea.doMoveFromY = move.charAt(1) - '0';
			com.melsazo.core.ui.board.BoardArea.doMoveToX = move.charAt(2) - 'a' + 1;
			com.melsazo.core.ui.board.BoardArea.doMoveToY = move.charAt(3) - '0';
			try {
				O.doMove();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	static void deleteAll(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				deleteAll(c);
		f.delete();
	}

	/** Waits until the condition holds; fails the test after ms milliseconds. */
	public static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out after " + ms + " ms");
			Thread.sleep(50);
		}
	}

	/** Runs on the event thread and waits for it. */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks, as a user, the button with this text once a window shows it. */
	public static void click(String text) throws Exception {
		click(text, Window.class);
	}

	/** Answers a dialog: clicks its button with this text once the dialog shows. */
	public static void answer(String text) throws Exception {
		click(text, javax.swing.JDialog.class);
	}

	private static void click(String text, Class<? extends Window> kind) throws Exception {
		AbstractButton[] found = new AbstractButton[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (kind.isInstance(w) && w.isShowing() && (found[0] = button(w, text)) != null)
					return true;
			return false;
		}, 30000);
		edt(() -> found[0].doClick());
	}

	private static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) && child.isShowing())
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
