package com.melsazo.core;

public class AllPgnLib {

    static public boolean loaded = false;
    static public boolean inside = true;
    static public PgnLib tournamentLib;
    static public PgnLib crazyLib;
    static public PgnLib beginnerLib;

    static public void loadCollection() {
        tournamentLib = new PgnLib("/com/melsazo/files/pgn/opening-tournament.pgn");
        crazyLib = new PgnLib("/com/melsazo/files/pgn/opening-crazy.pgn");
        beginnerLib = new PgnLib("/com/melsazo/files/pgn/opening-light.pgn");
    }

    /**
     * Selects the active opening book and stores its index under OPENLIB. A number outside 0..2
     * throws at the print on the first line, so the last branch is never reached. It reads the
     * fields set by loadCollection, so calling this before it sets O.openLib to null.
     */
    static public void getLib(int libNumber) {
        System.out.println(Msg.OPT_BOOK_CHOICES[libNumber] + " ");
        if (libNumber == 0) {
            O.openLib = tournamentLib;
            O.dao.set(Dao.OPENLIB, "0");
        } else if (libNumber == 1) {
            O.openLib = crazyLib;
            O.dao.set(Dao.OPENLIB, "1");
        } else if (libNumber == 2) {
            O.openLib = beginnerLib;
            O.dao.set(Dao.OPENLIB, "2");
        } else {
            O.openLib = tournamentLib;
            O.dao.set(Dao.OPENLIB, "0");
        }
    }
}
