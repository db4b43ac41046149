package com.melsazo.core.ui.preferences;

import com.melsazo.core.O;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that stores its text under its key as the user types.
 */
class MyTextField4GameInfoPanel extends JTextField {

	MyTextField4GameInfoPanel(String value, final String key) {
		super(value);
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				O.dao.set(key, getText());
			}

			public void removeUpdate(DocumentEvent e) {
				O.dao.set(key, getText());
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}
}
