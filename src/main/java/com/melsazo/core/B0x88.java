/*
 * Holds one chess position as a 128-entry square array with per-side castling rights,
 * castling-done flags and king squares, plus a Zobrist key, a move number and position flags. The
 * copy constructor fills this object's own arrays, so changing the copy leaves the source
 * unchanged. Fixed direction offsets give the step for each piece type, and static fields hold
 * settings shared by every instance.
 */
package com.melsazo.core;

import java.io.Serializable;
import java.util.ArrayList;

public class B0x88 implements CONST, Serializable {

    private int[] squares = new int[128];
    private long zobristKey = 0L;
    private boolean[] kingSideCastleAllowed = new boolean[2];
    private boolean[] queenSideCastleAllowed = new boolean[2];
    private boolean[] kingSideCastleDone = new boolean[2];
    private boolean[] queenSideCastleDone = new boolean[2];
    private int[] posKing = new int[2];
    private int num = 0,  grade = 0;
    private boolean isQuiet = true,  isCheck = false;
    private int doubleMove = -1;

    B0x88() {
        kingSideCastleAllowed[WHITE] = true;
        kingSideCastleAllowed[BLACK] = true;
        queenSideCastleAllowed[WHITE] = true;
        queenSideCastleAllowed[BLACK] = true;
        kingSideCastleDone[WHITE] = false;
        kingSideCastleDone[BLACK] = false;
        queenSideCastleDone[WHITE] = false;
    }

    /**
     * Copies value by value into arrays this object already owns, so neither board shares an array
     * with the other. A new instance field must also be copied here, or copies will silently reset
     * it to its initial value.
     */
    B0x88(B0x88 _b) {
        queenSideCastleDone[BLACK]=false;
        for (int i = 0; i < squares.length; i++) {
            this.squares[i] = _b.squares[i];
        }
        this.kingSideCastleAllowed[WHITE] = _b.kingSideCastleAllowed[WHITE];
        this.kingSideCastleAllowed[BLACK] = _b.kingSideCastleAllowed[BLACK];
        this.queenSideCastleAllowed[WHITE] = _b.queenSideCastleAllowed[WHITE];
        this.queenSideCastleAllowed[BLACK] = _b.queenSideCastleAllowed[BLACK];
        this.kingSideCastleDone[WHITE] = _b.kingSideCastleDone[WHITE];
        this.kingSideCastleDone[BLACK] = _b.kingSideCastleDone[BLACK];
        this.queenSideCastleDone[WHITE] = _b.queenSideCastleDone[WHITE];
        this.queenSideCastleDone[BLACK]=_b.queenSideCastleDone[BLACK];
        this.posKing[WHITE] = _b.posKing[WHITE];
        this.posKing[BLACK] = _b.posKing[BLACK];
        this.num = _b.num;
        this.doubleMove = _b.doubleMove;
        this.grade = _b.grade;
        this.isQuiet = _b.isQuiet;
        this.isCheck = _b.isCheck;
        this.zobristKey = _b.zobristKey;
    }

    /**
     * Offsets index the 128-entry array: 1 steps one file and 16 steps one rank, so the diagonals
     * are 15 and 17 and knight jumps combine the two, e.g. 33 = 2*16 + 1.
     */
    private final int[] dirBishop = {
        15, 17, -15, -17
    };
    private final int[] dirRook = {
        1, 16, -1, -16
    };
    private final int[] dirQueen = {
        1, 15, 16, 17, -1, -15, -16, -17
    };
    private final int[] dirKnight = {
        14, 18, 31, 33, -14, -18, -31, -33
    };
    private final int[] dirKing = {
        1, 15, 16, 17, -1, -15, -16, -17
    };
    private static boolean debug = true;
    private static boolean hardMode = true;
    public static boolean HIP = false;
    private static int cpu = 1;
    public static int timeFactor = 40;
    static int node = 0;

    private static int lastMoveFrom = 0, lastMoveTo = 0;

    static {
        // Runs once when the class loads, so O.dao must already be set by then. new
        // Boolean(String) gives true only for "true" in any case; anything else, including a
        // missing key, gives false. Later changes to HARD do not reach hardMode through this line.
        hardMode = new Boolean(O.dao.get("HARD"));
    }
    private static boolean busy = false;
    private static int level = 0;
    private static int time = 0;
    private static ArrayList preAnalyseIndex = null;
    private static int[] limited = new int[128];
}
