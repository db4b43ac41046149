/*
 * Opens the preferences window and checks, tab by tab, that each control changes the live setting
 * and the stored value in O.dao. Tabs are chosen by clicking their titles, and combo boxes are
 * found by the simple class name of their model. Only showing components are counted, since the
 * other tabs' controls stay in the window. Dialogs that some choices bring up are posted with
 * invokeLater and answered with OK, and toggles are usually clicked back to leave the settings as
 * they were.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.board.BoardArea;
import com.melsazo.core.ui.board.BoardFrame;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each tab of the preferences changes what it names. */
class PreferencesTest {

	private Container tab;

	@BeforeEach
	void open() throws Exception {
		Program.start();
		Program.edt(() -> Action4UI.openPreferences.actionPerformed(null));
		assertTrue(O.ui.preferencesFrame.isShowing());
	}

	private void tab(String name) throws Exception {
		Program.click(name);
		// The tab's controls are searched in the whole content pane, so the helpers below keep
		// only components that are showing.
		tab = O.ui.preferencesFrame.getContentPane();
	}

	private JComboBox combo(String model) {
		// The first showing combo box with that model class is used; an unknown name fails the
		// test.
		for (JComboBox c : WindowsTest.find(tab, JComboBox.class))
			if (c.getModel().getClass().getSimpleName().equals(model) && c.isShowing())
				return c;
		throw new AssertionError(model);
	}

	private JSlider slider(int i) {
		// Sliders are numbered in the order they are found, counting only the showing ones.
		return WindowsTest.find(tab, JSlider.class).stream().filter(s -> s.isShowing()).toList().get(i);
	}

	private void select(JComboBox c, int i) throws Exception {
		Program.edt(() -> c.setSelectedIndex(i));
	}

	@Test
	void generalTab() throws Exception {
		tab(Msg.OPT_TAB_GENERAL);
		Program.click(Msg.OPT_ON_OPENING_CHOICES[1]);
		assertEquals("1", O.dao.get(Dao.ON_OPENING_ACTION));
		Program.click(Msg.OPT_ON_OPENING_CHOICES[0]);
		// The book choices are tried only once the opening books have loaded.
		Program.waitFor(() -> AllPgnLib.loaded, 60000);
		Program.click(Msg.OPT_BOOK_CHOICES[1]);
		assertSame(AllPgnLib.crazyLib, O.openLib);
		Program.click(Msg.OPT_BOOK_CHOICES[0]);
		assertSame(AllPgnLib.tournamentLib, O.openLib);
		// Language and look and feel apply after a restart, which the user is told.
		JComboBox language = WindowsTest.find(tab, JComboBox.class).get(0);
		// Changing the language brings up a restart notice, so the change is posted and then
		// answered with OK; index 1 stores "fr" and index 0 stores "en".
		javax.swing.SwingUtilities.invokeLater(() -> language.setSelectedIndex(1));
		Program.answer(javax.swing.UIManager.getString("OptionPane.okButtonText"));
		assertEquals("fr", O.dao.get(Dao.LANGUAGE));
		javax.swing.SwingUtilities.invokeLater(() -> language.setSelectedIndex(0));
		Program.answer(javax.swing.UIManager.getString("OptionPane.okButtonText"));
		assertEquals("en", O.dao.get(Dao.LANGUAGE));
		for (javax.swing.JButton ok : WindowsTest.find(O.ui.preferencesFrame, javax.swing.JButton.class))
			if (Msg.OPT_OK.equals(ok.getText()))
				Program.edt(ok::doClick);
		assertTrue(!O.ui.preferencesFrame.isShowing(), "OK closes the window");
	}

	@Test
	void engineTab() throws Exception {
		tab(Msg.OPT_TAB_ENGINE);
		// Slider position 2 stores four threads in the CPU setting.
		Program.edt(() -> slider(0).setValue(2));
		assertEquals("4", O.dao.get(Dao.CPU));
		// The optimum thread test sets the slider to the count it finds.
		javax.swing.SwingUtilities.invokeLater(() -> WindowsTest.find(tab, javax.swing.JButton.class).stream()
				.filter(b -> Msg.OPT_ENGINE_NBTHREAD_RESET.equals(b.getText())).findFirst().get().doClick());
		Program.answer(javax.swing.UIManager.getString("OptionPane.okButtonText"));
		Program.edt(() -> {});
		// The slider must now show the position that cpu2index gives for the stored thread count.
		assertEquals(BoardFrame.cpu2index(Integer.parseInt(O.dao.get(Dao.CPU))), slider(0).getValue());
		Program.edt(() -> slider(1).setValue(3));
		assertEquals("3", O.dao.get(Dao.ENGINE_TIME));
		// The old value is kept, so that one click is seen to flip it and a second click puts it
		// back.
		boolean autoReply = BoardArea.autoReply;
		Program.click(Msg.OPT_AUTOREPLY);
		assertEquals(!autoReply, BoardArea.autoReply);
		Program.click(Msg.OPT_AUTOREPLY);
		// The first click turns auto-promote off and the second turns it back on.
		Program.click(Msg.OPT_AUTOPROMOTE);
		assertEquals("false", O.dao.get(Dao.AUTOPROMOTE));
		Program.click(Msg.OPT_AUTOPROMOTE);
		assertEquals("true", O.dao.get(Dao.AUTOPROMOTE));
	}

