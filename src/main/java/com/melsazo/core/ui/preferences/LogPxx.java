/*
 * Builds the log display preferences panel: a combo box picks the renderer type, and a 9 to 19
 * slider picks the size, echoed by a label. Both controls read their initial value from O.dao. On
 * every change each stores the new value and calls O.ui.gameLogPanel.setRendererSizeAndRepaint, so
 * the log view follows at once.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LogPxx {

public static JPanel getPanel() { 
    JLabel jLabel = new JLabel();
    final JComboBox logDisplayTypeComboBox = new javax.swing.JComboBox();

    JLabel jLabel1 = new JLabel();
    final JLabel currentLogDisplaySize = new JLabel();
    final JSlider sizeSlider = new JSlider();
    
    jLabel.setText(Msg.OPT_LOG_DISPLAY_TYPE);
    logDisplayTypeComboBox.setModel(new JcbLogDisplayTypeModel());
    // Set before the listener is attached, so construction neither stores a value nor repaints; a
    // stored index beyond the model's size makes setSelectedIndex throw.
    logDisplayTypeComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("LOG_RENDERER_TYPE")));
    logDisplayTypeComboBox.setRenderer(new JcbLogDisplayTypeRenderer());
    logDisplayTypeComboBox.addActionListener(new ActionListener() {
      @Override public void actionPerformed(ActionEvent evt) {                                               
        O.dao.set("LOG_RENDERER_TYPE", logDisplayTypeComboBox.getSelectedIndex());
        O.ui.gameLogPanel.setRendererSizeAndRepaint();
      }                                              
    });
    
    jLabel1.setText(Msg.OPT_LOG_DISPLAY_SIZE);
    // The range is set before setValue, so a stored 25 shows as 19, while the label, read straight
    // from O.dao, still shows 25 until the slider moves.
    sizeSlider.setMinimum(9);
    sizeSlider.setMaximum(19);
    sizeSlider.setPaintTicks(false);
    sizeSlider.setValue(Integer.parseInt(O.dao.get("LOG_RENDERER_SIZE")));
    sizeSlider.addChangeListener(new ChangeListener() {
      @Override public void stateChanged(ChangeEvent evt) {
        // The label, the stored value and the repaint all use the same getValue, so they agree
        // after each event, including each step of a drag.
        currentLogDisplaySize.setText(sizeSlider.getValue()+"");
        O.dao.set("LOG_RENDERER_SIZE", sizeSlider.getValue());
        O.ui.gameLogPanel.setRendererSizeAndRepaint();
      }
    });
    currentLogDisplaySize.setText(Integer.parseInt(O.dao.get("LOG_RENDERER_SIZE"))+ "");
    
     // Odd rows are gaps; row 2 holds the type selector and row 4 the size slider, with its value
     // in column 6.
     FormLayout formLayout = new FormLayout(
         "3dlu, right:max(50dlu;pref), 3dlu, min(50dlu;pref):g, 3dlu, left:pref, 3dlu", 
         "12dlu,    p,              12dlu,   p,         1dlu");
     formLayout.setColumnGroups(new int[][] {{2, 6}});
     PanelBuilder logsPanel = new PanelBuilder(formLayout);
     logsPanel.setDefaultDialogBorder();
     CellConstraints cc = new CellConstraints();

     logsPanel.add(jLabel,  cc.xy( 2, 2));
     logsPanel.add(logDisplayTypeComboBox,  cc.xy( 4, 2));
     logsPanel.add(jLabel1,  cc.xy( 2, 4));
     logsPanel.add(sizeSlider,  cc.xy( 4, 4));
     logsPanel.add(currentLogDisplaySize,  cc.xy( 6, 4));


    return logsPanel.getPanel();
    
}} // end class
