/*
 * Builds the main chess board view as a BorderLayout panel. A full-screen toggle sits at the top,
 * BoardArea in the centre, and below it a CardLayout strip of player and info cards, a fading
 * quick-message label and navigation buttons. switchBrowserMode, switchIHMEnabled and
 * updateBlitzClock read the shared game state in Game, O and Board. They choose the visible card,
 * enable the shared Action4UI navigation actions and highlight the side to move. updateAllFields
 * pushes the same names and result into every card's labels. Each card sizes itself as percentages
 * of BoardArea.requiredSize(), and cardsPanelReSize reapplies them. The constructor registers the
 * hot keys last.
 */
package com.melsazo.core.ui.board;

import com.melsazo.core.Board;
import com.melsazo.core.Game;
import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.Action4UI;
import com.melsazo.core.ui.AutoPxx;
import com.melsazo.core.ui.CaptureArea;
import com.melsazo.core.ui.Color4UI;
import com.melsazo.core.ui.Font4UI;
import com.melsazo.core.ui.I;
import com.melsazo.core.ui.SecretSplashWindow;
import com.melsazo.core.ui.UI;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

/**
 * Holds every label as a field of the outer class, so the inner card panels and the update methods
 * share the same instances.
 */
public class BoardPanel extends JPanel {

	/* ======= Cards Panel ============================================== */
	static int cx = 10, sx = 44, px = 100; /* tailles (en %) 
	 										du centre, des côtés et du panneau */

	class CardsPanel extends JPanel {
		/**
		 * There are four cards, and each gets its own set of labels, because a Swing component can
		 * sit in only one container at a time.
		 */
		BlitzPanel blitzPanel = new BlitzPanel();
		BusyPanel busyPanel = new BusyPanel();
		IdlePanel idlePanel = new IdlePanel();
		PgnPanel pgnPanel = new PgnPanel();

		class BusyPanel extends JPanel {
			/**
			 * southPanel carries the shared progress bar jpb under the three columns. This is the
			 * only layout difference from IdlePanel.
			 */
			JPanel westPanel, cPanel, eastPanel, southPanel, p = new JPanel(new BorderLayout());

			void reSize() {
				// Once this method has set westPanel's preferred size, getPreferredSize returns
				// that fixed value. Later calls therefore keep the height measured at the first
				// call.
				int perfectHeigth = (int) westPanel.getPreferredSize().getHeight();
				cPanel.setPreferredSize(new Dimension(((cx * BoardArea.requiredSize() / 100)), perfectHeigth));
				westPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				eastPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				// The height is read again from p after its children are resized. This gives
				// BorderLayout's total, which here includes the progress bar row. The outer card
				// then adds 2 pixels.
				perfectHeigth = (int) p.getPreferredSize().getHeight();
				p.setPreferredSize(new Dimension(((px * BoardArea.requiredSize() / 100)), perfectHeigth));
				p.revalidate();
				setPreferredSize(new Dimension(BoardArea.requiredSize(), perfectHeigth + 2));
				revalidate();
			}

			/**
			 * Builds three columns: White on the west, the info label in the centre and Black on
			 * the east, each with an etched titled border. The label fields and jpb are
			 * initialised before the BoardPanel constructor body creates CardsPanel, so they are
			 * non-null here. reSize runs last so the preferred sizes exist before the first
			 * layout.
			 */
			public BusyPanel() {
				westPanel = new JPanel();
				westPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_WHITE, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				cPanel = new JPanel();
				eastPanel = new JPanel();
				eastPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_BLACK, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				JPanel westInnerPanel = new JPanel(new BorderLayout());
				westInnerPanel.add(AutoPxx.getPanel(busyWhitePlayerLabel));
				JPanel cInnerPanel = new JPanel(new BorderLayout());
				// A blank label in the north slot pushes the info text down by one text line,
				// below the height of the titled borders.
				cInnerPanel.add(new JLabel(" "), BorderLayout.NORTH);
				cInnerPanel.add(AutoPxx.getPanel(busyInfoLabel), BorderLayout.CENTER);
				JPanel eastInnerPanel = new JPanel(new BorderLayout());
				eastInnerPanel.add(AutoPxx.getPanel(busyBlackPlayerLabel));
				westPanel.add(westInnerPanel);
				cPanel.add(cInnerPanel);
				eastPanel.add(eastInnerPanel);
				p.add(westPanel, BorderLayout.WEST);
				p.add(cPanel);
				p.add(eastPanel,BorderLayout.EAST);
				southPanel = new JPanel();
				southPanel.add(jpb);
				p.add(southPanel,BorderLayout.SOUTH);
				add(p);
				reSize();
			}
		}

