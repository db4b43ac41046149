package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 1: the start, from the licence to the board window with its menus. */
class StartTest {

	@Test
	void licenceAcceptedThenBoardWindowWithMenusAndBook() throws Exception {
		Program.start();
		assertEquals("1", O.dao.get(Dao.LICENSE));
		assertTrue(O.ui.boardFrame.isShowing());
		assertTrue(WindowsTest.find(O.ui.boardFrame.getJMenuBar(), javax.swing.JMenu.class).size() >= 5);
		assertEquals(100, com.melsazo.core.ui.splash.AboutPanel.value4progressBar);
		assertTrue(Integer.parseInt(O.dao.get(Dao.CPU)) >= 1, "the CPU test stored a thread count");
		Program.waitFor(() -> AllPgnLib.loaded, 60000);
		assertNotNull(O.openLib);
	}

	@Test
	void everyMenuOpens() throws Exception {
		Program.start();
		javax.swing.JMenuBar bar = O.ui.boardFrame.getJMenuBar();
		for (javax.swing.JMenu menu : WindowsTest.find(bar, javax.swing.JMenu.class)) {
			Program.edt(menu::doClick);
			Program.waitFor(() -> menu.getPopupMenu().isShowing(), 5000);
			Thread.sleep(200);
			Program.edt(() -> menu.setPopupMenuVisible(false));
		}
		assertTrue(Program.uncaught.isEmpty(), "nothing failed on the event thread: " + Program.uncaught);
	}
}
