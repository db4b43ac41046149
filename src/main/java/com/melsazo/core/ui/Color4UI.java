package com.melsazo.core.ui;

import com.melsazo.core.O;

import java.awt.Color;

/**
 * 
 * <p>This class holds all useful colors for UI rendering</p>
 * 
 */
public class Color4UI {

	/**
	 * Color for selected item
	 */
	public static Color SELECTED = Color.LIGHT_GRAY;

	/**
	 * Color for non selected item
	 */
	public static Color NOT_SELECTED = Color.WHITE;

	/**
	 * Color for text items
	 */
	public static Color TEXT = IS_DARK_THEME_SELECTED() ? Color.LIGHT_GRAY
			: Color.BLACK;

	/**
	 * @return <code>true</code> if a look and feel other than the native one is selected.
	 */
	public static boolean IS_DARK_THEME_SELECTED() {
		// Any nonzero LOOKANDFEEL value counts as dark. The setting must parse as an int, or
		// NumberFormatException is thrown. TEXT reads it only once, when the class loads.
		return Integer.parseInt(O.dao.get("LOOKANDFEEL")) != 0;
	}

	/**
	 * @return <code>true</code> if the native look and feel is selected.
	 */
	public static boolean IS_NATIVE_THEME_SELECTED() {
		return Integer.parseInt(O.dao.get("LOOKANDFEEL")) == 0;
	}

}
