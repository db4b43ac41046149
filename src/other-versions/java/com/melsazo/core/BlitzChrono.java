package com.melsazo.core;

import com.melsazo.core.ui.Dlg;
import com.melsazo.core.ui.board.BoardArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.Timer;

/**
 * The real chrono used to limit the time for white or black when time matters
 */
public class BlitzChrono{

	/**
	 * Remaining time per side in milliseconds once go() has run.
	 */
	private static long
	time4w = 0,time4b = 0;
	private static boolean
	timeIsTicking4White = true;
	
	public static boolean stopChronoNow = false;
	
	private static Calendar
	startChrono = null,
	topChrono = null,
	freezeChrono = null;
	
	public static Timer timer;
	
	public static int
	seconds4WhiteAtStartUp = 0,
	seconds4BlackAtStartUp = 0;
	
	/** Initialize the chronoboard.*/
	public static void go(int t4w, int t4b){
		freezeChrono = null;
		// white's clock runs when the move number is even
		timeIsTicking4White = (melsazo.board.get_num()%2 == 0);
		stopChronoNow = false;
		time4w = 1000 * t4w; // now in ms
		time4b = 1000 * t4b;
		melsazo.ui.boardFrame.boardPanel.updateBlitzClock((int)time4w/1000, (int)time4b/1000);
		// There will be an event every 1 sec
		// we can then update the blitzboard which is in the main interface
		ActionListener refreshClock = new ActionListener(){
			// Swing Timer callback, run on the event thread every second and once straight away
			// because the initial delay is 0.
			public void actionPerformed(ActionEvent evt){
				// chrono is frozen after backup()
				if (freezeChrono != null) return;
				// update blitzboard
				int grs4w = getRemainingSeconds4White(),
					grs4b = getRemainingSeconds4Black()
				;
				melsazo.ui.boardFrame.boardPanel.updateBlitzClock(grs4w, grs4b);
				// The display is refreshed once more before the timer stops itself in free, PGN
				// and casual modes.
				if (stopChronoNow || (Game.mode == Mode.FREE) ||
					(Game.mode == Mode.PGN) ||
					(Game.mode == Mode.CASUAL)
				){
					timer.stop();
					return;
				}
				// Integer division truncates toward zero, so a side loses only after a full second
				// over: 5000 ms left and 6500 ms spent gives -1, while 5800 ms spent gives 0.
				if (grs4w<0){
					timer.stop();
					stopChronoNow = true;
					// out of time (oot)
					Game.fireValue("Result", "0-1");
					Game.ResultComment = Msg.GAME_WHITE_OOT;
					Dlg.display(Dlg.BLACKWIN, Msg.NOTIME4WHITE);
				}
				if (grs4b<0){
					timer.stop();
					stopChronoNow = true;
					Game.fireValue("Result", "1-0");
					Game.ResultComment = Msg.GAME_BLACK_OOT;
					Dlg.display(Dlg.WHITEWIN, Msg.NOTIME4BLACK);
				}
				// Repaint once, whichever side ran out.
				if ((grs4b<0) || (grs4w<0)){
					BoardArea.bgIsDirty = true;
					melsazo.ui.boardFrame.repaintBoardAreaNow();
					melsazo.ui.boardFrame.updateIHM();
				}
			} // actionPerformed
		}; // refreshClock declaration
		timer = new Timer(1000, refreshClock);
		startChrono = Calendar.getInstance();
		timer.setInitialDelay(0);
		timer.start();
	} // go
    
	public static int getRemainingSeconds4White(){
		if (startChrono == null) return(0);
		topChrono = Calendar.getInstance();
		// d is in ms
		long d = topChrono.getTimeInMillis() - startChrono.getTimeInMillis();
		// Only the side to move has the running time subtracted; the waiting side reports its
		// stored value.
		if (timeIsTicking4White)
			return ((int)(time4w - d) / 1000);
		// when not ticking no changes
		return((int)time4w / 1000);
	}
	
	public static int getRemainingSeconds4Black(){
		if (startChrono == null) return(0);
		topChrono = Calendar.getInstance();
		long d = topChrono.getTimeInMillis() - startChrono.getTimeInMillis();
		if (!timeIsTicking4White)
			return((int)(time4b - d) / 1000);
		// when not ticking no changes
		return((int)time4b / 1000);
	} // getRemainingSeconds4Black
    
	public static long getTime4WhiteInSeconds(){
		// time4w is in ms
		return(time4w / 1000);
	} // getTime4WhiteInSeconds
    
	public static long getTime4BlackInSeconds(){
		return(time4b / 1000);
	} // getTime4BlackInSeconds
	
	/**
	 * reset the chrono and switch the sides so that next time the other side look at clock
	 */
	public static void top(){
		// Must follow go(); startChrono is dereferenced without a null check.
		topChrono = Calendar.getInstance();
		long d = topChrono.getTimeInMillis() - startChrono.getTimeInMillis();
		// * 1000 because d is in ms
		long bonus =
			1000 * ((Game.mode == Mode.BLITZ) ? 0 :
			Integer.parseInt(melsazo.dao.get("BONUS-TIME")));
		if (timeIsTicking4White) time4w = time4w - d + bonus;
		else time4b = time4b - d + bonus;
		// switch the time state
		timeIsTicking4White = !timeIsTicking4White;
		// the new chrono starting point is the current time
		startChrono = Calendar.getInstance();
		System.out.println("white:\t" + getTime4WhiteInSeconds() + " s");
		System.out.println("black:\t" + getTime4BlackInSeconds() + " s");
	} // top
    
	/**
	 * Freezes the display until restore(); restore() then moves startChrono later by the frozen
	 * span, e.g. 4000 ms, so paused time is not charged.
	 */
	public static void backup(){
		freezeChrono = Calendar.getInstance();
	}

	public static void restore(){
		// nothing to restore when the chrono was not started or not frozen
		if ((startChrono == null) || (freezeChrono == null)) return;
		// d is the time to restore in ms
		long d = Calendar.getInstance().getTimeInMillis() - freezeChrono.getTimeInMillis();
		startChrono.add(Calendar.MILLISECOND, (int)d);
		freezeChrono = null;
	} // restore
    
} // BlitzChrono
