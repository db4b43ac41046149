/*
 * Main window of the board: it wraps a BoardPanel, places itself at the stored IHM-LOCATION pair,
 * calls O.exit() when closed and flags a resize on every resize. The option methods share one
 * pattern: write the new value under its key through O.dao, update the matching static field, mark
 * BoardArea dirty (bgIsDirty for the background, isDirty for what is drawn over it), refresh
 * controls with updateIHM and repaint. setFullScreenMode saves square size, frame size and
 * location on entering full screen and restores them on leaving.
 */
package com.melsazo.core.ui.board;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.V;
import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.ActionFrame;
import com.melsazo.core.ui.I;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JTable;

/**
 * This class is the U.I. But logic part is in BoardArea.
 * It contains the graphic part : menu, color,
 * pieces style, flip board, show check, etc.
 */
public class BoardFrame extends ActionFrame {

    public static boolean debug = false;
    /**
     * Update modes passed to the game log's updateLog; setFullScreenMode uses LOG_ALL_UPD to
     * rebuild the whole log.
     */
    public final static int LOG_SELECTION_UPD = 0;
    public final static int LOG_ADDMOVE_UPD = 1;
    public final static int LOG_ALL_UPD = 2;
    public static int selectedRow = 0;
    public static int selectedCol = 0;
    /**
     * Boolean(String) yields true only for the text true in any letter case, so a missing or
     * misspelled property leaves that beep off.
     */
    public static boolean doBeepMuteAll = new Boolean(
            O.dao.getProperty("DOBEEP-MUTEALL")).booleanValue();
    public static boolean doBeepOnNewGame = new Boolean(
            O.dao.getProperty("DOBEEP-ONNEWGAME")).booleanValue();
    public static boolean doBeepOnMove = new Boolean(
            O.dao.getProperty("DOBEEP-ONMOVE")).booleanValue();
    public static boolean doBeepOnEndGame = new Boolean(
            O.dao.getProperty("DOBEEP-ONENDGAME")).booleanValue();
    /**
     * Parsed when the class is initialised; a missing or non-numeric COLOR or PIECE-STYLE property
     * throws NumberFormatException and the class fails to initialise.
     */
    public static int color = Integer.parseInt(O.dao.getProperty("COLOR"));
    public static String[] pieceStyleCollection = {"alpha","harlequin","leipzig","marroquin","mac"};
    public static int pieceStyle = Integer.parseInt(O.dao.getProperty("PIECE-STYLE"));
    /**
     * Filled only when entering full screen and read back when leaving it, so they carry the
     * windowed state across one round trip.
     */
    private static String squarePriorToFullScreen;
    private static Dimension dimensionPriorToFullScreen;
    private static Point locationPriorToFullScreen;

    public BoardPanel boardPanel;
    public JTable table4PiecesValue;
    public boolean IHMEnabled = true;

    
    
    public void setQuickMessage(String message) {
        boardPanel.setQuickMessage(message);
    }

    public void changePieceStyle(int newPieceStyle) {
        O.dao.put("PIECE-STYLE", "" + newPieceStyle);
        pieceStyle = newPieceStyle;
        // Refreshes the images used by both the board and the log, then repaints both so neither
        // shows the old style.
        boardPanel.boardArea.refreshImage4BoardAndLog();
        repaintBoardAreaNow();
        O.ui.gameLogPanel.repaint();
    }

    public void changeColor(int c) {
        O.dao.put("COLOR", "" + c);
        color = c;
        boardPanel.boardArea.resetColor();
        // bgIsDirty is set after resetColor so the next paint redraws the background with the new
        // colour.
        BoardArea.bgIsDirty = true;
        repaintBoardAreaNow();
    }

    public void toggleAutoReply() {
        BoardArea.autoReply = !BoardArea.autoReply;
        O.dao.put("AUTOREPLY", BoardArea.autoReply + "");
    }

    public void flipBoard() {
        BoardArea.flipBoard = !BoardArea.flipBoard;
        O.dao.set("FLIPBOARD", BoardArea.flipBoard + "");
        BoardArea.bgIsDirty = true;
        repaintBoardAreaNow();
    }

    public void colorGradient() {
        // Toggles the stored string: only the exact value true becomes false, and any other value
        // becomes true.
        O.dao.set("COLOR-GRADIENT", O.dao.get("COLOR-GRADIENT").equals("true") ? "false" : "true");
        BoardArea.bgIsDirty = true;
        BoardArea.isDirty = true;
        updateIHM();
        repaintBoardAreaNow();
    }

    public void showCheck(int newOption) {
        O.dao.set("OPT-SHOW-CHECK", "" + newOption);
        BoardArea.isDirty = true;
        updateIHM();
        repaintBoardAreaNow();
    }

    public void showPossibleMoves(int newOption) {
        O.dao.set("OPT-SHOW-POSSIBLEMOVES", "" + newOption);
        BoardArea.isDirty = true;
        updateIHM();
        repaintBoardAreaNow();
    }

    public void showLastMove(int newOption) {
        O.dao.set("OPT-SHOW-LASTMOVE", "" + newOption);
        BoardArea.isDirty = true;
        updateIHM();
        repaintBoardAreaNow();
    }

    public void showCoordinates(int newOption) {
        O.dao.set("OPT-SHOW-COORDINATES", "" + newOption);
        // Unlike the other show options, this sets bgIsDirty as well as isDirty, so the background
        // is rebuilt too.
        BoardArea.bgIsDirty = true;
        BoardArea.isDirty = true;
        updateIHM();
        repaintBoardAreaNow();
    }

