/*
 * A slider plus a bold label, both bound to one integer property in O.dao. The slider starts at
 * the stored value. Each move writes the value back, rewrites the label, and resets both blitz
 * clocks from BLITZ-TIME.
 */
package com.melsazo.core.ui.newgame;

import com.melsazo.core.O;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SexyTimePanel extends JPanel {
  private JLabel jl;
  private ChangeListener changeListener;
  private int min;
  private int max;
  private String txtAfter;
  private String txtBefore;
  private String property;

  void updateText() {
    jl.setText(txtBefore + " " + O.dao.get(property) + " " + txtAfter);
  }

  SexyTimePanel(int minValue, int maxValue, String txtBeforeValue, String txtAfterValue, String propertyValue) {
    min = minValue;
    max = maxValue;
    txtBefore = txtBeforeValue;
    txtAfter = txtAfterValue;
    property = propertyValue;
    // The label is first filled with the maximum value plus two spaces and its preferred size
    // frozen at that width, so it keeps one width whether it shows, for example, 100 or 5;
    // updateText then puts in the real value.
    jl = new JLabel(txtBefore + max + " " + txtAfter + "  ");
    jl.setFont(jl.getFont().deriveFont(jl.getFont().getStyle() | Font.BOLD, jl.getFont().getSize() + 4));
    jl.setPreferredSize(jl.getPreferredSize());
    updateText();

    final JSlider js = new JSlider(min, max, Integer.parseInt(O.dao.get(property)));
    js.setPaintLabels(true);
    changeListener = new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        JSlider s = (JSlider) e.getSource();
        O.dao.set(property, s.getValue());
        updateText();
        // Every slider, the casual and bonus ones included, resets both clocks: BLITZ-TIME times
        // 60, so 5 gives 300 for each side.
        int t = 60 * Integer.parseInt(O.dao.get("BLITZ-TIME"));
        O.ui.boardFrame.boardPanel.updateBlitzClock(t, t);
      }
    };

    js.addChangeListener(changeListener);
    add(js);
    add(jl);
  }
}
