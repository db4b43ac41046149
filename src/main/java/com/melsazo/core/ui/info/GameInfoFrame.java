/*
 * Fixed 480 by 300 window showing the panel from GameInfoPxx.getPanel() above an OK button, placed
 * at the stored GAMEINFO-LOCATION pair. Both OK and closing the window record GAMEINFO-OPEN as
 * false, and OK also hides the frame. reloadData() runs GameInfoPxx.reloadData() on the Swing
 * event thread, directly when already there and otherwise queued with invokeLater.
 */
package com.melsazo.core.ui.info;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.ActionFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Frame showing the game information
 *
 */
public class GameInfoFrame extends ActionFrame {

    public JPanel gameInfoPxx = GameInfoPxx.getPanel();


	public GameInfoFrame() {
		super(Msg.OPT_INFO_TITLE);

		Container gameInfo = getContentPane();
		gameInfo.add(gameInfoPxx, BorderLayout.CENTER);

		JButton ok = new JButton(Msg.OPT_OK);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				O.dao.set("GAMEINFO-OPEN", "false");
			}
		});
		JPanel jpbutton = new JPanel();
		jpbutton.add(ok);
		gameInfo.add(jpbutton, BorderLayout.SOUTH);
		// Making OK the default button lets Enter close the frame.
		getRootPane().setDefaultButton(ok);

		// Expects two whitespace-separated integers; fewer tokens or non-numeric text throw during
		// construction.
		StringTokenizer st = new StringTokenizer(O.dao.get("GAMEINFO-LOCATION"));
		setLocation(
				Integer.parseInt(st.nextToken()),
				Integer.parseInt(st.nextToken())
		);
		setSize(480, 300);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				O.dao.set("GAMEINFO-OPEN", "false");
			}	
		});
	}

        public void reloadData() {
			// Swing components must be updated on the event dispatch thread; the invokeLater path
			// returns before the reload has run.
			if (SwingUtilities.isEventDispatchThread()) {
				GameInfoPxx.reloadData();
			} else {
				SwingUtilities.invokeLater(
					new Runnable() {
						public void run() {
							GameInfoPxx.reloadData();
						}	
					}
				);
			}
        }
}