		/**
		 * Same three-column layout as BusyPanel, without the progress bar.
		 */
		class IdlePanel extends JPanel {
			JPanel westPanel, cPanel, eastPanel, p = new JPanel(new BorderLayout());

			void reSize() {
				int perfectHeigth = (int) westPanel.getPreferredSize().getHeight();
				cPanel.setPreferredSize(new Dimension(((cx * BoardArea.requiredSize() / 100)), perfectHeigth));
				westPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				eastPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				perfectHeigth = (int) p.getPreferredSize().getHeight();
				p.setPreferredSize(new Dimension(((px * BoardArea.requiredSize() / 100)), perfectHeigth));
				p.revalidate();
				setPreferredSize(new Dimension(BoardArea.requiredSize(), perfectHeigth + 2));
				revalidate();
			}

			public IdlePanel() {
				westPanel = new JPanel();
				westPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_WHITE, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				cPanel = new JPanel();
				eastPanel = new JPanel();
				eastPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_BLACK, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				JPanel westInnerPanel = new JPanel(new BorderLayout());
				westInnerPanel.add(AutoPxx.getPanel(idleWhitePlayerLabel), BorderLayout.CENTER);
				JPanel cInnerPanel = new JPanel(new BorderLayout());
				cInnerPanel.add(new JLabel(" "), BorderLayout.NORTH);
				cInnerPanel.add(AutoPxx.getPanel(idleInfoLabel), BorderLayout.CENTER);
				JPanel eastInnerPanel = new JPanel(new BorderLayout());
				eastInnerPanel.add(AutoPxx.getPanel(idleBlackPlayerLabel));
				westPanel.add(westInnerPanel);
				cPanel.add(cInnerPanel);
				eastPanel.add(eastInnerPanel);
				p.add(westPanel, BorderLayout.WEST);
				p.add(cPanel);
				p.add(eastPanel, BorderLayout.EAST);
				add(p);
				reSize();
			}
		}

		/**
		 * Adds each player's Elo label under the name. Adding without a constraint places the
		 * component in BorderLayout's CENTER.
		 */
		class PgnPanel extends JPanel {
			JPanel westPanel, cPanel, eastPanel, p = new JPanel(new BorderLayout());

			void reSize() {
				int perfectHeigth = (int) westPanel.getPreferredSize().getHeight();
				cPanel.setPreferredSize(new Dimension(((cx * BoardArea.requiredSize() / 100)), perfectHeigth));
				westPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				eastPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				perfectHeigth = (int) p.getPreferredSize().getHeight();
				p.setPreferredSize(new Dimension(((px * BoardArea.requiredSize() / 100)), perfectHeigth));
				p.revalidate();
				setPreferredSize(new Dimension(BoardArea.requiredSize(), perfectHeigth + 2));
				revalidate();
			}

			public PgnPanel() {
				westPanel = new JPanel();
				westPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_WHITE, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				cPanel = new JPanel();
				eastPanel = new JPanel();
				eastPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_BLACK, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				JPanel westInnerPanel = new JPanel(new BorderLayout());
				westInnerPanel.add(AutoPxx.getPanel(pgnWhitePlayerLabel), BorderLayout.CENTER);
				westInnerPanel.add(AutoPxx.getPanel(pgnWhiteEloLabel), BorderLayout.SOUTH);
				JPanel cInnerPanel = new JPanel(new BorderLayout());
				cInnerPanel.add(new JLabel(" "), BorderLayout.NORTH);
				cInnerPanel.add(AutoPxx.getPanel(pgnInfoLabel), BorderLayout.CENTER);
				JPanel eastInnerPanel = new JPanel(new BorderLayout());
				eastInnerPanel.add(AutoPxx.getPanel(pgnBlackPlayerLabel));
				eastInnerPanel.add(AutoPxx.getPanel(pgnBlackEloLabel), BorderLayout.SOUTH);
				westPanel.add(westInnerPanel);
				cPanel.add(cInnerPanel);
				eastPanel.add(eastInnerPanel);
				p.add(westPanel, BorderLayout.WEST);
				p.add(cPanel);
				p.add(eastPanel, BorderLayout.EAST);
				add(p);
				reSize();
			}
		}

