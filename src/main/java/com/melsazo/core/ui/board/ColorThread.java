/*
 * Runs a background thread that, every 100 ms while O.board.isCheck() is true, advances a shared
 * index through a 20-step cycle. On each step it publishes the current red shade, transparency and
 * lighter transparency into static fields, then repaints the board area. The thread loops forever,
 * and each call to start() launches another one.
 */
package com.melsazo.core.ui.board;

import com.melsazo.core.O;
import com.melsazo.core.Tools;

import java.awt.Color;

/**
 * This Class display the Check attended recessive color
 *
 */
public class ColorThread {

	static float	lightTransparency;
	/**
	 * lt rises from 0 to 0.5 and back in steps of 0.05, tt from 0 to 0.99 and back, so at 100 ms a
	 * step one full pulse lasts 2 seconds.
	 */
	static float[]	lt	= new float[] {
			0.0f, 0.05f, 0.1f, 0.15f, 0.2f, 
			0.25f, 0.3f, 0.35f, 0.4f, 0.45f, 
			0.5f, 0.45f, 0.4f, 0.35f, 0.3f, 
			0.25f, 0.2f, 0.15f, 0.1f, 0.05f
	};
	static float	transparency;
	static float[]	tt	= new float[] {
			0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 
			0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 
			0.99f, 0.9f, 0.8f, 0.7f, 0.6f, 
			0.5f, 0.4f, 0.3f, 0.2f, 0.1f
	};
	static Color	c;
	static Color	cc[]= new Color[] {
			new Color(255,15,15),
			new Color(255,30,30),
			new Color(255,50,50),
			new Color(255,30,30),
			new Color(255,0,0),
			new Color(255,15,15),
			new Color(255,30,30),
			new Color(255,50,50),
			new Color(255,30,30),
			new Color(255,15,15),
			new Color(255,30,30),				        
			new Color(255,50,50),
			new Color(255,30,30), 			
            new Color(255,0,0), 			
            new Color(255,15,15), 			
			new Color(255,30,30), 			        
			new Color(255,50,50),
			new Color(255,30,30),
            new Color(255,30,30),
			new Color(255,15,15)
	};

	public static void start() {
		Thread t = new Thread() {
			public void run() {
				int i=0;
				while(true) {					
					if (O.board.isCheck()) {						
						// The index wraps modulo 20, the length of all three arrays; it keeps its
						// last value while not in check, so the pulse resumes where it stopped.
						i++; i %= 20;
						c = cc[i];
						transparency = tt[i];
						lightTransparency = lt[i];						
						O.ui.boardFrame.boardPanel.boardArea.repaint();
					}
					Tools.sleep(100);
				}
			}
		};
		t.setPriority(Thread.NORM_PRIORITY);
		t.start();
	}
	
}
