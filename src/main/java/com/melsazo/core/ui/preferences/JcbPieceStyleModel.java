/*
 * Gives ChoiceModel the count of Msg.OPT_PIECE_STYLE_CHOICES, the piece style choices.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbPieceStyleModel extends ChoiceModel {

	JcbPieceStyleModel() {
		super(Msg.OPT_PIECE_STYLE_CHOICES.length);
	}
}
