/*
 * Gives ChoiceModel the count of Msg.OPT_SHOWLASTMOVE_CHOICES, the choices for showing the last
 * move.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbShowLastMoveModel extends ChoiceModel {

	JcbShowLastMoveModel() {
		super(Msg.OPT_SHOWLASTMOVE_CHOICES.length);
	}
}
