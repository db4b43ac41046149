/*
 * Keeps the program's user-visible text in public static fields that other classes read directly.
 * The APP_ values, the release-note array and two choice arrays are fixed literals. Every other
 * field starts as null, or as an array of placeholder values, and gets its text only when load()
 * copies it from the locale bundle. load() picks that bundle from SupportedLanguage's current
 * language, so the language must be chosen before the call, and any read before the first load()
 * sees null or a placeholder. Arrays are filled slot by slot, so each array's size and the indexes
 * load() writes must stay in step.
 */
package com.melsazo.core;

import java.util.ResourceBundle;

/**
 * Works as one global, mutable text table. Every field is static and not final, so any class can
 * reassign a value, and all other readers then see that value until the next load() overwrites it.
 * The fields load() never writes keep their initializer values for the whole run: the APP_ fields
 * including APP_HISTORIC, OPT_ENGINE_NBTHREAD_CHOICES and LOOKANDFEEL_CHOICES.
 */
public class Msg {
	
	// package + particular messages

	public static String APP_NAME     = "melsazo";
	/**
	 * None of these identity strings is read from the bundle, so they are the same in every
	 * language. APP_NAME and APP_VERSION are also copied into LICENSE_TITLE and MENU_ABOUT inside
	 * load(), so changing either at run time shows up in those two fields only after load() runs
	 * again.
	 */
	public static String APP_FULLNAME = "Multi-platform chess program";
	public static String APP_VERSION  = "3.2";
	public static String APP_DATE     = "17/12/2010";
	public static String APP_AUTHOR   = "Alex Sample";
	public static String APP_EMAIL    = "feedback@chess-program.example";
	public static String APP_WEB      = "http://www.chess-program.example";
	/**
	 * Unlocalized release-note lines, one element per entry, never touched by load(). The later
	 * entries are single strings built with + from several literals, some with a tab character
	 * between the version and the rest, so the array length is simply the number of
	 * comma-separated entries listed.
	 */
	public static String APP_HISTORIC [] = {

	  ".1 (01/12/01?) ... minimax"
	, ".2... tabbed interface"
	, ".3... thread 4 jProgressBar"
	, ".3.1... Vector allBoards + goback/goforward"
	, ".3.2... IHM Enable/disable + gofirst/golast + listIHM"
	, ".3.3... panel4Seized + panel4Plays + listIHM removed"
	, ".4 (01/07/02) ... new engine: Board... + panelGame with Box"
	, ".5... switch prev Board - new Board +optimisation:isCheck()+board.copy +scrollPaneL/R"
	, ".5.1... reset tablevalues + table4LOP"
	, ".5.2... optimisation: ArrayList-Vector + table4LOP..."
	, ".5.3... proto of open lib + doMove fix(2) + move2String fix(3) + nextKingMove(2)"
	, ".6... new tab Library + Class PgnLoader"
	, ".6.1... Library(look/sort) + DrawBoard (size/icons)"
	, ".6.2... JEditorPane + BoxInfoData + gradeLabel + panelGame..."
	, ".6.3... BoxInfoData + PgnLoader + TableModel4LOG + BoardArea & CaptureArea doublebuffer... + exelxior dialogbox + file split & class reorg"
	, ".7... Quiet() + isCheck() on excelxior + safe thread update of progressBar + graphics improvements + negamax + negaalphabeta"
	, ".7.1... OpenLib class + pawn.. eval() + atLeast3times() + info box (mat, pat...) + cut/negaalphabeta() + Board.lastMove"
	, ".7.2... Grade() + isReallyQuiet()"
	, ".8... GUI Threshold + playTime() + negaScout()"
	, ".9     (21/06/03) new GUI + multi-Library"
	, ".9.1   (03/07/03) icons 4 buttons + OptionsDialog"
	, ".9.2   (06/07/03) LOP size optimisation + KeyBinder + AboutDialog"
	, ".9.3   (17/08/03) frames positioning + menu + L&F tuning"
	, ".9.4   (22/08/03) colors + frames enh. + menu enh. + L&F enh. + 1s play + run out of time"
	, ".9.5   (31/08/03) key stroke splash window + pgn sibling moves + jar gif/pgn + app icon"
	, ".9.6   (06/09/03) SplashWindow + more colors + jProgressBar enh + bool release + grade tuning"
	, ".9.7   (08/09/03) jvm 1.3.1 + ksoft.properties + ShutdownHook()"
	, "1      (23/09/03) about panel details + better open lib + license dlgbox + open recents"
	, "1.0.1  (10/10/03) drag&drop + preferences + S (AudioClip) + old class clean-up"
	, "1.0.2  (26/10/03) BrowserMode"
	, "1.1    (08/11/03) .grade() + .play() + Board.lowMaterial + SplashWindow + package"
	, "1.2"+"\t"+"1550 elo (03/04/04) "
			+"internationalisation (EN,FR) + "
			+"threaded splashWindow with jprogressbar + "
			+"Images loaded with MediaTracker + "
			+"better drag&drop (offset) + progressBar replaced by animated gif + "
			+"feedback@chess-program.example"
	, "1.3"+"\t"+"1650 elo (13/07/04) "
			+"Chrono class, package reorganisation, negaScout (time accurate, neo), "
			+"preferences dlgbox small reorganisation, LOP in its own frame, "
			+"Board members as private, mini board, new play buttons, show last move as option"
	, "1.4"+"\t"+"1650 elo (16/08/04) "
			+"Graphics2D, start of HT, Mat annoucement, when endgame check for slatemate, " 
			+"new colors"
	, "2"+"\t"+"    1650 elo (19/12/04) "
			+"4 piece styles, Board resizing, cardsLayout, " 
			+"JProgressBar is back, Chrono improvement, Mat annoucement display"
	, "2.1"+"\t"+"1650 elo (22/05/05) "
			+"blitz/blitz Fisher mode, new game dlg, keybord shortcuts 4 next, last, play..., "
			+"library panel improvement, square more square, "
			+"isMaterialTooLow() bug fix, menu improvement (Menu view + Mac friendly), "
			+"LOG display is preserved, game state is preserved, JFrame focus improvement, better sounds"
	, "2.2"+"\t"+"1675 elo (11/07/05) "
			+"Fischer (...), for Mac/Win: melsazo website & email feedback, " 
			+"auto promote option, square coordinates option, new sound options, new dlg (eog & shortcuts), "
			+"bug fix: autoreply & game in progress, new game freeze/restore current state, "
			+"moves sorting improvement"
	, "2.3"+"\t"+"1675 elo (13/09/05) "
			+"more System info, new location for melsazo files, " 
			+"screen resolution aware, Quicker Splash Window (due to improved libraries loading 12s-27s), "
			+"username instead of Human, game export to PGN, play/stop, new style for piece: Mac"
	, "2.4"+"\t"+"1677 elo (17/12/05) "
			+ "Zobritz Keys (4 Board.eguals & move invertion in opening book), "
			+ "Hashtable (not implemented, too slow!), repeat 3 times - draw notified once then moves add is authorised, "
			+ "Game Info dlg, Game notation fix (repeat with check), "
			+ "GUI - preferences & info with default button, bug fix: startup - new game"
	, "2.5"+"\t"+"1677 elo (19/01/06) "
			+ "AquaStylePreferences, game status dlgbox on startup, pgn ambiguous move bug fix"
	, "2.6"+"    1677 elo (22/06/06) "
			+"Matisse GUI, coherent Ok & Cancel bt, cosmetic help menu changes, "
			+"new mute all, improved show coordinates options, improved show last move options, "
			+"board color gradient, bug fix: excelsior!=queen, new multi-threaded perf test, "
			+"splash window: check for optimum nb of thread, show when king is check, "
			+"win/draw dlgbox with animated icons"
	, "2.7"+"\t"+"1600 - 2000 elo (27/11/06) "
			+"SMP support, smarter move selection, new Engine tab in Preferences dlg, "
			+"optimum number of core: GAIN=1.33, time factor 40 instead of 33"
	, "2.8"+"\t"+"1600 - 2000 elo (22/03/07) " 
			+ "drag&drop lib open, direct load when one game lib, " 
			+ "export board to bitmap image, new board option: display possible moves, " 
			+ "square slight shadow, erratic red mark in square fix"
	, "2.9"+"\t"+"1600 - 2000 elo (27/08/07) "
			+"pt_br + language, "
			+"Lib columns are properly sorted, "
			+"GameLog renderer, "
			+"GroupLayout->jgoodies.forms.layout"
	, "3"+"      1600 - 2000 elo (01/12/08) "
			+"java 5!, "
			+"fullscreen mode, "
			+"flip board bug fix, "
			+"log rendering style & size option, "
			+"glazedlists for .pgn Libraries, "
			+"preferences panel improvements, "
			+"minor cometic changes (Licensing agreement, AutoPanel, QuickMessage alpha)"
	, "3.1"+"    1600 - 2000 elo (20/10/09) "
			+"full screen bug fix in SL, "
			+ "add substance look and feel, "
			+ "performance tester in Engine pref, "
			+ "classic lib & world champions lib..., "
			+ "'?' or '' elo displays nothing, "
			+ "pgn loader improvment: support ep syntax + bug fix + Site display, "
			+ "new icons..."
	, "3.2"+"    1600 - 2000 elo (17/12/10) "
			+"maven!, "
			+"new icons, "
			+"name bug fix"
	};

