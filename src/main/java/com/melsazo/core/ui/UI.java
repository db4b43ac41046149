/*
 * Creates and tracks the application's windows: the board frame, the game log and game info
 * frames, and the about, shortcuts, preferences and library frames, which are built lazily and
 * reused. It also rebuilds menu bars to suit the platform and the full-screen flag. It keeps a
 * five-slot most-recently-opened library list under the OPEN-RECENT-n keys. It saves the current
 * game to the file at Tools.getGameFilePath() and reads it back with Java object serialization;
 * restoreGameState, then refresh, pushes the loaded values into the board, log and info views.
 * Most state is public, so other classes read and replace these frames directly.
 */
package com.melsazo.core.ui;

import com.melsazo.core.BlitzChrono;
import com.melsazo.core.Board;
import com.melsazo.core.Game;
import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.Tools;
import com.melsazo.core.ui.board.BoardArea;
import com.melsazo.core.ui.board.BoardFrame;
import com.melsazo.core.ui.info.GameInfoFrame;
import com.melsazo.core.ui.lib.LibFrame;
import com.melsazo.core.ui.lib.SpecialLibs;
import com.melsazo.core.ui.log.GameLogFrame;
import com.melsazo.core.ui.log.GameLogPanel;
import com.melsazo.core.ui.preferences.PreferencesFrame;
import com.melsazo.core.ui.shortcuts.ShortcutsFrame;
import com.melsazo.core.ui.splash.AboutFrame;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

public class UI {

	public static final int MODE_IDLE = 1;
    public static final int MODE_BUSY = 2;
    public static final int MODE_BLITZ = 3;
    public static final int MODE_PGN = 4;
    
    public static final String right_max_xxdlu_pref = "3dlu, right:max(50dlu;pref), ";
    
	/**
	 * Returns the size of the default screen in pixels, as reported by the AWT toolkit.
	 */
	public static Dimension getScreenResolution() {
		return Toolkit.getDefaultToolkit().getScreenSize();
    }
	
