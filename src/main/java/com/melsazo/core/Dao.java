/*
 * Keeps the application's settings as string properties. The constructor puts defaults for the key
 * constants and then loads the properties file from Tools.getPropertiesFilePath() over them. save
 * records the open frames' screen positions and then writes every entry back to that same path.
 * Changes made through the set overloads notify listeners registered with
 * addPropertyChangeListener, while direct put calls, as in the constructor and save, notify no
 * one.
 */
package com.melsazo.core;

import com.melsazo.core.ui.UI;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Data Access Object.
 * file format: one <name,value> key/pairs/line
 */
public class Dao extends Properties {

    public static final String CASUAL_TIME = "CASUAL-TIME";
    public static final String BLITZ_TIME = "BLITZ-TIME";
    public static final String BONUS_TIME = "BONUS-TIME";
    public static final String ENGINE_TIME = "ENGINE-TIME";


    /**
     * The key embeds Msg.APP_VERSION, so the stored value is looked up under a different key
     * whenever that constant changes.
     */
    public static final String LICENSE = "LICENSE-" + Msg.APP_VERSION;
    public static final String IHM_LOCATION = "IHM-LOCATION";
    public static final String GAMELOG_LOCATION = "GAMELOG-LOCATION";
    public static final String ABOUT_LOCATION = "ABOUT-LOCATION";
    public static final String SHORTCUTS_LOCATION = "SHORTCUTS-LOCATION";
    public static final String PREFERENCES_LOCATION = "PREFERENCES-LOCATION";
    public static final String GAMEINFO_LOCATION = "GAMEINFO-LOCATION";
    public static final String SQUARESIZE = "SQUARESIZE";

    public static final String NEWGAME_TIMECONTROLS = "NEWGAME-TIMECONTROLS";
    public static final String NEWGAME_SIDE = "NEWGAME-SIDE";
    public static final String CHECK_UPDATES = "CHECK_UPDATES";

    public static final String ON_OPENING_ACTION = "ON_OPENING_ACTION";
    public static final String OPENLIB = "OPENLIB";

    public static final String PGN_HUMAN_NAME = "PGN_HUMAN_NAME";
    public static final String PGN_HUMAN_ELO = "PGN_HUMAN_ELO";
    public static final String PGN_MELSAZO_NAME = "PGN_MELSAZO_NAME";
    public static final String PGN_MELSAZO_ELO = "PGN_MELSAZO_ELO";
    public static final String PGN_SITE = "PGN_SITE";
    public static final String PGN_EVENT = "PGN_EVENT";
    public static final String PGN_EVENT_AUTO = "PGN_EVENT_AUTO";

    public static final String COLOR = "COLOR";
    public static final String COLOR_GRADIENT = "COLOR-GRADIENT";

    public static final String PIECE_STYLE = "PIECE-STYLE";

    public static final String DOBEEP_MUTEALL = "DOBEEP-MUTEALL";
    public static final String DOBEEP_ONMOVE = "DOBEEP-ONMOVE";
    public static final String DOBEEP_ONENDGAME = "DOBEEP-ONENDGAME";
    public static final String DOBEEP_ONNEWGAME = "DOBEEP-ONNEWGAME";
    public static final String AUDIOCLIP_ONMOVE = "AUDIOCLIP-ONMOVE";
    public static final String AUDIOCLIP_ONENDGAME = "AUDIOCLIP-ONENDGAME";
    public static final String AUDIOCLIP_ONNEWGAME = "AUDIOCLIP-ONNEWGAME";

    public static final String GAMELOG_OPEN = "GAMELOG-OPEN";
    public static final String GAMEINFO_OPEN = "GAMEINFO-OPEN";

    public static final String HARD = "HARD";
    public static final String TIMEEXTENSION = "TIMEEXTENSION";
    public static final String AUTOPROMOTE = "AUTOPROMOTE";
    public static final String AUTOREPLY = "AUTOREPLY";
    public static final String FLIPBOARD = "FLIPBOARD";

