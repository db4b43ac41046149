/*
 * Drives the windows around the board through their actions, buttons and synthetic mouse events on
 * the event thread. The windows covered are the game log, game info, full screen, saving, the
 * performance test, about, shortcuts, the popup menu and a key binding. Every test first joins the
 * shared program through Program.start. Tests that need moves start a new game with the user as
 * White and seconds per move, then wait for the engine's reply. find searches component trees so
 * tests can reach fields, tables and buttons that have no name.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.ScreenImage;
import com.melsazo.core.ui.board.BoardArea;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The windows around the board. */
class WindowsTest {

	@BeforeEach
	void start() throws Exception {
		Program.start();
	}

	/**
	 * Collects every component of the type at any depth, each parent before its children; a
	 * matching container is both added and searched.
	 */
	static <T extends Component> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	@Test
	void gameLogShowsTheMovesInSanAndGoesToAClickedMove() throws Exception {
		Program.newGame(0, 0);
		Program.play("g1f3");
		// Waits for the engine's reply too, so row 0 holds both plies.
		Program.waitIdle();
		Program.edt(() -> Action4UI.viewLog.actionPerformed(null));
		assertTrue(O.ui.gameLogFrame.isShowing());
		JTable log = find(O.ui.gameLogFrame.getContentPane(), JTable.class).get(0);
		assertEquals("1.", log.getValueAt(0, 0));
		assertEquals("Nf3", log.getValueAt(0, 1));
		// The engine's reply is not known in advance, so the expected text is computed from the
		// boards stored around that move.
		assertEquals(Board.move2StandardAlgebraicNotation(O.allBoards.get(1), O.allBoards.get(2)), log.getValueAt(0, 2));
		// Piece icons: the letter becomes the icon; as text, the letter stays.
		javax.swing.JLabel cell = (javax.swing.JLabel) log.prepareRenderer(log.getCellRenderer(0, 1), 0, 1);
		assertEquals("f3", cell.getText());
		O.dao.set(Dao.LOG_RENDERER_TYPE, "0");
		cell = (javax.swing.JLabel) log.prepareRenderer(log.getCellRenderer(0, 1), 0, 1);
		assertEquals("Nf3", cell.getText());
		// Puts the icon renderer back for later tests.
		O.dao.set(Dao.LOG_RENDERER_TYPE, "1");
	}

	@Test
	void gameInfoShowsAndEditsTheTags() throws Exception {
		Program.newGame(0, 0);
		Program.edt(() -> Action4UI.viewInfo.actionPerformed(null));
		assertTrue(O.ui.gameInfoFrame.isShowing());
		JTextField white = null;
		// If several fields hold the White tag's text, the last one found is kept.
		for (JTextField f : find(O.ui.gameInfoFrame.getContentPane(), JTextField.class))
			if (f.getText().equals(Game.White))
				white = f;
		assertNotNull(white, "the White tag is shown");
		JTextField field = white;
		Program.edt(() -> field.setText("Alice"));
		// The tag changes through the field's listener, so this polls instead of checking right
		// after setText.
		Program.waitFor(() -> "Alice".equals(Game.White), 5000);
		File pgn = new File(System.getProperty("user.home"), "info.pgn");
		Game.save(pgn.getPath());
		assertTrue(new String(Files.readAllBytes(pgn.toPath())).contains("[White \"Alice\"]"));
	}

	@Test
	void flipBoardIsStored() throws Exception {
		// The flip state is never reset, so the test reads it first and expects the field and the
		// stored "true" or "false" to toggle.
		boolean flipped = BoardArea.flipBoard;
		Program.edt(() -> Action4UI.flipBoard.actionPerformed(null));
		assertEquals(!flipped, BoardArea.flipBoard);
		assertEquals("" + !flipped, O.dao.get(Dao.FLIPBOARD));
	}

	@Test
	void fullScreenOnAndOffPutsTheBoardBack() throws Exception {
		java.awt.Dimension size = O.ui.boardFrame.getSize();
		// A change in the cards panel's preferred width is taken as the sign that full screen took
		// effect.
		java.util.function.IntSupplier cards = () -> ((Component) O.ui.boardFrame.boardPanel.cardsPanel).getPreferredSize().width;
		int before = cards.getAsInt();
		// The toggle is the first button with no Action that cannot take focus; get() throws if
		// there is none.
		javax.swing.JButton toggle = find(O.ui.boardFrame.boardPanel, javax.swing.JButton.class).stream()
				.filter(b -> b.getAction() == null && !b.isFocusable()).findFirst().get();
		Program.edt(toggle::doClick);
		Program.waitFor(() -> cards.getAsInt() != before, 5000);
		Program.edt(toggle::doClick);
		// The empty edt call lets pending layout events run before the widths are compared.
		Program.waitFor(() -> O.ui.boardFrame.getSize().equals(size) && !BoardArea.frameIsResized, 5000);
		Program.edt(() -> {});
		assertEquals(before, cards.getAsInt());
	}

