package com.melsazo.core.ui;

import com.melsazo.core.CONST;
import com.melsazo.core.Msg;
import com.melsazo.core.O;
import com.melsazo.core.ui.board.BoardFrame;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Helper to load application icon images and collections.
 * I means Image !
 *  
 */
public class I implements CONST {

	/**
	 * Icon size
	 */
	private static final int ICON_SIZE = 36;

	/**
	 * Small icon size
	 */
	private static final int SMALL_SIZE = 24;

	/**
	 * Debug flag
	 */
	public static final boolean debug = false;

	public static Image appIcon = getImage( Color4UI.IS_DARK_THEME_SELECTED() ? "NK-green-dark.gif" : "NK.gif");

	public static Image PrefGeneral;
	public static Image PrefEngine;
	public static Image PrefLog;
	public static Image PrefBoard;
	public static Image PrefPieces;
	public static Image PrefSound;
	public static Image PrefPGN;

	public static Image SpaceShip;
	public static Image FullScreen;
	public static Image FullScreenCancel;

	public static Image DlgDraw;
	public static Image DlgWhiteWin;
	public static Image DlgBlackWin;

	public static Image Shortcut;

	public static Image Gears;

	public static Image AppleWheel;

	public static Image NewGameYY;
	public static Image NewGamePlayers;
	public static Image NewGameSide;

	public static Image GoFirst;
	public static Image GoLast;
	public static Image GoBack;
	public static Image GoForward;
	public static Image Export;
	public static Image Info;

	public static Image Clock;

	public static Image PPCChip;

	public static Image IAmThinking;

	public static Image Engrenage;
	public static Image EngrenagePlay;
	public static Image EngrenageStop;

	public static Image Help;
	public static Image Reset;

	public static Image Background;

	/**
	 * Image for ascending sort
	 */
	public static Image ASCENDING;

	/**
	 * White pieces icons
	 */
	public static Image[] iKW = new Image[BoardFrame.pieceStyleCollection.length];
	/**
	 * Each array holds one image per piece style, indexed like BoardFrame.pieceStyleCollection.
	 * Entries stay null until loadImageCollection runs.
	 */
	public static Image[] iQW = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iNW = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iRW = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iBW = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iPW = new Image[BoardFrame.pieceStyleCollection.length];

	/**
	 * Black pieces icons
	 */
	public static Image[] iKB = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iQB = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iNB = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iRB = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iBB = new Image[BoardFrame.pieceStyleCollection.length];
	public static Image[] iPB = new Image[BoardFrame.pieceStyleCollection.length];

	/**
	 * WHite pieces images, used for display on board
	 */
	public static Image kw, qw, nw, rw, bw, pw;

	/**
	 * BLack pieces images, used for display on board
	 */
	public static Image kb, qb, nb, rb, bb, pb;

	/**
	 * White pieces images, used for display on log viewer
	 */
	public static Image kw16, qw16, nw16, rw16, bw16, pw16;

	/**
	 * BLack pieces images, used for display on log viewer
	 */
	public static Image kb16, qb16, nb16, rb16, bb16, pb16;

	/**
	 * Transparent image used as a place holder
	 */
	public static Image transparent16;

	/**
	 * Indexed by board colour option. loadImageCollection fills indexes 0 to 6, so
	 * OPT_COLOR_CHOICES needs at least seven entries.
	 */
	public static Image[] boardColor = new Image[Msg.OPT_COLOR_CHOICES.length];

	/**
	 * Indexed by log display type. Indexes 0 (text) and 1 (icon) are filled, so at least two
	 * choices are needed.
	 */
	public static Image[] logDisplayType = new Image[Msg.OPT_LOG_DISPLAY_TYPE_CHOICES.length];

	/**
	 * Facility method used to convert a piece representation into an image.
	 * 
	 * @param piece
	 *           the piece representation
	 * @return the image to be displayed for this piece.
	 */
	public static Image image4Board(int piece) {

		// The sign gives the colour: negative is black, positive is white. Zero or any other value
		// returns null.
		switch (piece) {
		case -KING:
			return I.kb;
		case -QUEEN:
			return I.qb;
		case -ROOK:
			return I.rb;
		case -BISHOP:
			return I.bb;
		case -KNIGHT:
			return I.nb;
		case -PAWN:
			return I.pb;

		case PAWN:
			return I.pw;
		case KNIGHT:
			return I.nw;
		case BISHOP:
			return I.bw;
		case ROOK:
			return I.rw;
		case QUEEN:
			return I.qw;
		case KING:
			return I.kw;

		default:
			return null;
		}
	}

