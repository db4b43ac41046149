/*
 * Builds the shared Swing actions that menus, toolbars and window key bindings use to drive the
 * program, and decides whether play or backward navigation may interrupt a running game. Every
 * public action field stays null until loadActionCollection fills it, so that call has to come
 * before any component, such as ActionFrame, reads the fields. Each action sets a label from Msg,
 * sometimes an icon from I, and an accelerator built on the platform menu shortcut key, then hands
 * its work to O or O.ui when fired. Play and GoBackward first ask authorised, which may show a
 * confirmation dialog and reset Game state before they go on.
 */
package com.melsazo.core.ui;

import com.melsazo.core.Board;
import com.melsazo.core.BrowserControl;
import com.melsazo.core.Chrono;
import com.melsazo.core.Game;
import com.melsazo.core.Msg;
import com.melsazo.core.O;

import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class Action4UI {

    /**
     * These fields are shared by every menu, toolbar and ActionFrame binding. Each one is null
     * until loadActionCollection runs, and reloadRecentLib replaces the five openRecentLib fields
     * with new instances.
     */
    public static AbstractAction play 				= null;
    public static AbstractAction infoSpeed 			= null;
    public static AbstractAction goFirst 			= null;
    public static AbstractAction goBackward 		= null;
    public static AbstractAction goForward 			= null;
    public static AbstractAction goLast 			= null;
    public static AbstractAction newGame 			= null;
    public static AbstractAction viewInfo 			= null;
    public static AbstractAction saveGame 			= null;
    public static AbstractAction saveScreenShot 	= null;
    public static AbstractAction printInfo 			= null;
    public static AbstractAction viewLog 			= null;
    public static AbstractAction flipBoard 				= null;
    public static AbstractAction openLib 			= null;
    public static AbstractAction openRecentLib1 	= null;
    public static AbstractAction openRecentLib2 	= null;
    public static AbstractAction openRecentLib3 	= null;
    public static AbstractAction openRecentLib4 	= null;
    public static AbstractAction openRecentLib5 	= null;
    public static AbstractAction openClassicsLib 	= null;
    public static AbstractAction openPreferences	= null;
    public static AbstractAction aboutMelsazo		= null;
    public static AbstractAction helpShortcuts 		= null;
    public static AbstractAction emailFeedback 		= null;
    public static AbstractAction visitWebsite 		= null;
    public static AbstractAction exit 				= null;
    /**
     * Codes passed to authorised to say which action is asking. Of the actions defined here, only
     * Play passes PLAY and only GoBackward passes GO_BACK, and authorised never shows a dialog for
     * STOP.
     */
    public static final int GO_FIRST = 1;
    public static final int GO_BACK = 2;
    public static final int PLAY = 3;
    public static final int GO_TO = 4;
    public static final int STOP = 5;

    private static class NewGame extends AbstractAction {

        public NewGame() {
            putValue(NAME,Msg.MENU_NEWGAME);
            // getMenuShortcutKeyMask gives Command on macOS and Ctrl elsewhere, so this shortcut
            // is Cmd+N or Ctrl+N. ActionFrame reuses this accelerator for its window binding.
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_N,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
            O.newGame();
        }
    }

    private static class ViewInfo extends AbstractAction {

        public ViewInfo() {
            putValue(NAME,Msg.MENU_INFOGAME);
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_I,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            putValue(MNEMONIC_KEY,KeyEvent.VK_RIGHT);
        }
        public void actionPerformed(ActionEvent e) {
        	// The frame is created on every invocation and only then displayed, so
        	// displayGameInfoFrame always follows a fresh createGameInfoFrame call.
        	O.ui.createGameInfoFrame();
            O.ui.displayGameInfoFrame();
        }
    }

    private static class FlipBoard extends AbstractAction {

        public FlipBoard() {
            putValue(NAME,Msg.MENU_BOARD_FLIP);
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_F,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            putValue(MNEMONIC_KEY,KeyEvent.VK_RIGHT);
        }
        public void actionPerformed(ActionEvent e) {
        	O.flipBoard();
        }
    }

    private static class ViewLog extends AbstractAction {

        public ViewLog() {
            putValue(NAME,Msg.MENU_GAMELOG);
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_L,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            putValue(MNEMONIC_KEY,KeyEvent.VK_RIGHT);
        }
        public void actionPerformed(ActionEvent e) {
        	O.ui.displayGameLogFrame();
        }
    }

    private static class SaveGame extends AbstractAction {

        public SaveGame() {
            putValue(NAME,Msg.MENU_SAVEGAME);
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_S,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
        	O.saveGame();
        }
    }

    private static class SaveScreenShot extends AbstractAction {

        public SaveScreenShot() {
            putValue(NAME,Msg.MENU_SAVESCREENSHOT);
            // Shares the S key with SaveGame and is told apart only by the added Shift bit. The
            // masks are separate bits, so adding them equals OR-ing them: Ctrl (2) plus Shift (1)
            // gives 3, which is Ctrl+Shift+S outside macOS.
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_S,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()+InputEvent.SHIFT_MASK));
        }
        public void actionPerformed(ActionEvent e) {
        	O.saveScreenShot();
        }
    }

    private static class Play extends AbstractAction {

        public Play() {
            // An empty name leaves only the icon on a button built from this action. The key
            // binding comes from ACCELERATOR_KEY alone.
            putValue(NAME,"");
    		putValue(SMALL_ICON, new ImageIcon(I.Engrenage));
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_Z,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
            // Play first asks authorised(PLAY). Game.mode is set to MODE_FREE before playTime, so
            // play always starts from normal mode. If the board is busy nothing starts and only
            // Chrono.set_oot(true) is called.
            if (authorised(PLAY)) {
            	if (!Board.is_busy()) {
            		Game.mode = Game.MODE_FREE;
            		O.playTime();
            	} else {
            		Chrono.set_oot(true);
            	}
            }
        }
    }

    private static class InfoSpeed extends AbstractAction {

        public InfoSpeed() {
            putValue(NAME,Msg.PERF_TITLE);
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_P,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
            O.infoSpeed();
        }
    }
    
    private static class GoFirst extends AbstractAction {

        public GoFirst() {
            putValue(NAME,"");
    		putValue(SMALL_ICON, new ImageIcon(I.GoFirst));
    		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_UP,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
        		O.goFirst();
        }
    }

    private static class GoBackward extends AbstractAction {

        public GoBackward() {
            putValue(NAME,"");
    		putValue(SMALL_ICON, new ImageIcon(I.GoBack));
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            putValue(MNEMONIC_KEY,KeyEvent.VK_LEFT);
        }
        public void actionPerformed(ActionEvent e) {
            // Only this navigation step is gated. If authorised(GO_BACK) shows its dialog and the
            // user cancels, goBackward is not called at all.
            if (authorised(GO_BACK)) O.goBackward();
        }
    }

    private static class GoLast extends AbstractAction {

        public GoLast() {
            putValue(NAME,"");
    		putValue(SMALL_ICON, new ImageIcon(I.GoLast));
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
        		O.goLast();
        }
    }

    private static class GoForward extends AbstractAction {

        public GoForward() {
            putValue(NAME,"");
    		putValue(SMALL_ICON, new ImageIcon(I.GoForward));
    		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            putValue(MNEMONIC_KEY,KeyEvent.VK_RIGHT);
        }
        public void actionPerformed(ActionEvent e) {
            	O.goForward();
        }
    }

    private static class OpenLib extends AbstractAction {

        public OpenLib() {
            putValue(NAME,Msg.MENU_OPENLIB);
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_O,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
            // In full-screen mode the action does nothing, so no file dialog appears over the
            // full-screen window.
            if (O.ui.isFullScreen)
                return;
            FileDialog fd = new FileDialog(O.ui.boardFrame,Msg.PGN_OPENLIB_DLG,FileDialog.LOAD);
            // A LOAD FileDialog is modal, so this call blocks until the user picks a file or
            // cancels. On cancel getFile() returns null and nothing is opened.
            fd.setVisible(true);
            if (fd.getFile() != null) {
                // Joins the chosen directory and file name into one path, since the dialog returns
                // them separately.
                File fileSelected = new File(fd.getDirectory(),fd.getFile());
                O.ui.openLibraryFrame(fileSelected.getPath(),true);
            }
        }
    }

    private static class PrintInfo extends AbstractAction {

        public PrintInfo() {
            putValue(NAME, "");
    		putValue(SMALL_ICON, new ImageIcon(I.GoForward));
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_I,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            putValue(MNEMONIC_KEY,KeyEvent.VK_I);
        }
        public void actionPerformed(ActionEvent e) {
          O.info();
        }
    }

    private static class OpenPreferences extends AbstractAction {

        public OpenPreferences() {
            putValue(NAME,Msg.MENU_PREF);
            putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_COMMA,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        }
        public void actionPerformed(ActionEvent e) {
        	O.ui.createAndDisplayPreferencesFrame();
        }
    }

    private static class AboutMelsazo extends AbstractAction {

        public AboutMelsazo() { putValue(NAME,Msg.MENU_ABOUT); }
        public void actionPerformed(ActionEvent e) {
        	O.ui.createAndDisplayAboutFrame();
        }
    }

    private static class HelpShortcuts extends AbstractAction {

        public HelpShortcuts() { putValue(NAME,Msg.MENU_SHORTCUTS); }
        public void actionPerformed(ActionEvent e) {
        	O.ui.createAndDisplayShortcutsFrame();
        }
    }

    private static class EmailFeedback extends AbstractAction {

        public EmailFeedback() { putValue(NAME,Msg.EMAIL_FEEDBACK); }
        public void actionPerformed(ActionEvent e) {
            // Builds a mailto URL from Msg.APP_EMAIL and hands it to BrowserControl.displayURL
            // like any other URL.
            BrowserControl.displayURL("mailto:" + Msg.APP_EMAIL);
        }
    }

    private static class VisitWebsite extends AbstractAction {

        public VisitWebsite() {	putValue(NAME,Msg.WEBSITE); }
        public void actionPerformed(ActionEvent e) {
            BrowserControl.displayURL(Msg.APP_WEB);
            
        }
    }

    private static class Exit extends AbstractAction {

        public Exit() {	putValue(NAME,Msg.MENU_EXIT); }
        public void actionPerformed(ActionEvent e) {
            O.exit();
        }
    }

    private static class OpenRecentLib extends AbstractAction {

        /**
         * The label is whatever O.dao holds under the key when the action is built. The stored
         * value later also serves as the library path.
         */
        public OpenRecentLib(String key) {
        	putValue(NAME, O.dao.get(key));
       }

        public void actionPerformed(ActionEvent e) {
            // Opens the path held in NAME, so the label and the opened file always match. A
            // changed store entry takes effect only after reloadRecentLib builds a new instance.
            O.ui.openLibraryFrame(getValue(NAME).toString(),true);
        }
    }

    private static class OpenClassicsLib extends AbstractAction {

        public OpenClassicsLib() {
            putValue(NAME,Msg.MENU_CLASSIC_GAMES);
        }

        public void actionPerformed(ActionEvent e) {
            // Opens a fixed library path that the user does not choose, with the same true flag
            // the other library actions pass.
            O.ui.openLibraryFrame("/com/melsazo/files/pgn/classics.pgn",true);
        }
    }

    /**
     * Public, unlike the other action classes, so code outside this class can build library
     * actions with its own label and path. loadActionCollection never creates one.
     */
    public static class OpenSpecialLib extends AbstractAction {

        private String path;

        public OpenSpecialLib(String nomLib,String _path) {
            path = _path;
        	putValue(NAME, nomLib);
        }

        public void actionPerformed(ActionEvent e) {
            O.ui.openLibraryFrame(path,true);
        }
    }

    /**
     * Has to run once before any menu or ActionFrame reads the fields, since ActionFrame calls
     * getValue on them and a null field would throw NullPointerException. Calling it again makes
     * new instances, while components built earlier keep the old ones.
     */
    public static void loadActionCollection() {
        infoSpeed 		= new InfoSpeed();
        play 			= new Play();
        goFirst 		= new GoFirst();
        goBackward 		= new GoBackward();
        goForward 		= new GoForward();
        goLast 			= new GoLast();
        newGame 		= new NewGame();
        viewInfo 		= new ViewInfo();
        viewLog 		= new ViewLog();
        flipBoard 			= new FlipBoard();
        saveGame 		= new SaveGame();
        saveScreenShot 	= new SaveScreenShot();
        printInfo 		= new PrintInfo();
        openLib 		= new OpenLib();
        // Each recent entry reads O.dao at construction, so the five labels show the store as it
        // is at this moment.
        openRecentLib1 	= new OpenRecentLib("OPEN-RECENT-1");
        openRecentLib2 	= new OpenRecentLib("OPEN-RECENT-2");
        openRecentLib3 	= new OpenRecentLib("OPEN-RECENT-3");
        openRecentLib4 	= new OpenRecentLib("OPEN-RECENT-4");
        openRecentLib5 	= new OpenRecentLib("OPEN-RECENT-5");
        openClassicsLib = new OpenClassicsLib();
        openPreferences = new OpenPreferences();
        aboutMelsazo	= new AboutMelsazo();
        helpShortcuts 	= new HelpShortcuts();
        emailFeedback 	= new EmailFeedback();
        visitWebsite 	= new VisitWebsite();
        exit 			= new Exit();
    }

    /**
     * Rebuilds only the five recent-library actions so they pick up new O.dao values. Components
     * holding the previous instances have to read these fields again to show them.
     */
    public static void reloadRecentLib() {
        openRecentLib1 	= new OpenRecentLib("OPEN-RECENT-1");
        openRecentLib2 	= new OpenRecentLib("OPEN-RECENT-2");
        openRecentLib3 	= new OpenRecentLib("OPEN-RECENT-3");
        openRecentLib4 	= new OpenRecentLib("OPEN-RECENT-4");
        openRecentLib5 	= new OpenRecentLib("OPEN-RECENT-5");
    }

    // Game.MODE_FREE is normal play, MODE_PGN is browsing
    public static boolean authorised(int typeAction) {

        // Returns false only when the user cancels the warning dialog. The dialog appears only for
        // PLAY, GO_FIRST, GO_BACK or GO_TO while Game.mode is neither MODE_FREE nor MODE_PGN.
        // Every other type, including STOP, passes straight through with true.
        int answer;
        // Starts empty. Every path that shows the dialog sets it first, because PLAY in MODE_FREE
        // never reaches the dialog.
        String msg = "";
        // Trace: PLAY while Game.mode is MODE_PGN sets msg to the stop-browsing text. The dialog
        // test below excludes MODE_PGN, though, so the method returns true without showing it and
        // leaves the mode as it is.
        if ((typeAction == PLAY) && (Game.mode != Game.MODE_FREE))
        	if (Game.mode != Game.MODE_PGN)
        		msg = Msg.ACTION_FORCEPLAY_STOPGAME;
        	else msg = Msg.ACTION_FORCEPLAY_STOPBROWSING;
        // These three set the message in every mode, but it is used only when the mode test below
        // also holds.
        if (typeAction == GO_FIRST)
        	msg = Msg.ACTION_STOPGAME;
        if (typeAction == GO_BACK)
        	msg = Msg.ACTION_STOPGAME;
        if (typeAction == GO_TO)
        	msg = Msg.ACTION_STOPGAME;

        if (((typeAction == PLAY) && (Game.mode != Game.MODE_FREE) && (Game.mode != Game.MODE_PGN))
        	||((typeAction == GO_FIRST) && (Game.mode != Game.MODE_FREE) && (Game.mode != Game.MODE_PGN))
        	||((typeAction == GO_BACK) && (Game.mode != Game.MODE_FREE) && (Game.mode != Game.MODE_PGN))
        	||((typeAction == GO_TO) && (Game.mode != Game.MODE_FREE) && (Game.mode != Game.MODE_PGN))
            ) {
        	// Full screen skips the dialog and returns true at once, so Game.mode and the result
        	// are not reset on this path.
        	if (O.ui.isFullScreen)
        		return true;
            // A null parent centres the dialog on the screen, and the call blocks until the user
            // answers.
            answer = JOptionPane.showConfirmDialog(null,msg,"",JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) // Cancel, Escape or the close button
                return false;
        	// Confirming ends the running game: mode goes back to MODE_FREE and the result is reset
        	// before the caller goes on with its action.
        	Game.mode = Game.MODE_FREE;
        	Game.resetResult();
        }
        return true;
    }
}
