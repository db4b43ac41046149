package com.melsazo.core;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Root-level parallel search: init() deals the root moves out to cpu threads, each thread scores
 * its share and inserts the results into the shared sortedMoves list, best first.
 */
public class NegascoutThread extends Thread {
	
	static Board board;
	static int cpu;
	static ArrayList[] localMoves;
	static Vector previousSortedMoves;
	// refilled by each thread after each move has been fully evaluated
	static Vector sortedMoves;
	static int globalBestEval;
	
	int threadNb;
	int depth;
	
	static class util { 
		static boolean isMatAnnounced(int score) {
			// Scores above 99949 count as a found mate.
			return (score > V.MAT - 50);
		}
		
		static int matAnnounced(int score) {
			// For example, score 99995 gives (100000 - 99995) / 2 = 2 by integer division.
			return (100000 - score) / 2;
		}
	}
	
	/**
	 * Partitions around the middle element's grade; elements equal to the pivot may end on either
	 * side.
	 */
	static void quicksortAscending(Vector a, int lo, int hi) {
		// lo is the lower index, hi is the upper index
		// of the region of array a that is to be sorted
		int i = lo, j = hi;
		int x = ((Board) a.get((lo + hi) / 2)).get_grade();
		
		// partition
		do {
			while (((Board) a.get(i)).get_grade() < x)
				i++;
			while (((Board) a.get(j)).get_grade() > x)
				j--;
			if (i <= j) {
				// Element i is copied before its slot is overwritten.
				Board T = new Board((Board) a.get(i));
				a.setElementAt(a.get(j), i);
				a.setElementAt(T, j);
				i++;
				j--;
			}
		} while (i <= j);
		
		// recursion
		if (lo < j)
			quicksortAscending(a, lo, j);
		if (i < hi)
			quicksortAscending(a, i, hi);
	}
	
	static void quicksortDescending(Vector a, int lo, int hi) {
		// lo is the lower index, hi is the upper index
		// of the region of array a that is to be sorted
		int i = lo, j = hi;
		int x = ((Board) a.get((lo + hi) / 2)).get_grade();
		
		// partition
		do {
			while (((Board) a.get(i)).get_grade() > x)
				i++;
			while (((Board) a.get(j)).get_grade() < x)
				j--;
			if (i <= j) {
				Board T = new Board((Board) a.get(i));
				a.setElementAt(a.get(j), i);
				a.setElementAt(T, j);
				i++;
				j--;
			}
		} while (i <= j);
		
		// recursion
		if (lo < j)
			quicksortDescending(a, lo, j);
		if (i < hi)
			quicksortDescending(a, i, hi);
	}
	
	static void quicksort(Vector a) {
		if (a == null)
			return;
		if (a.size() < 2)
			return;
		// Only descending order is used here: highest grade first.
		quicksortDescending(a, 0, a.size() - 1);
	}
	
	public static void init(Board b, ArrayList allMoves, int CPU) {
		
		board = new Board(b);
		cpu = CPU;
		// Lower than any score inside the V.MIN..V.MAX search window, so the first finished move
		// becomes the global best.
		globalBestEval = V.MIN;
		localMoves = new ArrayList[cpu];
		sortedMoves = new Vector();
		
		for (int i = 0; i < cpu; i++)
			localMoves[i] = new ArrayList();
		// Moves are dealt round-robin, move i going to list i % cpu; 10 moves over 4 threads give
		// sizes 3, 3, 2, 2.
		for (int i = 0; i < allMoves.size(); i++)
			for (int t = 0; t < cpu; t++)
				if (i % cpu == t)
					localMoves[t].add(allMoves.get(i));
		for (int t = 0; t < cpu; t++)
			System.out.println("localMoves " + t + " = " + localMoves[t].size());
	}
	
	public static synchronized void sortedMovesAdd(Board b) {
		// The default position is the end, used for an empty list or when no grade is lower.
		int pos = sortedMoves.size();
		
		for (int ind = 0; ind < sortedMoves.size(); ind++) {
			Board smb = (Board) sortedMoves.get(ind);
			// Inserts before the first strictly lower grade, so the list stays descending and
			// equal grades keep arrival order.
			if (smb.get_grade() < b.get_grade()) {
				pos = ind;
				ind = sortedMoves.size(); // ...fast stop of the loop
			}
		}
		sortedMoves.add(pos, b);
	}
	
