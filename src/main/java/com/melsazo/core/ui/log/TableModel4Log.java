package com.melsazo.core.ui.log;

import javax.swing.table.DefaultTableModel;

/**
 * The game log's table: move number, white move, black move. The log is read-only.
 */
public class TableModel4Log extends DefaultTableModel {

	public TableModel4Log(int rows, int cols) {
		super(rows, cols);
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
