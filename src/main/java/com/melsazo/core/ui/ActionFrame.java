/*
 * Gives program windows a common set of keyboard shortcuts. Cmd+W or Ctrl+W calls closeMe, and the
 * navigation, game, file and view actions from Action4UI fire from whichever of these frames has
 * focus. Both constructors call configureActionMap right after the JFrame constructor and read the
 * static Action4UI fields there, so Action4UI.loadActionCollection must already have run.
 */
package com.melsazo.core.ui;

import com.melsazo.core.Tools;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class ActionFrame extends JFrame {

	/**
	 * A typesafe enumeration: the private constructor limits it to the two shared instances, which
	 * are compared by identity.
	 */
	public static class TYPE {

		public static TYPE	INVISIBLE 		= new TYPE("INVISIBLE");
		public static TYPE	DISPOSABLE 		= new TYPE("DISPOSABLE");
		private	String		type;

		private TYPE(String type) {
			this.type = type;
		}
	}

	public ActionFrame(TYPE ... types) throws java.awt.HeadlessException {
        super();
        configureActionMap(types);
    }

    public ActionFrame(String title, TYPE ... types) throws HeadlessException {
        super(title);
        configureActionMap(types);
    }

	private void configureActionMap(TYPE ... types) {
	
		Action closeAction = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				closeMe();
			}
			
		};
		
		//Cmd + W on MacOS
		//Ctrl + W on Linux/Windows
		KeyStroke closeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		
		// WHEN_IN_FOCUSED_WINDOW fires the binding whenever this window has focus, whichever child
		// component holds it. The input map links the keystroke to the key "w" and the action map
		// links "w" to the action, so both keys must match.
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
			.put(closeKeyStroke, "w");
        this.getRootPane().getActionMap()
			.put("w", closeAction);
        
        // Each binding reuses the action's own ACCELERATOR_KEY, so window shortcuts match the
        // menus; for goForward that is the menu shortcut key plus the right arrow. The frame binds
        // the Action instances themselves, so replacing the Action4UI fields later does not update
        // frames already built.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.goForward.getValue(Action.ACCELERATOR_KEY),"goForward");
        this.getRootPane().getActionMap().put("goForward",Action4UI.goForward);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.goBackward.getValue(Action.ACCELERATOR_KEY),"goBackward");
        this.getRootPane().getActionMap().put("goBackward",Action4UI.goBackward);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.goFirst.getValue(Action.ACCELERATOR_KEY),"goFirst");
        this.getRootPane().getActionMap().put("goFirst",Action4UI.goFirst);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.goLast.getValue(Action.ACCELERATOR_KEY),"goLast");
        this.getRootPane().getActionMap().put("goLast",Action4UI.goLast);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.newGame.getValue(Action.ACCELERATOR_KEY),"newGame");
        this.getRootPane().getActionMap().put("newGame",Action4UI.newGame);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.saveGame.getValue(Action.ACCELERATOR_KEY),"saveGame");
        this.getRootPane().getActionMap().put("saveGame",Action4UI.saveGame);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.saveScreenShot.getValue(Action.ACCELERATOR_KEY),"saveScreenShot");
        this.getRootPane().getActionMap().put("saveScreenShot",Action4UI.saveScreenShot);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.flipBoard.getValue(Action.ACCELERATOR_KEY),"flipBoard");
        this.getRootPane().getActionMap().put("flipBoard",Action4UI.flipBoard);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.viewLog.getValue(Action.ACCELERATOR_KEY),"viewLog");
        this.getRootPane().getActionMap().put("viewLog",Action4UI.viewLog);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.viewInfo.getValue(Action.ACCELERATOR_KEY),"viewInfo");
        this.getRootPane().getActionMap().put("viewInfo",Action4UI.viewInfo);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.openLib.getValue(Action.ACCELERATOR_KEY),"openLib");
        this.getRootPane().getActionMap().put("openLib",Action4UI.openLib);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke)Action4UI.infoSpeed.getValue(Action.ACCELERATOR_KEY),"infoSpeed");
        this.getRootPane().getActionMap().put("infoSpeed",Action4UI.infoSpeed);
		for (TYPE type:types) {
			if (type == TYPE.DISPOSABLE) {
			}
		}
	}
	
	/**
	 * Prints to the console, then hides the frame only when Tools.isMacPlatform() is true; on
	 * other platforms the frame stays visible. Hiding uses setVisible(false), so the frame is not
	 * disposed and can be shown again.
	 */
	private void closeMe() {
		System.out.println("closeMe!");
		if (!Tools.isMacPlatform())
			return;
		setVisible(false);
	}
}
