package com.melsazo.core.ui.board;

import com.melsazo.core.Board;
import com.melsazo.core.CONST;
import com.melsazo.core.O;
import com.melsazo.core.ui.Dlg;
import com.melsazo.core.ui.I;
import com.melsazo.core.ui.UltimatePopupMenu;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The chess board itself: squares, pieces, marks, the end-of-game box, mouse moves and the
 * sliding of moved pieces. The squares (and coordinates) are cached in an image rebuilt only
 * when bgIsDirty is set; everything else is drawn on each paint into Swing's back buffer.
 */
public class BoardArea extends JPanel {

	/* ======= Settings and flags shared with the other classes ========== */
	// bgIsDirty: rebuild the cached squares; isDirty: a show option changed, so the cached
	// possible moves are dropped; frameIsResized: fit the square size on the next paint
	public static boolean flipBoard, autoReply, displayLOC, bgIsDirty = true, isDirty = true, frameIsResized,
			forwardMove = true;
	/** files and ranks 1..8 of the move handed to O.doMove(), 0 = none */
	public static int doMoveFromX, doMoveFromY, doMoveToX, doMoveToY;
	/** 1 = drag and drop, 0 = click the piece then the target */
	static int grabbing = 1;
	/** 0 = quick slide, 1 = slow slide, 2 = no slide */
	static int sliding = 0;
	static final int MIN_SQUARE = 20;
	private static boolean colorThreadStarted = false;
	/** the square size the pictures and the cards under the board were last fitted to */
	private int fitted;

	/* light and dark squares for BoardFrame.color: bluegreen, green, violet, red, brown, grey,
	   deep blue */
	private static final Color[][] SQUARE_COLORS = {
			{ new Color(206, 232, 226), new Color(92, 152, 150) },
			{ new Color(236, 238, 212), new Color(118, 150, 86) },
			{ new Color(228, 218, 238), new Color(142, 112, 172) },
			{ new Color(242, 218, 208), new Color(178, 88, 78) },
			{ new Color(240, 217, 181), new Color(181, 136, 99) },
			{ new Color(222, 222, 222), new Color(140, 140, 140) },
			{ new Color(214, 224, 242), new Color(58, 88, 150) } };
	private static final Color LASTMOVE_COLOR = new Color(255, 225, 0, 95);
	private static final Color ARROW_COLOR = new Color(240, 120, 20, 150);
	private static final Color SELECTED_COLOR = new Color(110, 200, 70, 120);
	private static final Color TARGET_COLOR = new Color(20, 20, 20, 80);

	public boolean displayDlg = false;
	private int dlgResult;
	private String dlgTitle = "", dlgMsg = "";
	private Rectangle dlgRect;

	private Color light, dark;
	private BufferedImage bg;
	private int sq, x0, y0;
	/** position as last painted (mailbox indexes), used to find a move taken back */
	private int[] drawn = new int[100];

	// --- grabbed piece: its square, and the mouse point while it is dragged
	private int grabbed = 0;
	private boolean dragging = false;
	private int dragX, dragY;
	private int targetsFor = 0;
	private ArrayList<Integer> targets = new ArrayList<Integer>();

	// --- slide animation
	private Timer animTimer;
	private int animFrom, animTo, animPiece;
	private long animStart, animDuration;
	private double animProgress;

	/* ======= Static helpers ============================================== */

	public static int requiredSize() {
		return 8 * squareSize();
	}

	static int squareSize() {
		try {
			return Math.max(MIN_SQUARE, Integer.parseInt(O.dao.get("SQUARESIZE")));
		} catch (Exception e) {
			return 50;
		}
	}

	public static void setGrabbing(int i) {
		grabbing = i;
		O.dao.set("GRABBING", "" + i);
	}

	public static void setSliding(int i) {
		sliding = i;
		O.dao.set("SLIDING", "" + i);
	}

	private static int option(String key) {
		try {
			return Integer.parseInt(O.dao.get(key));
		} catch (Exception e) {
			return 0;
		}
	}

