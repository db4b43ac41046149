/*
 * Gives ChoiceModel the count of Msg.NEWGAME_TIMECONTROLS_CHOICES, the time control choices.
 */
package com.melsazo.core.ui.newgame;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbTimeModel extends ChoiceModel {

	JcbTimeModel() {
		super(Msg.NEWGAME_TIMECONTROLS_CHOICES.length);
	}
}
