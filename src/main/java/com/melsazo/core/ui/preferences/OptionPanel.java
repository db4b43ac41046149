package com.melsazo.core.ui.preferences;

import javax.swing.JPanel;

/**
 * Filler at either end of the preferences' button bar.
 */
class OptionPanel extends JPanel {

	OptionPanel() {
		setBackground(Color4.Bg);
	}
}
