/*
 * Maps each PgnGame row to table cells for Glazed Lists: the column count and headers come from
 * NAMES, and getColumnValue picks the matching field by column index.
 */
package com.melsazo.core.ui.lib;

import ca.odell.glazedlists.gui.TableFormat;

/**
 * The ten columns of a library table, in the order of LibFrame's column widths.
 */
public class LibTableFormat implements TableFormat<PgnGame> {

	private static final String[] NAMES = { "#", "Event", "Site", "Date", "White", "Elo", "Black", "Elo", "Plies", "Result" };

	public int getColumnCount() {
		return NAMES.length;
	}

	public String getColumnName(int column) {
		return NAMES[column];
	}

	public Object getColumnValue(PgnGame game, int column) {
		switch (column) {
		case 0: return game.getNb();
		case 1: return game.event;
		case 2: return game.site;
		case 3: return game.date;
		case 4: return game.white;
		case 5: return game.whiteElo;
		case 6: return game.black;
		case 7: return game.blackElo;
		case 8: return game.plyCount;
		// Column 9, and any index outside 0 to 8, lands here and gives the result.
		default: return game.result;
		}
	}
}
