package com.melsazo.core;

import java.io.Serializable;
import java.util.ArrayList;

/** SKELETON - to be replaced by the engine. */
public class Board implements CONST, Serializable {
	public static int[] loop4board = new int[64];
	static int node = 0;
	public static boolean HIP = false;
	public Board() {}
	public Board(Board b) {}
	public void copy(Board b) {}
	public void initBoard() {}
	public int get_num() { return 0; }
	public int get_c(int i) { return 0; }
	public boolean doMove(int fromX, int fromY, int toX, int toY) { return false; }
	public ArrayList<Board> nextMoves(boolean b) { return new ArrayList<Board>(); }
	public boolean findAnyMove(boolean b) { return true; }
	public boolean isCheck() { return false; }
	public boolean isMaterialTooLow() { return false; }
	public boolean atLeast3Times() { return false; }
	public void check4Draw() {}
	public void computeZK() {}
	public static String move2StandardAlgebraicNotation(Board from, Board to) { return ""; }
	public int get_grade() { return 0; }
	public void set_grade(int g) {}
	public int grade(boolean details) { return 0; }
	public boolean isReallyQuiet(boolean details) { return true; }
	public int negaalphabeta(int depth, int alpha, int beta) { return 0; }
	public int negascout(int depth, int alpha, int beta) { return 0; }
	public int negascoutLineSMP(int depth, int alpha, int beta, ArrayList line) { return 0; }
	public Board playTimeSMP() { return new Board(this); }
	public int returnTime() { return 1; }
	public static Board nextMoveFromOpenLib() { return new Board(); }
	public void speedAnalyser(int depth) {}
	public static boolean is_busy() { return false; }
	public static void set_busy(boolean b) {}
	public static void set_lastMoveFrom(int i) {}
	public static void set_lastMoveTo(int i) {}
	public void updateLastMove() {}
	public void resetLastMove() {}
	public static boolean is_hardMode() { return false; }
	public static void toggleHardMode() {}
	public void startHard() {}
	public void stopHard() {}
}
