/*
 * Gives ChoiceModel the count of Msg.OPT_COLOR_CHOICES, the board colour choices.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbBoardColorModel extends ChoiceModel {

	JcbBoardColorModel() {
		super(Msg.OPT_COLOR_CHOICES.length);
	}
}
