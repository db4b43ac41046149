/*
 * Hands ChoiceRenderer the log display type texts of Msg together with I.logDisplayType, in that
 * order.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;
import com.melsazo.core.ui.I;

class JcbLogDisplayTypeRenderer extends ChoiceRenderer {

	JcbLogDisplayTypeRenderer() {
		super(Msg.OPT_LOG_DISPLAY_TYPE_CHOICES, I.logDisplayType);
	}
}