	@Test
	void savedGameIsPgnAndScreenshotIsAPng() throws Exception {
		Program.newGame(0, 0);
		Program.play("e2e4");
		Program.waitIdle();
		File pgn = new File(System.getProperty("user.home"), "game.pgn");
		Game.save(pgn.getPath());
		String text = new String(Files.readAllBytes(pgn.toPath()));
		// e4 and the engine's reply make two plies.
		assertTrue(text.contains("[PlyCount \"2\"]"));
		assertTrue(text.contains("1. e4 "));
		// saved again while its message fades: the first fade stops
		java.lang.reflect.Field fade = com.melsazo.core.ui.board.BoardPanel.class.getDeclaredField("qmTimer");
		fade.setAccessible(true);
		javax.swing.Timer first = (javax.swing.Timer) fade.get(O.ui.boardFrame.boardPanel);
		Game.save(pgn.getPath());
		assertFalse(first.isRunning());

		File png = new File(System.getProperty("user.home"), "board.png");
		ScreenImage.createImage(O.ui.boardFrame.boardPanel.boardArea, png.getPath());
		BufferedImage image = ImageIO.read(png);
		assertEquals(O.ui.boardFrame.boardPanel.boardArea.getWidth(), image.getWidth());
	}

	@Test
	void performanceTestReportsTheOptimumThreadNumber() throws Exception {
		// invokeLater rather than edt, because the action opens a modal dialog that would block
		// invokeAndWait until it is answered.
		SwingUtilities.invokeLater(() -> Action4UI.infoSpeed.actionPerformed(null));
		Program.answer(UIManager.getString("OptionPane.okButtonText"));
		// The speed test can run long, so the result label gets up to 120 s to appear.
		Program.waitFor(() -> {
			for (Window w : Window.getWindows())
				for (javax.swing.JLabel l : find(w, javax.swing.JLabel.class))
					if (w.isShowing() && l.getText() != null && l.getText().contains("Optimum thread nb"))
						return true;
			return false;
		}, 120000);
		Program.answer(UIManager.getString("OptionPane.okButtonText"));
	}

	@Test
	void aboutShortcutsPopupAndSecretKeys() throws Exception {
		Program.edt(() -> Action4UI.aboutMelsazo.actionPerformed(null));
		assertTrue(O.ui.aboutFrame.isShowing());
		Program.edt(() -> Action4UI.helpShortcuts.actionPerformed(null));
		assertTrue(O.ui.shortcutsFrame.isShowing());

		BoardArea area = O.ui.boardFrame.boardPanel.boardArea;
		// A synthetic right-button press at 20,20 on the board area, as a user opens the popup.
		Program.edt(() -> area.dispatchEvent(new java.awt.event.MouseEvent(area, java.awt.event.MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 20, 20, 1, true,
				java.awt.event.MouseEvent.BUTTON3)));
		// The popup may sit in the layered pane or in a window of its own, so both places are
		// counted.
		Program.waitFor(() -> find(O.ui.boardFrame.getLayeredPane(), com.melsazo.core.ui.UltimatePopupMenu.class).size()
				+ popupWindows() > 0, 5000);

		// The action bound under "alt F1" is run directly instead of sending the keys.
		javax.swing.Action secret = O.ui.boardFrame.boardPanel.getActionMap().get("alt F1");
		Program.edt(() -> secret.actionPerformed(null));
		Program.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof com.melsazo.core.ui.SecretSplashWindow && w.isShowing())
					return true;
			return false;
		}, 5000);
	}

	/**
	 * Counts the showing windows that hold a popup menu.
	 */
	private static int popupWindows() {
		int n = 0;
		for (Window w : Window.getWindows())
			if (w.isShowing() && !find(w, com.melsazo.core.ui.UltimatePopupMenu.class).isEmpty())
				n++;
		return n;
	}
}
