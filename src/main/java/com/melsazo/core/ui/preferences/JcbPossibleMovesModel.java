/*
 * Gives ChoiceModel the count of Msg.OPT_SHOWPOSSIBLEMOVES_CHOICES, the choices for showing
 * possible moves.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbPossibleMovesModel extends ChoiceModel {

	JcbPossibleMovesModel() {
		super(Msg.OPT_SHOWPOSSIBLEMOVES_CHOICES.length);
	}
}
