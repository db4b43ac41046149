/*
 * Gives ChoiceModel the count of Msg.OPT_SOUND_NEWGAME_CHOICES, the new game sound choices.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbONGModel extends ChoiceModel {

	JcbONGModel() {
		super(Msg.OPT_SOUND_NEWGAME_CHOICES.length);
	}
}
