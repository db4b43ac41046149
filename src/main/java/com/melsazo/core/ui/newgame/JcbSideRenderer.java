/*
 * Hands ChoiceRenderer the side choice texts of Msg, with null second.
 */
package com.melsazo.core.ui.newgame;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbSideRenderer extends ChoiceRenderer {

	JcbSideRenderer() {
		super(Msg.NEWGAME_SIDE_CHOICES, null);
	}
}
