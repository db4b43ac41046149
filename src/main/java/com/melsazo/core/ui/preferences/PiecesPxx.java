/*
 * Builds the pieces preferences panel: a piece-style combo box, two grabbing radio buttons and
 * three sliding radio buttons. Initial selections are read once from the PIECE-STYLE, GRABBING and
 * SLIDING entries of O.dao. The listeners pass the chosen index to
 * O.ui.boardFrame.changePieceStyle, BoardArea.setGrabbing or BoardArea.setSliding. Two
 * ButtonGroups keep each set of radio buttons exclusive.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.board.BoardArea;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PiecesPxx {

public static JPanel getPanel() { 
    ButtonGroup buttonGpGrab = new javax.swing.ButtonGroup();
    ButtonGroup buttonGpSlid = new javax.swing.ButtonGroup();
    JLabel jLabel1 = new JLabel();
    final JComboBox pieceStyleComboBox = new javax.swing.JComboBox();
    
    JLabel jLabel2 = new JLabel();
    JRadioButton jrbGrab0 = new JRadioButton();
    JRadioButton jrbGrab1 = new JRadioButton();
    JLabel jLabel3 = new JLabel();
    JRadioButton jrbSlid0 = new JRadioButton();
    JRadioButton jrbSlid1 = new JRadioButton();
    JRadioButton jrbSlid2 = new JRadioButton();
    
   

jLabel1.setText(Msg.OPT_PIECE_STYLE);
pieceStyleComboBox.setModel(new JcbPieceStyleModel());
// The stored style is used directly as a list index, so a value outside the model makes
// setSelectedIndex throw; the listener is attached afterwards, so the board is not restyled while
// the panel is built.
pieceStyleComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("PIECE-STYLE")));
pieceStyleComboBox.setRenderer(new JcbPieceStyleRenderer());
pieceStyleComboBox.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {                                               
    // The action fires even when the same style is picked again, so changePieceStyle can receive
    // an unchanged index.
    O.ui.boardFrame.changePieceStyle(pieceStyleComboBox.getSelectedIndex());
  }                                              
});


buttonGpGrab.add(jrbGrab0);
// Selected only when GRABBING is 0, and its partner only when it is 1; any other stored value
// leaves both unselected.
jrbGrab0.setSelected((Integer.parseInt(O.dao.get("GRABBING")) == 0));
jrbGrab0.setText(Msg.OPT_MOVES_GRAB_CHOICES[0]);
jrbGrab0.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
jrbGrab0.setMargin(new java.awt.Insets(0, 0, 0, 0));
jrbGrab0.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {                                     
    // The grab choice goes to BoardArea.setGrabbing; nothing is stored in this panel.
    BoardArea.setGrabbing(0);
  }                                    
});
    
buttonGpGrab.add(jrbGrab1);
jrbGrab1.setSelected((Integer.parseInt(O.dao.get("GRABBING")) == 1));
jrbGrab1.setText(Msg.OPT_MOVES_GRAB_CHOICES[1]);
jrbGrab1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
jrbGrab1.setMargin(new java.awt.Insets(0, 0, 0, 0));
jrbGrab1.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {                                     
    BoardArea.setGrabbing(1);
  }                                    
});

jLabel2.setText(Msg.OPT_MOVES_GRAB);

jLabel3.setText(Msg.OPT_MOVES_SLID);
jLabel3.setToolTipText("");

buttonGpSlid.add(jrbSlid0);
// Exactly one of the three sliding buttons starts selected only when SLIDING is 0, 1 or 2.
jrbSlid0.setSelected(Integer.parseInt(O.dao.get("SLIDING")) == 0);
jrbSlid0.setText(Msg.OPT_MOVES_SLID_CHOICES[0]);
jrbSlid0.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
jrbSlid0.setMargin(new java.awt.Insets(0, 0, 0, 0));
jrbSlid0.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {                                     
    // The slide choice, 0..2, goes to BoardArea.setSliding; nothing is stored in this panel.
    BoardArea.setSliding(0);
  }   
});

buttonGpSlid.add(jrbSlid1);
jrbSlid1.setSelected(Integer.parseInt(O.dao.get("SLIDING")) == 1);
jrbSlid1.setText(Msg.OPT_MOVES_SLID_CHOICES[1]);
jrbSlid1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
jrbSlid1.setMargin(new java.awt.Insets(0, 0, 0, 0));
jrbSlid1.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {                                     
    BoardArea.setSliding(1);
  } 
});

buttonGpSlid.add(jrbSlid2);
jrbSlid2.setSelected(Integer.parseInt(O.dao.get("SLIDING")) == 2);
jrbSlid2.setText(Msg.OPT_MOVES_SLID_CHOICES[2]);
jrbSlid2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
jrbSlid2.setMargin(new java.awt.Insets(0, 0, 0, 0));
jrbSlid2.addActionListener(new ActionListener() { 
  public void actionPerformed(ActionEvent evt) {                                     
    BoardArea.setSliding(2);
  }   
});

// Column 2 holds right-aligned labels and column 4 the growing controls. The 12dlu rows split the
// groups: row 1 for style, rows 3 and 5 for grabbing, and rows 7 to 11 for sliding.
FormLayout formLayout = new FormLayout(
    "3dlu, right:max(50dlu;pref), 3dlu, pref:g, 3dlu, pref", 
    "p, 12dlu, p, 3dlu, p, 12dlu, p, 3dlu, p, 3dlu, p");
// Columns 2 and 6 share one width.
formLayout.setColumnGroups(new int[][] {{2, 6}});
PanelBuilder piecesPanel = new PanelBuilder(formLayout);
piecesPanel.setDefaultDialogBorder();
CellConstraints cc = new CellConstraints();

piecesPanel.add(jLabel1,  cc.xy( 2, 1));
piecesPanel.add(pieceStyleComboBox,  cc.xy( 4, 1));

piecesPanel.add(jLabel2,  cc.xy( 2, 3));
piecesPanel.add(jrbGrab0,  cc.xy( 4, 3));
piecesPanel.add(jrbGrab1,  cc.xy( 4, 5));

piecesPanel.add(jLabel3,  cc.xy( 2, 7));
piecesPanel.add(jrbSlid0,  cc.xy( 4, 7));
piecesPanel.add(jrbSlid1,  cc.xy( 4, 9));
piecesPanel.add(jrbSlid2,  cc.xy( 4, 11));
    
    return piecesPanel.getPanel();
}
}
