package com.melsazo.core.ui;

import com.melsazo.core.Msg;
import com.melsazo.core.ui.board.BoardPanel;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * 
 * A splash window that appears as a secret pleasure feature !
 * 
 * 
 */
public class SecretSplashWindow extends JWindow {

	/**
	 * Y position of text to be displayed.
	 */
	private int yPos = 25;

	/**
	 * Gap between 2 text lines to be renderer;
	 */
	private int yGap = 20;

	/**
	 * X Position of information 1.
	 */
	private int xPos = 30;

	/**
	 * X Position of information 2
	 */
	private int xPos2 = 70;

	/**
	 * An internal class to render the Area.
	 * 
	 * 
	 */
	class Area extends Canvas {

		/**
		 * The back buffer of the image to be displayed
		 */
		private BufferedImage offi;

		/**
		 * The back graphics to draw in the back buffer.
		 */
		private Graphics offg;

		/**
		 * Width of the component to be painted.
		 */
		private int xSize = 250;

		/**
		 * Height of the component to be painted.
		 */
		private int ySize = yGap * (2 + BoardPanel.keyStroke.length);

		/**
		 * Default constructor. Just created the back buffered graphics.
		 */
		Area() {
			super();
			// One gap for the title, one per shortcut, plus one for the bottom margin. For
			// example, 5 shortcuts give 20 * 7 = 140 pixels.
			setSize(xSize, ySize);
			// The buffer size is fixed here. All text is drawn into it, then copied to the screen
			// in one drawImage.
			offi = new BufferedImage(xSize, ySize, BufferedImage.TYPE_INT_RGB);
			offg = offi.getGraphics();
		}

		/**
		 * Paint the component.
		 */
		public void paint(Graphics g) {

			// clear the zone.

			offg.setColor(new Color(255, 255, 180));
			offg.fillRect(0, 0, xSize, ySize);
			offg.setColor(Color.black);

			// Y Start Position displatins text with good margins.
			offg.setFont(new Font("Tahoma", Font.PLAIN, 10));
			offg.drawString(Msg.APP_NAME + " key shortcuts...", 20, yPos);

			// Shortcut i lands at yPos + (i + 1) * yGap, so the first is at 45 and the second at
			// 65.
			int lineY = yPos;
			for (int i = 0; i < BoardPanel.keyStroke.length; i++) {
				// Compute line position
				lineY += yGap;
				offg.drawString(BoardPanel.keyStroke[i][0] + ":", xPos, lineY);
				offg.drawString(BoardPanel.keyStroke[i][1], xPos2, lineY);
			}

			g.drawImage(offi, 0, 0, this);

		}

		/**
		 * Must be implemented in order not to ask the component to clear
		 * background.
		 */
		public void update(Graphics g) {
			// Skipping the default background clear keeps the buffered copy from flickering.
			paint(g);
		}
	}

	/**
	 * Secret box constructor.
	 * 
	 * @param waitTime
	 */
	public SecretSplashWindow(final int waitTime) {

		Area a = new Area();
		getContentPane().add(a, BorderLayout.CENTER);
		pack();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelSize = a.getPreferredSize();

		// This centres the window on the point a quarter of the way across and down the screen.
		setLocation(screenSize.width / 4 - labelSize.width / 2,
				screenSize.height / 4 - labelSize.height / 2);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {

				setVisible(false);
				dispose();
			}
		});

		// Thread.sleep takes this value as milliseconds.
		final int pause = waitTime;
		final Runnable closerRunner = new Runnable() {
			public void run() {
				setVisible(false);
				dispose();
			}
		};
		Runnable waitRunner = new Runnable() {
			public void run() {
				try {
					Thread.sleep(pause);
					// Closing runs on the event thread. A mouse click may already have closed the
					// window before the pause ends.
					SwingUtilities.invokeAndWait(closerRunner);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// The window is shown before the timer thread starts, so the pause counts from display.
		setVisible(true);
		Thread splashThread = new Thread(waitRunner, "SplashThread");
		splashThread.start();

	}
}
