package com.melsazo.core.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds one component and keeps it centred (the FlowLayout of a plain JPanel).
 */
public class AutoPxx {

	public static JPanel getPanel(JComponent component) {
		JPanel panel = new JPanel();
		panel.add(component);
		return panel;
	}
}
