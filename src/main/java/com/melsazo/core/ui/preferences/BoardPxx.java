/*
 * Builds the board preferences form: a board colour combo with a gradient checkbox, and combos for
 * coordinates, last move, check and possible moves. Each combo starts at the index parsed from its
 * O.dao key and, on change, passes its selected index to the matching O.ui.boardFrame method. The
 * checkbox starts checked when COLOR-GRADIENT equals "true" and calls colorGradient without
 * passing its own state. The controls are placed with a JGoodies FormLayout through PanelBuilder.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BoardPxx {

  /**
   * Each call creates new widgets, listeners and a new panel; nothing is cached between calls.
   */
  public static JPanel getPanel() {
    final JLabel jLabel2 = new JLabel();
    final JComboBox boardColorComboBox = new JComboBox();
    final JComboBox showCoordinatesComboBox = new JComboBox();
    final JLabel jLabel1 = new JLabel();
    final JCheckBox colorGradientCB = new JCheckBox();
    final JLabel jLabel3 = new JLabel();
    final JComboBox showLastMoveComboBox = new JComboBox();
    final JLabel jLabel4 = new JLabel();
    final JComboBox showCheckComboBox = new JComboBox();
    final JLabel jLabel5 = new JLabel();
    final JComboBox showPossibleMovesComboBox = new JComboBox();

    jLabel1.setText(Msg.OPT_BOARD_COLOR);

    boardColorComboBox.setModel(new JcbBoardColorModel());
    // The listener is attached after this selection, so setting the initial index does not call
    // changeColor. A non-numeric COLOR value throws NumberFormatException; the other combos below
    // follow the same order and the same rule.
    boardColorComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("COLOR")));
    boardColorComboBox.setRenderer(new JcbBoardColorRenderer());
    boardColorComboBox.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            // Passes the raw index, so the order of entries in JcbBoardColorModel matches the
            // stored COLOR numbers.
            O.ui.boardFrame.changeColor(boardColorComboBox.getSelectedIndex());
          }
        });

    showCoordinatesComboBox.setModel(new JcbCoordinatesModel());
    showCoordinatesComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("OPT-SHOW-COORDINATES")));
    showCoordinatesComboBox.setRenderer(new JcbCoordinatesRenderer());
    showCoordinatesComboBox.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            O.ui.boardFrame.showCoordinates(showCoordinatesComboBox.getSelectedIndex());
          }
        });
    jLabel2.setText(Msg.OPT_SHOWCOORDINATES);

    // The checkbox keeps its current style with italic added and is 2 points smaller than its
    // default font.
    colorGradientCB.setFont(
        colorGradientCB
            .getFont()
            .deriveFont(colorGradientCB.getFont().getStyle() | Font.ITALIC, colorGradientCB.getFont().getSize() - 2));
    // Only the exact string "true" checks the box; "TRUE" or "1" leaves it unchecked.
    colorGradientCB.setSelected(O.dao.get("COLOR-GRADIENT").equals("true"));
    colorGradientCB.setText(Msg.OPT_BOARD_COLOR_GRADIENT);
    // An empty border and zero margin keep the checkbox tight in its column, on the same row as
    // the colour combo.
    colorGradientCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    colorGradientCB.setMargin(new java.awt.Insets(0, 0, 0, 0));
    colorGradientCB.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            // colorGradient receives no argument, so the checkbox's own selected state is not
            // passed along.
            O.ui.boardFrame.colorGradient();
          }
        });

    jLabel3.setText(Msg.OPT_SHOWLASTMOVE);

    showLastMoveComboBox.setModel(new JcbShowLastMoveModel());
    showLastMoveComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("OPT-SHOW-LASTMOVE")));
    showLastMoveComboBox.setRenderer(new JcbShowLastMoveRenderer());
    showLastMoveComboBox.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            O.ui.boardFrame.showLastMove(showLastMoveComboBox.getSelectedIndex());
          }
        });

    jLabel4.setText(Msg.OPT_SHOWCHECK);

    showCheckComboBox.setModel(new JcbShowCheckModel());
    showCheckComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("OPT-SHOW-CHECK")));
    showCheckComboBox.setRenderer(new JcbShowCheckRenderer());
    showCheckComboBox.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            // As with the other combos, the selected index goes directly to the board frame.
            O.ui.boardFrame.showCheck((showCheckComboBox.getSelectedIndex()));
          }
        });

    jLabel5.setText(Msg.OPT_SHOWPOSSIBLEMOVES);

    showPossibleMovesComboBox.setModel(new JcbPossibleMovesModel());
    showPossibleMovesComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("OPT-SHOW-POSSIBLEMOVES")));
    showPossibleMovesComboBox.setRenderer(new JcbPossibleMovesRenderer());
    showPossibleMovesComboBox.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent evt) {
            O.ui.boardFrame.showPossibleMoves((showPossibleMovesComboBox.getSelectedIndex()));
          }
        });

    // Columns are labels right-aligned, a gap, combos at their preferred width but at most 70dlu,
    // then growing, a gap, then a column used only by the gradient box. Content sits on odd rows.
    // The 12dlu gap after row 3 separates colour and coordinates from the highlight options.
    FormLayout layout =
        new FormLayout(
            "right:pref, 3dlu, min(70dlu;pref):g, 3dlu, pref",
            "p, 3dlu, p, 12dlu, p, 3dlu, p, 3dlu, p");
    PanelBuilder builder = new PanelBuilder(layout);
    // Adds the builder's default dialog border around the whole form.
    builder.setDefaultDialogBorder();
    // cc.xy takes column then row, both starting at 1. Content uses columns 1, 3 and 5 and rows 1,
    // 3, 5, 7 and 9; for example the check combo sits at column 3, row 7, which is the fourth
    // content row.
    CellConstraints cc = new CellConstraints();

    builder.add(jLabel1, cc.xy(1, 1));
    builder.add(boardColorComboBox, cc.xy(3, 1));
    // The colour gradient checkbox is the only control in column 5.
    builder.add(colorGradientCB, cc.xy(5, 1));
    builder.add(jLabel2, cc.xy(1, 3));
    builder.add(showCoordinatesComboBox, cc.xy(3, 3));
    builder.add(jLabel3, cc.xy(1, 5));
    builder.add(showLastMoveComboBox, cc.xy(3, 5));
    builder.add(jLabel4, cc.xy(1, 7));
    builder.add(showCheckComboBox, cc.xy(3, 7));
    builder.add(jLabel5, cc.xy(1, 9));
    builder.add(showPossibleMovesComboBox, cc.xy(3, 9));

    // Returns the panel assembled by the builder, with all the listeners above already attached.
    return builder.getPanel();
  }
}
