package com.melsazo.core.ui.preferences;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The preferences' button bar: fillers and buttons side by side.
 */
class OptionCollectorPanel extends JPanel {

	OptionCollectorPanel() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		setBackground(Color4.Bg);
	}
}
