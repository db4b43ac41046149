/*
 * Gives ChoiceModel the count of Msg.OPT_SOUND_ENDGAME_CHOICES, the end-of-game sound choices.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbOEGModel extends ChoiceModel {

	JcbOEGModel() {
		super(Msg.OPT_SOUND_ENDGAME_CHOICES.length);
	}
}