	/**
	 * Deals sortedMoves out the same round-robin way; since the list is sorted, every thread
	 * starts with one of the best moves.
	 */
	public static void reshuffleMoves() {
		
		for (int i = 0; i < cpu; i++)
			localMoves[i] = new ArrayList();
		for (int i = 0; i < sortedMoves.size(); i++)
			for (int t = 0; t < cpu; t++)
				if (i % cpu == t)
					localMoves[t].add(sortedMoves.get(i));
	}
	
	/** Prints all moves of the current position in algebraic notation. */
	public static void sortedMovesPrint() {
		boolean d = false;
		for (int i = 0; i < sortedMoves.size(); i++) {
			d = ((Board) sortedMoves.get(i)).atLeast3Times();
			System.out.print(Board.move2StandardAlgebraicNotation(board, (Board) sortedMoves.get(i)) + (d ? " (DRAW) " : " "));
		}
		System.out.println();
	}
	
	/** Prints all moves of the current position in algebraic notation. */
	public static void sortedMovesPrint2() {
		boolean d = false;
		for (int i = 0; i < sortedMoves.size(); i++) {
			d = ((Board) sortedMoves.get(i)).atLeast3Times();
			System.out.print(Board.move2StandardAlgebraicNotation(board, (Board) sortedMoves.get(i)) + " (" + ((Board) sortedMoves.get(i)).get_grade() + ") " + (d ? "!DRAW! " : ""));
		}
		System.out.println();
	}
	
	public static void previousSortedMovesPrint() {
		boolean d = false;
		for (int i = 0; i < previousSortedMoves.size(); i++) {
			d = ((Board) previousSortedMoves.get(i)).atLeast3Times();
			System.out.print(Board.move2StandardAlgebraicNotation(board, (Board) previousSortedMoves.get(i)) + (d ? " (DRAW) " : " "));
		}
		System.out.println();
	}
	
	public static void previousSortedMovesPrint2() {
		boolean d = false;
		for (int i = 0; i < previousSortedMoves.size(); i++) {
			d = ((Board) previousSortedMoves.get(i)).atLeast3Times();
			System.out.print(Board.move2StandardAlgebraicNotation(board, (Board) previousSortedMoves.get(i)) + " (" + ((Board) previousSortedMoves.get(i)).get_grade() + ") " + (d ? "!DRAW! " : ""));
		}
		System.out.println();
	}
	
	public NegascoutThread(int t, int d) {
		super("t-" + t);
		threadNb = t;
		depth = d;
	}
	
	@Override
	public void run() {
		Board cb = new Board();
		ArrayList line = new ArrayList();
		
		// no jobs ? (we could have more threads/CPU than legal moves)
		if (localMoves[threadNb].isEmpty())
			return;
		
		for (int i = 0; i < localMoves[threadNb].size(); i++) {
			cb.copy((Board) localMoves[threadNb].get(i));
			line = new ArrayList();
			line.add(cb);
			// The child's score is from the opponent's side, so it is negated.
			int eval = -cb.negascoutLineSMP(depth - 1, V.MIN, V.MAX, line);
			// A move cut short by the clock is not recorded.
			if (Chrono.outOfTime())
				return;
			cb.set_grade(eval);
			cb.check4Draw();
			// cb is reused for the next move, so a copy is stored.
			sortedMovesAdd(new Board(cb));
			
			// The move number is 1 + num/2, with "." for an even num and "..." for an odd one: num
			// 4 gives "3.", num 5 gives "3...".
			System.out.print(Tools.stringWFL(Thread.currentThread().getName(), 7, true) + Tools.stringWFL(1 + board.get_num() / 2 + (board.get_num() % 2 == 0 ? "." : "...") + Board.move2StandardAlgebraicNotation(board, cb), 11, true) + Tools.stringWFL(Tools.formatString(cb.get_grade(), 0), 7, false));
			synchronized (NegascoutThread.class) {
				if(cb.get_grade() > globalBestEval) {
					System.out.print("  (global best)");
					globalBestEval =  cb.get_grade();
				}
			}
			System.out.println("");

			// a good mate announced was found: no need to find an even better mate
			if (util.isMatAnnounced(globalBestEval)) return; 
		}
	}	
}
