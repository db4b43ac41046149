package com.melsazo.core.ui.info;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melsazo.core.Game;
import com.melsazo.core.Msg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The PGN tags of the current game. An edit goes to Game.fireValue, which refreshes the board and
 * calls reloadData back.
 */
public class GameInfoPxx {

	private static JTextField white, whiteElo, black, blackElo, event, site, date, round;
	private static JComboBox result;
	/**
	 * True while reloadData writes the fields, so that its own writes are not taken for edits.
	 */
	private static boolean reloading = false;

	private static JTextField field(final String tag) {
		final JTextField field = new JTextField(12);
		field.getDocument().addDocumentListener(new DocumentListener() {
			// Game.fireValue rewrites the fields, which a document may not do during its own
			// notification: the edit is passed on afterwards.
			void edited() {
				if (reloading)
					return;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Game.fireValue(tag, field.getText());
					}
				});
			}

			public void insertUpdate(DocumentEvent e) {
				edited();
			}

			public void removeUpdate(DocumentEvent e) {
				edited();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		return field;
	}

	public static JPanel getPanel() {
		white = field("White");
		whiteElo = field("WhiteElo");
		black = field("Black");
		blackElo = field("BlackElo");
		event = field("Event");
		site = field("Site");
		date = field("Date");
		round = field("Round");
		result = new JComboBox(Game.RESULT_LIST);
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!reloading)
					Game.fireValue("Result", (String) result.getSelectedItem());
			}
		});
		reloadData();

		FormLayout layout = new FormLayout("right:pref, 3dlu, pref:g, 9dlu, right:pref, 3dlu, max(40dlu;pref)",
				"p, 3dlu, p, 9dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();
		builder.add(new JLabel(Msg.OPT_INFO_WHITE_NAME), cc.xy(1, 1));
		builder.add(white, cc.xy(3, 1));
		builder.add(new JLabel(Msg.OPT_INFO_WHITE_ELO), cc.xy(5, 1));
		builder.add(whiteElo, cc.xy(7, 1));
		builder.add(new JLabel(Msg.OPT_INFO_BLACK_NAME), cc.xy(1, 3));
		builder.add(black, cc.xy(3, 3));
		builder.add(new JLabel(Msg.OPT_INFO_BLACK_ELO), cc.xy(5, 3));
		builder.add(blackElo, cc.xy(7, 3));
		builder.add(new JLabel(Msg.OPT_INFO_EVENT), cc.xy(1, 5));
		builder.add(event, cc.xyw(3, 5, 5));
		builder.add(new JLabel(Msg.OPT_INFO_SITE), cc.xy(1, 7));
		builder.add(site, cc.xyw(3, 7, 5));
		builder.add(new JLabel(Msg.OPT_INFO_DATE), cc.xy(1, 9));
		builder.add(date, cc.xy(3, 9));
		builder.add(new JLabel(Msg.OPT_INFO_ROUND), cc.xy(5, 9));
		builder.add(round, cc.xy(7, 9));
		builder.add(new JLabel(Msg.OPT_INFO_RESULT), cc.xy(1, 11));
		builder.add(result, cc.xy(3, 11));
		return builder.getPanel();
	}

	private static void show(JTextField field, String value) {
		// Rewriting an unchanged field would move the caret of a user who is typing in it.
		if (!field.getText().equals(value))
			field.setText(value);
	}

	public static void reloadData() {
		reloading = true;
		show(white, Game.White);
		show(whiteElo, Game.WhiteElo);
		show(black, Game.Black);
		show(blackElo, Game.BlackElo);
		show(event, Game.Event);
		show(site, Game.Site);
		show(date, Game.Date);
		show(round, Game.Round);
		result.setSelectedItem(Game.Result);
		reloading = false;
	}
}
