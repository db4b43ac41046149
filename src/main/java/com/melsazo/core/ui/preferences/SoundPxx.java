/*
 * Builds a sound preferences panel with a mute-all checkbox and, for new game, move and end of
 * game, a checkbox and a combo box of clip choices. State lives in static boolean flags on
 * BoardFrame and in clip fields on S. Each event checkbox flips its flag, writes it with O.dao.set
 * under a DOBEEP- key and plays its clip when switched on. Each combo box passes its AUDIOCLIP-
 * key and the chosen index to an S.setAudioClip4 call, stores the returned clip and plays it. A
 * combo box is enabled only while mute is off and its own flag is on.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.S;
import com.melsazo.core.ui.board.BoardFrame;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * La Sound Preferences Panel
 */

public class SoundPxx {

	public static JPanel getPanel() {

		JCheckBox doBeepMuteAllCB = new JCheckBox();
		JComboBox doBeepOnNewGameComboBox = new JComboBox();
		JLabel jLabel1 = new JLabel();
		JLabel jLabel2 = new JLabel();
		JLabel jLabel3 = new JLabel();
		JLabel jLabel4 = new JLabel();
		JCheckBox doBeepOnNewGameCB = new JCheckBox();
		JCheckBox doBeepOnMoveCB = new JCheckBox();
		JCheckBox doBeepOnEndGameCB = new JCheckBox();
		JComboBox doBeepOnMoveComboBox = new JComboBox();
		JComboBox doBeepOnEndGameComboBox = new JComboBox();

		
		doBeepMuteAllCB.setSelected(BoardFrame.doBeepMuteAll);
		doBeepMuteAllCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		doBeepMuteAllCB.setMargin(new Insets(0, 0, 0, 0));
		doBeepMuteAllCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Toggles the static flag instead of reading the checkbox, so the two must already
				// agree when the panel is built (the setSelected call above).
				BoardFrame.doBeepMuteAll = !BoardFrame.doBeepMuteAll;
				// Written as the string "true" or "false"; the DOBEEP- keys below use the same
				// form.
				O.dao.set("DOBEEP-MUTEALL", "" + BoardFrame.doBeepMuteAll);
				if (BoardFrame.doBeepMuteAll) {
					doBeepOnEndGameCB.setEnabled(false);
					doBeepOnMoveCB.setEnabled(false);
					doBeepOnNewGameCB.setEnabled(false);
					doBeepOnEndGameComboBox.setEnabled(false);
					doBeepOnMoveComboBox.setEnabled(false);
					doBeepOnNewGameComboBox.setEnabled(false);
				} else {
					doBeepOnEndGameCB.setEnabled(true);
					doBeepOnMoveCB.setEnabled(true);
					doBeepOnNewGameCB.setEnabled(true);
					doBeepOnEndGameComboBox.setEnabled(BoardFrame.doBeepOnEndGame);
					doBeepOnMoveComboBox.setEnabled(BoardFrame.doBeepOnMove);
					doBeepOnNewGameComboBox.setEnabled(BoardFrame.doBeepOnNewGame);
				}
			}
		});


		doBeepOnNewGameComboBox.setModel(new JcbONGModel());
		// The starting selection is set before the listener is added, so building the panel
		// neither replaces the clip nor plays it. Integer.parseInt throws on a non-numeric stored
		// value, and setSelectedIndex throws IllegalArgumentException for an index below -1 or at
		// or beyond the model size.
		doBeepOnNewGameComboBox.setSelectedIndex(Integer.parseInt(
				O.dao.get("AUDIOCLIP-ONNEWGAME")));
		// When mute is on, the mute block at the end of the method overrides this.
		doBeepOnNewGameComboBox.setEnabled(BoardFrame.doBeepOnNewGame);
		doBeepOnNewGameComboBox.setRenderer(new JcbONGRenderer());
		doBeepOnNewGameComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Only the loop index equal to the selection matches; for example, choosing the
				// third entry calls S.setAudioClip4NewGame with index 2. With no selection (-1),
				// or an index not below the length of the choices array, nothing matches and the
				// current clip plays again.
				for (int i = 0; i < Msg.OPT_SOUND_NEWGAME_CHOICES.length; i++) {
					if (doBeepOnNewGameComboBox.getSelectedIndex() == i) {
						System.out.println(Msg.OPT_SOUND_NEWGAME_CHOICES[i] + "-" + i);
						S.audioClipOnNewGame = S.setAudioClip4NewGame("AUDIOCLIP-ONNEWGAME", i);
					}
				}
				S.audioClipOnNewGame.play();
			}
		});


		jLabel1.setText(Msg.OPT_SOUND_MUTE);


		jLabel2.setText(Msg.OPT_SOUND_NEWGAME);


		jLabel3.setText(Msg.OPT_SOUND_MOVE);


		jLabel4.setText(Msg.OPT_SOUND_ENDGAME);


		doBeepOnNewGameCB.setSelected(BoardFrame.doBeepOnNewGame);
		doBeepOnNewGameCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		doBeepOnNewGameCB.setMargin(new Insets(0, 0, 0, 0));
		doBeepOnNewGameCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// All three event checkboxes follow this pattern: flip the flag instead of reading
				// the box, match the combo box's enabled state to it, store the flag as text, and
				// preview the clip only when switching on.
				BoardFrame.doBeepOnNewGame = !BoardFrame.doBeepOnNewGame;
				doBeepOnNewGameComboBox.setEnabled(BoardFrame.doBeepOnNewGame);
				O.dao.set("DOBEEP-ONNEWGAME", "" + BoardFrame.doBeepOnNewGame);
				if (BoardFrame.doBeepOnNewGame)	S.audioClipOnNewGame.play();
			}
		});


		doBeepOnMoveCB.setSelected(BoardFrame.doBeepOnMove);
		doBeepOnMoveCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		doBeepOnMoveCB.setMargin(new Insets(0, 0, 0, 0));
		doBeepOnMoveCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BoardFrame.doBeepOnMove = !BoardFrame.doBeepOnMove;
				doBeepOnMoveComboBox.setEnabled(BoardFrame.doBeepOnMove);
				O.dao.set("DOBEEP-ONMOVE", "" + BoardFrame.doBeepOnMove);
				if (BoardFrame.doBeepOnMove) S.audioClipOnMove.play();
			}
		});


		doBeepOnEndGameCB.setSelected(BoardFrame.doBeepOnEndGame);
		doBeepOnEndGameCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		doBeepOnEndGameCB.setMargin(new Insets(0, 0, 0, 0));
		doBeepOnEndGameCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BoardFrame.doBeepOnEndGame = !BoardFrame.doBeepOnEndGame;
				doBeepOnEndGameComboBox.setEnabled(BoardFrame.doBeepOnEndGame);
				O.dao.set("DOBEEP-ONENDGAME", "" + BoardFrame.doBeepOnEndGame);
				if (BoardFrame.doBeepOnEndGame) S.audioClipOnEndGame.play();
			}
		});


		doBeepOnMoveComboBox.setModel(new JcbOMModel());
		doBeepOnMoveComboBox.setSelectedIndex( Integer.parseInt(O.dao.get("AUDIOCLIP-ONMOVE")));
		doBeepOnMoveComboBox.setEnabled(BoardFrame.doBeepOnMove);
		doBeepOnMoveComboBox.setRenderer(new JcbOMRenderer());
		doBeepOnMoveComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Same matching as the new-game box, using the move choices and
				// S.setAudioClip4Move.
				for (int i = 0; i < Msg.OPT_SOUND_MOVE_CHOICES.length; i++) {
					if (doBeepOnMoveComboBox.getSelectedIndex() == i) {
						System.out.println(Msg.OPT_SOUND_MOVE_CHOICES[i] + "-" + i);
						S.audioClipOnMove = S.setAudioClip4Move("AUDIOCLIP-ONMOVE", i);
					}
				}
				S.audioClipOnMove.play();
			}
		});


		doBeepOnEndGameComboBox.setModel(new JcbOEGModel());
		doBeepOnEndGameComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("AUDIOCLIP-ONENDGAME")));
		doBeepOnEndGameComboBox.setEnabled(BoardFrame.doBeepOnEndGame);
		doBeepOnEndGameComboBox.setRenderer(new JcbOEGRenderer());
		doBeepOnEndGameComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Same matching again, using the end-game choices and S.setAudioClip4EndGame.
				for (int i = 0; i < Msg.OPT_SOUND_ENDGAME_CHOICES.length; i++) {
					if (doBeepOnEndGameComboBox.getSelectedIndex() == i) {
						System.out.println(Msg.OPT_SOUND_ENDGAME_CHOICES[i] + "-" + i);
						S.audioClipOnEndGame = S.setAudioClip4EndGame("AUDIOCLIP-ONENDGAME", i);
					}
				}
				S.audioClipOnEndGame.play();
			}
		});


		// Applies the mute listener's enable rule once every component exists. It must come after
		// the individual setEnabled calls above, which ignore mute, or a muted panel would open
		// with enabled combo boxes.
		if (BoardFrame.doBeepMuteAll) {
			doBeepOnEndGameCB.setEnabled(false);
			doBeepOnMoveCB.setEnabled(false);
			doBeepOnNewGameCB.setEnabled(false);
			doBeepOnEndGameComboBox.setEnabled(false);
			doBeepOnMoveComboBox.setEnabled(false);
			doBeepOnNewGameComboBox.setEnabled(false);
		} else {
			doBeepOnEndGameCB.setEnabled(true);
			doBeepOnMoveCB.setEnabled(true);
			doBeepOnNewGameCB.setEnabled(true);
			doBeepOnEndGameComboBox.setEnabled(BoardFrame.doBeepOnEndGame);
			doBeepOnMoveComboBox.setEnabled(BoardFrame.doBeepOnMove);
			doBeepOnNewGameComboBox.setEnabled(BoardFrame.doBeepOnNewGame);
		}
		// Column 1 is a 3dlu indent, labels sit right-aligned in column 2, checkboxes in column 4
		// and combo boxes in growing column 6; no component is placed in column 8. The 12dlu row
		// sets the mute row apart from the sound rows 3, 5 and 7.
		FormLayout layout = new FormLayout(
				"3dlu, right:max(50dlu;pref), 3dlu, pref, 3dlu, pref:g, 3dlu, pref",
				"p, 12dlu, p, 3dlu, p, 3dlu, p"
		);

		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();

		CellConstraints cc = new CellConstraints();

		builder.add(jLabel1, cc.xy(2, 1));
		builder.add(doBeepMuteAllCB, cc.xy(4, 1));
		builder.add(jLabel2, cc.xy(2, 3));
		builder.add(doBeepOnNewGameCB, cc.xy(4, 3));
		builder.add(doBeepOnNewGameComboBox, cc.xy(6, 3));
		builder.add(jLabel3, cc.xy(2, 5));
		builder.add(doBeepOnMoveCB, cc.xy(4, 5));
		builder.add(doBeepOnMoveComboBox, cc.xy(6, 5));
		builder.add(jLabel4, cc.xy(2, 7));
		builder.add(doBeepOnEndGameCB, cc.xy(4, 7));
		builder.add(doBeepOnEndGameComboBox, cc.xy(6, 7));

		return builder.getPanel();
	}

}
