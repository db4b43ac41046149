/*
 * Builds the new-game settings panel, with one combo box for the timing style (casual, blitz or
 * blitz Fischer) and one for the side. Each combo box starts at an index read from O.dao. Each
 * change runs an update method that shows or hides the three SexyTimePanel sliders, sets the
 * static Game.mode or Game.melsazo_side, stores the choice in O.dao, and refreshes
 * O.ui.boardFrame. The constructor runs both update methods once, so Game state and the board
 * match the saved settings before the user does anything. O.ui.boardFrame must therefore exist
 * before this panel is built.
 */
package com.melsazo.core.ui.newgame;

import com.melsazo.core.Game;
import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.AutoPxx;
import com.melsazo.core.ui.board.BoardArea;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class NewGamePanel extends JPanel {
  /**
   * Slider from 1 to 100 bound to the CASUAL-TIME property, suffixed with Msg.TIME_SECPERMOVE; it
   * is visible only when the style item is "0".
   */
  private SexyTimePanel fixedTimePanel =
      new SexyTimePanel(1, 100, "", Msg.TIME_SECPERMOVE, "CASUAL-TIME");
  /**
   * Slider from 1 to 60 bound to BLITZ-TIME; it is visible for every style except "0".
   */
  private SexyTimePanel blitzTimePanel =
      new SexyTimePanel(1, 60, "", Msg.TIME_MINPERGAME, "BLITZ-TIME");
  /**
   * Slider from 1 to 30 bound to BONUS-TIME, prefixed with "+"; it is visible only in the
   * blitz-Fischer branch.
   */
  private SexyTimePanel bonusTimePanel =
      new SexyTimePanel(1, 30, "+", Msg.TIME_SECPERMOVE, "BONUS-TIME");
  /**
   * Both combo boxes are assigned in the constructor, and the update methods read their selected
   * items, so a model and index must be set before either update runs.
   */
  JComboBox styleComboBox;
  JComboBox sideComboBox;

  /**
   * Runs from the style combo listener and once from the constructor; the value stored in O.dao is
   * the same string that the constructor later parses back as the combo index.
   */
  private void updateTimeControls() {
    // Items are matched on their toString against "0" and "1". Any other value takes the last
    // branch, so an unknown item ends up as MODE_GAME_BLITZ_FISHER.
    if (styleComboBox.getSelectedItem().toString().equals("0")) {
      fixedTimePanel.setVisible(true);
      blitzTimePanel.setVisible(false);
      bonusTimePanel.setVisible(false);
      // Game.mode follows the visible sliders: casual uses only the per-move panel, blitz only the
      // blitz panel, blitz Fischer the blitz panel plus the bonus panel.
      Game.mode = Game.MODE_GAME_CASUAL;
      O.dao.set("NEWGAME-TIMECONTROLS", "0");
    } else if (styleComboBox.getSelectedItem().toString().equals("1")) {
      blitzTimePanel.setVisible(true);
      fixedTimePanel.setVisible(false);
      bonusTimePanel.setVisible(false);
      Game.mode = Game.MODE_GAME_BLITZ;
      O.dao.set("NEWGAME-TIMECONTROLS", "1");
    } else //"2"
    {
      blitzTimePanel.setVisible(true);
      bonusTimePanel.setVisible(true);
      fixedTimePanel.setVisible(false);
      Game.mode = Game.MODE_GAME_BLITZ_FISHER;
      O.dao.set("NEWGAME-TIMECONTROLS", "2");
    }
    // Runs after Game.mode is assigned, so updateIHM sees the new mode.
    O.ui.boardFrame.updateIHM();
  }

  /**
   * Does the same three branches as updateTimeControls but matches a display string against
   * Msg.NEWGAME_TIMECONTROLS_CHOICES; a string equal to neither entry 0 nor entry 1 falls through
   * to blitz Fischer. It does not move styleComboBox, so the combo box can show a different style
   * than Game.mode after this call.
   */
  public void xxxupdateTimeControls(String newTimeControls) {
    if (newTimeControls.equals(Msg.NEWGAME_TIMECONTROLS_CHOICES[0])) {
      fixedTimePanel.setVisible(true);
      blitzTimePanel.setVisible(false);
      bonusTimePanel.setVisible(false);
      Game.mode = Game.MODE_GAME_CASUAL;
      O.dao.set("NEWGAME-TIMECONTROLS", "0");
    } else if (newTimeControls.equals(Msg.NEWGAME_TIMECONTROLS_CHOICES[1])) {
      blitzTimePanel.setVisible(true);
      fixedTimePanel.setVisible(false);
      bonusTimePanel.setVisible(false);
      Game.mode = Game.MODE_GAME_BLITZ;
      O.dao.set("NEWGAME-TIMECONTROLS", "1");
    } else {
      blitzTimePanel.setVisible(true);
      bonusTimePanel.setVisible(true);
      fixedTimePanel.setVisible(false);
      Game.mode = Game.MODE_GAME_BLITZ_FISHER;
      O.dao.set("NEWGAME-TIMECONTROLS", "2");
    }
    O.ui.boardFrame.updateIHM();
  }

  /**
   * Runs from the side combo listener and once from the constructor, storing "0" or "1" under
   * NEWGAME-SIDE for the next start.
   */
  private void updateSide() {
    System.out.println(sideComboBox.getSelectedItem().toString());
    // Item "0" puts the human name in the first field and sets melsazo_side to BLACK. Anything
    // else swaps the names and sets melsazo_side to WHITE.
    if (sideComboBox.getSelectedItem().toString().equals("0")) {
      O.dao.set("NEWGAME-SIDE", "0");
      O.ui.boardFrame.updateAllFields(
          O.dao.get("PGN_HUMAN_NAME"), "", O.dao.get("PGN_MELSAZO_NAME"), "", "");
      Game.melsazo_side = Game.BLACK;
    } else {
      O.dao.set("NEWGAME-SIDE", "1");
      O.ui.boardFrame.updateAllFields(
          O.dao.get("PGN_MELSAZO_NAME"), "", O.dao.get("PGN_HUMAN_NAME"), "", "");
      Game.melsazo_side = Game.WHITE;
    }
    // The board is flipped only when melsazo_side is WHITE. bgIsDirty forces the background to be
    // redrawn so the flip shows in the immediate repaint.
    BoardArea.flipBoard = Game.melsazo_side == Game.WHITE;
    BoardArea.bgIsDirty = true;
    O.ui.boardFrame.updateIHM();
    O.ui.boardFrame.repaintBoardAreaNow();
  }

  /**
   * Does the same work as updateSide but matches against Msg.NEWGAME_SIDE_CHOICES[0]; any other
   * string, including an unknown one, gives WHITE to melsazo. It leaves sideComboBox unchanged.
   */
  public void xxxupdateSide(String newSide) {
    if (newSide.equals(Msg.NEWGAME_SIDE_CHOICES[0])) {
      O.dao.set("NEWGAME-SIDE", "0");
      O.ui.boardFrame.updateAllFields(
          O.dao.get("PGN_HUMAN_NAME"), "", O.dao.get("PGN_MELSAZO_NAME"), "", "");
      Game.melsazo_side = Game.BLACK;
    } else {
      O.dao.set("NEWGAME-SIDE", "1");
      O.ui.boardFrame.updateAllFields(
          O.dao.get("PGN_MELSAZO_NAME"), "", O.dao.get("PGN_HUMAN_NAME"), "", "");
      Game.melsazo_side = Game.WHITE;
    }
    BoardArea.flipBoard = Game.melsazo_side == Game.WHITE;
    BoardArea.bgIsDirty = true;
    O.ui.boardFrame.updateIHM();
    O.ui.boardFrame.repaintBoardAreaNow();
  }

  public NewGamePanel() {
    setLayout(new BorderLayout());

    // TIME CONTROLS COMBOX
    styleComboBox = new JComboBox();
    styleComboBox.setModel(new JcbTimeModel());
    // A non-numeric stored value throws NumberFormatException here. The listener is added only
    // after this selection, so the initial index fires no update; the explicit call below does
    // that work instead.
    styleComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("NEWGAME-TIMECONTROLS")));
    styleComboBox.setRenderer(new JcbTimeRenderer());
    styleComboBox.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            updateTimeControls();
          }
        });
    updateTimeControls();

    // SIDE COMBOX
    sideComboBox = new JComboBox();
    sideComboBox.setModel(new JcbSideModel());
    // Same order as the style combo: the stored index is selected before the listener exists, and
    // updateSide is called directly afterwards.
    sideComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("NEWGAME-SIDE")));
    sideComboBox.setRenderer(new JcbSideRenderer());
    sideComboBox.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            updateSide();
          }
        });
    updateSide();

    // SIDE combox panel
    JPanel aboutSidePanel = new JPanel();
    aboutSidePanel.setBorder(BorderFactory.createTitledBorder(Msg.NEWGAME_SIDE));
    aboutSidePanel.add(sideComboBox);
    // TC combox panel
    JPanel aboutTCPanel = new JPanel();
    // Three rows: the style combo, a flow-layout row holding the casual and blitz sliders side by
    // side (only one is visible at a time, so they share the row), and the bonus slider.
    aboutTCPanel.setLayout(new GridLayout(3, 1));
    aboutTCPanel.setBorder(BorderFactory.createTitledBorder(Msg.NEWGAME_TIMECONTROLS));
    JPanel aboutTempPanel = new JPanel();
    aboutTempPanel.add(fixedTimePanel);
    aboutTempPanel.add(blitzTimePanel);
    aboutTCPanel.add(AutoPxx.getPanel(styleComboBox));
    aboutTCPanel.add(aboutTempPanel);
    aboutTCPanel.add(bonusTimePanel);
    // With no constraint, BorderLayout places the side panel in CENTER.
    add(aboutSidePanel);
    add(aboutTCPanel, BorderLayout.SOUTH);
  }
}
