package com.melsazo.core.ui;

import java.awt.Component;
import java.awt.Image;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * Shows a ChoiceModel item ("0", "1", ...) as its text, with its picture when there is one.
 */
public class ChoiceRenderer extends DefaultListCellRenderer {

	private static final int ICON_HEIGHT = 24;
	private String[] texts;
	private ImageIcon[] icons;

	public ChoiceRenderer(String[] texts, Image[] images) {
		this.texts = texts;
		// scaled once here: a combo box renders its cells at every paint
		if (images != null) {
			icons = new ImageIcon[images.length];
			for (int i = 0; i < images.length; i++)
				if (images[i] != null)
					icons[i] = new ImageIcon(images[i].getScaledInstance(-1, ICON_HEIGHT, Image.SCALE_SMOOTH));
		}
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value != null) {
			int choice = Integer.parseInt(value.toString());
			setText(texts[choice]);
			if (icons != null && icons[choice] != null) {
				setIcon(icons[choice]);
			}
		}
		return this;
	}
}
