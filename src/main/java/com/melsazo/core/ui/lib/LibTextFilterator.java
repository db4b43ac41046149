package com.melsazo.core.ui.lib;

import ca.odell.glazedlists.TextFilterator;

import java.util.List;

/**
 * The texts of a game that the library's filter field searches.
 */
public class LibTextFilterator implements TextFilterator<PgnGame> {

	public void getFilterStrings(List<String> baseList, PgnGame game) {
		baseList.add(game.white);
		baseList.add(game.black);
		baseList.add(game.event);
		baseList.add(game.site);
		baseList.add(game.date);
		baseList.add(game.result);
	}
}
