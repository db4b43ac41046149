/*
 * Builds a fixed table of keyboard shortcuts paired with the menu actions they trigger, and
 * renders it as an HTML table string for display.
 */
package com.melsazo.core.ui.shortcuts;

import com.melsazo.core.Msg;
import com.melsazo.core.Tools;

class Shortcuts {
    /**
     * Set once at class load, before keyStroke is initialized, so every row uses the platform's
     * modifier name; changing it later does not alter the already built rows.
     */
    static String command = Tools.isMacPlatform() ? "Command" : "Ctrl";

    /**
     * Each row holds the key combination first and its action label second.
     */
    static final String[][] keyStroke = {
            {command + " + " + Msg.HELP_COMMA , Msg.MENU_PREF},
            {command + " + N" , Msg.MENU_NEWGAME},
            {command + " + F" , Msg.MENU_VIEW + " - " + Msg.MENU_BOARD_FLIP},
            {command + " + L" , Msg.MENU_VIEW + " - " + Msg.MENU_GAMELOG},
            {command + " + I" , Msg.MENU_VIEW + " - " + Msg.MENU_INFOGAME},
            {command + " + O" , Msg.MENU_LIBRARY + " - " + Msg.MENU_OPENLIB},
            {command + " + " + Msg.HELP_LEFTARROW , Msg.GO_BACKWARD},
            {command + " + " + Msg.HELP_RIGHTARROW, Msg.GO_FORWARD},
            {command + " + " + Msg.HELP_UPARROW   , Msg.GO_FIRST},
            {command + " + " + Msg.HELP_DOWNARROW , Msg.GO_LAST}
    };

    static String toHTML () {
        String html = "";
        String font = "<FONT FACE='Tahoma' SIZE=3>";

        html = "<HTML><table cellpadding='2'>";
        // The bound is fixed at ten, so any row added past the tenth is not rendered.
        for (int i=0; i < 10; i++) {
            html += "<tr><td align=center><i>"+font+keyStroke[i][0]+"</FONT></td>"+
                "<td align=center><i>"+font+keyStroke[i][1]+"</FONT></td></tr>";
        }
        html += "</table></HTML>";

        return html;
    }


}
