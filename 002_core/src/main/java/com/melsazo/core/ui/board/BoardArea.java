package com.melsazo.core.ui.board;

import javax.swing.JPanel;

/** SKELETON */
public class BoardArea extends JPanel {
	public static boolean flipBoard, autoReply, displayLOC, bgIsDirty, isDirty, frameIsResized, forwardMove;
	public static int doMoveFromX, doMoveFromY, doMoveToX, doMoveToY;
	public boolean displayDlg = false;
	public static int requiredSize() { return 400; }
	public static void getGrabbing(int i) {}
	public static void getSliding(int i) {}
	public void displayDlg(int result, String title, String msg) {}
	public void resetColor() {}
	public void refreshImage4BoardAndLog() {}
	public void animateBoard() {}
}
