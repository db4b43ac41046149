/*
 * Builds the application menu bar in its constructor from shared Action4UI actions, values read
 * from the O.dao settings store and platform checks from Tools. Each menu is filled first, then
 * the top-level menus are added in a fixed order: Game, View, Options, Library, Help. On Mac the
 * exit, preferences and about items and the whole Options menu are left out of this bar.
 */
package com.melsazo.core.ui;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.Tools;
import com.melsazo.core.ui.lib.SpecialLibs;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The application menu bar.
 *
 */
class MelsazoMenuBar extends JMenuBar {

	public MelsazoMenuBar() {

		/*
		 * The game menu with the exit item
		 */
		JMenu GameMenu = new JMenu(Msg.MENU_GAME);
		// The item is created on every platform but only added to the Game menu off Mac.
		JMenuItem ExitItem = new JMenuItem(Action4UI.exit);

		GameMenu.add(Action4UI.newGame);

		GameMenu.addSeparator();

		// Export menu

		JMenu ExportMenu = new JMenu(Msg.MENU_EXPORT);
		ExportMenu.add(Action4UI.saveGame);
		ExportMenu.add(Action4UI.saveScreenShot);

		GameMenu.add(ExportMenu);

		if (!Tools.isMacPlatform()) {
			GameMenu.addSeparator();
			GameMenu.add(ExitItem);
		}

		// The library menu command

		JMenu LibraryMenu = new JMenu(Msg.MENU_LIBRARY);

		// Open recent file menu
		JMenu OpenRecentMenu = new JMenu(Msg.MENU_OPENRECENT);
		JMenuItem OpenRecent1Item = new JMenuItem(Action4UI.openRecentLib1);
		JMenuItem OpenRecent2Item = new JMenuItem(Action4UI.openRecentLib2);
		JMenuItem OpenRecent3Item = new JMenuItem(Action4UI.openRecentLib3);
		JMenuItem OpenRecent4Item = new JMenuItem(Action4UI.openRecentLib4);
		JMenuItem OpenRecent5Item = new JMenuItem(Action4UI.openRecentLib5);

		// Each recent-library slot is checked on its own, so an item appears only when its
		// OPEN-RECENT setting is non-empty and filled slots need not be contiguous.
		if (!O.dao.get("OPEN-RECENT-1").equals(""))
			OpenRecentMenu.add(OpenRecent1Item);
		if (!O.dao.get("OPEN-RECENT-2").equals(""))
			OpenRecentMenu.add(OpenRecent2Item);
		if (!O.dao.get("OPEN-RECENT-3").equals(""))
			OpenRecentMenu.add(OpenRecent3Item);
		if (!O.dao.get("OPEN-RECENT-4").equals(""))
			OpenRecentMenu.add(OpenRecent4Item);
		if (!O.dao.get("OPEN-RECENT-5").equals(""))
			OpenRecentMenu.add(OpenRecent5Item);

		LibraryMenu.add(Action4UI.openLib);
		// The recent submenu is attached only when slot 1 is filled; with slot 1 empty and slot 3
		// filled, the submenu stays hidden.
		if (!O.dao.get("OPEN-RECENT-1").equals(""))
			LibraryMenu.add(OpenRecentMenu);

		LibraryMenu.addSeparator();

		// Open classics library menu command.
		LibraryMenu.add(Action4UI.openClassicsLib);

		JMenu WorldChampions = new JMenu(Msg.MENU_GREAT_CHAMPIONS);
		// One special-library action is added per WORLD_CHAMPIONS entry, named by its key, in the
		// map's key iteration order.
		for (String name : SpecialLibs.WORLD_CHAMPIONS.keySet()) {
			WorldChampions.add(new Action4UI.OpenSpecialLib(name,
					SpecialLibs.WORLD_CHAMPIONS.get(name)));

		}
		LibraryMenu.add(WorldChampions);

		// Options menu

		JMenu OptionsMenu = new JMenu(Msg.MENU_OPTIONS);

		// Off Mac this adds one more separator at the end of the Game menu, after the exit item,
		// and puts preferences in the Options menu.
		if (!Tools.isMacPlatform()) {
			GameMenu.addSeparator();
			OptionsMenu.add(Action4UI.openPreferences);
		}

		// View menu
		JMenu ViewMenu = new JMenu(Msg.MENU_VIEW);
		ViewMenu.add(Action4UI.flipBoard);
		ViewMenu.addSeparator();
		ViewMenu.add(Action4UI.viewLog);
		ViewMenu.add(Action4UI.viewInfo);

		// Help menu
		JMenu HelpMenu = new JMenu(Msg.MENU_HELP);

		JMenuItem melsazoWebsite = new JMenuItem(Action4UI.visitWebsite);
		JMenuItem feedbackItem = new JMenuItem(Action4UI.emailFeedback);
		JMenuItem shortcutsItem = new JMenuItem(Action4UI.helpShortcuts);

		JMenuItem AboutHelpItem = new JMenuItem(Action4UI.aboutMelsazo);

		// Off Mac, About leads the Help menu, followed by a separator.
		if (!Tools.isMacPlatform()) {
			HelpMenu.add(AboutHelpItem);
			HelpMenu.addSeparator();
		}
		HelpMenu.add(shortcutsItem);

		// Feedback and website items appear only on Windows or Mac.
		if (Tools.isWindowsPlatform() || Tools.isMacPlatform())
			HelpMenu.add(feedbackItem);

		if (Tools.isWindowsPlatform() || Tools.isMacPlatform()) {
			HelpMenu.addSeparator();
			HelpMenu.add(melsazoWebsite);
		}

		// Add all main menus
		add(GameMenu);
		add(ViewMenu);
		if (!Tools.isMacPlatform())
			add(OptionsMenu);
		add(LibraryMenu);
		add(HelpMenu);

	}

}