    public static final String OPT_SHOWLASTMOVE = "OPT-SHOW-LASTMOVE";
    public static final String OPT_SHOWPOSSIBLEMOVES = "OPT-SHOW-POSSIBLEMOVES";
    public static final String OPT_SHOWCHECK = "OPT-SHOW-CHECK";
    public static final String OPT_SHOWCOORDINATES = "OPT-SHOW-COORDINATES";

    public static final String GRABBING = "GRABBING";
    public static final String SLIDING = "SLIDING";
    public static final String LOC = "LOC";

    public static final String OPEN_RECENT_1 = "OPEN-RECENT-1";
    public static final String OPEN_RECENT_2 = "OPEN-RECENT-2";
    public static final String OPEN_RECENT_3 = "OPEN-RECENT-3";
    public static final String OPEN_RECENT_4 = "OPEN-RECENT-4";
    public static final String OPEN_RECENT_5 = "OPEN-RECENT-5";

    public static final String CPU = "CPU";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String LOG_RENDERER_TYPE = "LOG_RENDERER_TYPE";
    public static final String LOG_RENDERER_SIZE = "LOG_RENDERER_SIZE";
    public static final String LOOKANDFEEL = "LOOKANDFEEL";

    /**
     * Field initializers run before the constructor body, so this exists before the defaults are
     * put. Events name this Dao as their source.
     */
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    /**
     * A frame that is null keeps its previous location entry, whether that came from the file or
     * from the "0 0" default.
     */
    public void save() {
        if (O.ui.boardFrame != null) {
            // Stored as "x y" with a single space, e.g. "120 45", the same form as the defaults.
            put(IHM_LOCATION, "" + O.ui.boardFrame.getLocation().x + " " + O.ui.boardFrame.getLocation().y);                      /** save as string*/
        }
        if (O.ui.gameLogFrame != null) {
            put(GAMELOG_LOCATION, "" + O.ui.gameLogFrame.getLocation().x + " " + O.ui.gameLogFrame.getLocation().y);
        }
        if (O.ui.preferencesFrame != null) {
            put(PREFERENCES_LOCATION, "" + O.ui.preferencesFrame.getLocation().x + " " + O.ui.preferencesFrame.getLocation().y);
        }
        if (O.ui.aboutFrame != null) {
            put(ABOUT_LOCATION, "" + O.ui.aboutFrame.getLocation().x + " " + O.ui.aboutFrame.getLocation().y);
        }
        if (O.ui.shortcutsFrame != null) {
            put(SHORTCUTS_LOCATION, "" + O.ui.shortcutsFrame.getLocation().x + " " + O.ui.shortcutsFrame.getLocation().y);
        }
        if (O.ui.gameInfoFrame != null) {
            put(GAMEINFO_LOCATION, "" + O.ui.gameInfoFrame.getLocation().x + " " + O.ui.gameInfoFrame.getLocation().y);
        }

        // Writes to the same path the constructor reads from, so saved values become the overrides
        // at the next start.
        // Write properties file.
        try (FileOutputStream out = new FileOutputStream(Tools.getPropertiesFilePath())) {
            // Properties.store writes a comment header followed by one escaped key=value line per
            // entry. An IOException is only printed, so the settings stay in memory but are lost
            // at exit.
            store(out, "properties file  for " + Msg.APP_NAME);
            System.out.println(Msg.APP_NAME + " properties file stored :)");
        } catch (IOException e) {
            System.out.println(Msg.APP_NAME + " properties file not stored :(");
        }
    }

    /**
     * Returns null for a key that is neither a default nor in the loaded file.
     */
    public String get(String pName) {
        return getProperty(pName);
    }

    /**
     * The old value is false unless the stored text is "true" in any case. PropertyChangeSupport
     * fires for primitive values only when old and new differ, so setting the same value again
     * notifies no one.
     */
    public void set(String pName, boolean value) {
        boolean old = (new Boolean(this.get(pName))).booleanValue();
        put(pName, "" + value);
        listeners.firePropertyChange(pName, old, value);
    }

    /**
     * The current value must parse as an int. A missing or non-numeric value throws
     * NumberFormatException before the put, and the property stays unchanged. As with booleans, no
     * event fires when old and new are equal.
     */
    public void set(String pName, int value) {
        int old = Integer.parseInt(this.get(pName));
        put(pName, "" + value);
        listeners.firePropertyChange(pName, old, value);
    }

