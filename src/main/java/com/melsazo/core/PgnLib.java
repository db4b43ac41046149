package com.melsazo.core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads a PGN file into lines, then files each game's first moves under its result: white win,
 * black win or draw.
 */
public class PgnLib {
 private boolean debug = false;
 /**
  * Cap on move tokens kept per game; addIntoMoves drops every token after the 30th until moveNb is
  * reset for the next game.
  */
 final int maxDepth4OpeningLib = 30;
 Vector gamesWinWhite,  gamesWinBlack,  gamesDraw, ZKWinWhite;
 Vector boardsWinWhite, boardsWinBlack, boardsDraw;
 private Vector movesString, movesZK, movesBoard;//Opening
 private Board firstBoard = new Board();
 private int moveNb;
 private Vector vPgn;
 private int skip;
 private BufferedReader reader;
 private URL url;
 private URLConnection urlConn;

 /**
  * Tries the classpath first, then the file system. A missing resource gives a null stream, so
  * InputStreamReader throws and control falls through to the disk branch.
  */
 PgnLib(String fileName) {
    firstBoard.initBoard();
    vPgn = new Vector();
    skip = 0;

    gamesWinBlack = new Vector();
    gamesWinWhite = new Vector();
    gamesDraw = new Vector();
    boardsWinBlack = new Vector();
    boardsWinWhite = new Vector();
    boardsDraw = new Vector();
    movesString = new Vector();
    movesZK = new Vector();
    movesBoard = new Vector();
    movesBoard.add(firstBoard);

    if (debug) {
        System.out.println("start of OpenLib()");
    }

    try { // chargement depuis JAR
        reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(fileName)));
        String s = null;
        try {
            while ((s = reader.readLine()) != null) {
                vPgn.add(s);
            }
            reader.close();
            // Runs only once every line is in vPgn, because games are parsed from the full line
            // list.
            loadGames();
        } catch (IOException e) {
            System.out.println("Y2: " + e);
        }
    } catch (Exception e) {
        if (debug) {
            System.out.println("Y1: " + e.toString());
        }
        try { // chargement depuis disque
            reader = new BufferedReader(new FileReader(fileName));
            String s = null;
            try {
                while ((s = reader.readLine()) != null) {
                    vPgn.add(s);
                }
                reader.close();
                loadGames();
            } catch (IOException e3) {
                System.out.println("Y4: " + e3);
            }
        } catch (FileNotFoundException e2) {
            System.out.println("Y3: " + e2);
        }
    }
    if (debug) {
        System.out.println("end of OpenLib()");
    }
    // Always printed, showing zeros when neither source could be read.
    System.out.print("->  1-0 = " + gamesWinWhite.size());
    System.out.print(" - 0-1 = " + gamesWinBlack.size());
    System.out.println(" - 1/2 = " + gamesDraw.size());
 }

 /**
  * Reassigns the movesString field, so this must not run while loadGames is building a game.
  */
 void games2String(Vector games) {
    for (int ig = 0; ig < games.size(); ig++) { // ig-eme partie
        System.out.print("game " + ig + ": \t");
        movesString = (Vector) games.elementAt(ig);
        for (int im = 0; im < movesString.size(); im++) { // pour le im-eme coup de cette partie
            System.out.print(im + ". " + movesString.elementAt(im) + "\t");
        }
        System.out.println("");
    } // next ig
 } // games2String(Vector games)

