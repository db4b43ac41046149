/*
 * Hands ChoiceRenderer the end-of-game sound texts of Msg, with null as second argument.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbOEGRenderer extends ChoiceRenderer {

	JcbOEGRenderer() {
		super(Msg.OPT_SOUND_ENDGAME_CHOICES, null);
	}
}