		/**
		 * Adds a ClockLabel under each player's name. The clocks are refreshed by
		 * updateBlitzClock.
		 */
		class BlitzPanel extends JPanel {
			JPanel westPanel, cPanel, eastPanel, p = new JPanel(new BorderLayout());

			void reSize() {
				int perfectHeigth = (int) westPanel.getPreferredSize().getHeight();
				cPanel.setPreferredSize(new Dimension(((cx * BoardArea.requiredSize() / 100)), perfectHeigth));
				westPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				eastPanel.setPreferredSize(new Dimension(((sx * BoardArea.requiredSize() / 100)), perfectHeigth));
				perfectHeigth = (int) p.getPreferredSize().getHeight();
				p.setPreferredSize(new Dimension(((px * BoardArea.requiredSize() / 100)), perfectHeigth));
				p.revalidate();
				setPreferredSize(new Dimension(BoardArea.requiredSize(), perfectHeigth + 2));
				revalidate();
			}

			public BlitzPanel() {
				westPanel = new JPanel();
				westPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_WHITE, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				cPanel = new JPanel();
				eastPanel = new JPanel();
				eastPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						Msg.COLOR_BLACK, TitledBorder.CENTER, TitledBorder.TOP, Font4UI.SMALL));
				JPanel westInnerPanel = new JPanel(new BorderLayout());
				westInnerPanel.add(AutoPxx.getPanel(blitzWhitePlayerLabel), BorderLayout.CENTER);
				westInnerPanel.add(AutoPxx.getPanel(blitzWhiteClockLabel), BorderLayout.SOUTH);
				JPanel cInnerPanel = new JPanel(new BorderLayout());
				cInnerPanel.add(new JLabel(" "), BorderLayout.NORTH);
				cInnerPanel.add(AutoPxx.getPanel(blitzInfoLabel), BorderLayout.CENTER);
				JPanel eastInnerPanel = new JPanel(new BorderLayout());
				eastInnerPanel.add(AutoPxx.getPanel(blitzBlackPlayerLabel));
				eastInnerPanel.add(AutoPxx.getPanel(blitzBlackClockLabel), BorderLayout.SOUTH);
				westPanel.add(westInnerPanel);
				cPanel.add(cInnerPanel);
				eastPanel.add(eastInnerPanel);
				p.add(westPanel, BorderLayout.WEST);
				p.add(cPanel);
				p.add(eastPanel, BorderLayout.EAST);
				add(p);
				reSize();
			}
		}

		/**
		 * All four cards are resized, not only the visible one, so a card switched to later
		 * already matches the current board size.
		 */
		void reSize() {
			blitzPanel.reSize();
			pgnPanel.reSize();
			idlePanel.reSize();
			busyPanel.reSize();
			revalidate();
		}

		/**
		 * Card names are the decimal text of the int, so the UI.MODE_* value passed must equal a
		 * name given in the constructor. For example, switchTo(3) shows blitzPanel. A name with no
		 * card leaves the display unchanged.
		 */
		void switchTo(int card) {
			((CardLayout) getLayout()).show(this, card + "");
		}

		public CardsPanel() {
			super(new CardLayout());
			// CardLayout shows the first card added, which is blitz. The switchTo(UI.MODE_IDLE)
			// below is what makes the idle card visible at start.
			add(blitzPanel, "3");
			// The names 1 to 4 map idle, busy, blitz and pgn; switchBrowserMode relies on this
			// mapping through the UI.MODE_* constants.
			add(idlePanel, "1");
			add(busyPanel, "2");
			add(pgnPanel, "4");
			switchTo(UI.MODE_IDLE);
		}
	}

	/* ====== Key Handling  ================================================ */
	// --- Testing HotKeys --------------------------------

	class ActionHandler extends AbstractAction {
		/**
		 * This is the hot-key code from keyStrokeDefinition: row i of keyStroke is bound with code
		 * i+1.
		 */
		protected int typeAction;

		public ActionHandler(int action) {
			typeAction = action;
		}

		/**
		 * Each code calls one static entry point on O or opens a SecretSplashWindow.
		 */
		public void actionPerformed(ActionEvent e) {
			// --- Performing correct Action
			switch (typeAction) {
			case 1:
				new SecretSplashWindow(10000);
				break;
			case 2:
				 O.negaAlphaBeta();
				break;
			case 3:
				 O.negaScout();
				break;
			case 4:
				O.info();	
				break;
			}
		}
	} // ActionHandler

	// --- UI ------------------------------
	class XButton extends JButton {
		XButton(String s) {
			super(s);
			setFont(new java.awt.Font("Tahoma", Font.BOLD, 16));
		}
	}

	// --- UI ------------------------------
	class ClockLabel extends JLabel {
		/**
		 * t is a count of seconds. For 3725 it gives h=1, m=2, s=5, shown as "01:02:05". Hours of
		 * 100 or more print with three digits.
		 */
		void update(int t) {
			if (t >= 0) {
				int h = t / 3600;
				int m = (t % 3600) / 60;
				int s = t % 60;
				setText((h < 10 ? "0" + h : h + "") + ":" + (m < 10 ? "0" + m : m + "") + ":"
						+ (s < 10 ? "0" + s : s + ""));
			} else {
				// Any negative value shows this placeholder instead of a time.
				setText("xx:xx:xx");
			}
		}

		ClockLabel() {
			super("  :  :  ");
			// Keeps the inherited style, adds bold and enlarges the font by 4 points.
			setFont(getFont().deriveFont(getFont().getStyle() | Font.BOLD, getFont().getSize() + 4));
		}
	}

	class XLabel extends JLabel {
		XLabel(String s) {
			super(s);
			// Font.PLAIN is 0, so the OR keeps the current style and only the size drops by one
			// point.
			setFont(getFont().deriveFont(getFont().getStyle() | Font.PLAIN, getFont().getSize() - 1));
		}
	}

	class SLabel extends JLabel {		
		SLabel(String s) {
			super(s);
			// Adds bold at the same size. This class is used for the quick-message label.
			setFont(getFont().deriveFont(getFont().getStyle() | Font.BOLD, getFont().getSize()));
		}
	}

	/**
	 * Every 150 ms the timer steps through qmTransparancy as the alpha of the text colour. With 26
	 * entries the message is visible for about 3.9 s. The extra tick after the last entry stops
	 * the timer and blanks the label. A new call stops and replaces qmTimer and restarts from
	 * index 0.
	 */
	public void setQuickMessage(String m) {
		qm = m;
		qmIndex = 0;
		if (qmTimer != null) qmTimer.stop(); // the previous message stops fading
		// javax.swing.Timer fires on the event dispatch thread, so the label can be updated
		// directly. The listener reads the qm and qmTimer fields, not copies, so it always acts on
		// the latest message and timer.
		qmTimer = new Timer(150, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Indexes 0 to 25 set an alpha. When index 26 is reached, the else branch runs
				// once and ends the cycle.
				if (qmIndex < qmTransparancy.length) {
					Color c = new Color(Color4UI.TEXT.getRed(), Color4UI.TEXT.getGreen(), Color4UI.TEXT.getBlue(),
							qmTransparancy[qmIndex]);
					qmLabel.setForeground(c);
					qmLabel.setText(qm);
				} else {
					qmTimer.stop();
					qmLabel.setText(" ");
				}
				qmIndex ++;
			}

		});
		qmTimer.start();
	}

	// --- UI's fields ----------------------------------
	public static final String[][] keyStroke = {
											{ "alt F1", "display secret shortcuts... ;-)" }, 
											{ "alt F", "FEN" },
											{ "alt S", "negaScout()" }, 
											{ "alt D", "current board details" },
											{ "alt U", "UI" }, 
											{ "alt P", "performances test" } };

	// --- Box's fields ----------------------------------
	public BoardArea boardArea;
	public CaptureArea captureArea;
	// --- CardLayout's fields ----------------------------
	public CardsPanel cardsPanel;
	/**
	 * Each card has its own set of player and info labels, placed by the CardsPanel constructors.
	 * The ":-)" and " " values are shown until updateAllFields runs.
	 */
	private XLabel idleWhitePlayerLabel = new XLabel(":-)");
	private XLabel idleBlackPlayerLabel = new XLabel(":-)");
	private XLabel idleInfoLabel = new XLabel(" ");

	private XLabel pgnWhiteEloLabel = new XLabel(" ");
	private XLabel pgnBlackEloLabel = new XLabel(" ");
	private XLabel pgnInfoLabel = new XLabel(" ");
	private XLabel pgnWhitePlayerLabel = new XLabel(":-)");
	private XLabel pgnBlackPlayerLabel = new XLabel(":-)");

	private XLabel blitzWhitePlayerLabel = new XLabel(":-)");
	private XLabel blitzBlackPlayerLabel = new XLabel(":-)");
	/**
	 * The clocks appear only in the blitz card. Their colours and text come from updateBlitzClock.
	 */
	private ClockLabel blitzWhiteClockLabel = new ClockLabel();
	private ClockLabel blitzBlackClockLabel = new ClockLabel();
	private XLabel blitzInfoLabel = new XLabel(" ");

	private XLabel busyWhitePlayerLabel = new XLabel(":-)");
	private XLabel busyBlackPlayerLabel = new XLabel(":-)");
	private XLabel busyInfoLabel = new XLabel(" ");
	/**
	 * The progress bar appears only in the busy card.
	 */
	JProgressBar jpb = new JProgressBar();
	int value4jpb = 0;
	// --- Navigation's Fields -------------------------------------------------
	private JButton goBackBt, goForwardBt, goFirstBt, goLastBt, playBt;
	private JButton fullScreenToggle;
	private String qm = " ";
	private SLabel qmLabel = new SLabel(qm);
	private Timer qmTimer;
	private int qmIndex;
	/**
	 * These are alpha values from 0 to 255. They rise to full opacity, hold for eight ticks, then
	 * fall, giving the fade-in, hold and fade-out of setQuickMessage.
	 */
	private int[] qmTransparancy = { 30, 60, 90, 120, 150, 180, 210, 240, 255, 255, 255, 255, 255, 255, 255, 255, 220,
			190, 160, 140, 120, 100, 80, 60, 40, 20 };

	// ==== Methods ============================================================

	public void switchIHMEnabled() {

		// When IHMEnabled is set, navigation depends on the position of O.board within
		// O.allBoards. With 5 boards and get_num 4, backward and first are enabled, while forward
		// and last are disabled because 4 > 4 is false.
		if (O.ui.boardFrame.IHMEnabled) {
			Action4UI.newGame.setEnabled(true);
			// The play icon switches between I.Engrenage and I.EngrenageStop, so the same button
			// shows which state it is in.
			Action4UI.play.putValue(Action.SMALL_ICON, new ImageIcon(I.Engrenage));
			Action4UI.goBackward.setEnabled(O.board.get_num() > 0);
			Action4UI.goForward.setEnabled(O.allBoards.size() - 1 > O.board.get_num());
			Action4UI.goFirst.setEnabled(O.board.get_num() > 0);
			Action4UI.goLast.setEnabled(O.allBoards.size() - 1 > O.board.get_num());
		} else {
			// When IHMEnabled is off, new game and every navigation action are disabled. The
			// buttons built from these actions in the constructor follow them.
			Action4UI.newGame.setEnabled(false);
			Action4UI.play.putValue(Action.SMALL_ICON, new ImageIcon(I.EngrenageStop));
			Action4UI.goBackward.setEnabled(false);
			Action4UI.goForward.setEnabled(false);
			Action4UI.goFirst.setEnabled(false);
			Action4UI.goLast.setEnabled(false);
		}
	}

	public void switchBrowserMode() {
		// The blitz modes use the blitz card and MODE_PGN the pgn card. Any mode not listed here
		// leaves the current card unchanged.
		if (Game.mode == Game.MODE_GAME_BLITZ || Game.mode == Game.MODE_GAME_BLITZ_FISHER) {
			cardsPanel.switchTo(UI.MODE_BLITZ);
		} else if (Game.mode == Game.MODE_PGN) {
			cardsPanel.switchTo(UI.MODE_PGN);
		} else if (Game.mode == Game.MODE_GAME_CASUAL) {
			// WHITE pairs with an even board number and BLACK with an odd one. Even is the
			// parity that updateBlitzClock treats as White's turn. When they match, the busy card
			// is shown.
			if ((O.board.get_num() % 2) == 0 && Game.melsazo_side == Game.WHITE
					|| (O.board.get_num() % 2) != 0 && Game.melsazo_side == Game.BLACK) {
				cardsPanel.switchTo(UI.MODE_BUSY);
			} else {
				cardsPanel.switchTo(UI.MODE_IDLE);
			}
		} else if (Game.mode == Game.MODE_FREE) {
			// In free mode, the card follows Board.is_busy() rather than whose turn it is.
			if (Board.is_busy()) {
				cardsPanel.switchTo(UI.MODE_BUSY);
			} else {
				cardsPanel.switchTo(UI.MODE_IDLE);
			}
		}
	}

	public void updateBlitzClock(int White, int Black) {
		// In the dark theme, both clocks get white text, so only the opaque background marks the
		// active side.
		Color c4activeClock = (Color4UI.IS_DARK_THEME_SELECTED() ? Color.WHITE : Color.BLACK);
		Color c4passiveClock = (Color4UI.IS_DARK_THEME_SELECTED() ? Color.WHITE : Color.DARK_GRAY);
		Color c4bg = (Color4UI.IS_DARK_THEME_SELECTED() ? Color.MAGENTA: Color.LIGHT_GRAY);

		// An even board number means White to move. With get_num 3, the black clock is made opaque
		// and drawn in the active colour.
		if (O.board.get_num() % 2 == 0) {
			blitzWhiteClockLabel.setForeground(c4activeClock);
			// A JLabel paints its background only when opaque. The passive clock keeps the same
			// background colour, but it is not painted.
			blitzWhiteClockLabel.setOpaque(true);
			blitzWhiteClockLabel.setBackground(c4bg);
			blitzBlackClockLabel.setForeground(c4passiveClock);
			blitzBlackClockLabel.setOpaque(false);
			blitzBlackClockLabel.setBackground(c4bg);
		} else {
			blitzWhiteClockLabel.setForeground(c4passiveClock);
			blitzWhiteClockLabel.setOpaque(false);
			blitzWhiteClockLabel.setBackground(c4bg);
			blitzBlackClockLabel.setForeground(c4activeClock);
			blitzBlackClockLabel.setOpaque(true);
			blitzBlackClockLabel.setBackground(c4bg);
		}
		// Colours are set before the text, so the new time appears already highlighted for the
		// side to move.
		blitzWhiteClockLabel.update(White);
		blitzBlackClockLabel.update(Black);
	}

	/**
	 * Writes the same names and result into all four cards, so any card shown later is current.
	 * Concatenating with "" turns a null name into the text "null". WhiteElo and BlackElo must be
	 * non-null because equals is called on them.
	 */
	public void updateAllFields(String White, String WhiteElo, String Black, String BlackElo, String Result) {
		// pgn
		pgnWhitePlayerLabel.setText("" + White);
		pgnBlackPlayerLabel.setText("" + Black);
		// An empty or "?" rating blanks the label; any other value is bracketed, so "2500" becomes
		// "(2500)".
		pgnWhiteEloLabel.setText(WhiteElo.equals("") || WhiteElo.equals("?") ? "" : "(" + WhiteElo + ")");
		pgnBlackEloLabel.setText(BlackElo.equals("") || BlackElo.equals("?") ? "" : "(" + BlackElo + ")");
		pgnInfoLabel.setText(Result);
		// idle
		idleWhitePlayerLabel.setText("" + White);
		idleBlackPlayerLabel.setText("" + Black);
		idleInfoLabel.setText(Result);
		// busy
		busyWhitePlayerLabel.setText("" + White);
		busyBlackPlayerLabel.setText("" + Black);
		busyInfoLabel.setText(Result);
		// Blitz
		blitzWhitePlayerLabel.setText("" + White);
		blitzBlackPlayerLabel.setText("" + Black);
		blitzInfoLabel.setText(Result);
	}

	/**
	 * WHEN_IN_FOCUSED_WINDOW makes the keys fire while any component in the window has focus, not
	 * only this panel.
	 */
	public void keyStrokeDefinition() {
		// --- Perform when KeyStroke are hit ---------------------------
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put((KeyStroke) Action4UI.newGame.getValue(Action.ACCELERATOR_KEY),
				Action4UI.newGame.getValue(Action.NAME));
		// The new-game binding uses the action's own ACCELERATOR_KEY and NAME, so it follows
		// whatever Action4UI.newGame defines.
		getActionMap().put(Action4UI.newGame.getValue(Action.NAME), Action4UI.newGame);
		// --------------------------------------------------------------------
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyStroke[0][0]), keyStroke[0][0]);
		// Each key spec string in keyStroke serves both as the KeyStroke definition and as the
		// ActionMap key, linking row i to ActionHandler(i+1).
		getActionMap().put(keyStroke[0][0], new ActionHandler(1));
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyStroke[1][0]), keyStroke[1][0]);
		getActionMap().put(keyStroke[1][0], new ActionHandler(2));
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyStroke[2][0]), keyStroke[2][0]);
		getActionMap().put(keyStroke[2][0], new ActionHandler(3));
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyStroke[3][0]), keyStroke[3][0]);
		getActionMap().put(keyStroke[3][0], new ActionHandler(4));
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyStroke[4][0]), keyStroke[4][0]);
		getActionMap().put(keyStroke[4][0], new ActionHandler(5));
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyStroke[5][0]), keyStroke[5][0]);
		getActionMap().put(keyStroke[5][0], new ActionHandler(6));
	}

	public void cardsPanelReSize() {
		// Delegates to CardsPanel.reSize, which reads BoardArea.requiredSize() again.
		cardsPanel.reSize();
	}

	// --- Constructor -------------------------------------
	public BoardPanel() {
		super(new BorderLayout());
		// --- Declarations ---------------------------
		playBt = new JButton(Action4UI.play);
		// The buttons are built from the shared Action4UI actions, so switchIHMEnabled enables and
		// disables them through those actions.
		goBackBt = new JButton(Action4UI.goBackward);
		goForwardBt = new JButton(Action4UI.goForward);
		goFirstBt = new JButton(Action4UI.goFirst);
		goLastBt = new JButton(Action4UI.goLast);
		// A flat, icon-only button. Because it cannot take focus, a click leaves keyboard focus
		// where it was.
		fullScreenToggle = new JButton(new ImageIcon(I.FullScreen));
		fullScreenToggle.setEnabled(true);
		fullScreenToggle.setBorderPainted(false);
		fullScreenToggle.setContentAreaFilled(false);
		fullScreenToggle.setOpaque(false);
		fullScreenToggle.setMargin(new Insets(0, 0, 0, 0));
		fullScreenToggle.setFocusable(false);
		fullScreenToggle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The flag is flipped first, then the icon is updated and the frame applies the
				// mode, so setFullScreenMode sees the new value.
				O.ui.isFullScreen = !O.ui.isFullScreen;
				fullScreenToggle.setIcon(O.ui.isFullScreen ? new ImageIcon(I.FullScreenCancel) : new ImageIcon(I.FullScreen));
				O.ui.boardFrame.setFullScreenMode();
			}
		});
		// FlowLayout order puts first, back, play, forward and last from left to right.
		JPanel navPanel = new JPanel();
		navPanel.add(goFirstBt);
		navPanel.add(goBackBt);
		navPanel.add(playBt);
		navPanel.add(goForwardBt);
		navPanel.add(goLastBt);
		// --- box init ------
		captureArea = new CaptureArea();
		boardArea = new BoardArea();
		// --- cardLayout init: --------------------------	
		cardsPanel = new CardsPanel();
		// --- south section ------------------------------------
		JPanel sPanel = new JPanel(new BorderLayout());
		// The quick message sits above the navigation buttons, and both sit below the cards.
		sPanel.add(AutoPxx.getPanel(qmLabel), BorderLayout.CENTER);
		sPanel.add(navPanel, BorderLayout.SOUTH);
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(cardsPanel, BorderLayout.CENTER);
		southPanel.add(sPanel, BorderLayout.SOUTH);
		// --- north section ------------------------------------
	    FormLayout northLayout = new FormLayout("2dlu,left:pref,center:pref:g,pref,2dlu","pref");
	    // Columns 2 and 4 are grouped to equal widths, so the growing column 3 holding the toggle
	    // stays centred.
	    northLayout.setColumnGroups(new int[][] {{2,4}});
	    PanelBuilder northBuilder = new PanelBuilder(northLayout);
	    // The dialog border keeps the north panel's padding even when it holds no toggle.
	    northBuilder.setDefaultDialogBorder();
        CellConstraints cc = new CellConstraints();
        // Without full-screen support the toggle is never added, but the north panel is still
        // placed.
        if (UI.isFullScreenSupported()) {
        	northBuilder.add(fullScreenToggle, cc.xy(3,1));
        }
        // assemble -----------------------------------------
		add(northBuilder.getPanel(), BorderLayout.NORTH);
		// The board takes the centre, so it receives any space the north and south sections do not
		// need.
		add(boardArea, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);
		// ------------------------------------------------
		keyStrokeDefinition();
	} // BoardPanel()
}// class BoardPanel
