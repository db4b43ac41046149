/*
 * Hands ChoiceRenderer the new game sound texts of Msg, with null as second argument.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbONGRenderer extends ChoiceRenderer {

	JcbONGRenderer() {
		super(Msg.OPT_SOUND_NEWGAME_CHOICES, null);
	}
}
