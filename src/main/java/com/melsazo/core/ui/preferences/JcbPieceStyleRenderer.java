/*
 * Hands ChoiceRenderer the piece style texts of Msg together with I.iKW, in that order.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;
import com.melsazo.core.ui.I;

class JcbPieceStyleRenderer extends ChoiceRenderer {

	JcbPieceStyleRenderer() {
		super(Msg.OPT_PIECE_STYLE_CHOICES, I.iKW);
	}
}