	/**
	 * Utility method to load an image from an icon file.
	 * 
	 * @param filename the file name for the icon.
	 * @return an icon Image object.
	 */
	public static Image getImage(String filename) {
		// The classpath resource is tried first. If it is absent, the same string is used as a
		// file path. Toolkit.getImage loads lazily, so a missing file only shows up when the image
		// is loaded or tracked.
		String path = "/com/melsazo/files/pictures/";
		URL imgURL = I.class.getResource(path + filename);
		if (imgURL != null) {
			return Toolkit.getDefaultToolkit().getImage(imgURL);
		} else {
			return Toolkit.getDefaultToolkit().getImage(path + filename);
		}
	}

	/**
	 * This method waits for a given image to be entirely loaded by Swing.<br>
	 * <br>
	 * This is useful because we want to use scalled instance of this image from
	 * time to time and this require an entire load.<br>
	 * <br>
	 * As we do not know really when this load will be performed, we use this
	 * method to wait.
	 * 
	 * @param image
	 * @return <code>true</code> if no error occured.
	 */
	public static boolean waitForImage(Image image) {
		// MediaTracker needs a component, so a throwaway panel serves. If the wait is interrupted,
		// the result only reflects errors seen so far.
		MediaTracker tracker = new MediaTracker(new JPanel());
		tracker.addImage(image, 0);
		try {
			tracker.waitForAll();
		} catch (InterruptedException ie) {
			// Ignored: load errors are checked below.
		}
		return !tracker.isErrorAny();
	}

	/**
	 * Utility method to load an ifcon from a file and wait for its complete
	 * loading.
	 * 
	 * @param filename the icon file to be loaded
	 * 
	 * @return returns an loaded image object.
	 * @see I#waitForImage(Image)
	 */
	public static Image loadImage(String filename) {
		// The image is returned whether or not waitForImage reported a load error.
		Image image = getImage(filename);
		I.waitForImage(image);
		return image;
	}

