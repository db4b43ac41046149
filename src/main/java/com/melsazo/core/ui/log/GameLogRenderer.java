/*
 * Table cell renderer for the move log: it draws each move with a piece icon in place of its
 * leading piece letter, using I's white-suffixed icons in column 1 and black ones in column 2. It
 * reads LOG_RENDERER_SIZE for the font and LOG_RENDERER_TYPE, where "0" turns icons off.
 */
package com.melsazo.core.ui.log;

import com.melsazo.core.O;
import com.melsazo.core.ui.Color4UI;
import com.melsazo.core.ui.I;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class GameLogRenderer extends JLabel implements TableCellRenderer  {	

	/**
	 * One instance is returned for every cell, so each path sets both text and icon to clear what
	 * the previous cell left.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int rowIndex, int colIndex) {
		// Must be opaque, or the background set below would not paint.
		setOpaque(true); 
		setFont(new Font("Tahoma",Font.PLAIN,Integer.parseInt(O.dao.get("LOG_RENDERER_SIZE"))));
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setVerticalAlignment(SwingConstants.BOTTOM);
		setIconTextGap(1);
		String s = value.toString();		
		if (colIndex == 0) {
			setText(value.toString());
			setIcon(null);
		} else {
			// Castling has no piece letter; it keeps its text and gets I.transparent16 rather than
			// a piece icon.
			if ((s.equals("O-O")) || (s.equals("O-O-O"))) {
				setText(value.toString());
				setIcon(new  ImageIcon(I.transparent16));
			} else {
			  if (s.equals("")) {
			  	setText(value.toString());
				setIcon(null);
			  } else {
					// Piece moves drop their first letter for the icon; e.g. Nf3 in column 1
					// becomes f3 with I.nw16.
					if (s.startsWith("N")) {
						setText(value.toString().substring(1));
						setIcon(new ImageIcon( (colIndex == 1) ? I.nw16 : I.nb16));			
					} else {
						if (s.startsWith("B")) {
							setText(value.toString().substring(1));
							setIcon(new ImageIcon( (colIndex == 1) ? I.bw16 : I.bb16));
						} else {
							if (s.startsWith("R")) {
								setText(value.toString().substring(1));
								setIcon(new ImageIcon( (colIndex == 1) ? I.rw16 : I.rb16));
							} else {
								if (s.startsWith("Q")) {
									setText(value.toString().substring(1));
									setIcon(new ImageIcon( (colIndex == 1) ? I.qw16 : I.qb16));
								} else {
									if (s.startsWith("K")) {
										setText(value.toString().substring(1));
										setIcon(new ImageIcon( (colIndex == 1) ? I.kw16 : I.kb16));
									} else {
										// Any other move, e.g. exd5, keeps its full text and gets
										// I.pw16 or I.pb16 according to its column.
										setText(value.toString());
										setIcon(new ImageIcon( (colIndex == 1) ? I.pw16 : I.pb16));
									}									
								}							
							}							
						}						
					}					
			  	}
			}
		}
		// Applied after the branches, so this setting overrides every one of them.
		if (O.dao.get("LOG_RENDERER_TYPE").equals("0")) {
			setText(value.toString());
			setIcon(null);
		}
		// The background is set only under the native theme; other themes keep their own colours.
		if (Color4UI.IS_NATIVE_THEME_SELECTED()) {
			if (isSelected) {
				setBackground(Color4UI.SELECTED);
			} else {
				setBackground(Color4UI.NOT_SELECTED);
			}
		}		
		return this;	    
	}

	// no-op overrides to speed up rendering
	public void validate() {}
	public void revalidate() {}
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
}
