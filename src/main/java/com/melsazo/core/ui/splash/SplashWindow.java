package com.melsazo.core.ui.splash;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Shown while O.main loads: the About panel with a progress bar that follows the loading steps.
 */
public class SplashWindow extends JWindow {

	private Timer timer;

	public SplashWindow() {
		JPanel panel = AboutPanel.getPanel(true);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), panel.getBorder()));
		getContentPane().add(panel);
		pack();
		setLocationRelativeTo(null);
		// The loading thread only writes the two static values; the bar is updated here, on the
		// event thread.
		timer = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AboutPanel.progressBar.setValue(AboutPanel.value4progressBar);
				AboutPanel.progressBar.setString(AboutPanel.string4progressBar);
			}
		});
		timer.start();
	}

	public void hideNow() {
		timer.stop();
		setVisible(false);
		dispose();
	}
}
