/*
 * Opens a window listing the games of one PGN file so the user can search, sort and load them. The
 * loaded list feeds a SortedList whose order the table headers control, and a FilterList on top of
 * it follows the search field's text. The table model reads only that filtered view. The key
 * listener and the reset button keep the count label and the reset button's state in step with the
 * filter, and a double-click loads the chosen game onto the board.
 */
package com.melsazo.core.ui.lib;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TableComparatorChooser;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.PgnLoader;
import com.melsazo.core.ui.ActionFrame;
import com.melsazo.core.ui.AutoPxx;
import com.melsazo.core.ui.I;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

// **********************************************************************
// OPEN PGN LIBRARY
// **********************************************************************
public class LibFrame extends ActionFrame {

	private JTable table4Lib;
	private JLabel info;
	private PgnLoader pgnLoader = new PgnLoader();
	/**
	 * The constructor replaces this with the list parsed from the file. It stays the full set of
	 * games, unsorted and unfiltered, and the count label measures it.
	 */
	private EventList<PgnGame> libEventList = new BasicEventList<PgnGame>();

	/**
	 * Returns the full loaded list, not the sorted or filtered view shown in the table.
	 */
	public EventList<PgnGame> getPGNs() {
		return libEventList;
	}

	/**
	 * Loads game n through the loader and clears the board's last-move mark. It then raises the
	 * log window before the board window, so the board ends up on top.
	 */
	public void loadGameNb(int n) {
		pgnLoader.loadGame(n);
		O.board.resetLastMove();
		O.ui.gameLogFrame.toFront();
		O.ui.boardFrame.toFront();
	}

	public LibFrame(String path) {
		super(TYPE.DISPOSABLE);

		libEventList = pgnLoader.loadPgn(path);

		// Sorting happens here, below the filter, and the JTable has no row sorter, so a view row
		// index is also an index into filteredLib.
		SortedList<PgnGame> sortedLib = new SortedList(libEventList,
				new LibComparator());

		final JTextField filterTextField = new JTextField(20);
		final JButton reset = new JButton(new ImageIcon(I.Reset));
		reset.setBorderPainted(false);
		reset.setEnabled(false);
		FilterList<PgnGame> filteredLib = new FilterList<PgnGame>(sortedLib,
				new TextComponentMatcherEditor<PgnGame>(filterTextField,
						new LibTextFilterator()));

		final EventTableModel libTableModel = new EventTableModel<PgnGame>(
				filteredLib, new LibTableFormat());

		// Centres only the last column. The renderer is shared, so the alignment is set on every
		// call, and the cast assumes that renderer is a JLabel.
		table4Lib = new JTable(libTableModel) {
			@Override
			public TableCellRenderer getCellRenderer(int row, int col) {
				TableCellRenderer renderer = super.getCellRenderer(row, col);
				int alignment = (col == (dataModel.getColumnCount() - 1)) ? SwingConstants.CENTER
				: SwingConstants.LEFT;
				((JLabel) renderer).setHorizontalAlignment(alignment);
				return renderer;
			}
		};

		// Kept only for its side effect of binding header clicks to the comparator of sortedLib.
		@SuppressWarnings("unused")
		TableComparatorChooser<PgnGame> tableSorter = new TableComparatorChooser<PgnGame>(
				table4Lib, sortedLib, true);

		info = new JLabel();
		info.setText(libEventList.size() + " " + Msg.PGN_GAMES);

		filterTextField.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent event) {
			}

			public void keyTyped(KeyEvent event) {
			}

			// An empty field shows only the total; otherwise the label shows matched/total, e.g.
			// 12/340 when twelve of 340 games match.
			public void keyReleased(KeyEvent event) {
				if (filterTextField.getText().equals("")) {
					info.setText(libEventList.size() + " " + Msg.PGN_GAMES);
					reset.setEnabled(false);
				} else {
					info.setText(filteredLib.size() + "/" + libEventList.size()
							+ " " + Msg.PGN_GAMES);
					reset.setEnabled(true);
				}
			}
		});

		table4Lib.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				if (event.getClickCount() == 2) {
					int selectedRow = table4Lib.getSelectedRow();
					// selectedRow indexes filteredLib directly because sorting sits below the
					// filter. The game's getNb value is what loadGameNb hands to the loader.
					PgnGame p = filteredLib.get(selectedRow);
					loadGameNb(p.getNb());
				}
			}
		});

		reset.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Clearing the text drops the filter. The label and button are reset by hand
				// because setText fires no key event.
				filterTextField.setText("");
				filterTextField.requestFocus();
				reset.setEnabled(false);
				info.setText(libEventList.size() + " " + Msg.PGN_GAMES);
			}

		});

		JLabel label = new JLabel();
		// OR-ing with PLAIN leaves the style unchanged; the size is one point below the default
		// label font, e.g. 12 becomes 11.
		table4Lib.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() | Font.PLAIN,
				(float) label.getFont().getSize() - 1));

		// column widths
		int wNum = 50;
		int wName = 200;
		int wEvent = 200;
		int wSite = 150;
		int wElo = 50;
		int wDate = 100;
		int wResult = 80;

		// Expects LibTableFormat to yield at least ten columns, since index 9 is set below.
		table4Lib.getColumnModel().getColumn(0).setPreferredWidth(wNum);
		table4Lib.getColumnModel().getColumn(1).setPreferredWidth(wEvent);
		table4Lib.getColumnModel().getColumn(2).setPreferredWidth(wSite);
		table4Lib.getColumnModel().getColumn(3).setPreferredWidth(wDate);
		table4Lib.getColumnModel().getColumn(4).setPreferredWidth(wName);
		table4Lib.getColumnModel().getColumn(5).setPreferredWidth(wElo);
		table4Lib.getColumnModel().getColumn(6).setPreferredWidth(wName);
		table4Lib.getColumnModel().getColumn(7).setPreferredWidth(wElo);
		table4Lib.getColumnModel().getColumn(8).setPreferredWidth(wNum);
		table4Lib.getColumnModel().getColumn(9).setPreferredWidth(wResult);

		table4Lib.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JLabel searchLabel = new JLabel(Msg.PGN_SEARCH);
		searchLabel.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() | Font.PLAIN,
				(float) label.getFont().getSize() - 1));
		info.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() | Font.PLAIN,
				(float) label.getFont().getSize() - 1));
		filterTextField.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() | Font.PLAIN,
				(float) label.getFont().getSize() - 1));

		final JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		searchPanel.add(searchLabel);
		searchPanel.add(filterTextField);
		searchPanel.add(reset);

		final JPanel libPanel = new JPanel(new BorderLayout());
		libPanel.add(searchPanel, BorderLayout.NORTH);
		libPanel.add(new JScrollPane(table4Lib), BorderLayout.CENTER);
		libPanel.add(AutoPxx.getPanel(info), BorderLayout.SOUTH);

		this.setTitle(Msg.PGN_NEWLIB);
		this.setIconImage(I.pw);
		this.getContentPane().add(libPanel);
		this.setSize(850, 300);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// x sits at 5% of the screen width; y is random within the top 60% of the height, e.g. 0
		// to 648 on a 1080-pixel screen.
		this.setLocation((int) (.05 * screenSize.width), (int) (0.6 * Math
				.random() * screenSize.height));
		// Replaces the title set above, so the window shows the file path.
		this.setTitle(path);
		this.setVisible(true);

	}

}
