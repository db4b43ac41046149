/*
 * Draws the pieces each side has lost on a two-row AWT canvas whose width comes from
 * BoardArea.requiredSize(). Every paint recounts the pieces on O.board and subtracts them from the
 * starting counts. It draws one side's losses on the upper row and the other side's on the lower
 * row into an offscreen image, then copies that image to the screen. Each piece type starts at the
 * same column in both rows, after the wider of the two rows' earlier groups, so the groups line
 * up.
 */
package com.melsazo.core.ui;

import com.melsazo.core.Board;
import com.melsazo.core.CONST;
import com.melsazo.core.O;
import com.melsazo.core.ui.board.BoardArea;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class CaptureArea extends Canvas implements CONST {

    /**
     * Offscreen buffer made once in the constructor. paint draws into it through offg.
     */
    private BufferedImage offi;
    private Graphics offg;
    private int xSize = 0;
    private int ySize = 65;
    /**
     * A piece's x is xStart + column * xGap, with columns counted from 1. The first piece sits at
     * -22 + 27 = 5, and each following one 27 pixels further right.
     */
    private final int xStart = -22;
    private final int xGap   =  27;
    private final int yW 	 =   2;
    private final int yB 	 =  32;
    private int nbPWCaptured = 0;
    private int nbNWCaptured = 0;
    private int nbBWCaptured = 0;
    private int nbRWCaptured = 0;
    private int nbQWCaptured = 0;
    private int nbPBCaptured = 0;
    private int nbNBCaptured = 0;
    private int nbBBCaptured = 0;
    private int nbRBCaptured = 0;
    private int nbQBCaptured = 0;

    public CaptureArea() {
    	xSize = BoardArea.requiredSize();
    	setSize(xSize,ySize);
    	offi = new BufferedImage(xSize,ySize,BufferedImage.TYPE_INT_RGB);
        offg = offi.getGraphics();
    
    }

    int max(int i1,int i2) {
        return (i1 > i2 ? i1 : i2);
    }

    // captured pieces = starting count minus pieces still on the board
    void computeCaptured() {
		int ip;
    		int nbPW=0;int nbNW=0;int nbBW=0; int nbRW=0; int nbQW=0;
    		int nbPB=0;int nbNB=0;int nbBB=0; int nbRB=0; int nbQB=0;
    		// Board.loop4board holds the square indices to scan. Positive piece codes from get_c
    		// go to the W counters and negated ones to the B counters.
    		for (int b=0;b<Board.loop4board.length;b++) {
    			ip = Board.loop4board[b];
    			if (O.board.get_c(ip) == QUEEN)
    				nbQW ++;
    			if (O.board.get_c(ip) == -QUEEN)
    				nbQB ++;
    			if (O.board.get_c(ip) == ROOK)
    				nbRW ++;
    			if (O.board.get_c(ip) == -ROOK)
    				nbRB ++;
    			if (O.board.get_c(ip) == BISHOP)
    				nbBW ++;
    			if (O.board.get_c(ip) == -BISHOP)
    				nbBB ++;
    			if (O.board.get_c(ip) == KNIGHT)
    				nbNW ++;
    			if (O.board.get_c(ip) == -KNIGHT)
    				nbNB ++;
    			if (O.board.get_c(ip) == PAWN)
    				nbPW ++;
    			if (O.board.get_c(ip) == -PAWN)
    				nbPB ++;
    		}

    		// The captured count is the starting count minus what is left, so five pawns found
    		// gives 8 - 5 = 3. A promotion can push a result below zero, such as 1 - 2 = -1
    		// queens, and paint then draws none of that type. Kings are not counted.
    		nbPWCaptured = 8 - nbPW;
    		nbPBCaptured = 8 - nbPB;
    		nbNWCaptured = 2 - nbNW;
    		nbNBCaptured = 2 - nbNB;
    		nbBWCaptured = 2 - nbBW;
    		nbBBCaptured = 2 - nbBB;
    		nbRWCaptured = 2 - nbRW;
    		nbRBCaptured = 2 - nbRB;
    		nbQWCaptured = 1 - nbQW;
    		nbQBCaptured = 1 - nbQB;

	}

    public void paint(Graphics g) {

        int iW,iB;

        computeCaptured();

        // Filling with white wipes the previous picture, since the buffer is reused across paints.
        offg.setColor(Color.white);
        offg.fillRect(0,0,xSize,ySize);

        iW = 0;
        for (int i=0; i<nbPWCaptured; i++) {
            iW++;
            offg.drawImage(I.pw,xStart+iW *xGap,yW,this);
        }
        // Knights start after the larger pawn loss of the two sides. With 3 and 1 pawns lost, both
        // rows start their knights at column 4.
        iW = max(nbPWCaptured,nbPBCaptured);
        for (int i=0; i<nbNWCaptured; i++) {
            iW++;
            offg.drawImage(I.nw,xStart+ iW *xGap,yW,this);
        }
        iW = max(nbPWCaptured,nbPBCaptured) + max(nbNWCaptured,nbNBCaptured);
        for (int i=0; i<nbBWCaptured; i++) {
            iW++;
            offg.drawImage(I.bw,xStart+iW *xGap,yW,this);
        }
        iW = max(nbPWCaptured,nbPBCaptured) + max(nbNWCaptured,nbNBCaptured) + max(nbBWCaptured,nbBBCaptured);
        for (int i=0; i<nbRWCaptured; i++) {
            iW++;
            offg.drawImage(I.rw,xStart+iW *xGap,yW,this);
        }
        iW = max(nbPWCaptured,nbPBCaptured) + max(nbNWCaptured,nbNBCaptured) + max(nbBWCaptured,nbBBCaptured) + max(nbRWCaptured,nbRBCaptured);
        for (int i=0; i<nbQWCaptured; i++) {
            iW++;
            offg.drawImage(I.qw,xStart+iW *xGap,yW,this);
        }

        // The lower row uses the same start columns as the upper row, drawn at yB.
        iB = 0;
        for (int i=0; i<nbPBCaptured; i++) {
            iB++;
            offg.drawImage(I.pb,xStart+iB *xGap,yB,this);
        }
        iB = max(nbPWCaptured,nbPBCaptured);
        for (int i=0; i<nbNBCaptured; i++) {
            iB++;
            offg.drawImage(I.nb,xStart+iB *xGap,yB,this);
        }
        iB = max(nbPWCaptured,nbPBCaptured) + max(nbNWCaptured,nbNBCaptured);
        for (int i=0; i<nbBBCaptured; i++) {
            iB++;
            offg.drawImage(I.bb,xStart+iB *xGap,yB,this);
        }
        iB = max(nbPWCaptured,nbPBCaptured) + max(nbNWCaptured,nbNBCaptured) + max(nbBWCaptured,nbBBCaptured);
        for (int i=0; i<nbRBCaptured; i++) {
            iB++;
            offg.drawImage(I.rb,xStart+iB *xGap,yB,this);
        }

        iB = max(nbPWCaptured,nbPBCaptured) + max(nbNWCaptured,nbNBCaptured) + max(nbBWCaptured,nbBBCaptured) + max(nbRWCaptured,nbRBCaptured);
        for (int i=0; i<nbQBCaptured; i++) {
            iB++;
            offg.drawImage(I.qb,xStart+iB *xGap,yB,this);
        }

        g.drawImage(offi,0,0,this);
    }

    /**
     * Canvas.update normally clears the background before calling paint. Calling paint directly
     * skips that clear.
     */
    public void update(Graphics g) {
        paint(g);
    }
}