	/**
	 * Load the entire set of pictures.
	 * 
	 * @see I#loadImagePieceCollection()
	 */
	public static void loadImageCollection() {

		Background = loadImage("Background.jpg");

		// The scaled copy is built from the fully loaded source, but the copy itself is not waited
		// for here, unlike the piece images.
		FullScreen = I
				.loadImage("xfullscreen.png")
				.getScaledInstance(SMALL_SIZE, SMALL_SIZE, Image.SCALE_SMOOTH);

		FullScreenCancel = I
				.loadImage("xfullscreen_cancel.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		Reset = I
				.loadImage("xundo.png")
				.getScaledInstance(SMALL_SIZE, SMALL_SIZE, Image.SCALE_SMOOTH);

		PrefGeneral = I
				.loadImage("xfolder_settings.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		PrefEngine = I
				.loadImage("xwork.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		PrefBoard = I
				.loadImage("xsquare.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		PrefLog = I
				.loadImage("xfile.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		PrefPieces = I
				.loadImage("xpawn.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		PrefSound = I
				.loadImage("xspeaker.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		PrefPGN = I
				.loadImage("xcontact_card.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		SpaceShip = I
				.loadImage("gear.png")
				.getScaledInstance(SMALL_SIZE, SMALL_SIZE, Image.SCALE_SMOOTH);

		DlgDraw = I.loadImage("draw.gif");
		DlgWhiteWin = I.loadImage("whitewin.gif");
		DlgBlackWin = I.loadImage("blackwin.gif");

		// This one is not square: 24 pixels wide and 18 high.
		Shortcut = I
				.loadImage("keyboard.png")
				.getScaledInstance(SMALL_SIZE, 18, Image.SCALE_SMOOTH);

		Gears = I
				.loadImage("xmachine.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		AppleWheel = I.loadImage("apple-wheel.gif");

		NewGameYY = I.loadImage("newgame-yy.gif");
		NewGamePlayers = I.loadImage("newgame-players.gif");
		NewGameSide = I.loadImage("newgame-side.gif");

		GoFirst = I
				.loadImage("xtrack_back.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);
		GoLast = I
				.loadImage("xtrack_forward.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);
		GoBack = I
				.loadImage("xreverse.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);
		GoForward = I
				.loadImage("xforward.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);
		Export = I.loadImage("export.gif");
		Info = I.loadImage("information.gif");

		Clock = I.loadImage("clock_green.gif");

		PPCChip = I.loadImage("PPCChip.gif");

		IAmThinking = I.loadImage("icon_rolleyes.gif");

		Engrenage = I
				.loadImage("xmachine.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		EngrenagePlay = I.loadImage("gregre-play.gif");

		EngrenageStop = I
				.loadImage("xclosed.png")
				.getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH);

		Help = I.loadImage("help.gif");

		ASCENDING = loadImage("sort-ascending.png");

		// File names are the style name plus a suffix, e.g. "<style>-kw.gif". Every style needs
		// all twelve files.
		for (int i = 0; i < BoardFrame.pieceStyleCollection.length; i++) {

			iKW[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-kw.gif");
			iQW[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-qw.gif");
			iNW[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-nw.gif");
			iRW[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-rw.gif");
			iBW[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-bw.gif");
			iPW[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-pw.gif");

			iKB[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-kb.gif");
			iQB[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-qb.gif");
			iNB[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-nb.gif");
			iRB[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-rb.gif");
			iBB[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-bb.gif");
			iPB[i] = I.loadImage(BoardFrame.pieceStyleCollection[i] + "-pb.gif");

		}

		// These indexes follow the board colour option order.
		boardColor[0] = I.loadImage("boardcolor-bluegreen.gif");
		boardColor[1] = I.loadImage("boardcolor-green.gif");
		boardColor[2] = I.loadImage("boardcolor-violet.gif");
		boardColor[3] = I.loadImage("boardcolor-red.gif");
		boardColor[4] = I.loadImage("boardcolor-brown.gif");
		boardColor[5] = I.loadImage("boardcolor-grey.gif");
		boardColor[6] = I.loadImage("boardcolor-deepblue.gif");

		logDisplayType[0] = I.loadImage("log-text.gif");
		logDisplayType[1] = I.loadImage("log-icon.gif");

		// Both collections scale images from the per-style arrays, so they must run after the loop
		// above.
		I.loadImagePieceCollection();
		I.loadMiniImagePieceCollection();

	}

	/**
	 * Load the collection of board pieces corresponding to the current square
	 * size and piece style.<br>
	 * <br>
	 * 
	 * @see BoardFrame#pieceStyleCollection
	 * @see O#dao
	 */
	public static void loadImagePieceCollection() {
		// SQUARESIZE is used as both width and height in pixels. PIECE-STYLE must be a valid index
		// into pieceStyleCollection. Each scaled piece is waited for so it is complete before it
		// is drawn.
		int s = Integer.parseInt(O.dao.get("SQUARESIZE"));
		int i = Integer.parseInt(O.dao.get("PIECE-STYLE"));
		pw = I.iPW[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(pw);
		pb = I.iPB[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(pb);
		nw = I.iNW[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(nw);
		nb = I.iNB[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(nb);
		bw = I.iBW[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(bw);
		bb = I.iBB[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(bb);
		rw = I.iRW[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(rw);
		rb = I.iRB[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(rb);
		qw = I.iQW[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(qw);
		qb = I.iQB[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(qb);
		kw = I.iKW[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(kw);
		kb = I.iKB[i].getScaledInstance(s, s, Image.SCALE_SMOOTH);
		I.waitForImage(kb);
	}

	/**
	 * Load the collection of mini pieces corresponding to the current size and
	 * piece style.<br>
	 * <br>
	 * 
	 * @see BoardFrame#pieceStyleCollection
	 * @see O#dao
	 */
	public static void loadMiniImagePieceCollection() {
		int i = Integer.parseInt(O.dao.get("PIECE-STYLE"));
		int s = Integer.parseInt(O.dao.get("LOG_RENDERER_SIZE"));
		// Mini pieces are 4 pixels larger than LOG_RENDERER_SIZE. For example, a size of 16 gives
		// 20x20 images. The transparent placeholder gets the same size.
		final int correction = 4;
		transparent16 = I.loadImage("transparent.png").getScaledInstance(
				s + correction,
				s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(transparent16);
		pw16 = I.iPW[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(pw16);
		pb16 = I.iPB[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(pb16);
		nw16 = I.iNW[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(nw16);
		nb16 = I.iNB[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(nb16);
		bw16 = I.iBW[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(bw16);
		bb16 = I.iBB[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(bb16);
		rw16 = I.iRW[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(rw16);
		rb16 = I.iRB[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(rb16);
		qw16 = I.iQW[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(qw16);
		qb16 = I.iQB[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(qb16);
		kw16 = I.iKW[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(kw16);
		kb16 = I.iKB[i].getScaledInstance(s + correction, s + correction,
				Image.SCALE_SMOOTH);
		I.waitForImage(kb16);
	}

}
