/*
 * Board state on a 0x88 layout: 128 squares, castling rights and done flags per color, king
 * squares, move number, the long ZK and search flags, plus static search settings shared by every
 * instance. The no-argument constructor gives both colors both castling rights, while the copy
 * constructor copies squares element by element into this instance's own array along with each
 * per-instance scalar, so a copied board can change without touching its source.
 */
package com.melsazo.core;

import java.io.Serializable;
import java.util.ArrayList;

public class B0x88
	implements CONST, Serializable{

	B0x88(){
		OOAllowed[WHITE] = OOAllowed[BLACK] = true;
		OOOAllowed[WHITE] = OOOAllowed[BLACK] = true;
		OODone[WHITE] = OODone[BLACK] = false;
		OOODone[WHITE] = false;
	}
	
	B0x88(B0x88 b){
		for (int f = 0; f < squares.length; f++) squares[f] = b.squares[f];	
		OOAllowed[WHITE]  = b.OOAllowed[WHITE];
		OOAllowed[BLACK]  = b.OOAllowed[BLACK];
		OOOAllowed[WHITE] = b.OOOAllowed[WHITE];
		OOOAllowed[BLACK] = b.OOOAllowed[BLACK];
		OODone[WHITE]     = b.OODone[WHITE];
		OODone[BLACK]     = b.OODone[BLACK];
		OOODone[WHITE]    = b.OOODone[WHITE];
		OOODone[BLACK]    = b.OOODone[BLACK];
		posKing[WHITE]    = b.posKing[WHITE];
		posKing[BLACK]    = b.posKing[BLACK];
		num               = b.num;
		doubleMove        = b.doubleMove;
		grade             = b.grade;
		isQuiet           = b.isQuiet;
		isCheck           = b.isCheck;
		ZK                = b.ZK;
	}
	
	// move offsets on a 16 squares wide (0x88) board
	private final int[]
	dirBishop = {15, 17, -15, -17},
	dirRook   = {1, 16, -1, -16},
	dirQueen  = {1, 15, 16, 17, -1, -15, -16, -17},
	dirKnight = {14, 18, 31, 33, -14, -18, -31, -33},
	dirKing   = {1, 15, 16, 17, -1, -15, -16, -17}
	;
	
	
	/**
	 * In the 0x88 scheme a square index is on the board when (index & 0x88) == 0, with rank =
	 * index >> 4 and file = index & 7; that is why the offsets above use 16 for one rank and 1 for
	 * one file, so knight offset 33 is two ranks up and one file right.
	 */
	private int[] squares = new int[128];

	private long ZK = 0;

	private boolean[] OOAllowed = new boolean[2],
		OOOAllowed=new boolean[2],
		OODone=new boolean[2],
		OOODone=new boolean[2]
	;
	
	private int posKing[] = new int[2], num = 0,
		grade = 0;
	
	private boolean isQuiet = true, isCheck = false;
			
	private int doubleMove = -1;

	/**
	 * hardMode is read when the class is first loaded, so melsazo.dao must already exist by then.
	 */
	private static boolean
	debug = true,
	hardMode = Boolean.parseBoolean(melsazo.dao.get("HARD"));
	public static boolean HIP = false;
	private static int
	cpu = 1;
	public static int timeFactor = 40;
	
	static int node = 0;
	private static int
	lastMoveFrom = 0, lastMoveTo = 0, level = 0, time = 0;

	private static boolean
	busy = false;
		
	private static ArrayList preAnalyseIndex;

	private static int[] limited = new int[128];
	
} // B0x88