	private static Color mix(Color a, Color b, float t) {
		return new Color((int) (a.getRed() + (b.getRed() - a.getRed()) * t),
				(int) (a.getGreen() + (b.getGreen() - a.getGreen()) * t),
				(int) (a.getBlue() + (b.getBlue() - a.getBlue()) * t));
	}

	private static int[] position(Board b) {
		int[] p = new int[100];
		for (int r = 1; r <= 8; r++)
			for (int f = 1; f <= 8; f++)
				p[r * 10 + f] = b.get_c(r * 10 + f);
		return p;
	}

	/**
	 * The single move of the side 'side' (+1 white, -1 black) leading from 'before' to 'after', as
	 * { from, to }, or null when the two positions are not one move apart. Castling gives the
	 * king's squares, en passant and promotion are recognised.
	 */
	static int[] moveOf(int[] before, int[] after, int side) {
		int from = 0, to = 0, nFrom = 0, nTo = 0, changed = 0, foreign = 0;
		for (int r = 1; r <= 8; r++) {
			for (int f = 1; f <= 8; f++) {
				int i = r * 10 + f;
				if (before[i] == after[i])
					continue;
				changed++;
				// with two candidates (castling) the king's square wins
				if (before[i] * side > 0 && after[i] == 0) {
					if (from == 0 || Math.abs(before[i]) == CONST.KING)
						from = i;
					nFrom++;
				}
				if (after[i] * side > 0) {
					if (to == 0 || Math.abs(after[i]) == CONST.KING)
						to = i;
					nTo++;
				}
				// any other change must be a pawn taken en passant
				if (before[i] * side <= 0 && after[i] * side <= 0 && !(before[i] == -side && after[i] == 0))
					foreign++;
			}
		}
		if (from == 0 || to == 0 || changed > 4 || nFrom != nTo || foreign > 0)
			return null;
		// two from and two to squares are only possible for castling
		if (nFrom == 2 && (Math.abs(before[from]) != CONST.KING || Math.abs(after[to]) != CONST.KING))
			return null;
		return new int[] { from, to };
	}

	/* ======= Geometry ==================================================== */

	private int squareX(int index) {
		int f = index % 10;
		return x0 + (flipBoard ? 8 - f : f - 1) * sq;
	}

	private int squareY(int index) {
		int r = index / 10;
		return y0 + (flipBoard ? r - 1 : 8 - r) * sq;
	}

	/** mailbox index under the pixel, 0 when outside the board */
	private int squareAt(int x, int y) {
		if (x < x0 || y < y0 || x >= x0 + 8 * sq || y >= y0 + 8 * sq)
			return 0;
		int col = (x - x0) / sq, row = (y - y0) / sq;
		int f = flipBoard ? 8 - col : col + 1;
		int r = flipBoard ? row + 1 : 8 - row;
		return r * 10 + f;
	}

	private boolean isLight(int index) {
		return (index / 10 + index % 10) % 2 == 1;
	}

	/* ======= Public methods ============================================== */

	public void resetColor() {
		Color[] pair = SQUARE_COLORS[Math.max(0, Math.min(SQUARE_COLORS.length - 1, BoardFrame.color))];
		light = pair[0];
		dark = pair[1];
		bgIsDirty = true;
	}

	public void refreshImage4BoardAndLog() {
		I.loadImagePieceCollection();
		// setRendererSizeAndRepaint loads the mini pieces itself
		if (O.ui != null && O.ui.gameLogPanel != null)
			O.ui.gameLogPanel.setRendererSizeAndRepaint();
		else
			I.loadMiniImagePieceCollection();
	}

	public void displayDlg(int result, String title, String msg) {
		dlgResult = result;
		dlgTitle = (title == null ? "" : title);
		dlgMsg = (msg == null ? "" : msg);
		displayDlg = true;
		repaint();
	}

