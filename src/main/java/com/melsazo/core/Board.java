package com.melsazo.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A position on the 10x10 mailbox of CONST (a1 = 11, h8 = 88, border squares hold OOB), the move
 * that made it, the rules, the evaluation and the search.
 * Boards are never unmade: every move is played on a copy, so a search holds one board per ply
 * and the SMP threads share nothing but the node counter.
 */
public class Board implements CONST, Serializable {

	private static final long serialVersionUID = 1L;

	private int[] squares = new int[100];
	private long zobristKey = 0L;
	private boolean[] kingSideCastleAllowed = new boolean[2], queenSideCastleAllowed = new boolean[2],
		kingSideCastleDone = new boolean[2], queenSideCastleDone = new boolean[2];
	private int[] posKing = new int[2];
	// num is the ply: even = White to move
	private int num = 0, grade = 0;
	// square skipped by the last double pawn step when an enemy pawn stands beside it, else 0
	private int doubleMove = 0;
	// the move that made this board (mailbox indexes, 0 = none)
	private int moveFrom = 0, moveTo = 0;

	public static int[] loop4board = new int[64];
	static int node = 0;
	public static volatile boolean HIP = false;
	public static int timeFactor = 40;

	private static boolean hardMode;
	private static volatile boolean busy = false;
	private static int lastMoveFrom = 0, lastMoveTo = 0;

	// thinking on the opponent's time: the thread, and what it found for the position it expects
	private static volatile Thread hardThread;
	private static Board ponderBoard;
	private static int ponderDepth;
	private static ArrayList<Board> ponderMoves;

	private static final Random random = new Random();

	private static final int MAX_MOVES = 256, MAX_DEPTH = 40, MAX_PLY = 64, QUIESCENCE_DEPTH = 6,
		PONDER_GUESS_DEPTH = 3;

	// evaluation terms, each counted for both colors
	private static final String[] TERMS = {"material", "pawns", "position", "activity", "king", "development", "check"};
	private static final int MATERIAL = 0, PAWNS = 1, POSITION = 2, ACTIVITY = 3, KING_SAFETY = 4,
		DEVELOPMENT = 5, CHECK = 6;

	static {
		int i = 0;
		for (int rank = 1; rank <= 8; rank++)
			for (int file = A; file <= H; file++)
				loop4board[i++] = rank * 10 + file;
		hardMode = O.dao != null && Boolean.parseBoolean(O.dao.get(Dao.HARD));
	}

	/** An empty board: no piece, no castling right, White to move. */
	public Board() {
		Arrays.fill(squares, OOB);
		for (int sq : loop4board) squares[sq] = EMPTY;
	}

	public Board(Board b) {
		copy(b);
	}

	/** Copies every field element by element: the two boards share no array. */
	public void copy(Board b) {
		System.arraycopy(b.squares, 0, squares, 0, 100);
		for (int c = BLACK; c <= WHITE; c++) {
			kingSideCastleAllowed[c] = b.kingSideCastleAllowed[c];
			queenSideCastleAllowed[c] = b.queenSideCastleAllowed[c];
			kingSideCastleDone[c] = b.kingSideCastleDone[c];
			queenSideCastleDone[c] = b.queenSideCastleDone[c];
			posKing[c] = b.posKing[c];
		}
		zobristKey = b.zobristKey;
		num = b.num;
		grade = b.grade;
		doubleMove = b.doubleMove;
		moveFrom = b.moveFrom;
		moveTo = b.moveTo;
	}

	public void initBoard() {
		int[] row = {ROOK, KNIGHT, BISHOP, QUEEN, KING, BISHOP, KNIGHT, ROOK};
		Arrays.fill(squares, OOB);
		for (int sq : loop4board) squares[sq] = EMPTY;
		for (int file = A; file <= H; file++) {
			squares[10 + file] = row[file - 1];
			squares[20 + file] = PAWN;
			squares[70 + file] = -PAWN;
			squares[80 + file] = -row[file - 1];
		}
		for (int c = BLACK; c <= WHITE; c++) {
			kingSideCastleAllowed[c] = queenSideCastleAllowed[c] = true;
			kingSideCastleDone[c] = queenSideCastleDone[c] = false;
		}
		posKing[WHITE] = 15;
		posKing[BLACK] = 85;
		num = grade = doubleMove = moveFrom = moveTo = 0;
		computeZK();
	}

