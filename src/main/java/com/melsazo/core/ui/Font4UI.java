package com.melsazo.core.ui;

import java.awt.Font;

import javax.swing.JLabel;

/**
 *
 * <p>This class holds all useful fonts for UI rendering</p>
 *
 */
public class Font4UI {

	/**
	 * A utility label compnent to render fonts
	 */
	JLabel label = new JLabel();

	/**
	 * Small font for IT text
	 */
	public static Font SMALLI = new Font("Tahoma", Font.ITALIC, 9);

	/**
	 * Small font
	 */
	public static Font SMALL = new Font("Tahoma", Font.PLAIN, 9);

	/**
	 * Smaller font
	 */
	public static Font SMALLER = new Font("Tahoma", Font.PLAIN, 11);

	/**
	 * Normal font
	 */
	public static Font NORMAL = new Font("Tahoma", Font.PLAIN, 12);

	/**
	 * Normal font in bold
	 */
	public static Font LARGER = new Font("Tahoma", Font.BOLD, 12);

	/**
	 * Big font for titles
	 */
	public static Font TITLE = new Font("Tahoma", Font.BOLD, 16);

	/**
	 * Font for clocks
	 */
	public static Font CLOCK = new Font("Tahoma", Font.BOLD, 19);

}