	/**
	 * From here on, each plain String field stays null until load() assigns it. A caller that
	 * reads one of them before the first load() gets null, not an empty string, so the language
	 * has to be set and load() called before any of this text is displayed.
	 */
	public static String LANGUAGE_SELECT;
	public static String AUTO_PROMOTION_QUEEN;
	public static String PERF_MSG;
	public static String PERF_TITLE;
	public static String LICENSE_MSG;
	/**
	 * Like every choice array below, this one is sized by its initializer, and load() writes one
	 * bundle entry per slot, here indexes 0 and 1 from the keys LICENSE_OPTIONS_0 and
	 * LICENSE_OPTIONS_1. It is declared as Object[] unlike the others, but load() stores only
	 * strings in it.
	 */
	public static Object [] LICENSE_OPTIONS     = { "", "" };
	public static String LICENSE_TITLE;
	public static String NEWGAME_QUESTION;
	public static String [] NEWGAME_DB_OPTIONS  = { "", "" };
	public static String NEWGAME_TIMECONTROLS;
	/**
	 * Three slots, matched by the three writes at indexes 0, 1 and 2 in load(). Adding a fourth
	 * time-control entry needs both a longer initializer here and a new line in load(). Writing
	 * index 3 into this three-slot array throws ArrayIndexOutOfBoundsException and ends load() at
	 * that line.
	 */
	public static String [] NEWGAME_TIMECONTROLS_CHOICES = { "", "", "" };
	public static String NEWGAME_SIDE;
	/**
	 * Unlike the other choice arrays, this one starts with English words instead of empty strings,
	 * so before load() it holds "white" and "black". load() replaces both elements with the bundle
	 * text for NEWGAME_SIDE_CHOICES_0 and NEWGAME_SIDE_CHOICES_1.
	 */
	public static String [] NEWGAME_SIDE_CHOICES = { "white", "black" };
	public static String GAME_BLITZ_IN_PROGRESS;
	public static String GAME_BLITZ_FISCHER_IN_PROGRESS;
	public static String GAME_MELSAZO_MOVE; 
	public static String GAME_YOUR_MOVE;
	public static String HELP_COMMA;
	public static String HELP_LEFTARROW;
	public static String HELP_RIGHTARROW;
	public static String HELP_UPARROW;
	public static String HELP_DOWNARROW;
	/**
	 * These two are read from the bundle independently of APP_WEB and APP_EMAIL, so a language's
	 * bundle can give them different text. Nothing in this class keeps them in line with the fixed
	 * APP_ values.
	 */
	public static String WEBSITE;
	public static String EMAIL_FEEDBACK;
	public static String COLOR_WHITE;
	public static String COLOR_BLACK;
	public static String ACTION_FORCEPLAY_STOPGAME;
	public static String ACTION_FORCEPLAY_STOPBROWSING;
	public static String ACTION_STOPGAME;
	public static String NOTIME4WHITE;
	public static String NOTIME4BLACK;
	public static String TIME_SECPERMOVE;
	public static String TIME_MINPERGAME;
	public static String LOAD_ENGINE;
	public static String LOAD_IMAGE;
	public static String LOAD_SOUND;
	public static String LOAD_BOOK;
	public static String LOAD_ACTION;
	public static String LOAD_UI; 
	public static String TEST_CPU;
	public static String RESULT_CPU;
	public static String BOOK_LOADED;
	public static String GAME_DRAW;
	public static String GAME_DRAW_MATERIAL;
	public static String GAME_DRAW_3TIMES;
	public static String GAME_DRAW_SLATEMATE;
	public static String GAME_MATE;
	public static String GAME_WHITE_CHECKMATED;
	public static String GAME_BLACK_CHECKMATED;
	public static String GAME_WHITE_WINS;
	public static String GAME_BLACK_WINS;
	public static String GAME_WHITE_OOT;
	public static String GAME_BLACK_OOT;
	public static String MENU_GAME;
	public static String MENU_EXPORT;
	public static String MENU_LIBRARY;
	public static String MENU_GAMELOG;
	public static String MENU_GAMECAPTURES;
	public static String MENU_NEWGAME;
	public static String MENU_INFOGAME;
	public static String MENU_SAVEGAME;
	public static String MENU_SAVESCREENSHOT; 
	public static String MENU_OPENLIB;
	public static String MENU_OPENRECENT;
	public static String MENU_CLASSIC_GAMES;
	public static String MENU_GREAT_CHAMPIONS;
	public static String MENU_EXIT;
	public static String MENU_OPTIONS;
	public static String MENU_VIEW;
	public static String MENU_PREF;
	public static String MENU_HELP;
	public static String MENU_J2CHESSHELP;
	public static String MENU_SHORTCUTS;
	public static String MENU_ABOUT;
	public static String MENU_BOARD_FLIP;
	public static String GO_BACKWARD;
	public static String GO_FORWARD;
	public static String GO_FIRST;
	public static String GO_LAST;
	public static String GAMELOG_TITLE;
	public static String INFO_ABOUT;
	public static String INFO_VERSION;
	public static String INFO_AUTHOR;
	public static String PGN_NEWLIB;
	public static String PGN_OPENLIB;
	public static String PGN_EXPORT_DLG;
	public static String PGN_OPENLIB_DLG;
	public static String PGN_SEARCH;  
	public static String PGN_GAMES;
	public static String SCREENSHOT_EXPORT_DLG;
	public static String SCREENSHOT_EXPORT_OK;
	public static String SCREENSHOT_EXPORT_KO;
	public static String BOARD_EVAL;
	public static String BOARD_PLY;
	public static String OPT_TITLE;
	public static String OPT_OK;
	public static String OPT_TAB_GENERAL;
	public static String OPT_TAB_GENERAL_BUBBLE;
	public static String OPT_TAB_ENGINE;
	public static String OPT_TAB_ENGINE_BUBBLE;
	public static String OPT_TAB_BOARD;
	public static String OPT_TAB_BOARD_BUBBLE;
	public static String OPT_TAB_PIECES;
	public static String OPT_TAB_PIECES_BUBBLE;
	public static String OPT_TAB_SOUND;
	public static String OPT_TAB_SOUND_BUBBLE;
	public static String OPT_TAB_GAMEINFO;
	public static String OPT_TAB_GAMEINFO_BUBBLE;
	public static String OPT_TAB_LOG;
	public static String OPT_TAB_LOG_BUBBLE;
	public static String OPT_CHECK_UPDATE;
	public static String OPT_SAVE_PLAYER;
	public static String OPT_SAVE_OTHER;
	public static String OPT_INFO_TITLE;
	public static String OPT_INFO_WHITE_NAME;
	public static String OPT_INFO_BLACK_NAME;
	public static String OPT_INFO_WHITE_ELO;
	public static String OPT_INFO_BLACK_ELO;
	public static String OPT_INFO_EVENT;
	public static String OPT_INFO_SITE;
	public static String OPT_INFO_ROUND;
	public static String OPT_INFO_RESULT;
	public static String OPT_INFO_DATE;
	public static String OPT_PGN_HUMAN_NAME;
	public static String OPT_PGN_MELSAZO_NAME;
	public static String OPT_PGN_HUMAN_ELO;
	public static String OPT_PGN_MELSAZO_ELO;
	public static String OPT_PGN_SITE;
	public static String OPT_PGN_EVENT;
	public static String OPT_PGN_EVENT_AUTO;
	public static String OPT_PGN_EVENT_AUTO_BUBBLE;
	public static String OPT_PIECE_STYLE;
	public static String OPT_ABOUTTIME;
	public static String OPT_ABOUT_BLITZTIME;
	public static String OPT_ABOUT_FIXEDTIME;
	public static String OPT_AUTOPROMOTE;
	public static String OPT_TB_ONOPENING;
	public static String OPT_TB_VARIOUSOPTIONS;
	public static String OPT_TB_ABOUTBOOK;
	public static String OPT_PERMANENTBRAIN;
	public static String OPT_TIMEEXTENSION;
	public static String OPT_SLIDER_TIME_MIN; 
	public static String OPT_SLIDER_TIME_MAX;
	public static String OPT_BOOK_0; 
	public static String OPT_BOOK_1;
	public static String OPT_BOOK_2;
	public static String OPT_AUTOREPLY;
	public static String OPT_LOP;
	public static String OPT_ABOUTBOARD;
	public static String OPT_ABOUTBOARD_STYLE;
	public static String OPT_SHOWPOSSIBLEMOVES;
	/**
	 * The show-possible-moves and show-check settings each have two localized choices. The
	 * show-last-move and show-coordinates settings just below each have three, and load() writes
	 * exactly that many slots for each.
	 */
	public static String [] OPT_SHOWPOSSIBLEMOVES_CHOICES = { "", "" };	
	public static String OPT_SHOWCHECK;
	public static String [] OPT_SHOWCHECK_CHOICES = { "", "" };	
	public static String OPT_SHOWLASTMOVE;
	public static String [] OPT_SHOWLASTMOVE_CHOICES = { "", "", "" };
	public static String OPT_SHOWCOORDINATES;
	public static String [] OPT_SHOWCOORDINATES_CHOICES = { "", "", "" };
	public static String OPT_BOARD_COLOR;
	public static String OPT_BOARD_COLOR_GRADIENT;
	/**
	 * Five piece-style slots, filled by five consecutive writes at indexes 0 to 4 in load().
	 */
	public static String [] OPT_PIECE_STYLE_CHOICES = { "", "", "", "", "" };
	public static String OPT_ABOUTMOVES;
	public static String OPT_ABOUTMOVES_STYLE;
	public static String OPT_MOVES_GRAB;
	public static String [] OPT_MOVES_GRAB_CHOICES = { "", "" };
	public static String OPT_MOVES_SLID;
	public static String [] OPT_MOVES_SLID_CHOICES = { "", "", "" };
	public static String [] OPT_ON_OPENING_CHOICES = { "", "", "" };
	public static String [] OPT_BOOK_CHOICES = { "", "", "" };
	/**
	 * Seven colour slots. load() fills indexes 0 to 6 from OPT_COLOR_CHOICES_0 to
	 * OPT_COLOR_CHOICES_6, so the bundle must define all seven keys even if a language reuses the
	 * same word.
	 */
	public static String [] OPT_COLOR_CHOICES = { "", "", "", "", "", "", "" };
	public static String OPT_SOUND_MUTE;
	public static String OPT_SOUND_NEWGAME;
	public static String OPT_SOUND_MOVE;
	public static String OPT_SOUND_ENDGAME;
	/**
	 * The three sound choice arrays differ in size. The move sounds have four slots and the
	 * end-of-game and new-game sounds have five each. Copying a block of writes in load() from one
	 * array to another must keep that array's own count.
	 */
	public static String [] OPT_SOUND_MOVE_CHOICES = { "", "", "", "" };
	public static String [] OPT_SOUND_ENDGAME_CHOICES = { "", "", "", "", "" };
	public static String [] OPT_SOUND_NEWGAME_CHOICES = { "", "", "", "", "" };
	/**
	 * Fixed decimal strings, each a power of two from 1 to 32, that load() never overwrites. They
	 * read the same in every language, while the labels around them, OPT_ENGINE_NBTHREAD and its
	 * related fields, are localized.
	 */
	public static String [] OPT_ENGINE_NBTHREAD_CHOICES = { "1", "2", "4", "8", "16", "32"};
	public static String OPT_ENGINE_NBTHREAD_OPT;
	public static String MAT_IN;
	public static String I_GAME_SAVED;
	public static String OPT_ENGINE_NBTHREAD_RESET;
	public static String OPT_ENGINE_NBTHREAD_RESET_BUBBLE;
	public static String OPT_ENGINE_NBTHREAD;
	public static String OPT_ENGINE_ANALYSISTIME_BUBBLE;
	public static String OPT_ENGINE_ANALYSISTIME;
	public static String OPT_LOG_DISPLAY_TYPE;
	public static String [] OPT_LOG_DISPLAY_TYPE_CHOICES = { "", "" };
	public static String OPT_LOG_DISPLAY_SIZE;
	public static String LOOKANDFEEL_SELECT;
	/**
	 * Two fixed entries that load() does not translate. The prompt LOOKANDFEEL_SELECT comes from
	 * the bundle, but the entries themselves stay as written here in every language.
	 */
	public static String [] LOOKANDFEEL_CHOICES = {
			  "Native"
			, "Substance Raven Graphite Aqua"
	};
	/**
	 * Last localized field declared. It is also the last one load() assigns, so it only gets its
	 * text once every earlier key has been found.
	 */
	public static String STOP_RESTART_REQUIRED;

