package com.melsazo.core;

public class V
{
 /**
  * Search bounds lie beyond the mate scores, so a mate value always fits strictly inside them.
  */
 public static final int MIN=-999999;
 public static final int MAX=999999;
 
 
 // valeur assignée si une couleur est mate
 public static final int WHITE_ARE_MAT=-99999;
 /**
  * Scores are from White's side: mate against White is negative, mate against Black positive, both
  * the size of MAT.
  */
 public static final int BLACK_ARE_MAT=99999;
 // valeur qui vaut mat
 public static final int MAT=99999;
 
 /**
  * Values are in thousandths of a pawn, with the bishop rated slightly above the knight.
  */
 public static final int PAWN_DEFAULTVALUE=1000;
 public static final int KNIGHT_DEFAULTVALUE=3000;
 public static final int BISHOP_DEFAULTVALUE=3100;
 public static final int ROOK_DEFAULTVALUE=5000;
 public static final int QUEEN_DEFAULTVALUE=9000;
 
 /**
  * Not final, so they can be changed at run time; the DEFAULTVALUE constants keep the starting
  * values.
  */
 public static int PAWN_VALUE=1000;
 public static int KNIGHT_VALUE=3000;
 public static int BISHOP_VALUE=3100;
 public static int ROOK_VALUE=5000;
 public static int QUEEN_VALUE=9000;
 
 
 // les tables de bonus sont indexées sur un échiquier de 10x10 cases
 
 // bonus de chaque pion pour le mid game
 public static final int X_PAWN_BONUS=4;
 /**
  * Row-major 10x10 tables with rows and columns 0 and 9 always zero, leaving the 8x8 board at 1 to
  * 8. Pawn bonuses grow from 10-20 on row 6 to 50-100 on row 2, highest on the centre files.
  */
 public static final int[] PAWN_BONUS=
 {
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, 50, 50, 50, 100, 100, 50, 50, 50, 0,
  0, 40, 40, 60, 80, 80, 60, 40, 40, 0,
  0, 30, 30, 40, 60, 60, 40, 30, 30, 0,
  0, 20, 20, 30, 40, 40, 30, 20, 20, 0,
  0, 10, 10, 15, 20, 20, 15, 10, 10, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0
 };
 
 public static final int X_MIDDLE_BONUS=3;
 public static final int[] MIDDLE_BONUS=
 {
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, 0, 30, 30, 30, 30, 30, 30, 0, 0,
  0, 0, 30, 60, 60, 60, 60, 30, 0, 0,
  0, 0, 30, 60, 100, 100, 60, 30, 0, 0,
  0, 0, 30, 60, 100, 100, 60, 30, 0, 0,
  0, 0, 30, 60, 60, 60, 60, 30, 0, 0,
  0, 0, 30, 30, 30, 30, 30, 30, 0, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0
 };
 
 public static final int X_KNIGHT_BONUS=3;
 public static final int[] KNIGHT_BONUS=
 {
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
  0, -100, -50, -50, -50, -50, -50, -50, -100, 0,
  0, -50, 0, 0, 0, 0, 0, 0, -50, 0,
  0, -50, 0, 50, 50, 50, 50, 0, -50, 0,
  0, -50, 0, 50, 100, 100, 50, 0, -50, 0,
  0, -50, 0, 50, 100, 100, 50, 0, -50, 0,
  0, -50, 0, 50, 50, 50, 50, 0, -50, 0,
  0, -50, 0, 0, 0, 0, 0, 0, -50, 0,
  0, -100, -50, -50, -50, -50, -50, -50, -100, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0
 };
 
 
 // bonus d'echec
 public static final int CHECK_BONUS=10;
 
 // malus pour un pion isolé
 public static final int PAWN_ALONE_MALUS=-100;
 
 // malus selon le nombre de pions sur une meme colonne
 public static final int PAWN_DUPLICATES_MALUS[]={0,0,-250,-750,-2000};
 
 // bonus pour chaque case qu'une piece peut parcourir
 public final static int ACTIVITY_BONUS=2;
 
 
 // bonus pour un pion sur une bonne colonne par rapport au roi
 public static final int GOOD_COL_BONUS=75;
 
 
 // bonus de roque
 public static final int CASTLE_BONUS=120;
 
 
 // malus de developpement tardif
 public static final int LATE_DEV_MALUS=-100;
 
}
