/*
 * Gives ChoiceModel the count of Msg.NEWGAME_SIDE_CHOICES, the same array JcbSideRenderer shows.
 */
package com.melsazo.core.ui.newgame;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbSideModel extends ChoiceModel {

	JcbSideModel() {
		super(Msg.NEWGAME_SIDE_CHOICES.length);
	}
}
