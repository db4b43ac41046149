/*
 * Builds a pop-up menu with Game, View, Options, Library and Help submenus whose items wrap
 * Action4UI actions. The menu is assembled once, in the constructor, from the platform checks and
 * the OPEN-RECENT-n values current at that moment. Later changes need a new instance.
 */
package com.melsazo.core.ui;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.Tools;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

@SuppressWarnings("serial")
public class UltimatePopupMenu extends JPopupMenu
{

    public UltimatePopupMenu()
    {
        super();
        
        JMenu gameMenu = new JMenu(Msg.MENU_GAME);
        // Created on every platform but added to the Game menu only off the Mac.
        JMenuItem ExitItem = new JMenuItem(Action4UI.exit);
        gameMenu.add(Action4UI.newGame);

        gameMenu.addSeparator();       
        JMenu menu_export = new JMenu(Msg.MENU_EXPORT);
        menu_export.add(Action4UI.saveGame);
        menu_export.add(Action4UI.saveScreenShot);
        gameMenu.add(menu_export);
        
        if (!Tools.isMacPlatform()) {
            gameMenu.addSeparator();
            gameMenu.add(ExitItem);
        }

        JMenu libraryMenu = new JMenu(Msg.MENU_LIBRARY);
        
        JMenu  OpenRecentMenu   = new JMenu(Msg.MENU_OPENRECENT);
        JMenuItem OpenRecent1Item = new JMenuItem(Action4UI.openRecentLib1);
        JMenuItem OpenRecent2Item = new JMenuItem(Action4UI.openRecentLib2);
        JMenuItem OpenRecent3Item = new JMenuItem(Action4UI.openRecentLib3);
        JMenuItem OpenRecent4Item = new JMenuItem(Action4UI.openRecentLib4);
        JMenuItem OpenRecent5Item = new JMenuItem(Action4UI.openRecentLib5);
        // Each recent entry appears only when its stored path is non-empty.
        if (!O.dao.get("OPEN-RECENT-1").equals("")) {
        	OpenRecentMenu.add(OpenRecent1Item);
        }
        if (!O.dao.get("OPEN-RECENT-2").equals("")) {
            OpenRecentMenu.add(OpenRecent2Item);
        }
        if (!O.dao.get("OPEN-RECENT-3").equals("")) {
        	OpenRecentMenu.add(OpenRecent3Item);
        }
        if (!O.dao.get("OPEN-RECENT-4").equals("")) {
        	OpenRecentMenu.add(OpenRecent4Item);
        }
        if (!O.dao.get("OPEN-RECENT-5").equals("")) {
        	OpenRecentMenu.add(OpenRecent5Item);
        }
        libraryMenu.add(Action4UI.openLib);
        // The Open Recent submenu is attached only when slot 1 is set, since openLibraryFrame
        // fills slot 1 first.
        if (!O.dao.get("OPEN-RECENT-1").equals("")) {
        	libraryMenu.add(OpenRecentMenu);
        }
        
        JMenu optionsMenu = new JMenu(Msg.MENU_OPTIONS);
        optionsMenu.add(Action4UI.openPreferences);
        
        JMenu viewMenu = new JMenu(Msg.MENU_VIEW);
        viewMenu.add(Action4UI.flipBoard);
        viewMenu.addSeparator();      
        viewMenu.add(Action4UI.viewLog);
        viewMenu.add(Action4UI.viewInfo);
        
        JMenu helpMenu = new JMenu(Msg.MENU_HELP);
        JMenuItem melsazoWebsite = new JMenuItem(Action4UI.visitWebsite);
        JMenuItem feedbackItem = new JMenuItem(Action4UI.emailFeedback);
        JMenuItem shortcutsItem = new JMenuItem(Action4UI.helpShortcuts);
        JMenuItem aboutHelpItem = new JMenuItem(Action4UI.aboutMelsazo);
        
        if (!Tools.isMacPlatform())
        {
        	helpMenu.add(aboutHelpItem);
        	helpMenu.addSeparator();
        }
        helpMenu.add(shortcutsItem);
        
        // Feedback and website entries are added only on Windows and Mac.
        if (Tools.isWindowsPlatform() || Tools.isMacPlatform())
        {
	        helpMenu.add(feedbackItem);
        }
        if (Tools.isWindowsPlatform() || Tools.isMacPlatform())
        {
	        helpMenu.addSeparator();
	        helpMenu.add(melsazoWebsite);
        }
        
        add(gameMenu);
        add(viewMenu);
        // Options and the About entry are left out on Mac.
        if (!Tools.isMacPlatform())
        {
        	add(optionsMenu);
        }
        add(libraryMenu);
        add(helpMenu);
        
        // The View menu is still added, but it is disabled, so its items cannot be chosen from
        // this pop-up.
        viewMenu.setEnabled(false);
    }
}