	/**
	 * Position from the first FEN fields (placement, side, castling, en passant, -, move number),
	 * for tests and debugging.
	 */
	static Board fromFen(String fen) {
		String[] f = fen.trim().split("\\s+");
		Board b = new Board();
		int rank = 8, file = A;
		for (char c : f[0].toCharArray()) {
			if (c == '/') {
				rank--;
				file = A;
			}
			else if (Character.isDigit(c))
				file += c - '0';
			else {
				int type = "pnbrqk".indexOf(Character.toLowerCase(c)) + 1;
				int sq = rank * 10 + file++;
				b.squares[sq] = Character.isUpperCase(c) ? type : -type;
				if (type == KING) b.posKing[Character.isUpperCase(c) ? WHITE : BLACK] = sq;
			}
		}
		boolean black = f.length > 1 && f[1].equals("b");
		b.num = (f.length > 5 ? 2 * (Integer.parseInt(f[5]) - 1) : 0) + (black ? 1 : 0);
		String castles = f.length > 2 ? f[2] : "-";
		b.kingSideCastleAllowed[WHITE] = castles.indexOf('K') >= 0;
		b.queenSideCastleAllowed[WHITE] = castles.indexOf('Q') >= 0;
		b.kingSideCastleAllowed[BLACK] = castles.indexOf('k') >= 0;
		b.queenSideCastleAllowed[BLACK] = castles.indexOf('q') >= 0;
		if (f.length > 3 && !f[3].equals("-"))
			b.doubleMove = (f[3].charAt(1) - '0') * 10 + f[3].charAt(0) - 'a' + 1;
		b.computeZK();
		return b;
	}

	public int get_num() {return num;}

	public int get_c(int i) {return (i >= 0 && i < 100) ? squares[i] : OOB;}

	public int get_grade() {return grade;}

	long get_zobristKey() {return zobristKey;}

	public void set_grade(int g) {grade = g;}

	private int side() {return (num % 2 == 0) ? WHITE : BLACK;}

	private int castleRights() {
		return (kingSideCastleAllowed[WHITE] ? 1 : 0) | (queenSideCastleAllowed[WHITE] ? 2 : 0)
			| (kingSideCastleAllowed[BLACK] ? 4 : 0) | (queenSideCastleAllowed[BLACK] ? 8 : 0);
	}

	/** Zobrist key over pieces, side to move, castling rights and en passant square. */
	public void computeZK() {
		long key = ZobritsKey.castles[castleRights()];
		for (int sq : loop4board)
			if (squares[sq] != EMPTY) key ^= ZobritsKey.piece(squares[sq], sq);
		if (doubleMove != 0) key ^= ZobritsKey.enPassant[doubleMove];
		if (num % 2 != 0) key ^= ZobritsKey.blackToMove;
		zobristKey = key;
	}

	/** Same position: pieces, side to move, castling rights and en passant square. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Board)) return false;
		Board b = (Board) o;
		return num % 2 == b.num % 2 && doubleMove == b.doubleMove && castleRights() == b.castleRights()
			&& Arrays.equals(squares, b.squares);
	}

	@Override
	public int hashCode() {
		return 31 * Arrays.hashCode(squares) + castleRights() * 2 + num % 2;
	}

	// ------------------------------------------------------------------ rules

	/** Whether a piece of color 'by' attacks square sq. */
	private boolean attacked(int sq, int by) {
		if (sq < 11 || sq > 88) return false;
		int s = (by == WHITE) ? 1 : -1;
		// a white pawn attacks the squares 9 and 11 above it
		if (squares[sq - 9 * s] == PAWN * s || squares[sq - 11 * s] == PAWN * s) return true;
		for (int d : V_KNIGHT) {
			int t = sq + d;
			if (t >= 0 && t < 100 && squares[t] == KNIGHT * s) return true;
		}
		for (int d : V_KING)
			if (squares[sq + d] == KING * s) return true;
		for (int d : V_ROOK) {
			int t = sq + d;
			while (squares[t] == EMPTY) t += d;
			if (squares[t] == ROOK * s || squares[t] == QUEEN * s) return true;
		}
		for (int d : V_BISHOP) {
			int t = sq + d;
			while (squares[t] == EMPTY) t += d;
			if (squares[t] == BISHOP * s || squares[t] == QUEEN * s) return true;
		}
		return false;
	}

	/** The side to move is in check. */
	public boolean isCheck() {
		return attacked(posKing[side()], 1 - side());
	}

	/** After make(): the side that just moved did not leave its king in check. */
	private boolean isLegal() {
		int mover = 1 - side();
		return !attacked(posKing[mover], 1 - mover);
	}

	/*
	 * Pseudo-legal moves are packed in an int: from | to << 7 | promotion << 14 | order << 17.
	 * order is 0 for a quiet move, 8 + 8 * victim - attacker for a capture, + 16 for a queen
	 * promotion, so sorting the ints sorts the moves (most valuable victim, least valuable
	 * attacker).
	 */
	private int add(int[] list, int n, int from, int to, int promotion) {
		int attacker = Math.abs(squares[from]), victim = Math.abs(squares[to]);
		if (victim == EMPTY && attacker == PAWN && to == doubleMove) victim = PAWN;
		int order = (victim != EMPTY ? 8 + 8 * victim - attacker : 0) + (promotion == QUEEN ? 16 : 0);
		list[n] = from | to << 7 | promotion << 14 | order << 17;
		return n + 1;
	}

