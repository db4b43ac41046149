package com.melsazo.core.ui.splash;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melsazo.core.Msg;
import com.melsazo.core.ui.I;

import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

/**
 * The program's identity and history, for the About window and, with the progress bar, for the
 * splash window.
 */
public class AboutPanel {

	public static JProgressBar progressBar = new JProgressBar(0, 100);
	/**
	 * Written by the loading thread of O.main; the splash window shows them.
	 */
	public static int value4progressBar = 0;
	public static String string4progressBar = "";

	public static JPanel getPanel(boolean withProgressBar) {
		JLabel name = new JLabel(Msg.APP_NAME);
		name.setFont(name.getFont().deriveFont(Font.BOLD, name.getFont().getSize() + 10));
		JList history = new JList(Msg.APP_HISTORIC);
		history.setVisibleRowCount(6);
		JScrollPane historyPane = new JScrollPane(history);
		historyPane.setPreferredSize(new java.awt.Dimension(420, historyPane.getPreferredSize().height));
		// Opened at the end of the history: the latest versions first catch the eye.
		history.ensureIndexIsVisible(Msg.APP_HISTORIC.length - 1);

		FormLayout layout = new FormLayout("p, 9dlu, p:g", "p, 3dlu, p, 6dlu, p, p, p, p, 9dlu, p, 6dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();
		builder.add(new JLabel(new ImageIcon(I.appIcon.getScaledInstance(64, 64, Image.SCALE_SMOOTH))), cc.xywh(1, 1, 1, 8));
		builder.add(name, cc.xy(3, 1));
		builder.add(new JLabel(Msg.APP_FULLNAME), cc.xy(3, 3));
		builder.add(new JLabel(Msg.INFO_VERSION + " " + Msg.APP_VERSION + " (" + Msg.APP_DATE + ")"), cc.xy(3, 5));
		builder.add(new JLabel(Msg.INFO_AUTHOR + " " + Msg.APP_AUTHOR), cc.xy(3, 6));
		builder.add(new JLabel(Msg.APP_WEB), cc.xy(3, 7));
		builder.add(new JLabel(Msg.APP_EMAIL), cc.xy(3, 8));
		builder.add(historyPane, cc.xyw(1, 10, 3));
		if (withProgressBar) {
			progressBar.setStringPainted(true);
			builder.add(progressBar, cc.xyw(1, 12, 3));
		}
		return builder.getPanel();
	}
}