	/**
	 * On Mac OS X the answer depends only on fixed os.version and java.version pairs: 10.4 or 10.5
	 * with Java 1.5.0 update 16 or later, or 10.5 or 10.6 with Java 1.6. Any other Mac pairing
	 * returns false without asking the graphics device. On other systems the default screen device
	 * decides.
	 */
	public static boolean isFullScreenSupported()
	{
		if (systemPropEquals("os.name", "Mac OS X"))
		{
			if (systemPropStartsWith("os.version", "10.4.") && systemPropMinVersion("java.version", "1.5.0_", 16))
			{
				return true;
			}
			if (systemPropStartsWith("os.version", "10.5.") && systemPropMinVersion("java.version", "1.5.0_", 16))
			{
				return true;
			}
			if (systemPropStartsWith("os.version", "10.5.") && systemPropStartsWith("java.version", "1.6."))
			{
				return true;
			}
			if (systemPropStartsWith("os.version", "10.6.") && systemPropStartsWith("java.version", "1.6."))
			{
				return true;
			}
		}
		else if (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isFullScreenSupported())
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Passes only when the property begins with prefix and the text after it parses as an int of
	 * at least minVersion. For example, java.version "1.5.0_16" with prefix "1.5.0_" leaves "16",
	 * and 16 >= 16 passes. A suffix such as "16-b06" fails to parse and returns false.
	 */
	private static boolean systemPropMinVersion(String property, String prefix, int minVersion)
	{
		if (!systemPropStartsWith(property, prefix))
		{
			return false;
		}
		
    	try
    	{
    		// The substring starts right after the prefix, so only the numeric update part is
    		// compared.
    		int i = Integer.parseInt(System.getProperty(property).substring(prefix.length()));
        	
    		if (i < minVersion)
    		{
    			return false;
    		}
    	}
    	catch (NumberFormatException ex)
    	{
    		return false;
    	}
    	
    	return true;
	}

	private static boolean systemPropEquals(String property, String value)
	{
		return System.getProperty(property).equals(value);
	}
	
	private static boolean systemPropStartsWith(String property, String prefix)
	{
		return System.getProperty(property).startsWith(prefix);
	}
	
	// frames
	public boolean 		debug = false;
    /**
     * The main window; the constructor creates it first because the game log frame is built with
     * it as an argument.
     */
    public BoardFrame   boardFrame;
    public GameLogPanel gameLogPanel;
    public GameLogFrame gameLogFrame;
    public PreferencesFrame preferencesFrame;
    public AboutFrame aboutFrame;
    public ShortcutsFrame shortcutsFrame;
    public GameInfoFrame gameInfoFrame;
    /**
     * Library windows opened through openLibraryFrame; setMenuBar iterates them to give each a
     * fresh Mac menu bar.
     */
    public Set<LibFrame> allLibraryFrame;
    
    public GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
    /**
     * Read by setMenuBar: while true the board's menu bar is hidden and no menus are rebuilt.
     */
    public boolean isFullScreen = false;
    
    /**
     * Order matters here: gameLogPanel and boardFrame must exist before createGameLogFrame, which
     * passes both to the GameLogFrame constructor.
     */
    public UI()
    {
        super();
        
        boardFrame = new BoardFrame();
        boardFrame.setJMenuBar(Tools.isMacPlatform() ? new MenuBar4MacOSX() : new MelsazoMenuBar());
        boardFrame.pack();
        gameLogPanel = new GameLogPanel();
        createGameLogFrame();
        createGameInfoFrame();
        allLibraryFrame = new HashSet<LibFrame>();
        boardFrame.toFront();

    }
    
	public void setQuickMessage(String message) {
		boardFrame.setQuickMessage(message);
	}

    
    public void display()
    {
    	// new Boolean(String) is true only for "true" in any letter case, so a missing or other
    	// value leaves the frame hidden.
    	if (new Boolean(O.dao.get("GAMELOG-OPEN"))) {
	        displayGameLogFrame();
	    }
    	if (new Boolean(O.dao.get("GAMEINFO-OPEN"))) {
	        displayGameInfoFrame();
	    }
        // The side frames are shown first and the board is then made visible and brought to the
        // front, so it ends up above them.
        boardFrame.setVisible(true);
        boardFrame.toFront();
    }
    
    /**
     * The full-screen case only hides the existing bar and returns. Otherwise recent libraries are
     * reloaded and a new menu bar is built, because menus read the recent list when they are
     * constructed. On non-Mac platforms only the board frame gets a new bar. On Mac every open
     * frame held here also gets its own MenuBar4MacOSX.
     */
    public void setMenuBar()
    {
    	if (isFullScreen) {
        	boardFrame.getJMenuBar().setVisible(false);
        	boardFrame.getJMenuBar().updateUI();
    		return;
    	}
    	boardFrame.getJMenuBar().setVisible(true);
    	boardFrame.getJMenuBar().updateUI();
    	
    	
    	Action4UI.reloadRecentLib();
    	
    	if (!Tools.isMacPlatform())
    	{
    		boardFrame.setJMenuBar(new MelsazoMenuBar());
    		boardFrame.getJMenuBar().updateUI();
    		return;
    	}
    	
    	boardFrame.setJMenuBar(new MenuBar4MacOSX());
    	boardFrame.getJMenuBar().updateUI();
    	
    	if (gameLogFrame != null)
    	{
    		gameLogFrame.setJMenuBar(new MenuBar4MacOSX());
    		gameLogFrame.getJMenuBar().updateUI();
    	}
    	
    	if (preferencesFrame != null)
    	{
    		preferencesFrame.setJMenuBar(new MenuBar4MacOSX());
    		preferencesFrame.getJMenuBar().updateUI();
    	}
    	if (aboutFrame != null)
    	{
    		aboutFrame.setJMenuBar(new MenuBar4MacOSX());
    		aboutFrame.getJMenuBar().updateUI();
    	}
    	
    	for (LibFrame libFrame : allLibraryFrame)
    	{
    		libFrame.setJMenuBar(new MenuBar4MacOSX());
    		libFrame.getJMenuBar().updateUI();
    	}
    }
    
    
    //-------------------------------------------------------------------------
    public void createAndDisplayAboutFrame()
    {
        if (debug) System.out.println("create & display About Frame...");
        
        // The frame is created once and reused, so later calls only show it again.
        if (aboutFrame == null)
        {
            aboutFrame = new AboutFrame();
            if (Tools.isMacPlatform())
    		{
            	aboutFrame.setJMenuBar(new MenuBar4MacOSX());
    		}
            aboutFrame.pack();
        }
        
        aboutFrame.setVisible(true);
    }
    
    
    //-------------------------------------------------------------------------
    public void createAndDisplayShortcutsFrame()
    {
        if (debug) System.out.println("create & display shortcuts Frame...");
        
        if (shortcutsFrame == null)
        {
            shortcutsFrame = new ShortcutsFrame();
            if (Tools.isMacPlatform()) shortcutsFrame.setJMenuBar(new MenuBar4MacOSX());
            shortcutsFrame.pack();
        }
        
        shortcutsFrame.setVisible(true);
    }
    
    
    //-------------------------------------------------------------------------
    public void createAndDisplayPreferencesFrame()
    {
        if (debug) System.out.println("create & display Preferences Frame...");
        
        if (preferencesFrame == null)
        {
        	preferencesFrame = new PreferencesFrame();
    		if (Tools.isMacPlatform())
    		{
    			preferencesFrame.setJMenuBar(new MenuBar4MacOSX());
    		}
        }
        
        preferencesFrame.setVisible(true);
    }
    
    
    //-------------------------------------------------------------------------
    public void createGameInfoFrame()
    {
        // Unlike the About frame, the menu bar and pack steps run again on every call, even when
        // the frame already exists.
        if (gameInfoFrame == null) {
            gameInfoFrame = new GameInfoFrame();
        }
        if (Tools.isMacPlatform()) {
            gameInfoFrame.setJMenuBar(new MenuBar4MacOSX());
        }
        gameInfoFrame.pack();
    }    
    
    
    //-------------------------------------------------------------------------
    public void displayGameInfoFrame()
    {
        gameInfoFrame.setVisible(true);    
        // Records the open state so that display() reopens this frame next time.
        O.dao.set("GAMEINFO-OPEN", "true");
    }
    
    
    //-------------------------------------------------------------------------
    public void createGameLogFrame()
    {
    	if (gameLogFrame == null)
    	{
    		gameLogFrame = new GameLogFrame(boardFrame, gameLogPanel);
    	}
    	
    	if (Tools.isMacPlatform())
    	{
    		gameLogFrame.setJMenuBar(new MenuBar4MacOSX());
    	}
    	
    	gameLogFrame.pack();
    }
    
    
    //-------------------------------------------------------------------------
    public void displayGameLogFrame()
    {
        gameLogFrame.setVisible(true);
        O.dao.set("GAMELOG-OPEN", "true");
    }

    
    //-------------------------------------------------------------------------
    public void openLibraryFrame(String pgnName, boolean autoloadSingleGame)
    {       
        // A library with no games is disposed at once and does not reach allLibraryFrame, the
        // recent list or the menus.
        LibFrame lf = new LibFrame(pgnName);
        
        if (lf.getPGNs().size() <= 0) {
            lf.dispose();
            return;
        }
        
        try {
            allLibraryFrame.add(lf);
            // With autoloadSingleGame set, a library holding exactly one game loads that game
            // (number 1) straight away. Any exception from adding or loading is swallowed, and the
            // recent-list update still runs.
            if (autoloadSingleGame && lf.getPGNs().size() == 1) {
                lf.loadGameNb(1);
            }           
        } catch (Exception e) {}
        
        if (isNotSpecialLib(pgnName))
        {	
            String recent5 = O.dao.get("OPEN-RECENT-5");
            String recent4 = O.dao.get("OPEN-RECENT-4");
            String recent3 = O.dao.get("OPEN-RECENT-3");
            String recent2 = O.dao.get("OPEN-RECENT-2");
            String recent1 = O.dao.get("OPEN-RECENT-1");

            // i holds the slot where pgnName already sits, or 99 when it is in none of the five.
            // The writes below move it to slot 1 and shift only the slots above its old place down
            // by one. Example: if pgnName was recent3, slot 1 becomes pgnName, 2 becomes recent1
            // and 3 becomes recent2, while 4 and 5 stay. With i = 99 every slot shifts and the old
            // recent5 is dropped; with i = 1 nothing is written.
            int i = 99;
            if (recent1.equals(pgnName)) {
                i = 1;
            } else if (recent2.equals(pgnName)) {
                i = 2;
            } else if (recent3.equals(pgnName)) {
                i = 3;
            } else if (recent4.equals(pgnName)) {
                i = 4;
            } else if (recent5.equals(pgnName)) {
                i = 5;
            }

            if (i != 1) {
                O.dao.set("OPEN-RECENT-1", pgnName);
            }
            if (i >= 2) {
                O.dao.set("OPEN-RECENT-2", recent1);
            }
            if (i >= 3) {
                O.dao.set("OPEN-RECENT-3", recent2);
            }
            if (i >= 4) {
                O.dao.set("OPEN-RECENT-4", recent3);
            }
            if (i >= 5) {
                O.dao.set("OPEN-RECENT-5", recent4);
            }
        }

        // Rebuilds the menus so the new recent order shows up.
        setMenuBar();
    }
    
    /**
     * Returns false for the bundled classics path and for any path listed as a value in
     * SpecialLibs.WORLD_CHAMPIONS, so built-in libraries are kept out of the recent list.
     */
    private boolean isNotSpecialLib(String lib)
    {
    	if (lib.equals("/com/melsazo/files/pgn/classics.pgn")) {
    		return false; 
        }
    	for (String name : SpecialLibs.WORLD_CHAMPIONS.keySet()) {
    		if (lib.equals(SpecialLibs.WORLD_CHAMPIONS.get(name))) {
            	return false; 
            }
    	}
    	return true;
    }
    
    public boolean continuePreviousGame()
    {
    	// Only an explicit Yes returns true; No or closing the dialog returns false.
    	int result = JOptionPane.showConfirmDialog(null, "Do you want to continue the previous game?", "", 
    												JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    	
    	if(result == JOptionPane.YES_OPTION) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
     * Reads objects in exactly the order storeGameState writes them, and each one is cast to a
     * fixed type, so both methods must change together. The clock entries were written as
     * remaining seconds and are read into the start-up fields, so a restored game resumes its
     * clocks. A failed load prints a message, and the method then carries on to computeZK.
     */
    public void restoreGameState()
    {
		try (FileInputStream fileIn = new FileInputStream(Tools.getGameFilePath());
				ObjectInputStream input = new ObjectInputStream(fileIn)) {
			
			// basic
			O.board = (Board) input.readObject();
			O.allBoards = (ArrayList<Board>) input.readObject();
			
			// GameInfo
			Game.Event = (String) input.readObject(); 
			Game.Site = (String) input.readObject();
			Game.Round = (String) input.readObject();
			Game.Date = (String) input.readObject();
			Game.Time = (String) input.readObject();
			Game.White = (String) input.readObject();
			Game.WhiteElo = (String) input.readObject();
			Game.Black = (String) input.readObject();
			Game.BlackElo = (String) input.readObject();
			Game.TimeControl = (String) input.readObject();
			Game.PlyCount = (String) input.readObject();
			Game.Result = (String) input.readObject();
			Game.ResultComment = (String) input.readObject();
			
			// ending
			Game.endOfGameNotified = (Boolean)input.readObject();
			Game.lowMaterial = (Boolean) input.readObject();
	        Game.repeat3times = (Boolean) input.readObject();
	        Game.the50moves = (Boolean) input.readObject();
			
			// clocks
			Game.mode = (Integer) input.readObject();
			Game.melsazo_side = (Integer) input.readObject();
			BlitzChrono.seconds4WhiteAtStartUp = (Integer) input.readObject();
			BlitzChrono.seconds4BlackAtStartUp = (Integer) input.readObject();	
				
			System.out.println(Msg.APP_NAME + " game file loaded :)");
		} catch (Exception e) {
			System.out.println(Msg.APP_NAME + " game file not loaded :(");
		}
		
        // current board
    	O.board.computeZK();
    	
    	// MOVES
        for (int i=0 ; i<O.allBoards.size() ; i++){
        	O.allBoards.get(i).computeZK();
        }
    }
    
    /**
     * Pushes the current static game state into the board frame, clocks, log and info frame;
     * restoreGameState is expected to have run before it so these values are set.
     */
    public void refresh() {
    	O.ui.boardFrame.updateAllFields(Game.White, Game.WhiteElo, Game.Black, Game.BlackElo, Game.Result);
    	O.ui.boardFrame.boardPanel.updateBlitzClock(BlitzChrono.seconds4WhiteAtStartUp, BlitzChrono.seconds4BlackAtStartUp);
    	O.ui.boardFrame.repaintBoardAreaNow();
    	O.ui.boardFrame.updateIHM();
        O.ui.boardFrame.boardPanel.updateUI();
        
        // WHITE presets flipBoard to false, and any other value presets it to true. O.flipBoard()
        // runs in both cases.
        if (Game.melsazo_side==Game.WHITE) {
        	BoardArea.flipBoard = false;
        	O.flipBoard();
        } else {
        	BoardArea.flipBoard = true;
        	O.flipBoard();
        }
        
        // The log is fully rebuilt from the game state, not just extended by the last move.
        gameLogPanel.updateLog(BoardFrame.LOG_ALL_UPD);
        gameLogPanel.updateUI();
        gameInfoFrame.reloadData();
    }
    
    /**
     * Boxes each primitive so the values are written as objects, matching the casts in
     * restoreGameState. Any failure is only printed to the console and is not rethrown.
     */
    public void storeGameState()
    { 
        try (FileOutputStream fileOut = new FileOutputStream(Tools.getGameFilePath());
        		ObjectOutputStream output = new ObjectOutputStream(fileOut))
        {
		 
			// basic
            output.writeObject(O.board);
            output.writeObject(O.allBoards);
        	
            // GameInfo
            output.writeObject(Game.Event);
            output.writeObject(Game.Site);
            output.writeObject(Game.Round);
            output.writeObject(Game.Date);
            output.writeObject(Game.Time);
            output.writeObject(Game.White);
            output.writeObject(Game.WhiteElo);
            output.writeObject(Game.Black);
            output.writeObject(Game.BlackElo);
            output.writeObject(Game.TimeControl);
            output.writeObject(Game.PlyCount);
            output.writeObject(Game.Result);
            output.writeObject(Game.ResultComment);
            
            // ending
            output.writeObject(new Boolean(Game.endOfGameNotified));
            output.writeObject(new Boolean(Game.lowMaterial));
            output.writeObject(new Boolean(Game.repeat3times));
            output.writeObject(new Boolean(Game.the50moves));

            // clocks
            output.writeObject(new Integer(Game.mode));
            output.writeObject(new Integer(Game.melsazo_side));
            // Saves the remaining time, not the starting time, so the clocks resume where they
            // stopped.
            output.writeObject(new Integer(BlitzChrono.getRemainingSeconds4White()));
            output.writeObject(new Integer(BlitzChrono.getRemainingSeconds4Black()));
            
            output.flush();
            System.out.println(Msg.APP_NAME + " game file stored :)");
        }
        catch (Exception e)
        {
            System.out.println(Msg.APP_NAME + " game file not stored :(");
        }
        
    }
}