	/**
	 * Reads every localized field from the bundle for whatever language SupportedLanguage reports
	 * at the moment of the call. Calling it again after a language change reassigns each field.
	 * Strings that callers read earlier keep the old text, and only later reads of these fields
	 * see the new language. The method is package-private, so only code in com.melsazo.core can
	 * trigger a reload.
	 */
	static void load() {

          // Calling load() first runs Msg's static initializers, so APP_NAME and APP_VERSION
          // already hold their values when the composed fields below use them. The base name is
          // written in slash form. If no bundle matches the locale exactly, ResourceBundle falls
          // back through its usual candidates: the language alone, then the default locale, then
          // the base bundle. If none exists, getBundle throws MissingResourceException before any
          // field below is changed.
          ResourceBundle rb = ResourceBundle.getBundle( 
                "com/melsazo/files/locale/msg", 
                SupportedLanguage.getCurrentLanguage().getLocale() );

		// getString searches the chosen bundle and then its parent chain. A key that none of them
		// defines throws MissingResourceException, which ends load() on that line. Fields assigned
		// above it then hold the new language, while those below keep their previous text, or stay
		// null on the first call. Every key used here must therefore exist at least in the base
		// bundle.
		AUTO_PROMOTION_QUEEN = rb.getString("AUTO_PROMOTION_QUEEN");
		// The bundle keys for this line and the next are spelled with a dot, LANGUAGE.SELECT and
		// LOOKANDFEEL.SELECT, while their field names use an underscore. A properties file must
		// use the dotted spelling, or the lookup throws.
		LANGUAGE_SELECT      = rb.getString("LANGUAGE.SELECT");
		LOOKANDFEEL_SELECT = rb.getString("LOOKANDFEEL.SELECT");
		GAME_BLITZ_IN_PROGRESS        = rb.getString("GAME_BLITZ_IN_PROGRESS");
		GAME_BLITZ_FISCHER_IN_PROGRESS = rb.getString("GAME_BLITZ_FISCHER_IN_PROGRESS");
		GAME_MELSAZO_MOVE             = rb.getString("GAME_MELSAZO_MOVE");
		GAME_YOUR_MOVE                = rb.getString("GAME_YOUR_MOVE");
		COLOR_WHITE						= rb.getString("COLOR_WHITE");
		COLOR_BLACK						= rb.getString("COLOR_BLACK");
		ACTION_FORCEPLAY_STOPGAME		= rb.getString("ACTION_FORCEPLAY_STOPGAME");
		ACTION_FORCEPLAY_STOPBROWSING   = rb.getString("ACTION_FORCEPLAY_STOPBROWSING");
		ACTION_STOPGAME                 = rb.getString("ACTION_STOPGAME");
		WEBSITE                         = rb.getString("WEBSITE");
		EMAIL_FEEDBACK                  = rb.getString("EMAIL_FEEDBACK");
		HELP_COMMA						= rb.getString("HELP_COMMA");
		HELP_LEFTARROW					= rb.getString("HELP_LEFTARROW");
		HELP_RIGHTARROW					= rb.getString("HELP_RIGHTARROW");
		HELP_UPARROW					= rb.getString("HELP_UPARROW");
		HELP_DOWNARROW					= rb.getString("HELP_DOWNARROW");
		TIME_SECPERMOVE					= rb.getString("TIME_SECPERMOVE");
		TIME_MINPERGAME					= rb.getString("TIME_MINPERGAME");
		NOTIME4WHITE					= rb.getString("NOTIME4WHITE");
		NOTIME4BLACK					= rb.getString("NOTIME4BLACK");
		PERF_MSG						= rb.getString("PERF_MSG");
		PERF_TITLE						= rb.getString("PERF_TITLE");
		LICENSE_MSG						= rb.getString("LICENSE_MSG");
		// This is not read from the bundle, so the title is the same in every language. With the
		// values above it is "melsazo 3.2".
		LICENSE_TITLE					= APP_NAME + " " + APP_VERSION;
		// This writes into the existing array instead of assigning a new one, and every array
		// assignment below does the same. Code that kept a reference to one of these arrays sees
		// the new language after a reload, whereas String values it copied out of the plain fields
		// keep their old text.
		LICENSE_OPTIONS[0]				= rb.getString("LICENSE_OPTIONS_0");
		LICENSE_OPTIONS[1]				= rb.getString("LICENSE_OPTIONS_1");
		NEWGAME_QUESTION				= rb.getString("NEWGAME_QUESTION");
		NEWGAME_DB_OPTIONS[0]			= rb.getString("NEWGAME_DB_OPTIONS_0");
		NEWGAME_DB_OPTIONS[1]			= rb.getString("NEWGAME_DB_OPTIONS_1");
		NEWGAME_TIMECONTROLS			= rb.getString("NEWGAME_TIMECONTROLS");
		NEWGAME_TIMECONTROLS_CHOICES[0]	= rb.getString("NEWGAME_TIMECONTROLS_CHOICES_0");
		NEWGAME_TIMECONTROLS_CHOICES[1]	= rb.getString("NEWGAME_TIMECONTROLS_CHOICES_1");
		NEWGAME_TIMECONTROLS_CHOICES[2] = rb.getString("NEWGAME_TIMECONTROLS_CHOICES_2");
		// These two writes overwrite the English initial values of NEWGAME_SIDE_CHOICES. After the
		// first successful load(), those defaults are no longer visible unless the bundle itself
		// supplies them.
		NEWGAME_SIDE 					= rb.getString("NEWGAME_SIDE");
		NEWGAME_SIDE_CHOICES[0]			= rb.getString("NEWGAME_SIDE_CHOICES_0");
		NEWGAME_SIDE_CHOICES[1]			= rb.getString("NEWGAME_SIDE_CHOICES_1");
		LOAD_ENGINE						= rb.getString("LOAD_ENGINE");
		LOAD_IMAGE						= rb.getString("LOAD_IMAGE");
		LOAD_SOUND						= rb.getString("LOAD_SOUND");
		LOAD_BOOK						= rb.getString("LOAD_BOOK");
		LOAD_ACTION						= rb.getString("LOAD_ACTION");
		LOAD_UI							= rb.getString("LOAD_UI");
		TEST_CPU						= rb.getString("TEST_CPU");
		RESULT_CPU						= rb.getString("RESULT_CPU");
		BOOK_LOADED						= rb.getString("BOOK_LOADED");
		GAME_DRAW						= rb.getString("GAME_DRAW");
		GAME_DRAW_MATERIAL				= rb.getString("GAME_DRAW_MATERIAL");
		GAME_DRAW_3TIMES				= rb.getString("GAME_DRAW_3TIMES");
		GAME_DRAW_SLATEMATE				= rb.getString("GAME_DRAW_SLATEMATE");
		GAME_MATE						= rb.getString("GAME_MATE");
		GAME_WHITE_CHECKMATED			= rb.getString("GAME_WHITE_CHECKMATED");
		GAME_BLACK_CHECKMATED			= rb.getString("GAME_BLACK_CHECKMATED");
		GAME_WHITE_WINS					= rb.getString("GAME_WHITE_WINS");
		GAME_BLACK_WINS					= rb.getString("GAME_BLACK_WINS");
		GAME_WHITE_OOT					= rb.getString("GAME_WHITE_OOT");
		GAME_BLACK_OOT					= rb.getString("GAME_BLACK_OOT");
		GO_FIRST						= rb.getString("GO_FIRST");
		GO_LAST							= rb.getString("GO_LAST");
		GO_BACKWARD						= rb.getString("GO_BACKWARD");
		GO_FORWARD						= rb.getString("GO_FORWARD");
		MENU_EXPORT						= rb.getString("MENU_EXPORT");
		MENU_GAME						= rb.getString("MENU_GAME");
		MENU_LIBRARY					= rb.getString("MENU_LIBRARY");
		MENU_VIEW						= rb.getString("MENU_VIEW");
		MENU_GAMELOG					= rb.getString("MENU_GAMELOG");
		MENU_GAMECAPTURES				= rb.getString("MENU_GAMECAPTURES");
		MENU_NEWGAME					= rb.getString("MENU_NEWGAME");
		MENU_INFOGAME					= rb.getString("MENU_INFOGAME");
		MENU_SAVEGAME					= rb.getString("MENU_SAVEGAME");
		MENU_SAVESCREENSHOT				= rb.getString("MENU_SAVESCREENSHOT");
		MENU_OPENLIB					= rb.getString("MENU_OPENLIB");
		MENU_OPENRECENT					= rb.getString("MENU_OPENRECENT");
		MENU_CLASSIC_GAMES				= rb.getString("MENU_CLASSIC_GAMES");
		MENU_GREAT_CHAMPIONS			= rb.getString("MENU_GREAT_CHAMPIONS");
		MENU_EXIT						= rb.getString("MENU_EXIT");
		MENU_OPTIONS					= rb.getString("MENU_OPTIONS");
		MENU_PREF						= rb.getString("MENU_PREF");
		MENU_HELP						= rb.getString("MENU_HELP");
		MENU_J2CHESSHELP				= rb.getString("MENU_J2CHESSHELP");
		MENU_SHORTCUTS					= rb.getString("MENU_SHORTCUTS");
		// The localized word is followed by a space and the program name. For a bundle value of
		// "About" the field becomes "About melsazo". The bundle text should therefore not already
		// contain the name.
		MENU_ABOUT						= rb.getString("MENU_ABOUT") 
															+ " " + APP_NAME;
		MENU_BOARD_FLIP					=rb.getString("MENU_BOARD_FLIP");
		GAMELOG_TITLE					= rb.getString("GAMELOG_TITLE");
		INFO_ABOUT						= rb.getString("INFO_ABOUT");
		INFO_VERSION					= rb.getString("INFO_VERSION");
		INFO_AUTHOR						= rb.getString("INFO_AUTHOR");
		PGN_NEWLIB						= rb.getString("PGN_NEWLIB");
		PGN_OPENLIB						= rb.getString("PGN_OPENLIB");
		PGN_OPENLIB_DLG					= rb.getString("PGN_OPENLIB_DLG");
		PGN_EXPORT_DLG					= rb.getString("PGN_EXPORT_DLG");  
		PGN_SEARCH						= rb.getString("PGN_SEARCH"); 
		PGN_GAMES						= rb.getString("PGN_GAMES"); 
		SCREENSHOT_EXPORT_DLG			= rb.getString("SCREENSHOT_EXPORT_DLG"); 
		SCREENSHOT_EXPORT_OK			= rb.getString("SCREENSHOT_EXPORT_OK"); 
		SCREENSHOT_EXPORT_KO			= rb.getString("SCREENSHOT_EXPORT_KO"); 
		BOARD_EVAL						= rb.getString("BOARD_EVAL");
		BOARD_PLY						= rb.getString("BOARD_PLY");
		OPT_TITLE						= rb.getString("OPT_TITLE");
		OPT_OK							= rb.getString("OPT_OK");
		OPT_TAB_GENERAL					= rb.getString("OPT_TAB_GENERAL");
		OPT_TAB_GENERAL_BUBBLE				= rb.getString("OPT_TAB_GENERAL_BUBBLE");
		OPT_TAB_ENGINE					= rb.getString("OPT_TAB_ENGINE");
		OPT_TAB_ENGINE_BUBBLE			= rb.getString("OPT_TAB_ENGINE_BUBBLE");
		OPT_TAB_BOARD					= rb.getString("OPT_TAB_BOARD");
		OPT_TAB_BOARD_BUBBLE			= rb.getString("OPT_TAB_BOARD_BUBBLE");
		OPT_TAB_PIECES					= rb.getString("OPT_TAB_PIECES");
		OPT_TAB_PIECES_BUBBLE			= rb.getString("OPT_TAB_PIECES_BUBBLE");
		OPT_TAB_SOUND					= rb.getString("OPT_TAB_SOUND");
		OPT_TAB_SOUND_BUBBLE			= rb.getString("OPT_TAB_SOUND_BUBBLE");
		OPT_TAB_GAMEINFO				= rb.getString("OPT_TAB_GAMEINFO");
		OPT_TAB_GAMEINFO_BUBBLE			= rb.getString("OPT_TAB_GAMEINFO_BUBBLE");
		OPT_TAB_LOG						= rb.getString("OPT_TAB_LOG");
		OPT_TAB_LOG_BUBBLE				= rb.getString("OPT_TAB_LOG_BUBBLE");


		OPT_CHECK_UPDATE				= rb.getString("OPT_CHECK_UPDATE");
		OPT_SAVE_PLAYER					= rb.getString("OPT_SAVE_PLAYER");
		OPT_SAVE_OTHER					= rb.getString("OPT_SAVE_OTHER");
		OPT_INFO_TITLE					= rb.getString("OPT_INFO_TITLE");
		OPT_INFO_WHITE_NAME				= rb.getString("OPT_INFO_WHITE_NAME");
		OPT_INFO_WHITE_ELO				= rb.getString("OPT_INFO_WHITE_ELO");
		OPT_INFO_BLACK_NAME				= rb.getString("OPT_INFO_BLACK_NAME");
		OPT_INFO_BLACK_ELO				= rb.getString("OPT_INFO_BLACK_ELO");
		OPT_INFO_DATE					= rb.getString("OPT_INFO_DATE");
		OPT_INFO_EVENT					= rb.getString("OPT_INFO_EVENT");
		OPT_INFO_SITE					= rb.getString("OPT_INFO_SITE");
		OPT_INFO_ROUND					= rb.getString("OPT_INFO_ROUND");
		OPT_INFO_RESULT					= rb.getString("OPT_INFO_RESULT");
		OPT_PGN_HUMAN_NAME				= rb.getString("OPT_PGN_HUMAN_NAME");
		OPT_PGN_HUMAN_ELO				= rb.getString("OPT_PGN_HUMAN_ELO");
		OPT_PGN_MELSAZO_NAME			= rb.getString("OPT_PGN_MELSAZO_NAME");
		OPT_PGN_MELSAZO_ELO				= rb.getString("OPT_PGN_MELSAZO_ELO");
		OPT_PGN_SITE					= rb.getString("OPT_PGN_SITE");
		OPT_PGN_EVENT					= rb.getString("OPT_PGN_EVENT");
		OPT_PGN_EVENT_AUTO				= rb.getString("OPT_PGN_EVENT_AUTO");
		OPT_PGN_EVENT_AUTO_BUBBLE			= rb.getString("OPT_PGN_EVENT_AUTO_BUBBLE");
		OPT_PIECE_STYLE					= rb.getString("OPT_PIECE_STYLE");
		OPT_ABOUTTIME					= rb.getString("OPT_ABOUTTIME");
		OPT_ABOUT_BLITZTIME				= rb.getString("OPT_ABOUT_BLITZTIME");
		OPT_ABOUT_FIXEDTIME				= rb.getString("OPT_ABOUT_FIXEDTIME");
		OPT_AUTOPROMOTE					= rb.getString("OPT_AUTOPROMOTE");
		OPT_TB_VARIOUSOPTIONS			= rb.getString("OPT_TB_VARIOUSOPTIONS");
		OPT_TB_ONOPENING				= rb.getString("OPT_TB_ONOPENING");
		OPT_TB_ABOUTBOOK				= rb.getString("OPT_TB_ABOUTBOOK");
		OPT_TIMEEXTENSION				= rb.getString("OPT_TIMEEXTENSION");
		OPT_PERMANENTBRAIN				= rb.getString("OPT_PERMANENTBRAIN");
		OPT_SLIDER_TIME_MIN				= rb.getString("OPT_SLIDER_TIME_MIN");
		OPT_SLIDER_TIME_MAX				= rb.getString("OPT_SLIDER_TIME_MAX");
		OPT_BOOK_0						= rb.getString("MENU_HELP");
		OPT_BOOK_1						= rb.getString("MENU_HELP");
		OPT_BOOK_2						= rb.getString("MENU_HELP");
		OPT_AUTOREPLY					= rb.getString("OPT_AUTOREPLY");
		OPT_LOP							= rb.getString("OPT_LOP");
		OPT_ABOUTBOARD					= rb.getString("OPT_ABOUTBOARD");
		OPT_ABOUTBOARD_STYLE			= rb.getString("OPT_ABOUTBOARD_STYLE");
		OPT_SHOWPOSSIBLEMOVES			= rb.getString("OPT_SHOWPOSSIBLEMOVES");
		// The numeric suffix of each key is the array index it lands in. For example,
		// OPT_SHOWPOSSIBLEMOVES_CHOICES_1 goes into slot 1. The same pattern holds for every
		// indexed write in load(), so a bundle entry with a new suffix is ignored until a matching
		// write and slot are added.
		OPT_SHOWPOSSIBLEMOVES_CHOICES[0]= rb.getString("OPT_SHOWPOSSIBLEMOVES_CHOICES_0");
		OPT_SHOWPOSSIBLEMOVES_CHOICES[1]= rb.getString("OPT_SHOWPOSSIBLEMOVES_CHOICES_1");
		OPT_SHOWCHECK					= rb.getString("OPT_SHOWCHECK");
		OPT_SHOWCHECK_CHOICES[0]		= rb.getString("OPT_SHOWCHECK_CHOICES_0");
		OPT_SHOWCHECK_CHOICES[1]		= rb.getString("OPT_SHOWCHECK_CHOICES_1");
		OPT_SHOWLASTMOVE				= rb.getString("OPT_SHOWLASTMOVE");
		OPT_SHOWLASTMOVE_CHOICES[0]		= rb.getString("OPT_SHOWLASTMOVE_CHOICES_0");
		OPT_SHOWLASTMOVE_CHOICES[1]		= rb.getString("OPT_SHOWLASTMOVE_CHOICES_1");
		OPT_SHOWLASTMOVE_CHOICES[2]		= rb.getString("OPT_SHOWLASTMOVE_CHOICES_2");
		OPT_SHOWCOORDINATES				= rb.getString("OPT_SHOWCOORDINATES");
		OPT_SHOWCOORDINATES_CHOICES[0]	= rb.getString("OPT_SHOWCOORDINATES_CHOICES_0");
		OPT_SHOWCOORDINATES_CHOICES[1]	= rb.getString("OPT_SHOWCOORDINATES_CHOICES_1");
		OPT_SHOWCOORDINATES_CHOICES[2]	= rb.getString("OPT_SHOWCOORDINATES_CHOICES_2");
		OPT_BOARD_COLOR					= rb.getString("OPT_BOARD_COLOR");
		OPT_BOARD_COLOR_GRADIENT		= rb.getString("OPT_BOARD_COLOR_GRADIENT");
		OPT_ABOUTMOVES_STYLE			= rb.getString("OPT_ABOUTMOVES_STYLE");
		OPT_ABOUTMOVES					= rb.getString("OPT_ABOUTMOVES");
		OPT_MOVES_GRAB					= rb.getString("OPT_MOVES_GRAB");
		OPT_MOVES_GRAB_CHOICES[0]		= rb.getString("OPT_MOVES_GRAB_CHOICES_0");
		OPT_MOVES_GRAB_CHOICES[1]		= rb.getString("OPT_MOVES_GRAB_CHOICES_1");
		OPT_MOVES_SLID					= rb.getString("OPT_MOVES_SLID");
		OPT_MOVES_SLID_CHOICES[0]		= rb.getString("OPT_MOVES_SLID_CHOICES_0");
		OPT_MOVES_SLID_CHOICES[1]		= rb.getString("OPT_MOVES_SLID_CHOICES_1");
		OPT_MOVES_SLID_CHOICES[2]		= rb.getString("OPT_MOVES_SLID_CHOICES_2");
		// The opening-behaviour and book choice arrays each have three slots, and each gets three
		// writes here.
		OPT_ON_OPENING_CHOICES[0]		= rb.getString("OPT_ON_OPENING_CHOICES_0");
		OPT_ON_OPENING_CHOICES[1]		= rb.getString("OPT_ON_OPENING_CHOICES_1");
		OPT_ON_OPENING_CHOICES[2]		= rb.getString("OPT_ON_OPENING_CHOICES_2");
		OPT_BOOK_CHOICES[0]			= rb.getString("OPT_BOOK_CHOICES_0");
		OPT_BOOK_CHOICES[1]			= rb.getString("OPT_BOOK_CHOICES_1");
		OPT_BOOK_CHOICES[2]			= rb.getString("OPT_BOOK_CHOICES_2");
		OPT_COLOR_CHOICES[0]			= rb.getString("OPT_COLOR_CHOICES_0");
		OPT_COLOR_CHOICES[1]			= rb.getString("OPT_COLOR_CHOICES_1");
		OPT_COLOR_CHOICES[2]			= rb.getString("OPT_COLOR_CHOICES_2");
		OPT_COLOR_CHOICES[3]			= rb.getString("OPT_COLOR_CHOICES_3");
		OPT_COLOR_CHOICES[4]			= rb.getString("OPT_COLOR_CHOICES_4");
		OPT_COLOR_CHOICES[5]			= rb.getString("OPT_COLOR_CHOICES_5");
		OPT_COLOR_CHOICES[6]			= rb.getString("OPT_COLOR_CHOICES_6");
		OPT_PIECE_STYLE_CHOICES[0]		= rb.getString("OPT_PIECE_STYLE_CHOICES_0");
		OPT_PIECE_STYLE_CHOICES[1]		= rb.getString("OPT_PIECE_STYLE_CHOICES_1");
		OPT_PIECE_STYLE_CHOICES[2]		= rb.getString("OPT_PIECE_STYLE_CHOICES_2");
		OPT_PIECE_STYLE_CHOICES[3]		= rb.getString("OPT_PIECE_STYLE_CHOICES_3");
		OPT_PIECE_STYLE_CHOICES[4]		= rb.getString("OPT_PIECE_STYLE_CHOICES_4");
		OPT_SOUND_MUTE					= rb.getString("OPT_SOUND_MUTE"); 
		OPT_SOUND_NEWGAME				= rb.getString("OPT_SOUND_NEWGAME"); 
		OPT_SOUND_MOVE					= rb.getString("OPT_SOUND_MOVE"); 
		OPT_SOUND_ENDGAME				= rb.getString("OPT_SOUND_ENDGAME"); 
		// Five new-game sound writes and five end-of-game sound writes, then four move sound
		// writes. Each run matches the size of the initializer of its array.
		OPT_SOUND_NEWGAME_CHOICES[0]	= rb.getString("OPT_SOUND_NEWGAME_CHOICES_0"); 
		OPT_SOUND_NEWGAME_CHOICES[1]	= rb.getString("OPT_SOUND_NEWGAME_CHOICES_1"); 
		OPT_SOUND_NEWGAME_CHOICES[2]	= rb.getString("OPT_SOUND_NEWGAME_CHOICES_2"); 
		OPT_SOUND_NEWGAME_CHOICES[3]	= rb.getString("OPT_SOUND_NEWGAME_CHOICES_3"); 
		OPT_SOUND_NEWGAME_CHOICES[4]	= rb.getString("OPT_SOUND_NEWGAME_CHOICES_4"); 
		OPT_SOUND_ENDGAME_CHOICES[0]	= rb.getString("OPT_SOUND_ENDGAME_CHOICES_0"); 
		OPT_SOUND_ENDGAME_CHOICES[1]	= rb.getString("OPT_SOUND_ENDGAME_CHOICES_1"); 
		OPT_SOUND_ENDGAME_CHOICES[2]	= rb.getString("OPT_SOUND_ENDGAME_CHOICES_2"); 
		OPT_SOUND_ENDGAME_CHOICES[3]	= rb.getString("OPT_SOUND_ENDGAME_CHOICES_3"); 
		OPT_SOUND_ENDGAME_CHOICES[4]	= rb.getString("OPT_SOUND_ENDGAME_CHOICES_4"); 
		OPT_SOUND_MOVE_CHOICES[0]		= rb.getString("OPT_SOUND_MOVE_CHOICES_0"); 
		OPT_SOUND_MOVE_CHOICES[1]		= rb.getString("OPT_SOUND_MOVE_CHOICES_1"); 
		OPT_SOUND_MOVE_CHOICES[2]		= rb.getString("OPT_SOUND_MOVE_CHOICES_2"); 
		OPT_SOUND_MOVE_CHOICES[3]		= rb.getString("OPT_SOUND_MOVE_CHOICES_3"); 
		// Only the labels of the engine settings are localized here. The list of thread counts
		// they describe is the fixed OPT_ENGINE_NBTHREAD_CHOICES array, which keeps its
		// initializer values.
		OPT_ENGINE_NBTHREAD_OPT			= rb.getString("OPT_ENGINE_NBTHREAD_OPT");
		OPT_ENGINE_NBTHREAD_RESET		= rb.getString("OPT_ENGINE_NBTHREAD_RESET");
		OPT_ENGINE_NBTHREAD_RESET_BUBBLE= rb.getString("OPT_ENGINE_NBTHREAD_RESET_BUBBLE");
		OPT_ENGINE_NBTHREAD				= rb.getString("OPT_ENGINE_NBTHREAD");
		OPT_ENGINE_ANALYSISTIME_BUBBLE	= rb.getString("OPT_ENGINE_ANALYSISTIME_BUBBLE");
		OPT_ENGINE_ANALYSISTIME			= rb.getString("OPT_ENGINE_ANALYSISTIME");
		MAT_IN							= rb.getString("MAT_IN");
		I_GAME_SAVED					= rb.getString("I_GAME_SAVED");
		OPT_LOG_DISPLAY_TYPE			= rb.getString("OPT_LOG_DISPLAY_TYPE");
		// Two log display type choices, matching the two-slot initializer of
		// OPT_LOG_DISPLAY_TYPE_CHOICES.
		OPT_LOG_DISPLAY_TYPE_CHOICES[0]	= rb.getString("OPT_LOG_DISPLAY_TYPE_CHOICES_0");
		OPT_LOG_DISPLAY_TYPE_CHOICES[1]	= rb.getString("OPT_LOG_DISPLAY_TYPE_CHOICES_1");
		OPT_LOG_DISPLAY_SIZE			= rb.getString("OPT_LOG_DISPLAY_SIZE");
		// Final assignment. When this line completes without an exception, every field load() is
		// responsible for holds text from the bundle selected at the start of the call.
		STOP_RESTART_REQUIRED			= rb.getString("STOP_RESTART_REQUIRED");

	}
}
