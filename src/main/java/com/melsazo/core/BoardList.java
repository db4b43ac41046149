package com.melsazo.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * After every add the new board is last and has the highest move number, and no two boards share a
 * number.
 */
public class BoardList
	implements Serializable{

	private java.util.ArrayList<Board> list = new java.util.ArrayList<Board>();

	public ArrayList<Board> getList(){return list;}

	/**
	 * when we add a board to the list we remove all the following
	 * boards if they exist. Basically if the current board is the
	 * move 4 and we move a piece to lead to the 5th board we remove
	 * the differences made by the previous 5th board.
	 */
	public void add(Board b){
		// remove all the boards after 'b' if there are some
		if (list.size() > 0){
			// the boards we want to remove are those that have a move num
			// greater or equal to b (it will replaced it)
			for (int n = list.size() - 1; n >= 0; n--){
				if (list.get(n).get_num() >= b.get_num()){
					list.remove(n);
				}
			}
		}
		// add b to the list
		list.add(b);
	} // add

	/**
	 * This and the other first/last accessors throw IndexOutOfBoundsException on an empty list.
	 */
	public int getFirstBoardNum(){
		return list.get(0).get_num();
	}

	public int getLastBoardNum(){
		return list.get(list.size() - 1).get_num();
	}

	// count the number of repetitions
	public int countEquals(Board board){
		int count = 0;
		for (Board b : list){
			if (b.equals(board)) count++;
		}
		return count;
	}

	public Board getCurrentBoard(){
		return O.board;
	}

	public Board getFirstBoard(){
		return list.get(0);
	}

	public Board getLastBoard(){
		return list.get(list.size() - 1);
	}

	/**
	 * Looks up by the move number of O.board, not by list position; null when no stored
	 * board matches.
	 */
	public Board getPreviousBoard(){
		for (Board b: list){
			if (b.get_num() == (O.board.get_num() - 1)){
				return b;
			}
		}
		return null;
	}

	public Board getNextBoard(){
		for (Board b: list){
			if (b.get_num() == (O.board.get_num() + 1)){
				return b;
			}
		}
		return null;
	}

	public Board getBoardWithNum(int num){
		for (Board b: list){
			if (b.get_num() == num){
				return b;
			}
		}
		return null;
	}

	public boolean isAnyBeforeCurrent(){
		return (list.get(0).get_num() < O.board.get_num());
	}

	public boolean isAnyAfterCurrent(){
		return (list.get(list.size() - 1).get_num() > O.board.get_num());
	}

	public boolean isCurrentFirst(){
		return (list.get(0).get_num() == O.board.get_num());
	}

	public boolean isCurrentLast(){
		return (list.get(list.size() - 1).get_num() == O.board.get_num());
	}

} // BoardList