//----------------------------------------------------------------------------------
 void loadGames() {

    if (debug) {
        System.out.println("start of loadGames()");
    }

    skip = 0;
    movesString = new Vector();
    movesZK = new Vector();
    int iResult = 0;
    int currentGame = 1;
    String Result = "";

    for (int i = 0; i < vPgn.size(); i++) { // for all PGN file's lines
        String si = (String) vPgn.elementAt(i);
        // The Result tag is captured once per game; later tag lines are not checked until the game
        // closes and Result is cleared.
        if (Result == "") { // info about who's win the game ??
            if (getInfo(si, "Result") != "") { // info about who's win the game
                iResult = i;
                Result = getInfo(si, "Result");
            }
        }
        if (!si.startsWith("[")) { // if not a tag line
            movesAnalyser(Result == "" ? si : si.replace(Result, "")); // the result is no move
        }
        // The tag line itself holds the result text, so i != iResult stops a game from closing on
        // its own tag. The game closes on the first later line containing it, e.g. "... Nf3 1-0".
        if (Result != "" && i != iResult) { // if not first line and info about result
            if (si.indexOf(Result) >= 0) { // if result's info is in this line

                if (debug) {
                    System.out.println(currentGame + " : " + Result + "" + " saved...");
                }
                // Determine perspective
                if (Result.equals("1-0")) { //Win Whites
                    // The current vector is stored as is and a new one is created below, so later
                    // games never touch a stored one.
                    gamesWinWhite.add(movesString);
                    boardsWinWhite.add(movesBoard);
                } else if (Result.equals("0-1")) { //Win Black
                    gamesWinBlack.add(movesString);
                    boardsWinBlack.add(movesBoard);
                } else if (Result.equals("1/2-1/2")) { // Draw, an unfinished game "*" is not kept
                    gamesDraw.add(movesString);
                    boardsDraw.add(movesBoard);
                }

                currentGame++; // next game 
                movesString = new Vector(); // reset game
                movesBoard = new Vector(); // reset game
                // Every game's board list starts with the same shared firstBoard instance.
                movesBoard.add(firstBoard);
                // Resetting moveNb makes the 30-token cap apply to each game separately.
                moveNb = 0;
                Result = "";
            } // end if result's info is in this line
        } // end if not first line and info about result
    } // next i

    if (debug) {
        System.out.println("end of loadGames()");
    }

 } // void loadGames()
//----------------------------------------------------------------------------------
 // extracts the string for key su in line si
 String getInfo(String si, String su) {

    // The trailing space keeps "[White " from matching a "[WhiteElo ..." line. The value is the
    // text between the first two double quotes, e.g. [Result "1-0"] gives "1-0".
    String key = "[" + su + " ";
    if (si.startsWith(key)) { // do we have the key info there ?
        int q1 = si.indexOf('\"') + 1; // to extract only string between the ""
        int q2 = si.indexOf('\"', q1);
        return si.substring(q1, q2); // and return the string
    } else {
        return "";
    }

 } // String getInfo(String si, String su)
//----------------------------------------------------------------------------------
// ignore comments '{}'and variations '()'

 // strips few chars in currentTocken's string so
 void movesAnalyser(String so) {

    // skip is a nesting depth kept across lines, so a comment or variation spanning several lines
    // suppresses tokens until it is closed.
    StringTokenizer st = new StringTokenizer(so, " "); // parse thru the line so;
    while (st.hasMoreElements()) { // for all currentTocken soek in line so
        String el = (String) st.nextElement();
        // Drops a move number prefix: "12.e4" becomes "e4", "12...e5" becomes "e5", and a bare "7."
        // or "7..." becomes "", which the check below rejects.
        if (el.indexOf(".") > 0) { // format: 1)f2-f4 7. ...
            el = el.substring(el.lastIndexOf(".") + 1);
        }
        // Skipping       
        int mem = el.indexOf("{");
        while (mem >= 0) { // to dismiss comment(s)
            skip++;
            mem = el.indexOf("{", mem + 1);
        }
        mem = el.indexOf("(");
        while (mem >= 0) { /* to dismiss occurence(s) of '(' */

            skip++;
            mem = el.indexOf("(", mem + 1);
        }
        mem = el.indexOf("}"); // to dismiss end_of_comment(s)
        while (mem >= 0) {
            skip--;
            mem = el.indexOf("}", mem + 1);
        }
        mem = el.indexOf(")");
        while (mem >= 0) { // to dismiss occurence(s) of ')'
            skip--;
            mem = el.indexOf(")", mem + 1);
        }
        // Tokens are recorded only outside every comment and variation, the one closing it included.
        if (skip == 0 && el.indexOf(".") <= 0 && el.indexOf("}") < 0 && el.indexOf(")") < 0 && !el.equals(" ") && !el.equals("")) {
            addIntoMoves(el);
        }
    }
 }

//----------------------------------------------------------------------------------
 // String representation of all moves
 void addIntoMoves(String s) {

    if (moveNb >= maxDepth4OpeningLib) {
        return;
    }
    if (debug) {
        System.out.println("addIntoMoves(s) = " + s);
    }
    movesString.add(s);
    moveNb++;
 }

//----------------------------------------------------------------------------------
 int sibling(String s1, String s2) {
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
} // end of class PgnLib
