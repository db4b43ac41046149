package com.melsazo.core.ui.shortcuts;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the table of keyboard shortcuts.
 */
public class ShortcutsPanel extends JPanel {

	public ShortcutsPanel() {
		add(new JLabel(Shortcuts.toHTML()));
	}
}
