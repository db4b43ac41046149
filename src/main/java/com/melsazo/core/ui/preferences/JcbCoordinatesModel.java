/*
 * Gives ChoiceModel the count of Msg.OPT_SHOWCOORDINATES_CHOICES, the choices for showing
 * coordinates.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceModel;

class JcbCoordinatesModel extends ChoiceModel {

	JcbCoordinatesModel() {
		super(Msg.OPT_SHOWCOORDINATES_CHOICES.length);
	}
}
