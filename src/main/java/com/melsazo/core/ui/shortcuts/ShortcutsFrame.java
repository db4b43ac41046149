/*
 * Opens a non-resizable window holding a ShortcutsPanel, sized to its contents and placed at a
 * stored screen position.
 */
package com.melsazo.core.ui.shortcuts;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.ActionFrame;

import java.awt.Font;
import java.util.StringTokenizer;

public class ShortcutsFrame extends ActionFrame {
    public ShortcutsFrame() {
        super(Msg.MENU_SHORTCUTS);
        ShortcutsPanel shortcutsPanel = new ShortcutsPanel();
        getContentPane().add(shortcutsPanel);

        setFont(new Font("Times New Roman",Font.ITALIC,10));
        setResizable(false);
        pack();

        // The stored value must hold two whitespace-separated integers, x then y; a missing token
        // or non-number throws here.
        StringTokenizer st = new StringTokenizer(O.dao.get("SHORTCUTS-LOCATION"));
        setLocation(Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()));

    }
}
