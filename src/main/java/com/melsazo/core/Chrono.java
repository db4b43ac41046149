/*
 * Measures elapsed time against an allowance. start records the start instant, reads the allowed
 * seconds from O.board.returnTime() and launches a watcher thread that raises the out-of-time
 * flag, which outOfTime reports unless Board.HIP is set. top and spentTime return elapsed seconds
 * from clock fields: top counts from its previous call and spentTime from start. start must run
 * first, or both methods dereference a null Calendar.
 */
package com.melsazo.core;

import java.util.Calendar;

public class Chrono {

    private static Calendar startChrono,  topChrono;
    /**
     * volatile so that the watcher thread's write becomes visible to the threads that call
     * outOfTime.
     */
    private static volatile boolean oot = false; // out of time flag
    private static int timeAllowed = 0; // seconds

    public static void set_oot(boolean b) {
        oot = b;
    }

    public static void start() {
        startChrono = Calendar.getInstance();
        topChrono = Calendar.getInstance();
        oot = false;
        timeAllowed = O.board.returnTime();
        Thread t = new Thread() {

            public void run() {
                int i = 0;
                // Each pass sleeps 500 ms, so 2 * timeAllowed passes cover timeAllowed seconds;
                // e.g. 7 s gives 14 passes. The loop also ends as soon as Board.is_busy() turns
                // false, and oot is set to true in both cases.
                while ((i < 2 * timeAllowed) && Board.is_busy()) {
                    Tools.sleep(500);
                    i++;
                }
                oot = true;
            }
        };
        t.setPriority(Thread.NORM_PRIORITY);
        t.start();
    }

    public static boolean outOfTime() {
        if (Board.HIP) {
            return false;
        } else {
            return oot;
        }
    }

    /**
     * Returns the seconds elapsed since the previous top.
     */
    public static double top() {
        Calendar now = Calendar.getInstance();
        double d = 0.0;
        // Works on clock fields, and negative parts cancel out. E.g. 10:59:58.700 to 11:00:01.200
        // gives 3600 - 3540 - 57 - 0.5 = 2.5 s.
        d = 3600 * (now.get(Calendar.HOUR_OF_DAY) - topChrono.get(Calendar.HOUR_OF_DAY))
                + 60 * (now.get(Calendar.MINUTE) - topChrono.get(Calendar.MINUTE));
        d += now.get(Calendar.SECOND) - topChrono.get(Calendar.SECOND) +
                ((double) (now.get(Calendar.MILLISECOND) - topChrono.get(Calendar.MILLISECOND))) / 1000.0;
        topChrono = Calendar.getInstance();
        return d;
    }

    /**
     * Returns the seconds elapsed since start.
     */
    public static double spentTime() {
        Calendar now = Calendar.getInstance();
        double d = 0.0;
        d = 3600 * (now.get(Calendar.HOUR_OF_DAY) - startChrono.get(Calendar.HOUR_OF_DAY))
                + 60 * (now.get(Calendar.MINUTE) - startChrono.get(Calendar.MINUTE));
        d += now.get(Calendar.SECOND) - startChrono.get(Calendar.SECOND) +
                ((double) (now.get(Calendar.MILLISECOND) - startChrono.get(Calendar.MILLISECOND))) / 1000.0;
        return d;
    }
}
