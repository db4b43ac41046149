package com.melsazo.core.ui.preferences;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * A button of the preferences' bar: the picture above its text, which is also its action command.
 */
class OptionButton extends JToggleButton {

	OptionButton(String text, Image image) {
		super(text, new ImageIcon(image));
		setVerticalTextPosition(BOTTOM);
		setHorizontalTextPosition(CENTER);
		setFocusPainted(false);
		setBackground(Color4.Bg);
	}
}
