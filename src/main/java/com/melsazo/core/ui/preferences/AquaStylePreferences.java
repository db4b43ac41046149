/*
 * A preferences window with one toggle button per option page across the top and the selected page
 * in a center box. initialise must be called once, with parallel arrays of titles, images and page
 * containers. It builds the buttons and the OK button, places the window at the stored
 * PREFERENCES-LOCATION, then lays out every page once to record one common width and a height per
 * page. A button click finds the page index by matching the action command against the titles,
 * swaps that page into the center, and resizes the window to that page's recorded height.
 */
package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.ActionFrame;
import com.melsazo.core.ui.AutoPxx;
import com.melsazo.core.ui.Color4UI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.LineBorder;

class AquaStylePreferences extends ActionFrame implements ActionListener {
  OptionPanel panel4buttonRight = new OptionPanel();
  OptionPanel panel4buttonLeft = new OptionPanel();
  Box panelCollector;
  String[] xTxt;
  Image[] xImage;
  Container[] xPanel;
  OptionButton[] xButton;
  /**
   * Under the dark theme the buttons get no extra width and the left spacer is zero wide;
   * otherwise each button is widened by 16 and the spacer is 8.
   */
  final int BUTTON_EXTRA_WIDTH = Color4UI.IS_DARK_THEME_SELECTED() ? 0 : 16;
  final int BUTTON_OFFSET = Color4UI.IS_DARK_THEME_SELECTED() ? 0 : 8;
  /**
   * width holds the largest packed width over all pages; heights holds each page's packed height,
   * in the same order as xTxt.
   */
  int width = 0;
  ArrayList<Integer> heights = new ArrayList<>();

  /**
   * Relies on each button's action command equalling its title; with duplicate titles the loop
   * keeps the last matching index.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String actionName = e.getActionCommand();
    int actionNumber = -1;
    for (int i = 0; i < xTxt.length; i++) {
      if (actionName.equals(xTxt[i])) {
        actionNumber = i;
      }
    }

    if (actionNumber < 0) {
      System.out.println("actionName not found, exit!");
      return;
    }

    // Under the native theme the selection is painted by hand: every button is reset to the
    // background, then the chosen one is marked.
    if (Color4UI.IS_NATIVE_THEME_SELECTED()) {
      for (int i = 0; i < xTxt.length; i++) {
        xButton[i].setBackground(Color4.Bg);
        xButton[i].setBorder(new LineBorder(Color4.Bg));
      }
      xButton[actionNumber].setBackground(Color4.SelectedOption);
      xButton[actionNumber].setBorder(new LineBorder(Color4.Border));
    }

    panelCollector.removeAll();
    // Every page uses the same recorded width, so only the height changes when the user switches
    // pages.
    setSize(width, heights.get(actionNumber).intValue());
    panelCollector.add(xPanel[actionNumber], BorderLayout.CENTER);
    panelCollector.invalidate();
    panelCollector.validate();
    panelCollector.repaint();
  }

  /**
   * Packs the window with each page in turn to measure it. It appends to heights, so it must run
   * only once; a second run would add entries that the index lookups never reach.
   */
  void recordSize() {
    for (int index = 0; index < xTxt.length; index++) {
      panelCollector.removeAll();
      panelCollector.add(xPanel[index]);
      panelCollector.invalidate();
      panelCollector.validate();
      panelCollector.repaint();
      this.pack();
      if (this.getSize().width > width) {
        width = this.getSize().width;
      }
      heights.add(Integer.valueOf(this.getSize().height));
    }
  }

  void initialise(String[] xT, Image[] xI, Container[] xP) {
    int nbOfOption = xT.length;
    xTxt = xT;
    xImage = xI;
    xPanel = xP;

    // Initialise button
    xButton = new OptionButton[nbOfOption];
    Dimension buttonDimension = new Dimension();
    for (int i = 0; i < nbOfOption; i++) {
      // xImage and xPanel must be at least as long as xT, and xT must not be empty, because
      // xButton[0] is used below. buttonDimension ends as the last button's size before widening.
      xButton[i] = new OptionButton(xTxt[i], xImage[i]);
      xButton[i].addActionListener(this);
      buttonDimension = xButton[i].getPreferredSize();
      xButton[i].setPreferredSize(
          new Dimension(buttonDimension.width + BUTTON_EXTRA_WIDTH, buttonDimension.height));
    }
    if (Color4UI.IS_NATIVE_THEME_SELECTED()) {
      xButton[0].setBorder(new LineBorder(Color4.Border));
      xButton[0].setBackground(Color4.SelectedOption);
    }

    // Create a Container with BorderLayout :
    Container contentPane = getContentPane();

    // Collector for panel :
    OptionCollectorPanel optionCollector = new OptionCollectorPanel();
    // The left spacer takes its height from the last button measured in the loop above.
    panel4buttonLeft.setPreferredSize(new Dimension(BUTTON_OFFSET, buttonDimension.height));
    panel4buttonLeft.setMaximumSize(new Dimension(BUTTON_OFFSET, buttonDimension.height));
    optionCollector.add(panel4buttonLeft);
    // The ButtonGroup keeps exactly one page button selected at a time.
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < nbOfOption; i++) {
      optionCollector.add(xButton[i]);
      group.add(xButton[i]);
    }
    optionCollector.add(panel4buttonRight);

    // NORTH :
    contentPane.add(optionCollector, BorderLayout.NORTH);

    // CENTER :
    panelCollector = new Box(BoxLayout.PAGE_AXIS);
    contentPane.add(panelCollector, BorderLayout.CENTER);

    // SOUTH :
    JButton ok = new JButton(Msg.OPT_OK);
    ok.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            setVisible(false);
          }
        });
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JSeparator(), BorderLayout.CENTER);
    panel.add(AutoPxx.getPanel(ok), BorderLayout.SOUTH);
    contentPane.add(panel, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(ok);

    // Load the saved location
    StringTokenizer st = new StringTokenizer(O.dao.get("PREFERENCES-LOCATION"));
    this.setLocation(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));

    // Initialise the display
    recordSize();
    // recordSize leaves the last page in the box, so page 0 is put back and the window is sized to
    // its height.
    panelCollector.removeAll();
    panelCollector.add(xPanel[0]);
    panelCollector.invalidate();
    panelCollector.validate();
    panelCollector.repaint();
    this.setSize(width, heights.get(0).intValue());
    setResizable(false);
    // setSelected fires no action event, so actionPerformed does not run here; the native-theme
    // highlight for button 0 is set earlier in initialise.
    xButton[0].setSelected(true);
  }

  /**
   * Sets only the title and double buffering; the window has no content until initialise is
   * called.
   */
  public AquaStylePreferences() {
    super(Msg.OPT_TITLE);
    getRootPane().setDoubleBuffered(true);
  }
}
