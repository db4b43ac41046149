/*
 * Hands ChoiceRenderer the move sound texts of Msg, with null second.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbOMRenderer extends ChoiceRenderer {

	JcbOMRenderer() {
		super(Msg.OPT_SOUND_MOVE_CHOICES, null);
	}
}
