/*
 * Static stopwatch in seconds: start() sets a session mark and a lap mark, top() returns seconds
 * since the lap mark and moves it to now, and spentTime() measures from start(). Call start()
 * first, as both readers use its marks.
 */
package com.melsazo.core;

import java.util.Calendar;

public class Clock{

	private static Calendar startClock, topClock;
	
	public static void start(){
		startClock = Calendar.getInstance();
		topClock = Calendar.getInstance();
	}
	
	public static double top(){
		Calendar now = Calendar.getInstance();
		double d = 0;
		// Each field is subtracted on its own and the borrows cancel out, so 10:59:58.900 to
		// 11:00:01.100 gives 3600 - 3540 - 57 - 0.8 = 2.2 s.
		d = 3600 * (now.get(Calendar.HOUR_OF_DAY) - topClock.get(Calendar.HOUR_OF_DAY)) + 60
			* (now.get(Calendar.MINUTE) - topClock.get(Calendar.MINUTE));
			d +=
			now.get(Calendar.SECOND) - topClock.get(Calendar.SECOND)
			+ (now.get(Calendar.MILLISECOND) - topClock.get(Calendar.MILLISECOND))
			/1000.0; // * 0.001

		topClock = Calendar.getInstance();
		return d;
	}
	
	public static double spentTime(){
		Calendar now = Calendar.getInstance();
		double d = 0;
		d = 3600 * (now.get(Calendar.HOUR_OF_DAY) - startClock.get(Calendar.HOUR_OF_DAY)) + 60
			* (now.get(Calendar.MINUTE) - startClock.get(Calendar.MINUTE));
			d +=
			now.get(Calendar.SECOND) - startClock.get(Calendar.SECOND)
				+ (now.get(Calendar.MILLISECOND) - startClock.get(Calendar.MILLISECOND))
					/1000.0; // * 0.001
				return d;
	}
	
} // Clock
