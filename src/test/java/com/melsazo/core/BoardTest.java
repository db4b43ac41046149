/*
 * Checks the engine's Board rules against known results: node counts from set positions, castling,
 * en passant, promotion, move notation, draws, copies, the opening book and a mate-in-one search.
 * Boards come from the start position or from a FEN string. The play helper turns coordinate
 * strings such as "e2e4" into doMove calls and keeps a copy of each position, so lastSan can
 * render the final move from its two boards. Some tests write the shared static fields of O, which
 * the running program also reads. The borrow and giveBack hooks save and restore those fields
 * around every test.
 */
package com.melsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BoardTest implements CONST {

	private Board board;
	private ArrayList<Board> allBoards;
	private PgnLib openLib;

	@BeforeAll
	static void setUp() throws Exception {
		// The program is started once for the whole class, so every test runs against the same
		// live instance and its shared O fields.
		Program.start();
	}

	/** The tests borrow the program's board, history and book, and give them back. */
	@BeforeEach
	void borrow() throws Exception {
		Program.waitIdle();
		board = O.board;
		allBoards = O.allBoards;
		openLib = O.openLib;
	}

	@AfterEach
	void giveBack() {
		// JUnit runs this after every test, failed ones included, so a test that replaced the
		// board, history or book cannot leak it into the next test.
		O.board = board;
		O.allBoards = allBoards;
		O.openLib = openLib;
	}

	private static Board start() {
		Board b = new Board();
		b.initBoard();
		return b;
	}

	/** Plays moves such as "e2e4" and returns the boards after each one, the first board included. */
	private static ArrayList<Board> play(Board b, String... moves) {
		ArrayList<Board> boards = new ArrayList<Board>();
		// doMove changes b in place, so a copy is stored before the first move and after each one;
		// the list therefore holds one more board than there are moves.
		boards.add(new Board(b));
		for (String m : moves) {
			// Letters become files 1 to 8 and digits become ranks, so "e2e4" is the call doMove(5,
			// 2, 5, 4); the move string is the failure message if doMove refuses it.
			assertTrue(b.doMove(m.charAt(0) - 'a' + 1, m.charAt(1) - '0', m.charAt(2) - 'a' + 1, m.charAt(3) - '0'), m);
			boards.add(new Board(b));
		}
		return boards;
	}

	private static String lastSan(ArrayList<Board> boards) {
		// The notation needs the position before the move (the second to last board) and the
		// position after it (the last board).
		return Board.move2StandardAlgebraicNotation(boards.get(boards.size() - 2), boards.get(boards.size() - 1));
	}

	private static int walk(Board b, int depth) {
		// The counter is static, so it is cleared first; otherwise the result would include nodes
		// from earlier walks.
		Board.node = 0;
		b.speedAnalyser(depth);
		return Board.node;
	}

	@Test
	void perftCountsEveryNode() {
		long t = System.nanoTime();
		// Only the node count is asserted; the elapsed time is printed for information.
		assertEquals(PerfThread.T4, walk(start(), 4));
		System.out.println("perft 4 from the start: " + (System.nanoTime() - t) / 1000000 + " ms");
		// castling, en passant, promotions and pins in well-known test positions
		assertEquals(48 + 2039 + 97862, walk(Board.fromFen("r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R w KQkq -"), 3));
		assertEquals(14 + 191 + 2812 + 43238, walk(Board.fromFen("8/2p5/3p4/KP5r/1R3p1k/8/4P1P1/8 w - -"), 4));
		assertEquals(6 + 264 + 9467, walk(Board.fromFen("r3k2r/Pppp1ppp/1b3nbN/nP6/BBP1P3/q4N2/Pp1P2PP/R2Q1RK1 w kq - 0 1"), 3));
	}

	@Test
	void speedsAreGroupedByThousandsAtAnySize() {
		// 1.033015E7 is 10330150; with 0 decimals it is grouped as "10,330,150", and with 2
		// decimals 1234567.891 rounds to "1,234,567.89".
		assertEquals("10,330,150", Tools.formatString(1.033015E7, 0));
		assertEquals("1,234,567.89", Tools.formatString(1234567.891, 2));
	}

	@Test
	void keyFollowsEveryMove() {
		Board kiwipete = Board.fromFen("r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R w KQkq -");
		// Every two-ply sequence from this position is covered, so each kind of move the position
		// offers is checked once for White and once for Black.
		for (Board b : kiwipete.nextMoves(false))
			for (Board c : b.nextMoves(true)) {
				// A copy gets its key recomputed from its pieces; it must equal the key the board
				// carried through the move, and the reply's notation names the failing case.
				Board fresh = new Board(c);
				fresh.computeZK();
				assertEquals(fresh.get_zobristKey(), c.get_zobristKey(), Board.move2StandardAlgebraicNotation(b, c));
			}
	}

	@Test
	void castlingNeedsSafeSquaresAndRights() {
		// f8 rook guards f1: no O-O, O-O-O still fine
		Board b = Board.fromFen("4kr2/8/8/8/8/8/8/R3K2R w KQ - 0 1");
		assertFalse(b.doMove(E, 1, G, 1));
		assertTrue(new Board(b).doMove(E, 1, C, 1));
		// into check (g8 rook) and out of check (e8 rook) are refused too
		assertFalse(Board.fromFen("4k1r1/8/8/8/8/8/8/4K2R w K - 0 1").doMove(E, 1, G, 1));
		assertFalse(Board.fromFen("k3r3/8/8/8/8/8/8/R3K2R w KQ - 0 1").doMove(E, 1, C, 1));

		// the rooks go out and back: the rights are gone although the pieces stand at home again
		ArrayList<Board> boards = play(Board.fromFen("r3k2r/8/8/8/8/8/8/R3K2R w KQkq - 0 1"), "h1h2", "a8a7", "h2h1", "a7a8");
		// After four moves the pieces stand as at the start of this line with White to move, but
		// both h1 and a8 rooks have moved.
		Board home = boards.get(4);
		assertFalse(new Board(home).doMove(E, 1, G, 1));
		ArrayList<Board> castled = play(new Board(home), "e1c1");
		assertEquals("O-O-O", lastSan(castled));
		// The tests read squares as rank * 10 + file: e2 is 25 and e4 is 45, so 14 is d1, where
		// the rook lands after O-O-O.
		assertEquals(ROOK, castled.get(1).get_c(14));
		// Black's a8 rook went out and back, so queenside castling is refused, while the untouched
		// h8 rook still allows O-O.
		assertFalse(new Board(castled.get(1)).doMove(E, 8, C, 8));
		assertEquals("O-O", lastSan(play(new Board(castled.get(1)), "e8g8")));

		// a rook taken on its corner takes the right with it
		Board taken = play(Board.fromFen("r3k2r/8/8/8/8/5B2/8/R3K2R w KQkq - 0 1"), "f3a8").get(1);
		// Board equality includes the castling field: the FEN keeps "KQk", so the capture on a8
		// removed only Black's queenside right and passed the move to Black.
		assertEquals(Board.fromFen("B3k2r/8/8/8/8/8/8/R3K2R b KQk - 0 1"), taken);
		assertTrue(new Board(taken).doMove(E, 8, G, 8));
	}

	@Test
	void enPassant() {
		ArrayList<Board> boards = play(start(), "e2e4", "a7a6", "e4e5", "d7d5", "e5d6");
		assertEquals("exd6", lastSan(boards));
		// With rank * 10 + file, 54 is d5, where the captured pawn stood, and 64 is d6, where
		// White's pawn lands.
		assertEquals(EMPTY, boards.get(5).get_c(54));
		assertEquals(PAWN, boards.get(5).get_c(64));
		// one move later the right is gone
		Board late = play(start(), "e2e4", "a7a6", "e4e5", "d7d5", "h2h3", "a6a5").get(6);
		assertFalse(late.doMove(E, 5, D, 6));
		// taking would uncover the king on the fifth rank
		assertFalse(Board.fromFen("8/8/8/KPp4r/8/8/8/4k3 w - c6 0 1").doMove(B, 5, C, 6));
	}

	@Test
	void promotion() {
		Board b = Board.fromFen("1r5k/P7/8/8/8/8/8/K7 w - - 0 1");
		ArrayList<Board> moves = b.nextMoves(true);
		// four pieces on a8, four taking on b8, and Ka2 (the rook holds the b-file)
		assertEquals(9, moves.size());
		ArrayList<Board> boards = play(new Board(b), "a7b8");
		// 82 is b8; doMove is given no piece choice here, and the pawn becomes a queen.
		assertEquals(QUEEN, boards.get(1).get_c(82));
		// The "+" appears because the new queen on b8 attacks the h8 king along the eighth rank.
		assertEquals("axb8=Q+", lastSan(boards));
		ArrayList<String> sans = new ArrayList<String>();
		for (Board m : moves) sans.add(Board.move2StandardAlgebraicNotation(b, m));
		assertTrue(sans.contains("a8=N"));
		assertTrue(sans.contains("axb8=R+"));
	}

	@Test
	void standardAlgebraicNotation() {
		assertEquals("Nf3", lastSan(play(start(), "g1f3")));
		// The knights on b1 and f1 can both reach d2, so the file letter "b" tells them apart.
		assertEquals("Nbd2", lastSan(play(Board.fromFen("4k3/8/8/8/8/8/8/1N2KN2 w - - 0 1"), "b1d2")));
		// Both rooks stand on the a-file, so the rank digit "1" is used instead of a file letter.
		assertEquals("R1a3", lastSan(play(Board.fromFen("4k3/8/8/R7/8/8/8/R3K3 w - - 0 1"), "a1a3")));
		// Queens on a1, a3 and c1 all reach b2; a1 shares its file with a3 and its rank with c1,
		// so neither part alone is enough and the full square "a1" is written.
		assertEquals("Qa1b2", lastSan(play(Board.fromFen("4k3/8/8/8/8/Q7/8/Q1Q1K3 w - - 0 1"), "a1b2")));
		assertEquals("Nxe5", lastSan(play(start(), "e2e4", "e7e5", "g1f3", "b8c6", "f3e5")));
		assertEquals("Bxf7+", lastSan(play(start(), "e2e4", "e7e5", "f1c4", "b8c6", "c4f7")));
		assertEquals("Qh4#", lastSan(play(start(), "f2f3", "e7e5", "g2g4", "d8h4")));
		assertEquals("O-O", lastSan(play(start(), "e2e4", "e7e5", "g1f3", "b8c6", "f1c4", "g8f6", "e1g1")));
	}

	@Test
	void mateAndStalemate() {
		Board mated = play(start(), "f2f3", "e7e5", "g2g4", "d8h4").get(4);
		assertTrue(mated.isCheck());
		// Check with no move found is mate; the stalemate position below differs only in isCheck
		// being false.
		assertFalse(mated.findAnyMove(false));
		Board stalemate = Board.fromFen("7k/5Q2/6K1/8/8/8/8/8 b - - 0 1");
		assertFalse(stalemate.isCheck());
		assertFalse(stalemate.findAnyMove(false));
		assertTrue(start().findAnyMove(false));
		assertFalse(start().findAnyMove(true));
	}

	@Test
	void threefoldRepetition() {
		// Two knight round trips give nine boards, and boards 0, 4 and 8 hold the same position.
		ArrayList<Board> boards = play(start(), "g1f3", "g8f6", "f3g1", "f6g8", "g1f3", "g8f6", "f3g1", "f6g8");
		// This game becomes the history in O.allBoards for the repetition checks below; giveBack
		// restores the program's own list afterwards.
		O.allBoards = boards;
		assertEquals(boards.get(0).get_zobristKey(), boards.get(8).get_zobristKey());
		// Board 4 is only the second occurrence of the start position, and board 8 is the third.
		assertFalse(boards.get(4).atLeast3Times());
		assertTrue(boards.get(8).atLeast3Times());
		Board last = new Board(boards.get(8));
		// A non-zero grade is set first, so that its drop to 0 shows check4Draw scored the
		// repetition as a draw.
		last.set_grade(5000);
		last.check4Draw();
		assertEquals(0, last.get_grade());
		// the position after 2. Ng1 has been seen twice only
		assertFalse(boards.get(7).atLeast3Times());
	}

	@Test
	void insufficientMaterial() {
		assertTrue(Board.fromFen("4k3/8/8/8/8/8/8/4K3 w - - 0 1").isMaterialTooLow());
		assertTrue(Board.fromFen("4k3/8/8/8/8/8/8/4KN2 w - - 0 1").isMaterialTooLow());
		// c8 and f1 are both light squares, so the two bishops can never meet; in the next line b8
		// is dark, and the bishops on opposite colours count as enough material.
		assertTrue(Board.fromFen("2b1k3/8/8/8/8/8/8/4KB2 w - - 0 1").isMaterialTooLow());
		assertFalse(Board.fromFen("1b2k3/8/8/8/8/8/8/4KB2 w - - 0 1").isMaterialTooLow());
		assertFalse(Board.fromFen("4k3/8/8/8/8/8/4P3/4K3 w - - 0 1").isMaterialTooLow());
		assertFalse(start().isMaterialTooLow());
	}

	@Test
	void illegalMoveLeavesTheBoardUnchanged() {
		Board b = start();
		Board before = new Board(b);
		// The moves are refused for three different reasons: a pawn advancing three squares, a
		// Black pawn moved on White's turn, and files 0 and 9, which are off the board.
		assertFalse(b.doMove(E, 2, E, 5));
		assertFalse(b.doMove(E, 7, E, 5));
		assertFalse(b.doMove(0, 2, 9, 4));
		// the d2 pawn is pinned by the b4 bishop
		Board pinned = play(start(), "e2e4", "e7e5", "g1f3", "f8b4").get(4);
		Board pinnedBefore = new Board(pinned);
		assertFalse(pinned.doMove(D, 2, D, 3));
		// A refused move must leave the pinned position untouched as well as the start position.
		assertEquals(pinnedBefore, pinned);
		assertEquals(before, b);
		// The move number and the key are checked on their own, besides board equality.
		assertEquals(before.get_num(), b.get_num());
		assertEquals(before.get_zobristKey(), b.get_zobristKey());
	}

	@Test
	void copiesShareNoArray() {
		Board b = start();
		Board copy = new Board(b);
		Board copied = new Board();
		// Both ways of copying are tried: moving on either copy must leave b at the start, with
		// the pawn on e2 (25) and the knight on g1 (17).
		copied.copy(b);
		assertTrue(copy.doMove(E, 2, E, 4));
		assertTrue(copied.doMove(G, 1, F, 3));
		assertEquals(start(), b);
		assertEquals(PAWN, b.get_c(25));
		assertEquals(KNIGHT, b.get_c(17));
		// Different moves were played on the two copies, so the copies must now differ from each
		// other.
		assertNotEquals(copy, copied);
	}

	@Test
	void openingBookPrefersTheWinsOfTheSideToMove() throws IOException {
		// The book is written into the user's home folder; mkdirs makes sure that folder exists
		// before the write.
		File pgn = new File(System.getProperty("user.home"), "book.pgn");
		pgn.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(pgn)) {
			// The book holds one White win (1. e4 e5 2. Nf3) and one Black win (1. d4 d5 2. c4),
			// so each side to move has a preferred line.
			w.write("[Result \"1-0\"]\n\n1. e4 {best} 1... e5 2. Nf3 1-0\n\n[Result \"0-1\"]\n\n1. d4 d5 2. c4 0-1\n");
		}
		O.openLib = new PgnLib(pgn.getPath());
		// the move number after a comment and the result are no moves
		assertEquals(java.util.Arrays.asList("e4", "e5", "Nf3"), O.openLib.gamesWinWhite.get(0));
		// Both flags are raised before the lookups; a lookup that finds nothing lowers inside
		// again, as the last assertion checks.
		AllPgnLib.loaded = true;
		AllPgnLib.inside = true;
		O.board = start();
		// The history holds only the start position.
		O.allBoards = play(new Board(O.board));
		assertEquals("e4", Board.move2StandardAlgebraicNotation(O.board, Board.nextMoveFromOpenLib()));
		// Black has no win after 1. e4: the lost game is followed
		O.allBoards = play(new Board(O.board), "e2e4");
		O.board = O.allBoards.get(1);
		Board reply = Board.nextMoveFromOpenLib();
		assertEquals("e5", Board.move2StandardAlgebraicNotation(O.board, reply));
		// The reply is the second ply of the game, so its number is 2.
		assertEquals(2, reply.get_num());
		// out of the book
		O.allBoards = play(start(), "e2e4", "c7c5");
		O.board = O.allBoards.get(2);
		// A position outside the book gives back a board numbered 0.
		assertEquals(0, Board.nextMoveFromOpenLib().get_num());
		assertFalse(AllPgnLib.inside);
	}

	@Test
	void searchFindsMateInOne() {
		Board b = Board.fromFen("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1");
		// Ra8 mates at once, so both searches must return the mate score less one ply at depth 3.
		assertEquals(V.MAT - 1, b.negascout(3, V.MIN, V.MAX));
		assertEquals(V.MAT - 1, b.negaalphabeta(3, V.MIN, V.MAX));
		// the same through the SMP threads and the clock
		O.board = b;
		// The busy flag is raised around the timed SMP search and lowered in finally, so a failed
		// assertion cannot leave the engine marked as busy.
		Board.set_busy(true);
		try {
			Chrono.start();
			Board next = b.playTimeSMP();
			assertEquals(1, next.get_num());
			assertEquals("Ra8#", Board.move2StandardAlgebraicNotation(b, next));
		}
		finally {
			Board.set_busy(false);
			// The board is cleared here, and giveBack then puts back the program's own board.
			O.board = null;
		}
	}
}
