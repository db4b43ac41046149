/*
 * Opens PGN libraries through the program's UI and checks their windows and the games they load.
 * It covers the game table with its filter, sorting and double-click loading, a one-game file, a
 * hand-written annotated game, the library menu, and a replay of every bundled game. Bundled files
 * are read from the resource folder in PGN, or first copied into the user's home folder when a
 * test needs a real path. Table columns are read by index: 4 is compared with White's name and 8
 * with the number of plies.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.lib.LibFrame;
import com.melsazo.core.ui.lib.PgnGame;
import com.melsazo.core.ui.lib.SpecialLibs;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** PGN libraries, the bundled ones included. */
class LibraryTest {

	static final String PGN = "/com/melsazo/files/pgn/";

	@BeforeEach
	void start() throws Exception {
		Program.start();
	}

	/**
	 * Exactly one new library window must appear; it is then found by its title, which equals the
	 * opened path.
	 */
	private static LibFrame open(String path) throws Exception {
		int before = O.ui.allLibraryFrame.size();
		Program.edt(() -> O.ui.openLibraryFrame(path, true));
		assertEquals(before + 1, O.ui.allLibraryFrame.size(), path + " opened");
		for (LibFrame f : O.ui.allLibraryFrame)
			if (f.getTitle().equals(path) && f.isShowing())
				return f;
		throw new AssertionError(path);
	}

	private static File copy(String name) throws Exception {
		File f = new File(System.getProperty("user.home"), name);
		// Copying from the class resources gives a real file path, and REPLACE_EXISTING lets the
		// tests run again over an earlier copy.
		try (InputStream in = LibraryTest.class.getResourceAsStream(PGN + name)) {
			Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return f;
	}

	private static void mouse(java.awt.Component c, Point p, int clicks) throws Exception {
		// Each event of a click (press, release, click) is sent in turn on the event thread, with
		// the given click count, so a count of 2 acts as a double click.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			Program.edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, clicks, false, MouseEvent.BUTTON1)));
	}

	@Test
	void tableFiltersSortsAndLoadsAGame() throws Exception {
		String path = copy("classics.pgn").getPath();
		LibFrame lib = open(path);
		JTable table = WindowsTest.find(lib.getContentPane(), JTable.class).get(0);
		assertEquals(lib.getPGNs().size(), table.getRowCount());
		assertTrue(table.getRowCount() > 5);
		assertEquals(path, O.dao.get(Dao.OPEN_RECENT_1), "the library stands in Open recent");

		JTextField filter = WindowsTest.find(lib.getContentPane(), JTextField.class).get(0);
		Program.edt(() -> filter.setText("Morphy"));
		// The filter must keep at least one game but fewer than all, and each row left must name
		// the player in column 4 or 6.
		assertTrue(table.getRowCount() >= 1 && table.getRowCount() < lib.getPGNs().size());
		for (int r = 0; r < table.getRowCount(); r++)
			assertTrue((table.getValueAt(r, 4) + " " + table.getValueAt(r, 6)).contains("Morphy"));
		Program.edt(() -> filter.setText(""));

		// A click on the White header sorts the rows by White's name.
		java.awt.Rectangle header = table.getTableHeader().getHeaderRect(4);
		// A single click on the header of column 4 must leave the rows in ascending order of that
		// text.
		mouse(table.getTableHeader(), new Point(header.x + 5, header.y + 5), 1);
		for (int r = 1; r < table.getRowCount(); r++)
			assertTrue(table.getValueAt(r - 1, 4).toString().compareTo(table.getValueAt(r, 4).toString()) <= 0);

		java.awt.Rectangle row = table.getCellRect(0, 1, true);
		// A single click selects the row; the following double click loads its game.
		mouse(table, new Point(row.x + 5, row.y + 5), 1);
		mouse(table, new Point(row.x + 5, row.y + 5), 2);
		assertEquals(Game.MODE_PGN, Game.mode);
		assertEquals(table.getValueAt(0, 4), Game.White);
		// The history holds the start position plus one board per ply, so its size is the ply
		// count in column 8 plus one.
		assertEquals(Integer.parseInt(table.getValueAt(0, 8).toString()) + 1, O.allBoards.size());
	}

	@Test
	void aOneGameFileLoadsAtOnce() throws Exception {
		File one = new File(System.getProperty("user.home"), "one.pgn");
		String classics = new String(Files.readAllBytes(copy("classics.pgn").toPath()));
		// The search for "[Event" starts at index 10, past the first header, so it finds the
		// second game and the cut keeps only the first one.
		Files.write(one.toPath(), classics.substring(0, classics.indexOf("[Event", 10)).getBytes());
		// A file holding one game loads it straight away, without a table step.
		open(one.getPath());
		assertEquals(Game.MODE_PGN, Game.mode);
		assertTrue(O.allBoards.size() > 20);
		Program.edt(() -> Action4UI.goLast.actionPerformed(null));
		assertEquals(O.allBoards.size() - 1, O.board.get_num());
	}

	@Test
	void commentsVariationsAndBlackMoveNumbersAreNoMoves() throws Exception {
		File one = new File(System.getProperty("user.home"), "annotated.pgn");
		Files.write(one.toPath(), ("[Event \"Annotated\"]\n[Result \"1-0\"]\n[PlyCount \"7\"]\n\n"
				+ "1. e4 {aiming at d5} 1...e5 2. Nf3 Nc6 3. Bb5 (3. Bc4 Nf6) 3...a6 4. Ba4 1-0\n").getBytes());
		open(one.getPath());
		// Only the seven mainline plies count: the comment, the bracketed variation, the "1..."
		// and "3..." numbers and the result add none, giving 7 + 1 boards.
		assertEquals(7 + 1, O.allBoards.size());
	}

	@Test
	void libraryMenuOpensClassicsAndEveryChampion() throws Exception {
		int before = O.ui.allLibraryFrame.size();
		Program.edt(() -> Action4UI.openClassicsLib.actionPerformed(null));
		for (String name : SpecialLibs.WORLD_CHAMPIONS.keySet())
			Program.edt(() -> new Action4UI.OpenSpecialLib(name, SpecialLibs.WORLD_CHAMPIONS.get(name)).actionPerformed(null));
		// One window is expected for the classics plus one for each world champion.
		assertEquals(before + 1 + SpecialLibs.WORLD_CHAMPIONS.size(), O.ui.allLibraryFrame.size());
	}

	@Test
	void everyBundledGameReplaysToItsLastMove() throws Exception {
		String[] files = { "classics", "opening-tournament", "opening-crazy", "opening-light", "kramnik", "kasparov",
				"karpov", "fischer", "tal", "alekhine", "anand" };
		for (String file : files) {
			PgnLoader loader = new PgnLoader();
			ca.odell.glazedlists.EventList<PgnGame> games = loader.loadPgn(PGN + file + ".pgn");
			assertTrue(games.size() > 0, file);
			for (int n = 1; n <= games.size(); n++) {
				// The loop index is copied into a final local, because the lambda given to
				// Program.edt cannot use a variable that changes.
				int game = n;
				Program.edt(() -> loader.loadGame(game));
				int plies = Integer.parseInt(new com.melsazo.core.ui.lib.LibTableFormat().getColumnValue(games.get(n - 1), 8).toString());
				// Each game, counted from 1, must replay to the ply count its table row shows,
				// plus one for the start position.
				assertEquals(plies + 1, O.allBoards.size(), file + " game " + n);
			}
		}
	}
}
