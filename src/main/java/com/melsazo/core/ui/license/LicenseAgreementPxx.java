/*
 * Builds the license panel: a bold title and a read-only, word-wrapped text area, both filled from
 * the message bundle for the current language, with the scaled application icon beside them.
 */
package com.melsazo.core.ui.license;

import com.melsazo.core.SupportedLanguage;
import com.melsazo.core.ui.I;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;
import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// **********************************************************************
//	LICENSE AGREEMENT PANEL 
// **********************************************************************
public class LicenseAgreementPxx {

	public static JPanel getPanel() {
		JLabel jLabel1 = new JLabel();
		JScrollPane jScrollPane1 = new JScrollPane();
		JTextArea jTextArea1 = new JTextArea();

		jLabel1.setFont(jLabel1.getFont().deriveFont(
				jLabel1.getFont().getStyle() | Font.BOLD,
				(float) jLabel1.getFont().getSize() + 3));
		// Throws MissingResourceException if the bundle, or a key read from it below, cannot be
		// found.
		ResourceBundle msg = ResourceBundle
		.getBundle(
				"com/melsazo/files/locale/msg",
				SupportedLanguage.getCurrentLanguage().getLocale());
		jLabel1.setText(msg.getString("LICENSE_TITLE"));
		jTextArea1.setColumns(20);
		jTextArea1.setEditable(false);
		jTextArea1.setLineWrap(true);
		jTextArea1.setRows(5);
		jTextArea1.setText(msg
				.getString("LICENSE_MSG"));
		jTextArea1.setWrapStyleWord(true);
		jScrollPane1.setViewportView(jTextArea1);

		// Column 1 takes the icon's preferred width and column 2 is at least 280dlu wide. The rows
		// are the title, a 3dlu gap, and a body at least 80dlu tall that grows with the panel.
		FormLayout layout = new FormLayout("p, max(280dlu;p)",
		"p, 3dlu, max(80dlu;p):g");
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();
		
		JLabel chessIcon = new JLabel(new ImageIcon(I.appIcon.getScaledInstance(128, 128, Image.SCALE_SMOOTH)));
		// Placed in row 3 so the icon lines up with the text body rather than the title.
		builder.add(chessIcon,cc.xy(1, 3));	
		builder.add(jLabel1, cc.xy(2, 1));
		// "f,f" stretches the scroll pane to fill its cell in both directions.
		builder.add(jScrollPane1, cc.xy(2, 3, "f,f"));
		
		return builder.getPanel();
	}

}
