/*
 * Hands ChoiceRenderer the texts for showing possible moves from Msg, with null as second
 * argument.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbPossibleMovesRenderer extends ChoiceRenderer {

	JcbPossibleMovesRenderer() {
		super(Msg.OPT_SHOWPOSSIBLEMOVES_CHOICES, null);
	}
}
