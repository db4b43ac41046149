/*
 * Builds a preferences panel of labelled text fields for two players' names and ratings, the event
 * and the site, and returns a new JPanel on each call to getPanel. Each text field is created from
 * the value O.dao.get returns for its key and is also given that key. The only listener is on the
 * auto-event checkbox: it flips PGN_EVENT_AUTO through O.dao and enables the event field only
 * while that flag is false. A JGoodies PanelBuilder places every component on a FormLayout grid.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SavePxx {
	public static JPanel getPanel() {
		
		JLabel jLabel1 = new JLabel();
		JLabel jLabel3 = new JLabel();
		MyTextField4GameInfoPanel humanNameJTF = new MyTextField4GameInfoPanel(O.dao.get("PGN_HUMAN_NAME"), "PGN_HUMAN_NAME");
		JLabel jLabel5 = new JLabel();
		MyTextField4GameInfoPanel humanEloJTF = new MyTextField4GameInfoPanel(O.dao.get("PGN_HUMAN_ELO"), "PGN_HUMAN_ELO");
		JLabel jLabel4 = new JLabel();
		MyTextField4GameInfoPanel melsazoNameJTF = new MyTextField4GameInfoPanel(O.dao.get("PGN_MELSAZO_NAME"), "PGN_MELSAZO_NAME");
		JLabel jLabel6 = new JLabel();
		MyTextField4GameInfoPanel melsazoEloJTF = new MyTextField4GameInfoPanel(O.dao.get("PGN_MELSAZO_ELO"),"PGN_MELSAZO_ELO");
		JLabel jLabel2 = new JLabel();
		JLabel jLabel8 = new JLabel();
		MyTextField4GameInfoPanel eventJTF = new MyTextField4GameInfoPanel(O.dao.get("PGN_EVENT"),"PGN_EVENT");
		JCheckBox autoEventCB = new JCheckBox();
		MyTextField4GameInfoPanel siteJTF = new MyTextField4GameInfoPanel(O.dao.get("PGN_SITE"), "PGN_SITE");
		JLabel jLabel9 = new JLabel();
		JLabel jLabel7 = new JLabel();
		

		// This matches the other section heading at jLabel2.
		jLabel1.setFont(new Font("Lucida Grande", Font.BOLD | Font.ITALIC, 13));
		jLabel1.setText(Msg.OPT_SAVE_PLAYER);


		jLabel3.setText(Msg.OPT_PGN_HUMAN_NAME);


		jLabel5.setText(Msg.OPT_PGN_HUMAN_ELO);

		// Five columns give a narrow preferred width, and grid column 7 takes the larger of 25dlu
		// and that width.
		humanEloJTF.setColumns(5);


		jLabel4.setText(Msg.OPT_PGN_MELSAZO_NAME);

		jLabel6.setText(Msg.OPT_PGN_MELSAZO_ELO);

		melsazoEloJTF.setColumns(5);


		jLabel2.setFont(new Font("Lucida Grande", Font.BOLD | Font.ITALIC, 13));
		jLabel2.setText(Msg.OPT_SAVE_OTHER);


		jLabel8.setText(Msg.OPT_PGN_EVENT);
		// Boolean(String) is true only for "true" in any letter case, so a null or any other
		// stored value leaves auto off and the field enabled.
		eventJTF.setEnabled(!(new Boolean(O.dao.get("PGN_EVENT_AUTO"))));

		autoEventCB.setFont(new Font("Lucida Grande", Font.ITALIC, 11));
		autoEventCB.setSelected((new Boolean(O.dao.get("PGN_EVENT_AUTO"))).booleanValue());
		autoEventCB.setText(Msg.OPT_PGN_EVENT_AUTO);
		autoEventCB.setToolTipText(Msg.OPT_PGN_EVENT_AUTO_BUBBLE);
		autoEventCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		autoEventCB.setMargin(new Insets(0, 0, 0, 0));
		autoEventCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The stored flag is negated instead of being read from the checkbox. This works
				// because the checkbox selection and the flag start from the same stored value
				// when the panel is built.
				O.dao.set("PGN_EVENT_AUTO", !((new Boolean(O.dao.get("PGN_EVENT_AUTO"))).booleanValue()));
				eventJTF.setEnabled(!(new Boolean(O.dao.get("PGN_EVENT_AUTO"))));		
			}
		});

		jLabel9.setText(Msg.OPT_PGN_SITE);

		jLabel7.setFont(new Font("Lucida Grande", Font.ITALIC, 11));
		jLabel7.setText(Msg.OPT_TAB_GAMEINFO_BUBBLE);

		// Seven columns hold a right-aligned label, a growing field, a right-aligned second label
		// and a short rating field, with 3dlu gaps between them. Among the eighteen rows, the
		// entries between content rows are spacers; for example, row 10 (9dlu) separates the two
		// sections.
		FormLayout layout = new FormLayout(
		"right:pref, 3dlu, pref:g, 3dlu, right:pref, 3dlu, max(25dlu;pref)",
		"p, p, 6dlu, p, p, 3dlu, p, 3dlu, p, 9dlu, p, p, 3dlu, p, 3dlu, p, 3dlu, p");

		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();

		CellConstraints cc = new CellConstraints();

		// Spans all seven columns; rows 2 and 3 stay empty and only add space before the first
		// heading.
		builder.add(jLabel7, cc.xyw(1,1,7));
		
		builder.add(jLabel1, cc.xyw(1,4,7));
		builder.addSeparator("",cc.xyw(1,5,7));
		builder.add(jLabel3, cc.xy(1,7));
		builder.add(humanNameJTF, cc.xy(3,7));
		builder.add(jLabel5, cc.xy(5,7));
		builder.add(humanEloJTF, cc.xy(7,7));
		
		
		
		builder.add(jLabel4, cc.xy(1,9));
		builder.add(melsazoNameJTF, cc.xy(3,9));
		builder.add(jLabel6, cc.xy(5,9));
		builder.add(melsazoEloJTF, cc.xy(7,9));
		builder.add(jLabel2, cc.xyw(1,11,7));
		builder.addSeparator("",cc.xyw(1,12,7));
		
		builder.add(jLabel8, cc.xy(1,14));
		// xyw(3,14,5) spans columns 3 to 7, so the event field, the checkbox below it and the site
		// field all stretch under the rating column.
		builder.add(eventJTF, cc.xyw(3,14,5));
		builder.add(autoEventCB, cc.xyw(3,16,5));
		builder.add(jLabel9, cc.xy(1,18));
		builder.add(siteJTF, cc.xyw(3,18,5));
		
		return builder.getPanel();

	}
}
