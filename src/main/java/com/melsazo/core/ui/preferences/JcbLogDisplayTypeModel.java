/*
 * Gives ChoiceModel the count of Msg.OPT_LOG_DISPLAY_TYPE_CHOICES, the log display type choices.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbLogDisplayTypeModel extends ChoiceModel {

	JcbLogDisplayTypeModel() {
		super(Msg.OPT_LOG_DISPLAY_TYPE_CHOICES.length);
	}
}