	/** capturesOnly: captures and queen promotions alone. */
	private int generate(int[] list, boolean capturesOnly) {
		int n = 0, side = side(), s = (side == WHITE) ? 1 : -1;
		for (int from : loop4board) {
			switch (squares[from] * s) {
				case PAWN :
					n = pawnMoves(list, n, from, s, capturesOnly);
					break;
				case KNIGHT :
					n = leaps(list, n, from, V_KNIGHT, s, capturesOnly);
					break;
				case BISHOP :
					n = slides(list, n, from, V_BISHOP, s, capturesOnly);
					break;
				case ROOK :
					n = slides(list, n, from, V_ROOK, s, capturesOnly);
					break;
				case QUEEN :
					n = slides(list, n, from, V_QUEEN, s, capturesOnly);
					break;
				case KING :
					n = leaps(list, n, from, V_KING, s, capturesOnly);
					if (!capturesOnly) n = castles(list, n, from, side, s);
					break;
			}
		}
		return n;
	}

	private int pawnMoves(int[] list, int n, int from, int s, boolean capturesOnly) {
		int to = from + 10 * s;
		boolean promotes = (to / 10 == (s > 0 ? 8 : 1));
		if (squares[to] == EMPTY) {
			if (promotes)
				n = promotions(list, n, from, to, capturesOnly);
			else if (!capturesOnly) {
				n = add(list, n, from, to, 0);
				if (from / 10 == (s > 0 ? 2 : 7) && squares[to + 10 * s] == EMPTY)
					n = add(list, n, from, to + 10 * s, 0);
			}
		}
		for (int t = to - 1; t <= to + 1; t += 2) {
			int q = squares[t];
			if ((q != OOB && q * s < 0) || (t == doubleMove && q == EMPTY))
				n = promotes ? promotions(list, n, from, t, capturesOnly) : add(list, n, from, t, 0);
		}
		return n;
	}

	private int promotions(int[] list, int n, int from, int to, boolean capturesOnly) {
		n = add(list, n, from, to, QUEEN);
		if (!capturesOnly) {
			n = add(list, n, from, to, ROOK);
			n = add(list, n, from, to, BISHOP);
			n = add(list, n, from, to, KNIGHT);
		}
		return n;
	}

	private int leaps(int[] list, int n, int from, int[] dirs, int s, boolean capturesOnly) {
		for (int d : dirs) {
			int t = from + d;
			// knight jumps from ranks 1 and 8 leave the 10x10 array
			if (t < 0 || t > 99) continue;
			int q = squares[t];
			if (q == OOB || q * s > 0 || (q == EMPTY && capturesOnly)) continue;
			n = add(list, n, from, t, 0);
		}
		return n;
	}

	private int slides(int[] list, int n, int from, int[] dirs, int s, boolean capturesOnly) {
		for (int d : dirs) {
			int t = from + d;
			while (squares[t] == EMPTY) {
				if (!capturesOnly) n = add(list, n, from, t, 0);
				t += d;
			}
			if (squares[t] != OOB && squares[t] * s < 0) n = add(list, n, from, t, 0);
		}
		return n;
	}

	/** Not out of check, not through an attacked square; the arrival square is checked by isLegal. */
	private int castles(int[] list, int n, int k, int side, int s) {
		boolean kingSide = kingSideCastleAllowed[side] && squares[k + 1] == EMPTY && squares[k + 2] == EMPTY
			&& squares[k + 3] == ROOK * s;
		boolean queenSide = queenSideCastleAllowed[side] && squares[k - 1] == EMPTY && squares[k - 2] == EMPTY
			&& squares[k - 3] == EMPTY && squares[k - 4] == ROOK * s;
		if (!(kingSide || queenSide) || attacked(k, 1 - side)) return n;
		if (kingSide && !attacked(k + 1, 1 - side)) n = add(list, n, k, k + 2, 0);
		if (queenSide && !attacked(k - 1, 1 - side)) n = add(list, n, k, k - 2, 0);
		return n;
	}

	/** Plays a pseudo-legal move on this board, key updated on the way. */
	private void make(int from, int to, int promotion) {
		int piece = squares[from], side = (piece > 0) ? WHITE : BLACK, s = (piece > 0) ? 1 : -1;
		int ep = doubleMove;
		long key = zobristKey ^ ZobritsKey.castles[castleRights()] ^ ZobritsKey.blackToMove;
		if (ep != 0) key ^= ZobritsKey.enPassant[ep];
		doubleMove = 0;
		if (squares[to] != EMPTY) key ^= ZobritsKey.piece(squares[to], to);
		key ^= ZobritsKey.piece(piece, from);
		squares[from] = EMPTY;
		if (piece * s == PAWN) {
			if (to == ep) {
				int taken = to - 10 * s;
				key ^= ZobritsKey.piece(squares[taken], taken);
				squares[taken] = EMPTY;
			}
			else if (to - from == 20 * s && (squares[to - 1] == -PAWN * s || squares[to + 1] == -PAWN * s))
				doubleMove = from + 10 * s;
			if (promotion != 0) piece = promotion * s;
		}
		else if (piece * s == KING) {
			posKing[side] = to;
			kingSideCastleAllowed[side] = queenSideCastleAllowed[side] = false;
			if (to - from == 2) {
				key ^= moveRook(from + 3, from + 1);
				kingSideCastleDone[side] = true;
			}
			else if (from - to == 2) {
				key ^= moveRook(from - 4, from - 1);
				queenSideCastleDone[side] = true;
			}
		}
		squares[to] = piece;
		key ^= ZobritsKey.piece(piece, to);
		// a rook leaving or taken on its corner ends that castling right
		if (from == 11 || to == 11) queenSideCastleAllowed[WHITE] = false;
		if (from == 18 || to == 18) kingSideCastleAllowed[WHITE] = false;
		if (from == 81 || to == 81) queenSideCastleAllowed[BLACK] = false;
		if (from == 88 || to == 88) kingSideCastleAllowed[BLACK] = false;
		key ^= ZobritsKey.castles[castleRights()];
		if (doubleMove != 0) key ^= ZobritsKey.enPassant[doubleMove];
		zobristKey = key;
		num++;
		grade = 0;
		moveFrom = from;
		moveTo = to;
	}

