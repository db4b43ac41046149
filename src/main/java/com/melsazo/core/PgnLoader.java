/*
 * Reads a PGN text into memory, lists its games, and rebuilds one chosen game as a sequence of
 * boards. loadPgn must run first: it stores every line in vPgn and calls doTable, which numbers
 * finished games from 1. loadGame then rescans the same lines with the same numbering and feeds
 * the move lines of the chosen game to movesAnalyser. Each token it keeps goes to addIntoMoves,
 * which matches it against the successors of the last board in moves. The finished board list goes
 * to O.allBoards and the UI is refreshed.
 */
package com.melsazo.core;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;

import com.melsazo.core.ui.board.BoardArea;
import com.melsazo.core.ui.lib.PgnGame;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class PgnLoader {
 /**
  * Every line of the last file read by loadPgn; loadGame and doTable both scan it from the top.
  */
 private Vector vPgn = new Vector();
 /**
  * Nesting depth of comment braces and variation parentheses seen so far in movetext; a token is
  * recorded only while it is 0. loadGame resets it, so an unbalanced bracket in one load does not
  * carry into the next.
  */
 private int skip = 0; // 0=everything is fine

 public EventList<PgnGame> loadPgn(String fileName) {

    // Returned empty when the file cannot be opened, and filled by doTable otherwise.
    EventList<PgnGame> PGNs = new BasicEventList<PgnGame>();

    vPgn = new Vector();
    // getResourceAsStream yields null for a missing resource, and the InputStreamReader
    // constructor then throws, which sends control to the disk path with the same name.
    try { // loading from jar
        reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(fileName)));
    } catch (Exception e) {
        try { // loading from disk
            reader = new BufferedReader(new FileReader(fileName));
        } catch (FileNotFoundException e2) {
            System.out.println("Y3: " + e2);
            return PGNs;
        }
    }

    O.ui.boardFrame.setCursor2Wait();

    String s = null;
    try {
        while ((s = reader.readLine()) != null) {
            vPgn.add(s);
        }
        reader.close();
        // doTable only walks vPgn, so it runs after the whole file has been read and the reader
        // closed.
        doTable(PGNs);
        O.ui.boardFrame.setCursor2Default();
    } catch (IOException e) {
        System.out.println("" + e);
    }

    return PGNs;
 }

 /**
  * number is 1-based and matches the numbering doTable gave the PgnGame entries.
  */
 public void loadGame(int number) {

    O.ui.boardFrame.setCursor2Wait();

    // The move list is rebuilt from scratch and seeded with the starting position, so addIntoMoves
    // always has a board to extend.
    skip = 0;
    moves = new ArrayList();
    Board b = new Board();
    b.initBoard();
    moves.add(b);

    int iResult = 0;
    int currentGame = 1;
    String Event = "";
    String Site = "";
    String Date = "";
    String Round = "";
    String White = "";
    String WhiteElo = "";
    String Black = "";
    String BlackElo = "";
    String Result = "";
    String PlyCount = "";
    String Time = "";
    String TimeControl = "";

    int i = 0;
    boolean go;
    // With no lines loaded the loop is skipped and only the starting board is shown.
    if (vPgn.size() > 0) {
        go = true;
    } else {
        go = false;
    }

    while (go) {
        String si = (String) vPgn.elementAt(i);
        // Only the first Result tag after the previous game's end is taken; the comparisons with
        // "" work by identity because getInfo returns that same literal when a tag is absent.
        if (Result == "") {
            if (getInfo(si, "Result") != "") {
                iResult = i;
                Result = getInfo(si, "Result");
            }
        }
        // Tags are collected for every game, but only those of the requested game survive, since
        // they are cleared at the end of each earlier game.
        if (getInfo(si, "Event") != "") {
            Event = getInfo(si, "Event");
        }
        if (getInfo(si, "Site") != "") {
            Site = getInfo(si, "Site");
        }
        if (getInfo(si, "Date") != "") {
            Date = getInfo(si, "Date");
        }
        if (getInfo(si, "Time") != "") {
            Time = getInfo(si, "Time");
        }
        if (getInfo(si, "Round") != "") {
            Round = getInfo(si, "Round");
        }
        if (getInfo(si, "White") != "") {
            White = getInfo(si, "White");
        }
        if (getInfo(si, "WhiteElo") != "") {
            WhiteElo = getInfo(si, "WhiteElo");
        }
        if (getInfo(si, "Black") != "") {
            Black = getInfo(si, "Black");
        }
        if (getInfo(si, "BlackElo") != "") {
            BlackElo = getInfo(si, "BlackElo");
        }
        if (getInfo(si, "PlyCount") != "") {
            PlyCount = getInfo(si, "PlyCount");
        }
        if (getInfo(si, "TimeControl") != "") {
            TimeControl = getInfo(si, "TimeControl");
        }
        // Move lines of earlier games are skipped: for number 2, game 1 is scanned only for its
        // tags and its result line.
        if (currentGame == number) {
            if (!si.startsWith("[")) {
                movesAnalyser(si);
            }
        }
        // i != iResult keeps the Result tag line, which holds the result text itself, from ending
        // the game; a later line with the same text, or any "1/2" for a draw, closes it. Example:
        // [Result "1-0"] at i=5 sets iResult=5, and a movetext line ending in 1-0 at i=12 closes
        // the game.
        if (Result != "" && i != iResult) {
            if ((si.indexOf(Result) >= 0) || (Result.equals("1/2-1/2") && (si.indexOf("1/2") >= 0))) {
                if (number == currentGame) {
                    System.out.println(currentGame + " : " + White + " (" + WhiteElo + ") vs " + Black + " (" + BlackElo + ") - " + PlyCount + " - " + Result);
                    go = false; // out out !
                    // Game.reset() runs before the copies and only non-empty tags are copied, so a
                    // tag absent from the file leaves its field as reset left it.
                    Game.reset();
                    if (!Event.equals("")) {
                        Game.Event = Event;
                    }
                    if (!Site.equals("")) {
                        Game.Site = Site;
                    }
                    if (!Round.equals("")) {
                        Game.Round = Round;
                    }
                    if (!White.equals("")) {
                        Game.White = White;
                    }
                    if (!Black.equals("")) {
                        Game.Black = Black;
                    }
                    if (!Date.equals("")) {
                        Game.Date = Date;
                    }
                    if (!Time.equals("")) {
                        Game.Time = Time;
                    }
                    if (!WhiteElo.equals("")) {
                        Game.WhiteElo = WhiteElo;
                    }
                    if (!BlackElo.equals("")) {
                        Game.BlackElo = BlackElo;
                    }
                    if (!PlyCount.equals("")) {
                        Game.PlyCount = PlyCount;
                    }
                    if (!TimeControl.equals("")) {
                        Game.TimeControl = TimeControl;
                    }
                    if (!Result.equals("")) {
                        Game.Result = Result;
                    } else {
                        Game.Result = "*";
                    }
                    O.ui.boardFrame.updateAllFields(Game.White, Game.WhiteElo, Game.Black, Game.BlackElo, Game.Result);
                } else { // end if (number==currentGame)
                    // An earlier game has ended: count the next game and clear every tag so none
                    // leaks into it.
                    currentGame++; // next loop                      
                    Event = "";
                    Site = "";
                    Date = "";
                    Round = "";
                    White = "";
                    WhiteElo = "";
                    Black = "";
                    BlackElo = "";
                    Result = "";
                    PlyCount = "";
                    Time = "";
                    TimeControl = "";
                }
            } // end if result's info is in si line
        }
        i++;
        // The scan also stops at the last line or once currentGame passes number; a number larger
        // than the game count ends at the last line with no Game field set.
        if (!(vPgn.size() > i && currentGame <= number)) {
            go = false;
        }
    } // next loop iff not yet meet result info

    // The boards are handed over in order and the display copies the first one, so the game is
    // shown from its starting position.
    O.allBoards = new ArrayList();
    int playMax = moves.size();
    for (int j = 0; j < playMax; j++) {
        O.allBoards.add((Board) moves.get(j));
    }
    O.board.copy(O.allBoards.get(0));
    Game.mode = Game.MODE_PGN;

    O.ui.boardFrame.updateIHM();
    O.ui.boardFrame.repaintBoardAreaNow();
    O.ui.gameLogPanel.updateLog(2); // historique : "1. e4" ...
    if (O.ui.gameInfoFrame != null) {
        O.ui.gameInfoFrame.reloadData();
    }

    if (BoardArea.displayLOC) {
        O.ui.boardFrame.updateLOC();
    }

    O.ui.boardFrame.setCursor2Default();
    O.ui.boardFrame.requestFocus(); // to play thru games
 } // end of loadGame(int)

 /**
  * Builds one PgnGame per finished game, numbered from 1 in file order, with the same end-of-game
  * test as loadGame so both agree on numbering. A game whose result text never appears on a line
  * after its Result tag is not listed.
  */
 public void doTable(EventList<PgnGame> PGNs) {
    int iResult = 0;
    int currentGame = 1;
    String event = ""; // view [..]
    String site = ""; // view [..]
    String date = ""; // view [..]
    String round = ""; // view [..]
    String white = ""; // view [..]
    String whiteElo = ""; // view [..]
    String black = ""; // view [..]
    String blackElo = ""; // view [..]
    String result = "";
    String plyCount = ""; // view [..]
    String eventDate = "";
    String sourceDate = "";

    for (int i = 0; i < vPgn.size(); i++) {
        String si = (String) vPgn.elementAt(i);
        if (result == "") {
            if (getInfo(si, "Result") != "") {
                iResult = i;
                result = getInfo(si, "Result");
            }
        }
        if (getInfo(si, "Event") != "") {
            event = getInfo(si, "Event");
        }
        if (getInfo(si, "Site") != "") {
            site = getInfo(si, "Site");
        }
        if (getInfo(si, "Date") != "") {
            date = getInfo(si, "Date");
        }
        if (getInfo(si, "Round") != "") {
            round = getInfo(si, "Round");
        }
        if (getInfo(si, "White") != "") {
            white = getInfo(si, "White");
        }
        if (getInfo(si, "WhiteElo") != "") {
            whiteElo = getInfo(si, "WhiteElo");
        }
        if (getInfo(si, "Black") != "") {
            black = getInfo(si, "Black");
        }
        if (getInfo(si, "BlackElo") != "") {
            blackElo = getInfo(si, "BlackElo");
        }
        if (getInfo(si, "PlyCount") != "") {
            plyCount = getInfo(si, "PlyCount");
        }
        if (getInfo(si, "EventDate") != "") {
            eventDate = getInfo(si, "EventDate");
        }
        if (getInfo(si, "SourceDate") != "") {
            sourceDate = getInfo(si, "SourceDate");
        }
        if (result != "" && i != iResult) {
            if ((si.indexOf(result) >= 0) || (result.equals("1/2-1/2") && (si.indexOf("1/2") >= 0))) {
                PgnGame pgn = new PgnGame(new Integer(currentGame), event, site, date, white, whiteElo, black, blackElo, plyCount,
                        result);
                System.out.println(currentGame + " : " + white + " (" + whiteElo + ") vs " + black + " (" + blackElo + ") - " + plyCount + " - " + result);
                PGNs.add(pgn);

                // Every tag is cleared after a game, so a tag missing from the next game stays
                // empty instead of repeating the previous value.
                currentGame++; // next loop                      
                white = "";
                whiteElo = "";
                black = "";
                blackElo = "";
                result = "";
                plyCount = "";
                eventDate = "";
                sourceDate = "";

                round = "";
                date = "";
                event = "";
                site = "";
            } // end if result's info is in si line
        }
    } // next loop iff not yet meet result info
 } // end of doTable(*)

 // extracts the string for key su in line si
 public String getInfo(String si, String su) {
    // The trailing space keeps one key from matching a longer one: on the line [WhiteElo "2700"],
    // key "[White " does not match, while key "[WhiteElo " returns 2700, the text between the
    // first two quotes.
    String key = "[" + su + " ";

    if (si.startsWith(key)) { // do we have the key info there ?
        int q1 = si.indexOf('\"') + 1; // to extract only string between the ""
        int q2 = si.indexOf('\"', q1);
        return si.substring(q1, q2); // and return the string
    } else {
        return "";
    }
 }

 /**
  * Much the same tokenizing as in PgnLib: the move number is cut at the last dot, once the brackets
  * of the whole token are counted, and the token that closes a comment or variation is dropped. An
  * "ep" suffix is removed: "exd6ep" becomes "exd6" before matching. A token starting with "ep" is
  * left unchanged.
  */
 public void movesAnalyser(String so) {
    StringTokenizer st = new StringTokenizer(so, " ");
    while (st.hasMoreElements()) { // for all currentTocken soek in line so
        String el = (String) st.nextElement();
        if (el.indexOf("ep") > 0) {
            el = el.replaceAll("ep", "");
        }
        // Brackets are counted over the whole token before the move number is cut: "(5.Nf3" raises
        // skip to 1 and is dropped, and "Nc6)" brings it back to 0 but is still dropped by the ")"
        // check below.
        int mem = el.indexOf("{");
        while (mem >= 0) {
            skip++;
            mem = el.indexOf("{", mem + 1);
        }
        mem = el.indexOf("(");
        while (mem >= 0) {
            skip++;
            mem = el.indexOf("(", mem + 1);
        }
        mem = el.indexOf("}");
        while (mem >= 0) {
            skip--;
            mem = el.indexOf("}", mem + 1);
        }
        mem = el.indexOf(")");
        while (mem >= 0) {
            skip--;
            mem = el.indexOf(")", mem + 1);
        }
        // 12.e4 becomes e4, and a bare 12. or 12... becomes empty and is rejected; a token that
        // begins with a dot, such as ...e5, is not cut and passes the checks below unchanged.
        if (el.indexOf(".") > 0) {
            el = el.substring(el.lastIndexOf(".") + 1);
        }
        if (skip == 0 && el.indexOf(".") <= 0 && el.indexOf("}") < 0 && el.indexOf(")") < 0 && !el.equals(" ") && !el.equals("")) {
            addIntoMoves(el);
        }
    }
 }

 /**
  * Exact matching compares s with the notation of each successor of the last board, and each
  * successor that matches is appended.
  */
 public void addIntoMoves(String s) {
    Board b = (Board) moves.get(moves.size() - 1);
    ArrayList collection = b.nextMoves(true);
    int playMax = collection.size();

    boolean moveFound = false;
    for (int i = 0; i < playMax; i++) {
        Board cb = new Board();
        cb.copy((Board) collection.get(i));
        if (Board.move2StandardAlgebraicNotation(b, cb).equals(s)) {
            moveFound = true;
            moves.add(cb);
        }
    }

    // With no exact match, the successor whose notation scores highest by sibling is used instead;
    // ties keep the first, since the score must strictly grow. If nothing scores above 0 the token
    // is dropped and the next one is matched against the same last board.
    if (!moveFound) {

        System.out.println("??? move not found for " + s + " ...");
        Board bestBoard = new Board();
        int bestSibling = 0;
        for (int i = 0; i < playMax; i++) {
            Board cb = new Board();
            cb.copy((Board) collection.get(i));
            String m2pgn = Board.move2StandardAlgebraicNotation(b, cb);

            if (sibling(s, m2pgn) > 0) {
                System.out.println(s + " - " + m2pgn + " => " + sibling(s, m2pgn));
                if (sibling(s, m2pgn) > bestSibling) {
                    bestSibling = sibling(s, m2pgn);
                    bestBoard.copy(cb);
                }
            }
        }
        if (bestSibling > 0) {
            moves.add(bestBoard);
        }
    }
 }

 /**
  * Scores how alike two move strings are by counting equal characters over every pair of
  * positions, but returns -1 unless both start with the same character and differ in length by at
  * most one. Example: "Nbd7" and "Nd7" match on N, d and 7, giving 3; "e4" against "d4" gives -1.
  */
 public int sibling(String s1, String s2) {
    int v = 0;
    if ((s1.charAt(0) == s2.charAt(0)) && (Math.abs(s1.length() - s2.length()) <= 1)) {
        for (int i = 0; i < s1.length(); i++) {
            for (int j = 0; j < s2.length(); j++) {
                if (s1.charAt(i) == s2.charAt(j)) {
                    v++;
                }
            }
        }
    } else {
        return -1;
    }
    return v;
 }

 /**
  * Boards of the game being rebuilt, starting position first; addIntoMoves always extends the last
  * one.
  */
 private ArrayList moves = new ArrayList();
 /**
  * Shared by the two opening attempts in loadPgn and the read loop that follows them.
  */
 private BufferedReader reader;
}
