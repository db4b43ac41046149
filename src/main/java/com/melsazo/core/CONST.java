package com.melsazo.core;

public interface CONST{

    /**
     * BLACK = 0 and WHITE = 1 so a color can index two-entry arrays such as posKing.
     */
    int
	// game phases
	OPENING = 1,
	MIDDLE  = 2,
	END     = 3,

    A=1,B=2,C=3,D=4,E=5,F=6,G=7,H=8,

	// piece names
	EMPTY = 0,
	OOB=99, // out of board
	PAWN   = 1,
	KNIGHT = 2,
	BISHOP = 3,
	ROOK   = 4,
	QUEEN  = 5,
	KING   = 6,

	// colors
	WHITE = 1,
	BLACK = 0,

	// direction offsets for piece displacements on a 10 squares wide board,
	// knights have their own
	D_NW = 9,
	D_N  = 10,
	D_NE = 11,
	D_E  = 1
	;

	/**
	 * On the 10-wide board a knight move one rank up and two files right is D_N + 2 * D_E = 12.
	 */
	int[] V_KING   = {
		D_E, D_NE, D_N, D_NW, -D_E, -D_NE, -D_N, -D_NW
	},
	V_QUEEN  = {
		D_E, D_NE, D_N, D_NW, -D_E, -D_NE, -D_N, -D_NW
	},
	V_BISHOP = {D_NE, D_NW, -D_NE, -D_NW},
	V_ROOK   = {D_E, D_N, -D_E, -D_N},
	V_KNIGHT = {	
		D_N + 2 * D_E, 2 * D_N + D_E, D_N - 2 * D_E, 2 * D_N - D_E,
		-D_N + 2 * D_E, -2 * D_N + D_E, -D_N - 2 * D_E, -2 * D_N - D_E
	};
	
} // CONST