	private long moveRook(int from, int to) {
		int rook = squares[from];
		squares[to] = rook;
		squares[from] = EMPTY;
		return ZobritsKey.piece(rook, from) ^ ZobritsKey.piece(rook, to);
	}

	/**
	 * The legal successors, each numbered num + 1 and knowing its move.
	 * sorted: search order (queen promotions and captures first, most valuable victim by least
	 * valuable attacker, then the quiet moves); otherwise generation order.
	 */
	public ArrayList<Board> nextMoves(boolean sorted) {
		return successors(sorted, false);
	}

	private ArrayList<Board> successors(boolean sorted, boolean capturesOnly) {
		int[] list = new int[MAX_MOVES];
		int n = generate(list, capturesOnly);
		if (sorted) Arrays.sort(list, 0, n);
		ArrayList<Board> boards = new ArrayList<Board>(n);
		for (int i = 0; i < n; i++) {
			int m = list[sorted ? n - 1 - i : i];
			Board b = new Board(this);
			b.make(m & 127, (m >> 7) & 127, (m >> 14) & 7);
			if (b.isLegal()) boards.add(b);
		}
		return boards;
	}

	/** Whether the side to move has a legal move; capturesOnly: a legal capture or queen promotion. */
	public boolean findAnyMove(boolean capturesOnly) {
		int[] list = new int[MAX_MOVES];
		int n = generate(list, capturesOnly);
		Board b = new Board();
		for (int i = 0; i < n; i++) {
			b.copy(this);
			b.make(list[i] & 127, (list[i] >> 7) & 127, (list[i] >> 14) & 7);
			if (b.isLegal()) return true;
		}
		return false;
	}

	/**
	 * Plays a legal move given by file and rank (1..8) and returns true, or returns false and
	 * leaves the board unchanged.
	 */
	public boolean doMove(int fromX, int fromY, int toX, int toY) {
		if (fromX < A || fromX > H || fromY < 1 || fromY > 8 || toX < A || toX > H || toY < 1 || toY > 8)
			return false;
		int from = fromY * 10 + fromX, to = toY * 10 + toX;
		ArrayList<Board> found = new ArrayList<Board>();
		for (Board b : nextMoves(false))
			if (b.moveFrom == from && b.moveTo == to) found.add(b);
		if (found.isEmpty()) return false;
		// promotions come in the order queen, rook, bishop, knight
		int choice = 0;
		if (found.size() > 1 && !(O.dao == null || Boolean.parseBoolean(O.dao.get(Dao.AUTOPROMOTE)))) {
			String[] pieces = new String[found.size()];
			for (int i = 0; i < pieces.length; i++)
				pieces[i] = Tools.type2String4pgn(Math.abs(found.get(i).squares[to]));
			choice = JOptionPane.showOptionDialog(O.ui != null ? O.ui.boardFrame : null,
				Tools.parseToABC(toX) + toY + "=?", Msg.APP_NAME, JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, pieces, pieces[0]);
			if (choice < 0) choice = 0;
		}
		copy(found.get(choice));
		return true;
	}

	/** Neither side can mate: K v K, K + minor v K, K + B v K + B with bishops on one color. */
	public boolean isMaterialTooLow() {
		return tooLow(census());
	}

	/** Pieces counted by color and type; [color][0] counts the bishops standing on odd squares. */
	private int[][] census() {
		int[][] count = new int[2][7];
		for (int sq : loop4board) {
			int p = squares[sq];
			if (p == EMPTY) continue;
			int c = (p > 0) ? WHITE : BLACK;
			count[c][Math.abs(p)]++;
			if (Math.abs(p) == BISHOP) count[c][0] += (sq / 10 + sq % 10) & 1;
		}
		return count;
	}

	private static boolean tooLow(int[][] count) {
		for (int c = BLACK; c <= WHITE; c++)
			if (count[c][PAWN] + count[c][ROOK] + count[c][QUEEN] > 0) return false;
		int minors = count[WHITE][KNIGHT] + count[WHITE][BISHOP] + count[BLACK][KNIGHT] + count[BLACK][BISHOP];
		return minors <= 1 || (minors == 2 && count[WHITE][BISHOP] == 1 && count[BLACK][BISHOP] == 1
			&& count[WHITE][0] == count[BLACK][0]);
	}

