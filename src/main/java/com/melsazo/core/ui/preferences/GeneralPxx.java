/*
 * Builds the general preferences panel: two start-up radio buttons, three book radio buttons, a
 * language combo box and a look-and-feel combo box. Each control's initial selection is read once,
 * from O.dao or, for the language, from SupportedLanguage.getIndexOfCurrentLanguage. The start-up,
 * language and look-and-feel listeners write the new choice to O.dao, while the book buttons pass
 * their index to AllPgnLib.getLib. The language and look-and-feel listeners compare the old value
 * with the new selection before storing it, and show the restart notice only when the two differ.
 * ButtonGroups make each set of radio buttons exclusive.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.AllPgnLib;
import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.SupportedLanguage;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class GeneralPxx {

/**
 * Shows a modal, plain message over the preferences frame saying that a restart is needed.
 */
private static void displayDlg() {
    JOptionPane.showMessageDialog(O.ui.preferencesFrame, Msg.STOP_RESTART_REQUIRED, "", JOptionPane.PLAIN_MESSAGE);
  }

public static JPanel getPanel() { 
    ButtonGroup buttonGpBook = new javax.swing.ButtonGroup();
    ButtonGroup buttonGpStartup = new ButtonGroup();
    
    JRadioButton jrbStartup0 = new JRadioButton();
    JRadioButton jrbStartup1 = new JRadioButton();
    JRadioButton jrbBook0 = new JRadioButton();
    JRadioButton jrbBook1 = new JRadioButton();
    JRadioButton jrbBook2 = new JRadioButton();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JComboBox languageComboBox;
    
    jLabel4.setText(Msg.LOOKANDFEEL_SELECT);
    final JComboBox lookAndFeelComboBox = new JComboBox(Msg.LOOKANDFEEL_CHOICES);
    // A stored index outside the choices list makes setSelectedIndex throw
    // IllegalArgumentException; the listener is added only afterwards, so this initial selection
    // neither stores anything nor opens the dialog.
    lookAndFeelComboBox.setSelectedIndex(Integer.parseInt(O.dao.get("LOOKANDFEEL")));
    lookAndFeelComboBox.addActionListener (new ActionListener() {
      @Override public void actionPerformed(ActionEvent evt) {                                               
        // The comparison must run before the store on the next line, or it would always see equal
        // values; for example, stored 0 and picked 2 gives true, so 2 is stored and the notice
        // appears. Picking the same item again stores it but shows nothing.
        boolean displayDlg = (Integer.parseInt(O.dao.get("LOOKANDFEEL")) != lookAndFeelComboBox.getSelectedIndex());
        O.dao.set("LOOKANDFEEL", lookAndFeelComboBox.getSelectedIndex());
        // The chosen index is also printed to standard output.
        System.out.println("JProperties.LOOKANDFEEL="+ lookAndFeelComboBox.getSelectedIndex());
        if (displayDlg) displayDlg();
      }                                              
    });
    
    jLabel3.setText(Msg.LANGUAGE_SELECT);
    languageComboBox = new javax.swing.JComboBox(SupportedLanguage.supportedLanguages);
    languageComboBox.setSelectedIndex(SupportedLanguage.getIndexOfCurrentLanguage());
    languageComboBox.addActionListener (new ActionListener() {
      @Override public void actionPerformed(ActionEvent evt) {  
        // The current index is computed before LANGUAGE is rewritten, so the notice depends only
        // on whether the selection differs from it.
        boolean displayDlg = (SupportedLanguage.getIndexOfCurrentLanguage() != languageComboBox.getSelectedIndex());
        // The language is stored as the locale's string form, e.g. "fr" or "pt_BR", not as the
        // list index.
        O.dao.set("LANGUAGE", ((SupportedLanguage)SupportedLanguage.supportedLanguages.get(languageComboBox.getSelectedIndex())).getLocale().toString());
        System.out.println("JProperties.LANGUAGE="+ ((SupportedLanguage)SupportedLanguage.supportedLanguages.get(languageComboBox.getSelectedIndex())).getLocale().toString());
        if (displayDlg) displayDlg();
      }                                              
    });
    
    
    buttonGpStartup.add(jrbStartup0);
    // Selected only when the stored value is 0, and the other button only when it is 1; any other
    // value leaves both unselected.
    jrbStartup0.setSelected( (Integer.parseInt(O.dao.get("ON_OPENING_ACTION")) == 0));
    jrbStartup0.setText(Msg.OPT_ON_OPENING_CHOICES[0]);
    jrbStartup0.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jrbStartup0.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jrbStartup0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Stored as the string "0", which the parseInt above reads back.
        O.dao.set("ON_OPENING_ACTION", "0");
      }
    });

    buttonGpStartup.add(jrbStartup1);
    jrbStartup1.setSelected((Integer.parseInt(O.dao.get("ON_OPENING_ACTION")) == 1));
    jrbStartup1.setText(Msg.OPT_ON_OPENING_CHOICES[1]);
    jrbStartup1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jrbStartup1.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jrbStartup1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {                                     
        O.dao.set("ON_OPENING_ACTION", "1");
      }                                    
    });
    
   

    // Initial selection comes from OPENLIB, but the handlers only call AllPgnLib.getLib with the
    // button's index and never write OPENLIB themselves.
    buttonGpBook.add(jrbBook0);
    jrbBook0.setSelected(Integer.parseInt(O.dao.get("OPENLIB")) == 0);
    jrbBook0.setText(Msg.OPT_BOOK_CHOICES[0]);
    jrbBook0.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jrbBook0.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jrbBook0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {                                     
        AllPgnLib.getLib(0);
      }   
    });

    buttonGpBook.add(jrbBook1);
    jrbBook1.setSelected(Integer.parseInt(O.dao.get("OPENLIB")) == 1);
    jrbBook1.setText(Msg.OPT_BOOK_CHOICES[1]);
    jrbBook1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jrbBook1.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jrbBook1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        AllPgnLib.getLib(1);
      } 
    });
    
    buttonGpBook.add(jrbBook2);
    jrbBook2.setSelected(Integer.parseInt(O.dao.get("OPENLIB")) == 2);
    jrbBook2.setText(Msg.OPT_BOOK_CHOICES[2]);
    jrbBook2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jrbBook2.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jrbBook2.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent evt) {                                     
        AllPgnLib.getLib(2);
      }   
    });

    jLabel2.setText(Msg.OPT_TB_ABOUTBOOK);
    
    jLabel1.setText(Msg.OPT_TB_ONOPENING);

    // Column 1 holds right-aligned labels and column 3 the growing controls. The 12dlu rows
    // separate the groups: rows 1 and 3 for start-up, 5 to 9 for the book, 11 for the language and
    // 13 for the look and feel.
    FormLayout formLayout1 = new FormLayout(
        "right:pref, 3dlu, pref:g, 3dlu, 3dlu",
        "p, 3dlu,  p,  12dlu, p, 3dlu, p,  3dlu, p,  12dlu, p,  12dlu, p");
    
   PanelBuilder miscPanel = new PanelBuilder( formLayout1);
   miscPanel.setDefaultDialogBorder();
   CellConstraints cc = new CellConstraints();
   // Each label sits on the first row of its group, level with that group's first control.
   miscPanel.add(jLabel1,  cc.xy(1, 1));
    miscPanel.add(jrbStartup0,  cc.xy(3, 1));
    miscPanel.add(jrbStartup1,  cc.xy(3, 3));    
    miscPanel.add(jLabel2,  cc.xy(1, 5));
    miscPanel.add(jrbBook0,  cc.xy(3, 5));
    miscPanel.add(jrbBook1,  cc.xy(3, 7));
    miscPanel.add(jrbBook2,  cc.xy(3, 9));
    miscPanel.add(jLabel3,  cc.xy(1, 11));
    miscPanel.add(languageComboBox,  cc.xy( 3, 11));     
    miscPanel.add(jLabel4,  cc.xy(1, 13));
    miscPanel.add(lookAndFeelComboBox,  cc.xy( 3, 13));
    
    
    return miscPanel.getPanel();
}} //end class
