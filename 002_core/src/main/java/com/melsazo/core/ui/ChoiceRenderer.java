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
	private Image[] images;

	public ChoiceRenderer(String[] texts, Image[] images) {
		this.texts = texts;
		this.images = images;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value != null) {
			int choice = Integer.parseInt(value.toString());
			setText(texts[choice]);
			if (images != null && images[choice] != null) {
				setIcon(new ImageIcon(images[choice].getScaledInstance(-1, ICON_HEIGHT, Image.SCALE_SMOOTH)));
			}
		}
		return this;
	}
}