    /**
     * PropertyChangeSupport skips the event when old and new are equal and non-null. If the old
     * value is null, the event still fires.
     */
    public void set(String pName, String value) {
        String old = this.get(pName);
        put(pName, value);
        listeners.firePropertyChange(pName, old, value);
    }

    /**
     * registers a listener notified when a property is set
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        listeners.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        listeners.removePropertyChangeListener(l);
    }

    /**
     * put is used here instead of set, so building the defaults sends no change events.
     */
    Dao() {

        // defaults

        put(LICENSE, "0");
        put(IHM_LOCATION, "0 0");
        put(GAMELOG_LOCATION, "0 0");
        put(ABOUT_LOCATION, "0 0");
        put(SHORTCUTS_LOCATION, "0 0");
        put(PREFERENCES_LOCATION, "0 0");
        put(GAMEINFO_LOCATION, "0 0");
        // The square size is one twentieth of the screen height, e.g. 1080 pixels gives 54.
        put(SQUARESIZE, "" + UI.getScreenResolution().height / 20);

        put(NEWGAME_TIMECONTROLS, "0");
        put(NEWGAME_SIDE, "0");

        put(CASUAL_TIME, "7");
        put(BLITZ_TIME, "5");
        put(BONUS_TIME, "2");
        put(ENGINE_TIME, "7");

        put(CHECK_UPDATES, "true");
        put(ON_OPENING_ACTION, "0");
        // AllPgnLib.getLib writes the chosen book index, 0 to 2, here as a string.
        put(OPENLIB, "0");

        put(COLOR, "0");
        put(COLOR_GRADIENT, "false");
        put(PIECE_STYLE, "0");

        put(DOBEEP_MUTEALL, "false");
        put(DOBEEP_ONMOVE, "true");
        put(DOBEEP_ONENDGAME, "true");
        put(DOBEEP_ONNEWGAME, "true");
        put(AUDIOCLIP_ONMOVE, "0");
        put(AUDIOCLIP_ONENDGAME, "0");
        put(AUDIOCLIP_ONNEWGAME, "0");
        put(GAMELOG_OPEN, "false");
        put(GAMEINFO_OPEN, "false");
        // Read as a boolean by the Board (and B0x88) static initializer when the class loads.
        put(HARD, "false");
        put(AUTOPROMOTE, "true");
        put(TIMEEXTENSION, "true");
        put(AUTOREPLY, "true");
        put(FLIPBOARD, "false");
        put(OPT_SHOWPOSSIBLEMOVES, "0");
        put(OPT_SHOWCHECK, "1");
        put(OPT_SHOWLASTMOVE, "2");
        put(OPT_SHOWCOORDINATES, "0");
        put(GRABBING, "1");
        put(SLIDING, "0");
        put(LOC, "false");
        put(OPEN_RECENT_1, "");
        put(OPEN_RECENT_2, "");
        put(OPEN_RECENT_3, "");
        put(OPEN_RECENT_4, "");
        put(OPEN_RECENT_5, "");

        put(PGN_HUMAN_NAME, System.getProperty("user.name"));
        put(PGN_HUMAN_ELO, "?");
        put(PGN_MELSAZO_NAME, "melsazo");
        put(PGN_MELSAZO_ELO, "?");
        put(PGN_SITE, "www.boardgame.example");
        put(PGN_EVENT, "melsazo game");
        put(PGN_EVENT_AUTO, "true");

        put(CPU, "0");

        put(LANGUAGE, "");

        put(LOOKANDFEEL, "1");

        put(LOG_RENDERER_TYPE, "1");
        put(LOG_RENDERER_SIZE, "11");

        // read properties file.
        try (FileInputStream in = new FileInputStream(Tools.getPropertiesFilePath())) {
            // Keys found in the file replace their defaults, and keys absent from it keep them. If
            // the file is missing or unreadable, every default stays in place.
            load(in);
            System.out.println(Msg.APP_NAME + " properties file loaded :)");
        } catch (IOException e) {
            System.out.println(Msg.APP_NAME + " properties file not loaded :(");
        }
    }
}
