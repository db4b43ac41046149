/*
 * Checks the program's start and the resources it loads, using the one program that Program.start
 * opens at the first call and then shares with every later test. The checks cover the stored
 * licence answer, the board window and its menus, the book, the pictures and sounds, and the
 * switch to other languages. Tests that change shared settings put them back so that later tests
 * see the program as it started.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The start, from the licence to the board window with its menus. */
class StartTest {

	@Test
	void licenceAcceptedThenBoardWindowWithMenusAndBook() throws Exception {
		// After the first call this returns at once, so the checks below hold whichever test runs
		// first.
		Program.start();
		assertEquals("1", O.dao.get(Dao.LICENSE));
		assertTrue(O.ui.boardFrame.isShowing());
		assertTrue(WindowsTest.find(O.ui.boardFrame.getJMenuBar(), javax.swing.JMenu.class).size() >= 5);
		assertEquals(100, com.melsazo.core.ui.splash.AboutPanel.value4progressBar);
		// parseInt throws if the stored value is not a number, which also fails the test.
		assertTrue(Integer.parseInt(O.dao.get(Dao.CPU)) >= 1, "the CPU test stored a thread count");
		// The book can finish loading after the window shows, so this waits for it instead of
		// checking at once.
		Program.waitFor(() -> AllPgnLib.loaded, 60000);
		assertNotNull(O.openLib);
	}

	@Test
	void everyMenuOpens() throws Exception {
		Program.start();
		javax.swing.JMenuBar bar = O.ui.boardFrame.getJMenuBar();
		for (javax.swing.JMenu menu : WindowsTest.find(bar, javax.swing.JMenu.class)) {
			Program.edt(menu::doClick);
			// The popup must show before it is closed, so that anything thrown while it is built
			// reaches Program.uncaught before the check below.
			Program.waitFor(() -> menu.getPopupMenu().isShowing(), 5000);
			Thread.sleep(200);
			Program.edt(() -> menu.setPopupMenuVisible(false));
		}
		assertTrue(Program.uncaught.isEmpty(), "nothing failed on the event thread: " + Program.uncaught);
	}

	@Test
	void everyPictureAndSoundLoads() throws Exception {
		Program.start();
		for (java.lang.reflect.Field f : com.melsazo.core.ui.I.class.getFields()) {
			Object value = f.get(null);
			// A single picture is wrapped in a one-element array so both field types go through
			// the same loop; fields of any other type are read but skipped by the type check.
			Object[] images = value instanceof java.awt.Image[] ? (Object[]) value : new Object[] { value };
			if (f.getType() == java.awt.Image.class || f.getType() == java.awt.Image[].class)
				for (Object image : images)
					assertTrue(com.melsazo.core.ui.I.waitForImage((java.awt.Image) image), f.getName());
		}
		assertNotNull(S.audioClipOnMove);
		assertNotNull(S.audioClipOnEndGame);
		assertNotNull(S.audioClipOnNewGame);
	}

	@Test
	void textsInFrenchAndBrazilianPortuguese() throws Exception {
		Program.start();
		String english = Msg.MENU_GAME;
		try {
			for (String language : new String[] { "fr", "pt_BR" }) {
				O.dao.set(Dao.LANGUAGE, language);
				Msg.load();
				assertEquals(language, SupportedLanguage.getCurrentLanguage().getLocale().toString());
				assertTrue(!english.equals(Msg.MENU_GAME) && Msg.STOP_RESTART_REQUIRED != null, language);
				Program.edt(() -> assertNotNull(com.melsazo.core.ui.license.LicenseAgreementPxx.getPanel()));
			}
		} finally {
			O.dao.set(Dao.LANGUAGE, "en");
			Msg.load();
		}
		// Reloading in English must give back the very text read before the switch.
		assertEquals(english, Msg.MENU_GAME);
	}
}