	/**
	 * This position stands at least three times, counting this board and the boards of O.allBoards
	 * played before it.
	 */
	public boolean atLeast3Times() {
		int times = 1;
		ArrayList<Board> history = O.allBoards;
		if (history == null) return false;
		for (int i = 0; i < history.size(); i++) {
			Board b = history.get(i);
			if (b != null && b.num < num && b.zobristKey == zobristKey && equals(b)) times++;
		}
		return times >= 3;
	}

	/** A root move that repeats the position a third time or leaves too little material is a draw. */
	public void check4Draw() {
		if (atLeast3Times() || isMaterialTooLow()) grade = 0;
	}

	// ------------------------------------------------------------------ notation

	/** The move from 'from' to 'to' as PGN writes it ("" when 'to' holds no move). */
	public static String move2StandardAlgebraicNotation(Board from, Board to) {
		int mf = to.moveFrom, mt = to.moveTo;
		if (mf == 0 || from.squares[mf] == EMPTY || from.squares[mf] == OOB) return "";
		int type = Math.abs(from.squares[mf]);
		String san;
		if (type == KING && Math.abs(mt - mf) == 2)
			san = (mt > mf) ? "O-O" : "O-O-O";
		else if (type == PAWN) {
			san = (mf % 10 != mt % 10) ? Tools.parseToABC(mf % 10) + "x" + square(mt) : square(mt);
			if (Math.abs(to.squares[mt]) != PAWN) san += "=" + Tools.type2String4pgn(Math.abs(to.squares[mt]));
		}
		else {
			boolean sameFile = false, sameRank = false, ambiguous = false;
			for (Board b : from.nextMoves(false)) {
				if (b.moveTo != mt || b.moveFrom == mf || from.squares[b.moveFrom] != from.squares[mf]) continue;
				ambiguous = true;
				sameFile |= (b.moveFrom % 10 == mf % 10);
				sameRank |= (b.moveFrom / 10 == mf / 10);
			}
			san = Tools.type2String4pgn(type);
			if (ambiguous && !sameFile) san += Tools.parseToABC(mf % 10);
			else if (ambiguous && !sameRank) san += Tools.parseTo123(mf / 10);
			else if (ambiguous) san += square(mf);
			san += (from.squares[mt] != EMPTY ? "x" : "") + square(mt);
		}
		if (to.isCheck()) san += to.findAnyMove(false) ? "+" : "#";
		return san;
	}

	private static String square(int sq) {
		return Tools.parseToABC(sq % 10) + Tools.parseTo123(sq / 10);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (int rank = 8; rank >= 1; rank--) {
			s.append(rank).append(' ');
			for (int file = A; file <= H; file++) {
				int p = squares[rank * 10 + file];
				s.append(' ').append(p == EMPTY ? "." : Tools.alltype2String(p));
			}
			s.append('\n');
		}
		s.append("   a b c d e f g h\n");
		s.append(side() == WHITE ? "White" : "Black").append(" to move (ply ").append(num).append(")\n");
		return s.toString();
	}

	// ------------------------------------------------------------------ last move shown on the board

	public static int get_lastMoveFrom() {return lastMoveFrom;}

	public static int get_lastMoveTo() {return lastMoveTo;}

	public static void set_lastMoveFrom(int i) {lastMoveFrom = i;}

	public static void set_lastMoveTo(int i) {lastMoveTo = i;}

	public void updateLastMove() {
		lastMoveFrom = moveFrom;
		lastMoveTo = moveTo;
	}

	public void resetLastMove() {
		lastMoveFrom = 0;
		lastMoveTo = 0;
	}

	// ------------------------------------------------------------------ evaluation

	/** Squares a slider reaches: empty ones and the first enemy piece. */
	private int reach(int from, int[] dirs, int s) {
		int n = 0;
		for (int d : dirs) {
			int t = from + d;
			while (squares[t] == EMPTY) {
				n++;
				t += d;
			}
			if (squares[t] != OOB && squares[t] * s < 0) n++;
		}
		return n;
	}

