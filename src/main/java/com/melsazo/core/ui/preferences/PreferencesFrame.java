package com.melsazo.core.ui.preferences;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.I;

import java.awt.Container;
import java.awt.Image;

/**
 * The preferences window: one button and one panel per tab.
 */
public class PreferencesFrame extends AquaStylePreferences {

	public PreferencesFrame() {
		super();
		// The four arrays run in parallel, index i of each describing one tab, so a new tab needs
		// an entry in all four at the same place.
		String[] texts = { Msg.OPT_TAB_GENERAL, Msg.OPT_TAB_ENGINE, Msg.OPT_TAB_BOARD, Msg.OPT_TAB_PIECES,
				Msg.OPT_TAB_SOUND, Msg.OPT_TAB_GAMEINFO, Msg.OPT_TAB_LOG };
		String[] bubbles = { Msg.OPT_TAB_GENERAL_BUBBLE, Msg.OPT_TAB_ENGINE_BUBBLE, Msg.OPT_TAB_BOARD_BUBBLE,
				Msg.OPT_TAB_PIECES_BUBBLE, Msg.OPT_TAB_SOUND_BUBBLE, Msg.OPT_TAB_GAMEINFO_BUBBLE, Msg.OPT_TAB_LOG_BUBBLE };
		Image[] images = { I.PrefGeneral, I.PrefEngine, I.PrefBoard, I.PrefPieces, I.PrefSound, I.PrefPGN, I.PrefLog };
		Container[] panels = { GeneralPxx.getPanel(), EnginePxx.getPanel(), BoardPxx.getPanel(), PiecesPxx.getPanel(),
				SoundPxx.getPanel(), SavePxx.getPanel(), LogPxx.getPanel() };
		initialise(texts, images, panels);
		for (int i = 0; i < texts.length; i++) {
			xButton[i].setToolTipText(bubbles[i]);
		}
	}
}