	@Test
	void boardTab() throws Exception {
		tab(Msg.OPT_TAB_BOARD);
		select(combo("JcbBoardColorModel"), 3);
		// The colour choice takes effect at once and is also stored.
		assertEquals(3, BoardFrame.color);
		assertEquals("3", O.dao.get(Dao.COLOR), "kept for the next start");
		Program.click(Msg.OPT_BOARD_COLOR_GRADIENT);
		assertEquals("true", O.dao.get(Dao.COLOR_GRADIENT));
		select(combo("JcbCoordinatesModel"), 2);
		assertEquals("2", O.dao.get(Dao.OPT_SHOWCOORDINATES));
		select(combo("JcbShowLastMoveModel"), 1);
		assertEquals("1", O.dao.get(Dao.OPT_SHOWLASTMOVE));
		select(combo("JcbShowCheckModel"), 0);
		assertEquals("0", O.dao.get(Dao.OPT_SHOWCHECK));
		select(combo("JcbPossibleMovesModel"), 1);
		assertEquals("1", O.dao.get(Dao.OPT_SHOWPOSSIBLEMOVES));
	}

	@Test
	void piecesTab() throws Exception {
		tab(Msg.OPT_TAB_PIECES);
		select(combo("JcbPieceStyleModel"), 4);
		assertEquals(4, BoardFrame.pieceStyle);
		Program.click(Msg.OPT_MOVES_GRAB_CHOICES[0]);
		assertEquals("0", O.dao.get(Dao.GRABBING));
		Program.click(Msg.OPT_MOVES_GRAB_CHOICES[1]);
		Program.click(Msg.OPT_MOVES_SLID_CHOICES[2]);
		assertEquals("2", O.dao.get(Dao.SLIDING));
		Program.click(Msg.OPT_MOVES_SLID_CHOICES[0]);
		assertEquals("0", O.dao.get(Dao.SLIDING));
	}

	@Test
	void soundTab() throws Exception {
		tab(Msg.OPT_TAB_SOUND);
		select(combo("JcbOMModel"), 2);
		assertEquals("2", O.dao.get(Dao.AUDIOCLIP_ONMOVE));
		// The first check box on the sound tab is mute-all; it is clicked again at the end to
		// restore the sound.
		AbstractButton mute = WindowsTest.find(tab, javax.swing.JCheckBox.class).get(0);
		Program.edt(mute::doClick);
		assertTrue(BoardFrame.doBeepMuteAll);
		assertEquals("true", O.dao.get(Dao.DOBEEP_MUTEALL));
		Program.edt(mute::doClick);
	}

	@Test
	void gameInfoTabNamesTheNextGames() throws Exception {
		tab(Msg.OPT_TAB_GAMEINFO);
		JTextField human = WindowsTest.find(tab, JTextField.class).get(0);
		// The typed name is stored at once and becomes White in the next game, where the user
		// plays White.
		Program.edt(() -> human.setText("Bob"));
		assertEquals("Bob", O.dao.get(Dao.PGN_HUMAN_NAME));
		Program.newGame(0, 0);
		assertEquals("Bob", Game.White);
	}

	@Test
	void logTab() throws Exception {
		tab(Msg.OPT_TAB_LOG);
		select(combo("JcbLogDisplayTypeModel"), 0);
		assertEquals("0", O.dao.get(Dao.LOG_RENDERER_TYPE));
		select(combo("JcbLogDisplayTypeModel"), 1);
		// The size slider stores its value as text, here "15".
		Program.edt(() -> slider(0).setValue(15));
		assertEquals("15", O.dao.get(Dao.LOG_RENDERER_SIZE));
	}
}
