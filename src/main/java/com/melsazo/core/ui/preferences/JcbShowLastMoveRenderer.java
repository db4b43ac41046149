/*
 * Hands ChoiceRenderer the last-move display texts of Msg, with null second.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbShowLastMoveRenderer extends ChoiceRenderer {

	JcbShowLastMoveRenderer() {
		super(Msg.OPT_SHOWLASTMOVE_CHOICES, null);
	}
}