	/**
	 * Evaluation from White's side (V: thousandths of a pawn); details prints every term.
	 */
	public int grade(boolean details) {
		int[][] count = census();
		if (tooLow(count)) {
			if (details) System.out.println("grade: too little material to mate = 0");
			return 0;
		}
		int[] value = {0, V.PAWN_VALUE, V.KNIGHT_VALUE, V.BISHOP_VALUE, V.ROOK_VALUE, V.QUEEN_VALUE, 0};
		int[][] term = new int[TERMS.length][2];
		int pieces = 0;
		for (int c = BLACK; c <= WHITE; c++)
			for (int t = PAWN; t <= QUEEN; t++) {
				term[MATERIAL][c] += count[c][t] * value[t];
				if (t != PAWN) pieces += count[c][t] * value[t];
			}
		int phase = (pieces <= 2 * (V.ROOK_VALUE + V.BISHOP_VALUE)) ? END : (num < 16) ? OPENING : MIDDLE;

		int[][] pawnsOnFile = new int[2][10];
		for (int sq : loop4board)
			if (Math.abs(squares[sq]) == PAWN) pawnsOnFile[squares[sq] > 0 ? WHITE : BLACK][sq % 10]++;
		for (int c = BLACK; c <= WHITE; c++)
			for (int file = A; file <= H; file++)
				term[PAWNS][c] += V.PAWN_DUPLICATES_MALUS[Math.min(pawnsOnFile[c][file], 4)];

		for (int sq : loop4board) {
			int p = squares[sq];
			if (p == EMPTY) continue;
			int c = (p > 0) ? WHITE : BLACK, s = (p > 0) ? 1 : -1, file = sq % 10, rank = sq / 10;
			// the bishops and knights' home rank
			int home = (c == WHITE) ? 1 : 8;
			switch (p * s) {
				case PAWN :
					// PAWN_BONUS is drawn with rank 8 on its top row: mirrored for White
					int bonus = V.PAWN_BONUS[(c == WHITE) ? (9 - rank) * 10 + file : sq];
					term[POSITION][c] += V.X_PAWN_BONUS * bonus * (phase == END ? 2 : 1);
					if (pawnsOnFile[c][file - 1] == 0 && pawnsOnFile[c][file + 1] == 0)
						term[PAWNS][c] += V.PAWN_ALONE_MALUS;
					break;
				case KNIGHT :
					term[POSITION][c] += V.X_KNIGHT_BONUS * V.KNIGHT_BONUS[sq];
					if (phase == MIDDLE && rank == home && (file == B || file == G))
						term[DEVELOPMENT][c] += V.LATE_DEV_MALUS;
					break;
				case BISHOP :
					term[POSITION][c] += V.X_MIDDLE_BONUS * V.MIDDLE_BONUS[sq];
					term[ACTIVITY][c] += V.ACTIVITY_BONUS * reach(sq, V_BISHOP, s);
					if (phase == MIDDLE && rank == home && (file == C || file == F))
						term[DEVELOPMENT][c] += V.LATE_DEV_MALUS;
					break;
				case ROOK :
					term[ACTIVITY][c] += V.ACTIVITY_BONUS * reach(sq, V_ROOK, s);
					break;
				case QUEEN :
					term[ACTIVITY][c] += V.ACTIVITY_BONUS * reach(sq, V_QUEEN, s);
					break;
				case KING :
					if (phase == END) {
						term[POSITION][c] += V.X_MIDDLE_BONUS * V.MIDDLE_BONUS[sq];
						break;
					}
					if (kingSideCastleDone[c] || queenSideCastleDone[c]) term[KING_SAFETY][c] += V.CASTLE_BONUS;
					// pawns sheltering a king on its first rank
					if (rank == home)
						for (int t = sq + 10 * s - 1; t <= sq + 10 * s + 1; t++)
							if (squares[t] == PAWN * s || squares[t + 10 * s] == PAWN * s)
								term[KING_SAFETY][c] += V.GOOD_COL_BONUS;
					break;
			}
		}
		if (isCheck()) term[CHECK][1 - side()] += V.CHECK_BONUS;

		int total = 0;
		for (int[] t : term) total += t[WHITE] - t[BLACK];
		if (details) {
			System.out.println(Tools.stringWFL("grade", 13, true) + Tools.stringWFL("white", 8, false)
				+ Tools.stringWFL("black", 8, false) + "   phase " + phase);
			for (int i = 0; i < TERMS.length; i++)
				System.out.println(Tools.stringWFL(TERMS[i], 13, true) + Tools.stringWFL("" + term[i][WHITE], 8, false)
					+ Tools.stringWFL("" + term[i][BLACK], 8, false));
			System.out.println(Tools.stringWFL("total", 13, true) + Tools.stringWFL("" + total, 16, false));
		}
		return total;
	}

	/** No capture and no check pending; details prints the pending captures. */
	public boolean isReallyQuiet(boolean details) {
		boolean check = isCheck();
		ArrayList<Board> captures = successors(true, true);
		if (details) {
			System.out.print((check ? "check, " : "") + captures.size() + " capture(s):");
			for (Board b : captures)
				System.out.print(" " + move2StandardAlgebraicNotation(this, b));
			System.out.println();
		}
		return !check && captures.isEmpty();
	}

	// ------------------------------------------------------------------ search

	/** The evaluation seen by the side to move. */
	private int evaluate() {
		return (side() == WHITE) ? grade(false) : -grade(false);
	}

	/** Captures and queen promotions only, after a stand pat; 'timed' stops at Chrono.outOfTime(). */
	private int quiesce(int alpha, int beta, int depth, boolean timed) {
		node++;
		int stand = evaluate();
		if (stand >= beta) return beta;
		if (stand > alpha) alpha = stand;
		if (depth == 0) return alpha;
		for (Board b : successors(true, true)) {
			int score = -b.quiesce(-beta, -alpha, depth - 1, timed);
			if (timed && Chrono.outOfTime()) return alpha;
			if (score >= beta) return beta;
			if (score > alpha) alpha = score;
		}
		return alpha;
	}

