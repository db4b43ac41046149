package com.melsazo.core.ui.lib;

import java.util.Comparator;

/**
 * Default order of a library: the games as they stand in the file.
 */
public class LibComparator implements Comparator<PgnGame> {

	public int compare(PgnGame g1, PgnGame g2) {
		return g1.getNb().compareTo(g2.getNb());
	}
}
