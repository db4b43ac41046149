package com.melsazo.core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  OpenLib
 *
 * CODE FOR OPENING LIBRARY / DATABASE CAN BE FOUND HERE
 * - initialization
 * - adding lines
 */

public class OpenLib {

	private boolean debug = false;
	static boolean useLib = true;
	/**
	 * Any index other than 0, 1 or 2 loads the tournament book and stores "0".
	 */
	static void selectOpening(int i)
	{
		System.out.print( Texts.openingNames[i]+" ");
		if (i==0)
		{
			Globals.openLib = new OpenLib( "/com/melsazo/files/pgn/opening-tournament.pgn" );
			Globals.settings.put("OPENLIB", "0");
		}
		else if (i==1)
		{
			Globals.openLib = new OpenLib( "/com/melsazo/files/pgn/opening-crazy.pgn" );
			Globals.settings.put("OPENLIB", "1");
		}
		else if (i==2)
		{
			Globals.openLib = new OpenLib( "/com/melsazo/files/pgn/opening-light.pgn" );
			Globals.settings.put("OPENLIB", "2");
		}
		else
		{
			Globals.openLib = new OpenLib( "/com/melsazo/files/pgn/opening-tournament.pgn");
			Globals.settings.put("OPENLIB", "0");
		}
	}
	private BufferedReader br;
	final int maxMoves = 30;
	Vector draws;
	Vector whiteWins;
	Vector blackWins;
	Vector drawLines;
	Vector whiteWinLines;
	Vector blackWinLines;
	
	private OpeningNode root;
	private Vector currentMoves;
	private Vector currentLine;
	
	// number of nested comments/variations at the current token; reset in loadGames()
	private int depth;
	
	// used in addMove; only allow to add 'maxMoves' moves into PGN at highest
	private int moveCount;
	
