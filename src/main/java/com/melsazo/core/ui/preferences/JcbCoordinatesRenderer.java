/*
 * Hands ChoiceRenderer the coordinate display texts of Msg, with null as second argument.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.ChoiceRenderer;

class JcbCoordinatesRenderer extends ChoiceRenderer {

	JcbCoordinatesRenderer() {
		super(Msg.OPT_SHOWCOORDINATES_CHOICES, null);
	}
}
