package com.melsazo.core;

import com.melsazo.core.ui.Dlg;
import com.melsazo.core.ui.board.BoardArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.Timer;

/**
 * <BLITZ-time mechanism>
 * <p/>
 * white players starts even moves.
 * black players starts odd moves.
 * up/over signal time flow change.
 * the players can move the pieces when its their turn:
 * time elapses from the 1st move up to the lost game.
 */
public class BlitzChrono {

    private static long time4w = 0L;
    private static long time4b = 0L;
    private static boolean timeIsTicking4White = true;
    public static boolean stopChronoNow = false;
    private static Calendar startChrono = null;
    private static Calendar topChrono = null;
    private static Calendar freezeChrono = null;
    public static Timer timer;
    public static int seconds4WhiteAtStartUp = 0;
    public static int seconds4BlackAtStartUp = 0;

    public static void go(int t4w, int t4b) {
        freezeChrono = null;
        // An even move number means white is to move.
        timeIsTicking4White = (O.board.get_num() % 2 == 0);
        stopChronoNow = false;
        time4w = 1000 * t4w;
        time4b = 1000 * t4b;
        O.ui.boardFrame.boardPanel.updateBlitzClock((int) time4w / 1000, (int) time4b / 1000);
        ActionListener refreshClock = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                if (freezeChrono != null) {
                    return; // clock frozen by backup()
                }
                int grs4w = getRemainingSeconds4White();
                int grs4b = getRemainingSeconds4Black();
                O.ui.boardFrame.boardPanel.updateBlitzClock(grs4w, grs4b);

                // The clock is enforced only outside MODE_FREE, MODE_GAME_CASUAL and MODE_PGN. In
                // those modes, or once stopChronoNow is set, the first tick updates the display
                // and then stops the timer.
                if (!stopChronoNow && (Game.mode != Game.MODE_FREE) && (Game.mode != Game.MODE_PGN) && (Game.mode != Game.MODE_GAME_CASUAL)) {
                    // The int cast applies before the division, so up to 999 ms over budget still
                    // reads 0. A side loses only once its figure turns negative.
                    if (grs4w < 0) {
                        timer.stop();
                        stopChronoNow = true;
                        Game.fireValue("Result", "0-1");
                        Game.ResultComment = Msg.GAME_WHITE_OOT;
                        Dlg.display(Dlg.BLACKWIN, Msg.NOTIME4WHITE);
                    }
                    if (grs4b < 0) {
                        timer.stop();
                        stopChronoNow = true;
                        Game.fireValue("Result", "1-0");
                        Game.ResultComment = Msg.GAME_BLACK_OOT;
                        Dlg.display(Dlg.WHITEWIN, Msg.NOTIME4BLACK);
                    }
                    // Setting MODE_FREE after a flag fall also sends any later tick to the else
                    // branch, which stops the timer.
                    if ((grs4b < 0) || (grs4w < 0)) {
                        Game.mode = Game.MODE_FREE;
                        BoardArea.bgIsDirty = true;
                        O.ui.boardFrame.repaintBoardAreaNow();
                        O.ui.boardFrame.updateIHM();
                    }
                    return;
                } else {
                    /* other gamemode */
                    timer.stop();
                }
            }
        };
        timer = new Timer(1000, refreshClock);
        startChrono = Calendar.getInstance();
        timer.setInitialDelay(0);
        timer.start();
    }

    /**
     * The side to move sees its stored budget minus the time since startChrono, while the waiting
     * side sees its stored budget unchanged. Returns 0 before go has run.
     */
    public static int getRemainingSeconds4White() {
        if (startChrono == null) {
            return 0;
        }
        topChrono = Calendar.getInstance();
        long d = topChrono.getTimeInMillis() - startChrono.getTimeInMillis();
        if (timeIsTicking4White) {
            return (int) (time4w - d) / 1000;
        } else {
            return (int) time4w / 1000;
        }
    }

    public static int getRemainingSeconds4Black() {
        if (startChrono == null) {
            return 0;
        }
        topChrono = Calendar.getInstance();
        long d = topChrono.getTimeInMillis() - startChrono.getTimeInMillis();

        if (timeIsTicking4White) {
            return (int) (time4b) / 1000;
        } else {
            return (int) (time4b - d) / 1000;
        }
    }

    public static long getTime4WhiteInSeconds() {
        return time4w / 1000;
    }

    public static long getTime4BlackInSeconds() {
        return time4b / 1000;
    }

    /**
     * Call when a move ends, and only after go, because startChrono is dereferenced. It charges
     * the time since startChrono to the mover, adds the bonus, hands the clock to the other side
     * and restarts. E.g. 300 s left, 12 s used and a 2 s bonus leave 290 s.
     */
    public static void top() {
        topChrono = Calendar.getInstance();
        long d = topChrono.getTimeInMillis() - startChrono.getTimeInMillis();
        // BONUS_TIME is read as whole seconds and must parse as an int. MODE_GAME_BLITZ gets no
        // bonus.
        long bonus = 1000 * (Game.mode == Game.MODE_GAME_BLITZ ? 0 : Integer.parseInt(O.dao.get(Dao.BONUS_TIME)));
        if (timeIsTicking4White) {
            time4w = time4w - d + bonus;
        } else {
            time4b = time4b - d + bonus;
        }
        timeIsTicking4White = !timeIsTicking4White;
        startChrono = Calendar.getInstance();
        System.out.println("white:\t" + getTime4WhiteInSeconds() + " s");
        System.out.println("black:\t" + getTime4BlackInSeconds() + " s");
    }

    public static void backup() {
        freezeChrono = Calendar.getInstance();
    }

    /**
     * Moves startChrono forward by the frozen span so the time spent frozen is charged to neither
     * side. Without a prior backup this does nothing.
     */
    public static void restore() {
        if ((startChrono == null) || (freezeChrono == null)) {
            return;
        }

        // calculate elapsed time since the freeze
        Calendar now = Calendar.getInstance();
        long d = now.getTimeInMillis() - freezeChrono.getTimeInMillis();
        // add elapsed time to startchrono
        startChrono.add(Calendar.MILLISECOND, (int) d);
        // reset
        freezeChrono = null;
    }
}
