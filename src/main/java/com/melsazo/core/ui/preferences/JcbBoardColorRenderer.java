/*
 * Hands ChoiceRenderer the board colour texts of Msg together with I.boardColor, in that order.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;
import com.melsazo.core.ui.I;

class JcbBoardColorRenderer extends ChoiceRenderer {

	JcbBoardColorRenderer() {
		super(Msg.OPT_COLOR_CHOICES, I.boardColor);
	}
}
