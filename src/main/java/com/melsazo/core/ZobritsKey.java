package com.melsazo.core;

import java.util.Random;

/**
 * Random 64-bit values whose XOR identifies a position: one per piece and square, one for Black to
 * move, one per set of castling rights and one per en passant square.
 * The seed is fixed, so the values are the same at every start and the keys of saved boards stay
 * valid; calling generateValues again changes nothing.
 */
public class ZobritsKey {

	// piece codes -6..6 are stored at piece + 6
	static final long[][] pieces = new long[13][100];
	// castling rights as a 4-bit mask (see Board.castleRights)
	static final long[] castles = new long[16];
	static final long[] enPassant = new long[100];
	static long blackToMove;

	private static final long SEED = 0x6d656c73617a6fL;

	static {
		generateValues();
	}

	public static synchronized void generateValues() {
		Random r = new Random(SEED);
		for (int p = 0; p < 13; p++)
			for (int i = 0; i < 100; i++)
				pieces[p][i] = r.nextLong();
		for (int i = 0; i < 16; i++)
			castles[i] = r.nextLong();
		for (int i = 0; i < 100; i++)
			enPassant[i] = r.nextLong();
		blackToMove = r.nextLong();
	}

	static long piece(int piece, int square) {
		return pieces[piece + 6][square];
	}

} // ZobritsKey