	/** Plain alpha-beta negamax; scores for the side to move, mates as V.MAT minus the plies. */
	public int negaalphabeta(int depth, int alpha, int beta) {
		return alphaBeta(depth, 0, alpha, beta);
	}

	private int alphaBeta(int depth, int ply, int alpha, int beta) {
		boolean check = isCheck();
		// a position in check is never left to the quiescence
		if (depth <= 0 && (!check || ply >= MAX_PLY)) return quiesce(alpha, beta, QUIESCENCE_DEPTH, false);
		node++;
		ArrayList<Board> moves = nextMoves(true);
		if (moves.isEmpty()) return check ? -(V.MAT - ply) : 0;
		for (Board b : moves) {
			int score = -b.alphaBeta(depth - 1, ply + 1, -beta, -alpha);
			if (score > alpha) {
				alpha = score;
				if (alpha >= beta) break;
			}
		}
		return alpha;
	}

	/** Principal variation search. */
	public int negascout(int depth, int alpha, int beta) {
		return scout(depth, 0, alpha, beta, null, false);
	}

	/**
	 * The search NegascoutThread runs on a root move (one ply from the root): appends the
	 * principal line to 'line' and returns early once Chrono.outOfTime().
	 */
	public int negascoutLineSMP(int depth, int alpha, int beta, ArrayList line) {
		return scout(depth, 1, alpha, beta, line, true);
	}

	@SuppressWarnings("unchecked")
	private int scout(int depth, int ply, int alpha, int beta, ArrayList line, boolean timed) {
		if (timed && Chrono.outOfTime()) return alpha;
		boolean check = isCheck();
		if (depth <= 0 && (!check || ply >= MAX_PLY)) return quiesce(alpha, beta, QUIESCENCE_DEPTH, timed);
		node++;
		ArrayList<Board> moves = nextMoves(true);
		if (moves.isEmpty()) return check ? -(V.MAT - ply) : 0;
		int base = (line == null) ? 0 : line.size();
		boolean first = true;
		for (Board b : moves) {
			ArrayList childLine = (line == null) ? null : new ArrayList();
			int score;
			if (first)
				score = -b.scout(depth - 1, ply + 1, -beta, -alpha, childLine, timed);
			else {
				score = -b.scout(depth - 1, ply + 1, -alpha - 1, -alpha, childLine, timed);
				if (score > alpha && score < beta) {
					if (childLine != null) childLine.clear();
					score = -b.scout(depth - 1, ply + 1, -beta, -alpha, childLine, timed);
				}
			}
			if (timed && Chrono.outOfTime()) return alpha;
			first = false;
			if (score > alpha) {
				alpha = score;
				if (line != null) {
					while (line.size() > base) line.remove(line.size() - 1);
					line.add(b);
					line.addAll(childLine);
				}
				if (alpha >= beta) break;
			}
		}
		return alpha;
	}

	/** Walks every legal move to 'depth' and adds the visited nodes (plies 1..depth) to 'node'. */
	public void speedAnalyser(int depth) {
		node += perft(depth);
	}

	private int perft(int depth) {
		if (depth <= 0) return 0;
		ArrayList<Board> moves = nextMoves(false);
		int n = moves.size();
		if (depth > 1)
			for (Board b : moves) n += b.perft(depth - 1);
		return n;
	}

	// ------------------------------------------------------------------ playing

	/** Seconds for this move. */
	public int returnTime() {
		switch (Game.mode) {
			case Game.MODE_GAME_CASUAL :
				return Integer.parseInt(O.dao.get(Dao.CASUAL_TIME));
			case Game.MODE_GAME_BLITZ :
			case Game.MODE_GAME_BLITZ_FISHER :
				int left = (side() == WHITE) ? BlitzChrono.getRemainingSeconds4White() : BlitzChrono.getRemainingSeconds4Black();
				return Math.max(1, left / timeFactor);
			default :
				return Integer.parseInt(O.dao.get(Dao.ENGINE_TIME));
		}
	}

	/**
	 * Iterative deepening over the NegascoutThreads until Chrono.outOfTime() or a mate; returns the
	 * chosen successor.
	 */
	public Board playTimeSMP() {
		// thinking on the opponent's time must end before the threads are dealt again
		if (stopPondering()) Chrono.set_oot(false);
		ArrayList<Board> moves = nextMoves(true);
		if (moves.size() <= 1) return moves.isEmpty() ? new Board(this) : moves.get(0);
		int depth = 1;
		if (ponderBoard != null && ponderBoard.num == num && equals(ponderBoard) && ponderMoves.size() == moves.size()) {
			moves = ponderMoves;
			depth = ponderDepth + 1;
			System.out.println("hard: the expected move was played, depth " + depth);
		}
		ponderBoard = null;
		ponderMoves = null;
		return deepen(moves, depth, MAX_DEPTH, false);
	}

