package com.melsazo.core.ui;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model whose items are the choice indexes "0", "1", ...; a ChoiceRenderer shows the
 * text of each choice.
 */
public class ChoiceModel extends DefaultComboBoxModel<String> {

	public ChoiceModel(int nbOfChoices) {
		for (int i = 0; i < nbOfChoices; i++) {
			addElement("" + i);
		}
	}
}
