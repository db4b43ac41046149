/*
 * Opens a non-resizable window showing the about panel, sized to fit and placed at a stored
 * position.
 */
package com.melsazo.core.ui.splash;

import com.melsazo.core.O;
import com.melsazo.core.ui.ActionFrame;

import java.util.StringTokenizer;

import javax.swing.JPanel;

public class AboutFrame extends ActionFrame {
    public AboutFrame() {
        super();
        JPanel aboutPanel = AboutPanel.getPanel(false);
        getContentPane().add(aboutPanel);
        setResizable(false);
        pack();
        // Expects "x y" integers; a malformed value throws during construction.
        StringTokenizer st = new StringTokenizer(O.dao.get("ABOUT-LOCATION"));
        setLocation(Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()));
    }
}