	private Board deepen(ArrayList<Board> moves, int depth, int lastDepth, boolean pondering) {
		int cpu = 1;
		try {
			cpu = Math.max(1, Integer.parseInt(O.dao.get(Dao.CPU)));
		}
		catch (Exception e) {}
		Board best = moves.get(0);
		for (; depth <= lastDepth && !Chrono.outOfTime(); depth++) {
			NegascoutThread.init(this, moves, cpu);
			NegascoutThread[] threads = new NegascoutThread[cpu];
			for (int t = 0; t < cpu; t++) {
				threads[t] = new NegascoutThread(t, depth);
				threads[t].start();
			}
			for (NegascoutThread t : threads)
				try {
					t.join();
				}
				catch (InterruptedException e) {}
			// an iteration cut by the clock is not kept
			if (Chrono.outOfTime() || NegascoutThread.sortedMoves.isEmpty()) break;
			NegascoutThread.quicksort(NegascoutThread.sortedMoves);
			NegascoutThread.previousSortedMoves = NegascoutThread.sortedMoves;
			best = (Board) NegascoutThread.sortedMoves.get(0);
			boolean mate = NegascoutThread.util.isMatAnnounced(best.get_grade());
			if (mate && !pondering && O.ui != null)
				O.ui.setQuickMessage(Msg.MAT_IN + NegascoutThread.util.matAnnounced(best.get_grade()));
			// the threads stop early once a mate is found: the list is then incomplete
			if (mate || NegascoutThread.sortedMoves.size() < moves.size()) break;
			moves = new ArrayList<Board>(NegascoutThread.sortedMoves);
			if (pondering) {
				ponderBoard = this;
				ponderDepth = depth;
				ponderMoves = moves;
			}
		}
		return best;
	}

	/**
	 * Looks for the next move in the opening book O.openLib among the games that began like this
	 * one, won by the side to move first, then drawn, then lost; a board numbered 0 when none.
	 */
	public static Board nextMoveFromOpenLib() {
		PgnLib lib = O.openLib;
		int played = O.board.get_num();
		if (AllPgnLib.loaded && AllPgnLib.inside && lib != null && O.allBoards != null && O.allBoards.size() > played) {
			String[] sofar = new String[played];
			for (int n = 0; n < played; n++)
				sofar[n] = move2StandardAlgebraicNotation(O.allBoards.get(n), O.allBoards.get(n + 1));
			HashMap<String, Board> replies = new HashMap<String, Board>();
			for (Board b : O.board.nextMoves(false))
				replies.put(move2StandardAlgebraicNotation(O.board, b), b);
			boolean white = (played % 2 == 0);
			Vector[] groups = {white ? lib.gamesWinWhite : lib.gamesWinBlack, lib.gamesDraw,
				white ? lib.gamesWinBlack : lib.gamesWinWhite};
			for (Vector group : groups) {
				ArrayList<Board> candidates = new ArrayList<Board>();
				for (Object o : group) {
					Vector game = (Vector) o;
					if (game.size() <= played) continue;
					boolean same = true;
					for (int n = 0; n < played && same; n++)
						same = sofar[n].equals(cleanToken(game.get(n)));
					Board b = same ? replies.get(cleanToken(game.get(played))) : null;
					if (b != null) candidates.add(b);
				}
				if (!candidates.isEmpty()) return candidates.get(random.nextInt(candidates.size()));
			}
		}
		AllPgnLib.inside = false;
		return new Board();
	}

	// annotations such as "!?" are not part of the move
	private static String cleanToken(Object token) {
		return ((String) token).replace("!", "").replace("?", "");
	}

	// ------------------------------------------------------------------ busy, hard mode

	public static boolean is_busy() {return busy;}

	public static void set_busy(boolean b) {busy = b;}

	public static boolean is_hardMode() {return hardMode;}

	public static void toggleHardMode() {
		hardMode = !hardMode;
		O.dao.set(Dao.HARD, hardMode);
		if (!hardMode) stopPondering();
	}

	/**
	 * Thinks on the opponent's time: guesses the opponent's move, then searches the answer to it
	 * until stopHard; playTimeSMP goes on from there when the guess was right.
	 */
	public void startHard() {
		if (!hardMode) return;
		synchronized (Board.class) {
			stopPondering();
			final Board b = new Board(this);
			HIP = true;
			hardThread = new Thread("hard") {
				@Override
				public void run() {
					b.ponder();
				}
			};
			hardThread.setPriority(Thread.MIN_PRIORITY);
			hardThread.start();
		}
	}

	public void stopHard() {
		stopPondering();
	}

	/** Ends the thinking on the opponent's time; returns whether a thread was running. */
	private static synchronized boolean stopPondering() {
		Thread t = hardThread;
		if (t == null) {
			HIP = false;
			return false;
		}
		// oot before HIP: a search that sees HIP false sees oot true
		Chrono.set_oot(true);
		HIP = false;
		try {
			t.join();
		}
		catch (InterruptedException e) {}
		hardThread = null;
		return true;
	}

	private void ponder() {
		ArrayList<Board> replies = nextMoves(true);
		if (replies.isEmpty()) return;
		Board guess = new Board(deepen(replies, 1, PONDER_GUESS_DEPTH, true));
		ArrayList<Board> answers = guess.nextMoves(true);
		if (!Chrono.outOfTime() && !answers.isEmpty()) guess.deepen(answers, 1, MAX_DEPTH, true);
	}

} // Board
