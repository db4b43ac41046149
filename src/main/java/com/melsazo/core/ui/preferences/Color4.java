package com.melsazo.core.ui.preferences;

import java.awt.Color;

/**
 * Colours of the preferences' button bar under the native look and feel.
 */
class Color4 {

	static Color Bg = new Color(236, 236, 236);
	static Color SelectedOption = new Color(210, 210, 210);
	static Color Border = new Color(160, 160, 160);
}
