/*
 * Gives ChoiceModel the count of Msg.OPT_SOUND_MOVE_CHOICES, the move sound choices.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbOMModel extends ChoiceModel {

	JcbOMModel() {
		super(Msg.OPT_SOUND_MOVE_CHOICES.length);
	}
}
