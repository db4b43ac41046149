/*
 * Shows the game's moves from O.allBoards in a three-column table (number, white, black) and
 * highlights the cell of the current position. Clicking a cell calls O.goTo with the inverse of
 * the mapping updateLog uses for that highlight.
 */
package com.melsazo.core.ui.log;

import com.melsazo.core.Board;
import com.melsazo.core.O;
import com.melsazo.core.ui.I;
import com.melsazo.core.ui.board.BoardArea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class GameLogPanel extends JPanel implements MouseListener {	
	
	private TableModel4Log model4Log = new TableModel4Log(0, 3);
	private JTable table4Log = new JTable(model4Log);
	
	
	/**
	 * typeUpdate 0 only moves the selection. 1 rewrites just the last move when the current board
	 * is the latest; 1 on an earlier board, or any other nonzero value, rewrites every move.
	 * Full-screen mode skips the whole update.
	 */
	public void updateLog(int typeUpdate) {	
		if (O.ui.isFullScreen) return;
		boolean stdCase = true;
		if (O.allBoards.size() - 1 != O.board.get_num()) stdCase = false;		 
		if (typeUpdate != 0) {
			int nbRow = model4Log.getRowCount();
			int nbCol = model4Log.getColumnCount();
			int nbPlays = O.allBoards.size();
			// n positions hold n-1 moves, two per row, so n/2 rows are needed; e.g. 4 positions
			// give 3 moves in 2 rows.
			int nbRowNeed = nbPlays / 2;
			if (nbRow < nbRowNeed) for (int i=0;i<(nbRowNeed - nbRow);i++) model4Log.addRow(new String[3]);
			if (nbRow > nbRowNeed) for (int i=nbRow;i>nbRowNeed;i--) model4Log.removeRow(i-1);
			if (O.allBoards.size() > 1) {
				int theC = 0;
				int theR = 0;						
				int iStart = 0;
				if ((typeUpdate == 1) && stdCase) iStart = O.allBoards.size() - 2;  
				// Move i goes from position i to i+1 and lands in row i/2, in column 1 for even i
				// and column 2 for odd i; e.g. i=3 goes to row 1, column 2.
				for (int i=iStart;i<O.allBoards.size()-1;i++) {
					theR = i / 2 + 1;
					theC = i % 2 + 1;
					String s = Board.move2StandardAlgebraicNotation(O.allBoards.get(i),O.allBoards.get(i+1));
					String s2 = new Integer(theR).toString() + ".";   
					if (i % 2 == 0) table4Log.setValueAt(s2,theR - 1 ,0);
					table4Log.setValueAt(s, theR - 1, theC);
				}
				/* last move was white's: clear black's cell in that row */
				if ( theC == 1 ) {
					table4Log.setValueAt("", theR - 1, 2);
				}
			}
		}
		/* selection of the current move */
		int i = O.board.get_num();
		// Position 5 follows move index 4, so it selects row 2, column 1. Position 0 has no move
		// and clears the selection.
		if (i > 0) {
			int iR = (i - 1)  / 2 ;                
			int iC = (i - 1) % 2 + 1;
			table4Log.addColumnSelectionInterval(iC, iC);
			table4Log.addRowSelectionInterval(iR, iR);
			table4Log.changeSelection(iR, iC, false, false);			
		} else {
			table4Log.clearSelection();
		}			
	}

	public GameLogPanel() {
		super(new BorderLayout());
		table4Log.getColumnModel().getColumn(0).setPreferredWidth(45);
		table4Log.getColumnModel().getColumn(1).setPreferredWidth(70);
		table4Log.getColumnModel().getColumn(2).setPreferredWidth(70);
		table4Log.setCellSelectionEnabled(true);
		table4Log.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table4Log.addMouseListener(this);
		table4Log.setPreferredScrollableViewportSize(new Dimension(200, BoardArea.requiredSize()));
		setRendererSizeAndRepaint();
		add(new JScrollPane(table4Log));
	}
	
	public void setRendererSizeAndRepaint() {
		I.loadMiniImagePieceCollection();
		table4Log.setDefaultRenderer(Object.class, new GameLogRenderer2());
		// Rows are four pixels taller than the configured font size the renderer uses.
		table4Log.setRowHeight(Integer.parseInt(O.dao.get("LOG_RENDERER_SIZE")) + 4);
		table4Log.repaint();
	}

	public void mousePressed(MouseEvent e) {		
	}
	public void mouseReleased(MouseEvent e) {		
	}
	public void mouseEntered(MouseEvent e) {		
	}
	public void mouseExited(MouseEvent e) {	
	}

	public void mouseClicked(MouseEvent e) {
		int vCol = table4Log.columnAtPoint(e.getPoint());
		int selectedCol;
		selectedCol = table4Log.convertColumnIndexToModel(vCol);
		int selectedRow = table4Log.rowAtPoint(e.getPoint());
		// Column 0 counts as column 1, so clicking a move number picks white's move. E.g. row 2,
		// column 2 gives position 6, which updateLog highlights as that same cell.
		O.goTo(2 * selectedRow + (selectedCol != 0 ? selectedCol : 1));
	}

}
