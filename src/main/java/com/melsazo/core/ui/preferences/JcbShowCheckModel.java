/*
 * Gives ChoiceModel the count of Msg.OPT_SHOWCHECK_CHOICES, the choices for showing check.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbShowCheckModel extends ChoiceModel {

	JcbShowCheckModel() {
		super(Msg.OPT_SHOWCHECK_CHOICES.length);
	}
}
