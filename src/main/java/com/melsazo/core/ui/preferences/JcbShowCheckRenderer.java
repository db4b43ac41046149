/*
 * Hands ChoiceRenderer the show-check texts of Msg, with null as second argument.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbShowCheckRenderer extends ChoiceRenderer {

	JcbShowCheckRenderer() {
		super(Msg.OPT_SHOWCHECK_CHOICES, null);
	}
}
