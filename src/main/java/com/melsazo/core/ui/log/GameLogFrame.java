/*
 * Window holding the given game-log panel; it opens at the position stored under GAMELOG-LOCATION
 * and records GAMELOG-OPEN as false on closing.
 */
package com.melsazo.core.ui.log;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.ActionFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class GameLogFrame extends ActionFrame{

	public GameLogFrame(JFrame ownerFrame, JPanel glp) {
		super(Msg.MENU_GAMELOG);
		getContentPane().add(glp);						
		pack();
		// The stored value must be two whitespace-separated integers, x then y, or parsing throws.
		StringTokenizer st = new StringTokenizer(O.dao.get("GAMELOG-LOCATION"));
		setLocation(Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()));
		setResizable(true);			
		addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
				O.dao.set("GAMELOG-OPEN","false");
			}
		});		
	}
	
}
