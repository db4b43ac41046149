/*
 * Static timer for the engine's thinking time: start() marks the start, reads the allowance in
 * seconds from melsazo.board.returnTime() and launches a watcher thread that sets the out-of-time
 * flag. outOfTime() returns that flag, but false whenever Board.HIP is true. top() and spentTime()
 * return elapsed seconds like a stopwatch.
 */
package com.melsazo.core;

import java.util.Calendar;

public class Chrono{

	private static Calendar
	startChrono, topChrono;
	private static boolean
	// out of time
	oot = false;
	private static int timeAllowed = 0;

	public static void set_oot(boolean b){
		oot = b;
	}

	public static void start(){
		startChrono = Calendar.getInstance();
		topChrono = Calendar.getInstance();
		oot = false;
		timeAllowed = melsazo.board.returnTime();
		// time check
		Thread t = new Thread(){
			public void run(){
				// wait up to timeAllowed seconds while the Board is busy,
				// then indicate that the AI is out of time
				for (int i = 0; (i < 2 * timeAllowed) && Board.is_busy(); i++){
					Tools.sleep(500);
				}
				oot = true;
			}
		};
		t.setPriority(Thread.NORM_PRIORITY);
		t.start();
	} // start

	public static boolean outOfTime(){
		return Board.HIP ? false : oot;
	}

	public static double top(){
		Calendar now = Calendar.getInstance();
		double d = 0;
		d = 3600 * (now.get(Calendar.HOUR_OF_DAY) - topChrono.get(Calendar.HOUR_OF_DAY)) + 60
			* (now.get(Calendar.MINUTE) - topChrono.get(Calendar.MINUTE));
			d +=
			now.get(Calendar.SECOND) - topChrono.get(Calendar.SECOND)
			+ (now.get(Calendar.MILLISECOND) - topChrono.get(Calendar.MILLISECOND))
			/1000.0; // * 0.001

		topChrono = Calendar.getInstance();
		return d;
	} // top

	public static double spentTime(){
		Calendar now = Calendar.getInstance();
		double d = 0;
		d = 3600 * (now.get(Calendar.HOUR_OF_DAY) - startChrono.get(Calendar.HOUR_OF_DAY)) + 60
			* (now.get(Calendar.MINUTE) - startChrono.get(Calendar.MINUTE));
			d +=
			now.get(Calendar.SECOND) - startChrono.get(Calendar.SECOND)
				+ (now.get(Calendar.MILLISECOND) - startChrono.get(Calendar.MILLISECOND))
					/1000.0; // * 0.001
				return d;
	} // spentTime

} // Chrono
