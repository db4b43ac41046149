/*
 * Hands ChoiceRenderer the time control texts of Msg, with null as second argument.
 */
package com.melsazo.core.ui.newgame;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbTimeRenderer extends ChoiceRenderer {

	JcbTimeRenderer() {
		super(Msg.NEWGAME_TIMECONTROLS_CHOICES, null);
	}
}
