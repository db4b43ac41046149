/*
 * Extends the common menu bar by registering a listener with the Mac application object so the
 * system About, Preferences and Quit commands reach this program. About and Preferences open their
 * frames later on the Swing event thread; Quit calls the exit action directly. Each handler marks
 * its event handled.
 */
package com.melsazo.core.ui;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.melsazo.core.O;

import javax.swing.SwingUtilities;

/**
 * A customized menu bar to handle MAC specificities.
 *
 */
class MenuBar4MacOSX extends MelsazoMenuBar {

	private Application fApplication = null;

	public MenuBar4MacOSX() {
		super();
		fApplication = com.apple.eawt.Application.getApplication();
		// Turns on the system Preferences item, which the base bar leaves out on Mac.
		fApplication.setEnabledPreferencesMenu(true);
		fApplication.addApplicationListener(new ApplicationAdapter() {
			public void handleAbout(ApplicationEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						O.ui.createAndDisplayAboutFrame();
					}
				});
				e.setHandled(true);
			}

			// Handle preferences menu item
			public void handlePreferences(ApplicationEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						O.ui.createAndDisplayPreferencesFrame();
					}
				});
				e.setHandled(true);
			}

			// Handle quit menu item (Command + Q combination)
			public void handleQuit(ApplicationEvent e) {
				// The exit action runs with a null event.
				Action4UI.exit.actionPerformed(null);
				e.setHandled(true);
			}
		});
	}

}