	/**
	 * Slides the piece of the last move (forwardMove) or of the move just taken back, then
	 * repaints. Runs on the event thread and returns at once; a Timer moves the piece.
	 */
	public void animateBoard() {
		stopAnimation();
		int[] now = position(O.board);
		int[] move = null;
		int piece = 0;
		if (forwardMove) {
			int from = Board.get_lastMoveFrom(), to = Board.get_lastMoveTo();
			if (from != 0 && to != 0 && now[to] != 0)
				move = new int[] { from, to };
			else
				move = moveOf(drawn, now, O.board.get_num() % 2 == 0 ? -1 : 1);
			if (move != null)
				piece = now[move[1]];
		} else {
			// taken back: the piece goes from the 'to' square it stood on back to 'from'
			int[] m = moveOf(now, drawn, O.board.get_num() % 2 == 0 ? 1 : -1);
			if (m != null) {
				move = new int[] { m[1], m[0] };
				piece = now[m[0]];
			}
		}
		if (move == null || piece == 0 || sliding == 2 || sq == 0) {
			repaint();
			return;
		}
		animFrom = move[0];
		animTo = move[1];
		animPiece = piece;
		animProgress = 0;
		animDuration = (sliding == 1 ? 450 : 160);
		animStart = System.currentTimeMillis();
		animTimer = new Timer(15, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				animProgress = Math.min(1.0, (System.currentTimeMillis() - animStart) / (double) animDuration);
				if (animProgress >= 1.0)
					stopAnimation();
				repaint();
			}
		});
		animTimer.setInitialDelay(0);
		animTimer.start();
		repaint();
	}

	private void stopAnimation() {
		if (animTimer != null)
			animTimer.stop();
		animTimer = null;
		animTo = 0;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(requiredSize(), requiredSize());
	}

	/* ======= Painting ==================================================== */

	@Override
	protected void paintComponent(Graphics g0) {
		super.paintComponent(g0);
		if (O.board == null)
			return;
		if (!colorThreadStarted) {
			// started here, not in the constructor, because the thread calls O.ui.boardFrame
			colorThreadStarted = true;
			ColorThread.start();
		}
		if (frameIsResized)
			fitToSize();
		sq = squareSize();
		x0 = Math.max(0, (getWidth() - 8 * sq) / 2);
		y0 = Math.max(0, (getHeight() - 8 * sq) / 2);
		if (bgIsDirty || bg == null || bg.getWidth() != 8 * sq)
			buildBackground();
		if (isDirty) {
			targetsFor = 0;
			isDirty = false;
		}

		Graphics2D g = (Graphics2D) g0.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.drawImage(bg, x0, y0, this);

		int[] p = position(O.board);
		int side = O.board.get_num() % 2 == 0 ? 1 : -1;
		if (grabbed != 0 && p[grabbed] * side <= 0)
			grabbed = 0; // the position changed under the selection
		if (animTo != 0 && p[animTo] != animPiece)
			stopAnimation();

		// --- last move squares
		int showLastMove = option("OPT-SHOW-LASTMOVE");
		int lmFrom = Board.get_lastMoveFrom(), lmTo = Board.get_lastMoveTo();
		if (showLastMove > 0 && lmFrom != 0 && lmTo != 0) {
			g.setColor(LASTMOVE_COLOR);
			g.fillRect(squareX(lmFrom), squareY(lmFrom), sq, sq);
			g.fillRect(squareX(lmTo), squareY(lmTo), sq, sq);
		}

		// --- pulsing square of the king in check
		if (option("OPT-SHOW-CHECK") == 1 && O.board.isCheck())
			paintCheck(g, p, side);

		// --- grabbed square
		if (grabbed != 0) {
			g.setColor(SELECTED_COLOR);
			g.fillRect(squareX(grabbed), squareY(grabbed), sq, sq);
		}

		// --- pieces, except the one being dragged or slid
		for (int r = 1; r <= 8; r++) {
			for (int f = 1; f <= 8; f++) {
				int i = r * 10 + f;
				if (p[i] == 0 || (dragging && i == grabbed) || i == animTo)
					continue;
				drawPiece(g, p[i], squareX(i), squareY(i));
			}
		}

		// --- where the grabbed piece may go
		if (grabbed != 0 && option("OPT-SHOW-POSSIBLEMOVES") == 1)
			paintTargets(g, p);

		if (showLastMove == 2 && lmFrom != 0 && lmTo != 0)
			paintArrow(g, lmFrom, lmTo);

		// --- moving piece on top
		if (animTo != 0) {
			double t = 1 - Math.pow(1 - animProgress, 2);
			int x = (int) Math.round(squareX(animFrom) + (squareX(animTo) - squareX(animFrom)) * t);
			int y = (int) Math.round(squareY(animFrom) + (squareY(animTo) - squareY(animFrom)) * t);
			drawPiece(g, animPiece, x, y);
		}
		if (dragging && grabbed != 0)
			drawPiece(g, p[grabbed], dragX - sq / 2, dragY - sq / 2);

		if (displayDlg)
			paintDlg(g);
		else
			dlgRect = null;

		g.dispose();
		drawn = p;
	}

	/**
	 * Takes the largest square that fits the component after a frame resize, then reloads the
	 * pictures and resizes the cards under the board. The flag is cleared first, and this changes
	 * no frame size, so layout changes that follow do not bring it back here.
	 */
	private void fitToSize() {
		frameIsResized = false;
		if (getWidth() <= 0 || getHeight() <= 0)
			return;
		int s = Math.max(MIN_SQUARE, Math.min(getWidth(), getHeight()) / 8);
		// not SQUARESIZE: leaving full screen puts it back before the pictures and cards follow
		if (s == fitted)
			return;
		fitted = s;
		O.dao.set("SQUARESIZE", "" + s);
		refreshImage4BoardAndLog();
		bgIsDirty = true;
		if (O.ui != null && O.ui.boardFrame != null && O.ui.boardFrame.boardPanel != null)
			O.ui.boardFrame.boardPanel.cardsPanelReSize();
	}

	private void buildBackground() {
		bgIsDirty = false;
		bg = new BufferedImage(8 * sq, 8 * sq, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bg.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		boolean gradient = "true".equals(O.dao.get("COLOR-GRADIENT"));
		int coordinates = option("OPT-SHOW-COORDINATES");
		Font small = new Font("SansSerif", Font.BOLD, Math.max(8, sq / 5));
		Font tiny = new Font("SansSerif", Font.PLAIN, Math.max(7, sq / 6));
		for (int r = 1; r <= 8; r++) {
			for (int f = 1; f <= 8; f++) {
				int i = r * 10 + f;
				int x = squareX(i) - x0, y = squareY(i) - y0;
				Color c = isLight(i) ? light : dark;
				if (gradient)
					g.setPaint(new GradientPaint(x, y, mix(c, Color.WHITE, 0.35f), x + sq, y + sq,
							mix(c, Color.BLACK, 0.12f)));
				else
					g.setColor(c);
				g.fillRect(x, y, sq, sq);

				// text in the colour of the other kind of square
				g.setColor(isLight(i) ? dark : light);
				String file = "" + (char) ('a' + f - 1);
				if (coordinates == 1) {
					g.setFont(small);
					FontMetrics fm = g.getFontMetrics();
					if (x == 0)
						g.drawString("" + r, x + 2, y + fm.getAscent());
					if (y == 7 * sq)
						g.drawString(file, x + sq - fm.stringWidth(file) - 2, y + sq - fm.getDescent());
				} else if (coordinates == 2) {
					g.setFont(tiny);
					g.drawString(file + r, x + 2, y + g.getFontMetrics().getAscent());
				}
			}
		}
		g.dispose();
	}

	private void drawPiece(Graphics2D g, int piece, int x, int y) {
		Image img = I.image4Board(piece);
		if (img != null)
			g.drawImage(img, x, y, sq, sq, this);
	}

	private void paintCheck(Graphics2D g, int[] p, int side) {
		int king = 0;
		for (int r = 1; r <= 8 && king == 0; r++)
			for (int f = 1; f <= 8; f++)
				if (p[r * 10 + f] == CONST.KING * side)
					king = r * 10 + f;
		if (king == 0)
			return;
		Color c = (ColorThread.c == null ? Color.RED : ColorThread.c);
		int x = squareX(king), y = squareY(king), h = sq / 5;
		// a faint halo around the square, then the square itself
		g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), (int) (255 * ColorThread.lightTransparency)));
		g.fillRoundRect(x - h, y - h, sq + 2 * h, sq + 2 * h, 2 * h, 2 * h);
		g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), (int) (255 * ColorThread.transparency)));
		g.fillRect(x, y, sq, sq);
	}

	private void paintTargets(Graphics2D g, int[] p) {
		if (targetsFor != grabbed) {
			targets = new ArrayList<Integer>();
			int side = p[grabbed] > 0 ? 1 : -1;
			for (Board b : O.board.nextMoves(true)) {
				int[] m = moveOf(p, position(b), side);
				if (m != null && m[0] == grabbed && !targets.contains(m[1]))
					targets.add(m[1]);
			}
			targetsFor = grabbed;
		}
		g.setColor(TARGET_COLOR);
		for (int t : targets) {
			int x = squareX(t), y = squareY(t);
			if (p[t] == 0) {
				int d = sq / 3;
				g.fillOval(x + (sq - d) / 2, y + (sq - d) / 2, d, d);
			} else {
				int w = Math.max(2, sq / 12);
				g.setStroke(new BasicStroke(w));
				g.drawOval(x + w / 2 + 1, y + w / 2 + 1, sq - w - 2, sq - w - 2);
			}
		}
	}

	private void paintArrow(Graphics2D g, int from, int to) {
		double ax = squareX(from) + sq / 2.0, ay = squareY(from) + sq / 2.0;
		double bx = squareX(to) + sq / 2.0, by = squareY(to) + sq / 2.0;
		double len = Math.hypot(bx - ax, by - ay);
		double shaft = sq / 7.0, headLen = Math.min(sq / 2.2, len / 2), headW = sq / 2.2;
		Path2D.Double arrow = new Path2D.Double();
		arrow.moveTo(0, -shaft / 2);
		arrow.lineTo(len - headLen, -shaft / 2);
		arrow.lineTo(len - headLen, -headW / 2);
		arrow.lineTo(len, 0);
		arrow.lineTo(len - headLen, headW / 2);
		arrow.lineTo(len - headLen, shaft / 2);
		arrow.lineTo(0, shaft / 2);
		arrow.closePath();
		AffineTransform at = AffineTransform.getTranslateInstance(ax, ay);
		at.rotate(Math.atan2(by - ay, bx - ax));
		g.setColor(ARROW_COLOR);
		g.fill(at.createTransformedShape(arrow));
	}

	/** the end-of-game box: picture on the left, title and wrapped message on the right */
	private void paintDlg(Graphics2D g) {
		Image img = (dlgResult == Dlg.WHITEWIN ? I.DlgWhiteWin : dlgResult == Dlg.BLACKWIN ? I.DlgBlackWin : I.DlgDraw);
		int pad = Math.max(6, sq / 5);
		int imgW = 0, imgH = 0;
		if (img != null && img.getWidth(this) > 0) {
			imgW = img.getWidth(this);
			imgH = img.getHeight(this);
			double k = Math.min(1.0, 2.0 * sq / Math.max(imgW, imgH));
			imgW = (int) (imgW * k);
			imgH = (int) (imgH * k);
		}
		Font titleFont = new Font("SansSerif", Font.BOLD, Math.max(12, sq / 3));
		Font msgFont = new Font("SansSerif", Font.PLAIN, Math.max(10, sq / 4));
		int w = Math.min(8 * sq - 2 * pad, Math.max(5 * sq, imgW + 4 * sq));
		int textW = w - 3 * pad - imgW;
		FontMetrics tfm = g.getFontMetrics(titleFont), mfm = g.getFontMetrics(msgFont);
		ArrayList<String> lines = wrap(dlgMsg, mfm, textW);
		int textH = tfm.getHeight() + pad / 2 + lines.size() * mfm.getHeight();
		int h = 2 * pad + Math.max(imgH, textH);
		int x = x0 + (8 * sq - w) / 2, y = y0 + (8 * sq - h) / 2;
		dlgRect = new Rectangle(x, y, w, h);

		g.setColor(new Color(0, 0, 0, 60));
		g.fillRect(x0, y0, 8 * sq, 8 * sq);
		g.setColor(new Color(255, 255, 255, 235));
		g.fillRoundRect(x, y, w, h, pad, pad);
		g.setColor(Color.DARK_GRAY);
		g.setStroke(new BasicStroke(2));
		g.drawRoundRect(x, y, w, h, pad, pad);
		if (imgW > 0)
			g.drawImage(img, x + pad, y + (h - imgH) / 2, imgW, imgH, this);
		int tx = x + 2 * pad + imgW, ty = y + (h - textH) / 2;
		g.setColor(Color.BLACK);
		g.setFont(titleFont);
		g.drawString(dlgTitle, tx, ty + tfm.getAscent());
		ty += tfm.getHeight() + pad / 2;
		g.setFont(msgFont);
		for (String line : lines) {
			g.drawString(line, tx, ty + mfm.getAscent());
			ty += mfm.getHeight();
		}
	}

	private static ArrayList<String> wrap(String text, FontMetrics fm, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\n")) {
			String line = "";
			for (String word : paragraph.trim().split("\\s+")) {
				String tried = line.isEmpty() ? word : line + " " + word;
				if (fm.stringWidth(tried) > width && !line.isEmpty()) {
					lines.add(line);
					line = word;
				} else {
					line = tried;
				}
			}
			if (!line.isEmpty())
				lines.add(line);
		}
		return lines;
	}

	/* ======= Mouse ======================================================= */

	private boolean canPlay() {
		return O.ui != null && O.ui.boardFrame != null && O.ui.boardFrame.IHMEnabled && !Board.is_busy()
				&& O.board != null;
	}

	private boolean isMovable(int index) {
		return index != 0 && O.board.get_c(index) * (O.board.get_num() % 2 == 0 ? 1 : -1) > 0;
	}

	private void play(int from, int to) {
		grabbed = 0;
		dragging = false;
		doMoveFromX = from % 10;
		doMoveFromY = from / 10;
		doMoveToX = to % 10;
		doMoveToY = to / 10;
		try {
			O.doMove();
		} catch (Exception e) {
			e.printStackTrace();
		}
		repaint();
	}

	class MouseHandler extends MouseAdapter {

		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
				new UltimatePopupMenu().show(BoardArea.this, e.getX(), e.getY());
				return;
			}
			if (displayDlg && dlgRect != null && dlgRect.contains(e.getPoint())) {
				displayDlg = false;
				repaint();
				return;
			}
			if (!canPlay())
				return;
			stopAnimation();
			int i = squareAt(e.getX(), e.getY());
			if (grabbing == 1) {
				if (isMovable(i)) {
					grabbed = i;
					dragging = true;
					dragX = e.getX();
					dragY = e.getY();
				}
			} else if (grabbed == 0 || i == grabbed) {
				// first click selects, a second click on the same square cancels
				grabbed = (i != grabbed && isMovable(i) ? i : 0);
			} else if (isMovable(i)) {
				grabbed = i;
			} else if (i != 0) {
				play(grabbed, i);
			}
			repaint();
		}

		public void mouseDragged(MouseEvent e) {
			if (dragging) {
				dragX = e.getX();
				dragY = e.getY();
				repaint();
			}
		}

		public void mouseReleased(MouseEvent e) {
			if (!dragging || SwingUtilities.isRightMouseButton(e))
				return;
			int i = squareAt(e.getX(), e.getY());
			if (canPlay() && i != 0 && i != grabbed) {
				play(grabbed, i);
			} else {
				grabbed = 0; // back to its square
				dragging = false;
				repaint();
			}
		}
	}

	/* ======= Constructor ================================================= */

	public BoardArea() {
		super();
		autoReply = "true".equals(O.dao.get("AUTOREPLY"));
		flipBoard = "true".equals(O.dao.get("FLIPBOARD"));
		displayLOC = "true".equals(O.dao.get("LOC"));
		grabbing = option("GRABBING");
		sliding = option("SLIDING");
		resetColor();
		setOpaque(true);
		setDoubleBuffered(true);
		MouseHandler mh = new MouseHandler();
		addMouseListener(mh);
		addMouseMotionListener(mh);
	}
}