	private Vector lines;
	OpenLib( String filename )
	{
		root = new OpeningNode ();
		root.initialize();
		//we are only loading top line moves !,so no need to go deeper
		lines = new Vector();
		depth=0;
		blackWins = new Vector();
		whiteWins = new Vector();
		draws = new Vector();
		blackWinLines = new Vector();
		whiteWinLines = new Vector();
		drawLines = new Vector();
		currentMoves = new Vector();
		currentLine = new Vector();
		currentLine.add(root);
		if ( debug ) System.out.println("start of OpenLib()");
		try
		{
			// If the resource is missing, the reader cannot be built and the outer catch retries
			// the same path as a plain file.
			BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream( filename )));
			String readLine=null;
			try {
				while ( ( readLine = br.readLine() ) != null )
				{
					lines.add(readLine);
				}
				br.close();
				loadGames2();
			} catch (IOException e)
			{
				System.out.println("Y2: "+e);
			}
		} catch (Exception e)
		{
			if ( debug ) System.out.println("Y1: "+e.toString());
			try
			{
				br = new BufferedReader( new FileReader( filename ));
				String readLine=null;
				try {
					
					while ( ( readLine = br.readLine() ) != null )
					{
						lines.add(readLine);
					}
					br.close();
					loadGames2();
				} catch (IOException ex)
				{
					System.out.println("Y4: "+ex);
				}
				
			} catch (FileNotFoundException ex)
			{
				System.out.println("Y3: "+ex);
			}
		}
		if ( debug ) System.out.println("end of OpenLib()");
		System.out.print("  1-0="+ whiteWins.size());
		System.out.print("  0-1="+ blackWins.size());
		System.out.println("  1/2="+draws.size()+")");
	}

	
	void printGames(Vector v)
	{
		for ( int i=0; i<v.size(); i++ )
		{
			System.out.print( "game "+i+": \t" );
			currentMoves = (Vector) v.elementAt(i);
			for ( int t=0; t<currentMoves.size(); t++ )
			{
				System.out.print( t+". "+(String) currentMoves.elementAt(t)+"\t" );
			}
			System.out.println("");
		}
	}
	
	// split the loaded PGN lines into games, sorted by their result
	void loadGames2()
	{
		if ( debug ) System.out.println("start of loadGames()");
		depth=0;
		currentMoves = new Vector();
		int gameResultLineNum=0;
		String result="";
		int numGames=1;
		for ( int i=0; i<lines.size(); i++ )
		{
			String s = (String) lines.elementAt(i);
			if ( result=="" && getTagValue(s,"Result")!="" )
			{
				gameResultLineNum=i;
				result=getTagValue(s,"Result");
			}
			if ( !s.startsWith("[") )
				parseLine( result=="" ? s : s.replace(result,"") ); // the result is no move
			
			// if game is over ; game result keeps it; ready for new game
			if ( result!="" && i!=gameResultLineNum && s.indexOf(result)>=0 )
			{
				if ( debug ) System.out.println(numGames+" : "+result+" saved...");
				if ( result.equals("1-0") )
				{
					whiteWins.add(currentMoves);
					whiteWinLines.add(currentLine);
				}
				else if ( result.equals("0-1")  )
				{
					blackWins.add(currentMoves);
					blackWinLines.add(currentLine);
				}
				else if ( result.equals("1/2-1/2") ) // an unfinished game "*" is not kept
				{
					draws.add(currentMoves);
					drawLines.add(currentLine);
				}
				numGames++;
				currentMoves = new Vector();
				// Fresh vectors are needed here because the finished ones are now held in the
				// result lists.
				currentLine = new Vector(); //so don't overwrite the saved Vectors
				currentLine.add(root);
				// The limit of maxMoves applies per game, so the count restarts here.
				moveCount=0;
				result="";
			}
		}
		if ( debug ) System.out.println("end of loadGames()");
	}
	
	
	String getTagValue( String s, String tag )
	{
		if ( s.startsWith("["+tag+" ") )
		{
			int temp = s.indexOf( (char)34 )+1;
			// Returns the text between the first two double quotes, e.g. [Result "1-0"] gives
			// "1-0". A tag line with no closing quote makes substring throw.
			return s.substring( temp, s.indexOf( (char)34,temp ) );
		}
		else
			return "";
	}
	
	
	void parseLine( String s )
	{
		
		StringTokenizer t = new StringTokenizer(s," ");
		while( t.hasMoreElements() )
		{
			String str = (String) t.nextElement();
			// Removes a move number, e.g. "12.e4" becomes "e4" and "12...e5" becomes "e5"; "12." or
			// "12..." becomes "" and is skipped below.
			if ( str.indexOf(".")>0 )
				str=str.substring( str.lastIndexOf(".")+1 );
			int temp;
			temp=str.indexOf("{");
			// depth carries across tokens and lines, so a comment or variation that spans several
			// lines stays excluded until its closing bracket.
			while ( temp>=0 )
			{
				depth++;
				temp=str.indexOf("{",temp+1);
			}
			temp=str.indexOf("(");
			while ( temp>=0 )
			{
				depth++;
				temp=str.indexOf("(",temp+1);
			}
			temp=str.indexOf("}");
			while ( temp>=0 )
			{
				depth--;
				temp=str.indexOf("}",temp+1);
			}
			temp=str.indexOf(")");
			while ( temp>=0 )
			{
				depth--;
				temp=str.indexOf(")",temp+1);
			}
			// the token that closes a comment or variation is not recorded either
			if ( depth==0 && str.indexOf(".")<=0 && str.indexOf("}")<0 && str.indexOf(")")<0 && !str.equals(" ") && !str.equals("") )
			{
				addMove(str);
			}
		}//end while
	}
	
	
	void addMove( String s )
	{
		// Moves beyond maxMoves are silently dropped.
		if ( moveCount<maxMoves )
		{
			if ( debug ) System.out.println("addIntoMoves(s) = "+s);
			currentMoves.add(s);
			moveCount++;
		}
	}
}