    public void selectNbThread(int newOption) {
        // Stores the raw thread count; cpu2index and index2cpu convert between such counts and
        // positions 0 to 5.
        O.dao.set("CPU", "" + newOption);
        BoardArea.isDirty = true;
        updateIHM();
        repaintBoardAreaNow();
    }

    /**
     * Maps 2, 4, 8, 16 and 32 to 1 through 5 and every other value, including 1, to 0.
     */
    public static int cpu2index(int cpu) {
        if (cpu == 2) {
            return 1;
        }
        if (cpu == 4) {
            return 2;
        }
        if (cpu == 8) {
            return 3;
        }
        if (cpu == 16) {
            return 4;
        }
        if (cpu == 32) {
            return 5;
        }
        else {
            return 0;
        }
    }

    /**
     * Inverse of cpu2index: 1 to 5 give 2 to 32, and 0 or any other index gives 1, so a count of 3
     * comes back from a round trip as 1.
     */
    public static int index2cpu(int index) {
        if (index == 1) {
            return 2;
        }
        if (index == 2) {
            return 4;
        }
        if (index == 3) {
            return 8;
        }
        if (index == 4) {
            return 16;
        }
        if (index == 5) {
            return 32;
        }
        else {
            return 1;
        }
    }

    public void toggleDisplayLOC() {
        BoardArea.displayLOC = !BoardArea.displayLOC;
        O.dao.set("LOC", BoardArea.displayLOC + "");
    }

    public void updateLOC() {
    }

    /** set the icon to attend waiting state */
    public void setCursor2Wait() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }
    /** set the icon to hand state */
    public void setCursor2Hand() {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
    /** set the icon to default state */
    public void setCursor2Default() {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /** set values back to default in dialog config */
    public void resetValueOfPieces() {
        // Column 1 of rows 0 to 4 holds the pawn, knight, bishop, rook and queen values in that
        // order.
        table4PiecesValue.setValueAt(new Integer(V.PAWN_DEFAULTVALUE), 0, 1);
        table4PiecesValue.setValueAt(new Integer(V.KNIGHT_DEFAULTVALUE), 1, 1);
        table4PiecesValue.setValueAt(new Integer(V.BISHOP_DEFAULTVALUE), 2, 1);
        table4PiecesValue.setValueAt(new Integer(V.ROOK_DEFAULTVALUE), 3, 1);
        table4PiecesValue.setValueAt(new Integer(V.QUEEN_DEFAULTVALUE), 4, 1);
    }

    /** Update panel with new values */
    public void updateAllFields(String White, String WhiteElo, String Black,
            String BlackElo, String Result) {
        boardPanel.updateAllFields(White, WhiteElo, Black, BlackElo, Result);
    }

    /** Update IHM enabling/disabling buttons */
    public void updateIHM() {
        // Called by most option setters after storing the value, so the enabled state and browser
        // mode of the panel's controls follow the new settings.
        boardPanel.switchIHMEnabled();
        boardPanel.switchBrowserMode();
    }

    /** update the boardArea */
    public void repaintBoardAreaNow() {
        boardPanel.boardArea.repaint();
    }

    /** launch animateBoard */
    public void animateBoard() {
        if (debug) {
            System.out.println("-redrawBoard()");
        }
        boardPanel.boardArea.animateBoard();
    }

    public void animateJPB() {
        // Each call restarts the progress-bar timer from its first tick.
        AnimateJPB.go() ;
    }

    /** Switch full screen mode */
    public void setFullScreenMode() {
        // The branch taken depends on O.ui.isFullScreen, which this method reads but never
        // changes.
        O.ui.setMenuBar();

        if (O.ui.isFullScreen) {
            Action4UI.openLib.setEnabled(false);
            squarePriorToFullScreen = O.dao.get("SQUARESIZE");
            dimensionPriorToFullScreen = getSize();
            locationPriorToFullScreen = getLocation();

            // dispose makes the frame non-displayable, which setUndecorated requires; on a
            // displayable frame it throws IllegalComponentStateException.
            dispose();
            setUndecorated(true);
            setResizable(false);
            O.ui.device.setFullScreenWindow(this);
            setVisible(true);
        }
        else {
            Action4UI.openLib.setEnabled(true);
            dispose();
            setUndecorated(false);
            setResizable(true);
            O.ui.device.setFullScreenWindow(null);
            // Restores the square size in effect before full screen, then the frame's location and
            // size.
            O.dao.set("SQUARESIZE", squarePriorToFullScreen);
            O.ui.boardFrame.setLocation(locationPriorToFullScreen);
            O.ui.boardFrame.setSize(dimensionPriorToFullScreen);
            // Set as in the resize listener so the board treats the next paint as following a
            // resize.
            BoardArea.frameIsResized=true;
            O.ui.boardFrame.boardPanel.repaint();
            O.ui.gameLogPanel.updateLog(BoardFrame.LOG_ALL_UPD);
            setVisible(true);
        }
    }


    /** Construct the U.I. Frame */
    public BoardFrame() {
        super();
        setTitle(Msg.APP_NAME);
        setIconImage(I.nw);

        boardPanel = new BoardPanel();
        getContentPane().add(boardPanel);

        // Default StringTokenizer delimiters are whitespace, so the value must be two integers
        // such as 100 50; fewer tokens throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(O.dao.get("IHM-LOCATION"));
        setLocation(Integer.parseInt(st.nextToken()),
                Integer.parseInt(st.nextToken()));

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                O.exit();
            }
        });

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // The flag is set before the repaint so the paint that follows sees the frame as
                // resized.
                BoardArea.frameIsResized = true;
                repaintBoardAreaNow();
            }
        });
    }
}
