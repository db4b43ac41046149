/*
 * Builds the engine preferences panel: a thread-count slider with a button that reruns a CPU test,
 * an analysis-time slider echoed by a seconds label, an auto-reply and an auto-promote check box,
 * and a button bound to a shared action. Values are read once, when getPanel runs, and each
 * listener writes the control's new state back, so the panel shows the stored values only as they
 * were at construction. The thread slider works in index space: BoardFrame.cpu2index converts the
 * stored CPU count when loading and index2cpu converts it back when storing.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.PerfThread;
import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.NbThreadLabelTable;
import com.melsazo.core.ui.board.BoardArea;
import com.melsazo.core.ui.board.BoardFrame;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EnginePxx {
    
/**
 * Each call builds fresh widgets and listeners; a stored CPU or ENGINE-TIME value that is not an
 * integer makes Integer.parseInt throw before the panel exists.
 */
public static JPanel getPanel() { 
	JLabel jLabel1 = new JLabel();
    // Declared final so the anonymous listeners below can use it.
    final JSlider  nbThreadSlider = new JSlider();
    JButton  nbThreadButton = new JButton();
    JCheckBox autoReplyCheckBox = new JCheckBox();
    JCheckBox autoPromoteCheckBox = new JCheckBox();
    JLabel jLabel3 = new JLabel();
    final JLabel currentTimeLabel = new JLabel();
    final JSlider time4EngineSlider    = new JSlider();
    
    jLabel1.setText(Msg.OPT_ENGINE_NBTHREAD);
    nbThreadButton.setText(Msg.OPT_ENGINE_NBTHREAD_RESET);
    currentTimeLabel.setText(Integer.parseInt(O.dao.get("ENGINE-TIME")) +" s");
    jLabel3.setText(Msg.OPT_ENGINE_ANALYSISTIME);
    jLabel3.setToolTipText(Msg.OPT_ENGINE_ANALYSISTIME_BUBBLE);
          
    // The minimum stays at the default 0, so each slider position is one index into the choices
    // array; with 4 choices the range is 0..3.
    nbThreadSlider.setMaximum(Msg.OPT_ENGINE_NBTHREAD_CHOICES.length -1);
    nbThreadSlider.setLabelTable(new NbThreadLabelTable());
    nbThreadSlider.setPaintLabels(true);
    nbThreadSlider.setPaintTicks(true);
    nbThreadSlider.setSnapToTicks(true);
    nbThreadSlider.setValue(BoardFrame.cpu2index(Integer.parseInt(O.dao.get("CPU"))));
    nbThreadSlider.addChangeListener(new ChangeListener() {
      @Override public void stateChanged(ChangeEvent evt) {
        // The value is stored again for every change event, including the one raised by setValue
        // in the reset button's handler.
        O.dao.set("CPU", BoardFrame.index2cpu(nbThreadSlider.getValue()));
      }
    });
    
    nbThreadButton.setToolTipText(Msg.OPT_ENGINE_NBTHREAD_RESET_BUBBLE);
    nbThreadButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent evt) {
			PerfThread.testCPU();
		    // CPU is read back from O.dao after the test, so the dialog and the slider show
		    // whatever value is stored there once testCPU returns.
		    int CPU = Integer.parseInt(O.dao.get("CPU"));
		    JOptionPane.showMessageDialog (O.ui.preferencesFrame, "<html>"+Msg.OPT_ENGINE_NBTHREAD_OPT+"<font size=+2>"+CPU+"</font> !</html>", "", JOptionPane.PLAIN_MESSAGE);
			// setValue fires the change listener only if the position actually moves, and that
			// listener then stores index2cpu of the new position under CPU.
			nbThreadSlider.setValue(BoardFrame.cpu2index(CPU));
			nbThreadSlider.repaint();	
		}
	});
    
    // The initial state comes from BoardArea.autoReply, not O.dao, and the handler toggles without
    // reading the box, so box and flag stay in step only while they start equal.
    autoReplyCheckBox.setSelected(BoardArea.autoReply);
    autoReplyCheckBox.setText(Msg.OPT_AUTOREPLY);
    autoReplyCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    autoReplyCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
    autoReplyCheckBox.addActionListener(new ActionListener() {
      @Override public void actionPerformed(ActionEvent evt) {                                     
        O.toggleAutoReply();
      }                                    
    });
    
    // setValue runs while the default 0..100 range still applies, so the value is clamped: a
    // stored 150 shows as 100, but the label keeps showing 150 s until the slider moves. Since the
    // listener is added afterwards, the clamped value is not written back.
    time4EngineSlider.setValue  (Integer.parseInt(O.dao.get("ENGINE-TIME")));
    time4EngineSlider.setMinimum(1);
    time4EngineSlider.setPaintTicks(true);
    time4EngineSlider.addChangeListener(new ChangeListener() {
      @Override public void stateChanged(ChangeEvent evt) {
        O.dao.set("ENGINE-TIME", time4EngineSlider.getValue());
        currentTimeLabel.setText(time4EngineSlider.getValue() +" s");
      }
    });
    
    // new Boolean(String) gives true only for "true" in any letter case; any other text, or null,
    // gives false.
    autoPromoteCheckBox.setSelected(new Boolean(O.dao.get("AUTOPROMOTE")).booleanValue());
    autoPromoteCheckBox.setText(Msg.OPT_AUTOPROMOTE);
    autoPromoteCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    autoPromoteCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
    autoPromoteCheckBox.addActionListener(new ActionListener() {
      @Override public void actionPerformed(ActionEvent evt) {                                     
        // Flips the stored flag instead of reading isSelected, so box and flag agree only if they
        // agreed when the panel was built.
        O.dao.set("AUTOPROMOTE", !new Boolean(O.dao.get("AUTOPROMOTE")).booleanValue());
      }                                    
    });
    
    // Columns 1, 3 and 5 are gaps; labels sit right-aligned in column 2, controls in the growing
    // column 4, and the reset button or value label in column 6. Odd rows hold widgets and even
    // rows are gaps.
    FormLayout formLayout = new FormLayout(
        "3dlu, right:max(50dlu;pref), 3dlu, pref:g, 3dlu, pref", 
        "p, 3dlu, p,  6dlu, p,            6dlu, p,            6dlu, p"); 
    // Columns 2 and 6 share one width.
    formLayout.setColumnGroups(new int[][] {{2, 6}});
    PanelBuilder enginePanel = new PanelBuilder(formLayout);
    enginePanel.setDefaultDialogBorder();
    CellConstraints cc = new CellConstraints();
    
    enginePanel.add(jLabel1, cc.xy(2, 1));
    // "d, t" keeps the default horizontal alignment and pins the slider to the top of its cell.
    enginePanel.add(nbThreadSlider, cc.xy(4, 1, "d, t"));
    enginePanel.add(nbThreadButton, cc.xy(6, 1));

    enginePanel.add(jLabel3, cc.xy(2, 3));
    enginePanel.add(time4EngineSlider, cc.xy(4, 3));
    enginePanel.add(currentTimeLabel, cc.xy(6, 3));

    enginePanel.add(autoReplyCheckBox, cc.xy(4, 5));

    enginePanel.add(autoPromoteCheckBox, cc.xy(4, 7));

    // The button gets its text and handler from the shared Action4UI.infoSpeed action.
    JButton infoSpeed  = new JButton(Action4UI.infoSpeed);
    enginePanel.add(infoSpeed, cc.xy(4, 9));
    
    return enginePanel.getPanel();
}} // end class
